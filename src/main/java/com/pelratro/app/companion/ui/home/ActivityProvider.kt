/*
 * Wraps a fragment as a no-argument function that returns its host activity, throwing when the
 * fragment is not attached.
 */
package com.pelratro.app.companion.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }

}
