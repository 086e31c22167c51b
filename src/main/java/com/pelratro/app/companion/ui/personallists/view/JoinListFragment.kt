package com.pelratro.app.companion.ui.personallists.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.pelratro.app.companion.R

/**
 * Stand-in for the "join an existing list" screen that the personal lists overview opens: joining a
 * shared list needs a list-sharing service that this program does not hold (no service, use case or
 * endpoint of the tree joins a list), so the screen only shows how joining works.
 */
class JoinListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            setText(R.string.MShopShoppingLists_Main_LinkDescription)
            val padding = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin)
            setPadding(padding, padding, padding, padding)
        }
}
