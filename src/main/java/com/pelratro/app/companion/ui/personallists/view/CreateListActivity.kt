/*
 * Hosts the list-creation screen: reads a tracking source from the launching intent and places a
 * CreateOrEditListFragment with no list data into the container view. Launch intents should come
 * from the companion factory so the extra key matches what onCreate reads.
 */
package com.pelratro.app.companion.ui.personallists.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseActivity
import com.pelratro.app.companion.utils.tracking.FirebaseParameters

class CreateListActivity : BaseActivity() {

    override fun bindActions() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity)

        // The typed overload of getSerializableExtra only exists from API 33 on
        val trackingSource = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("trackingSource", FirebaseParameters.FirebaseSource::class.java)
        } else {
            // A missing extra, or one of another type, yields null here, so the ListSelector
            // fallback below applies.
            intent.getSerializableExtra("trackingSource") as? FirebaseParameters.FirebaseSource
        }

        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container, CreateOrEditListFragment.instance(
                    listData = null,
                    trackingSource = trackingSource ?: FirebaseParameters.FirebaseSource.ListSelector
                )
            )
            .commit()
    }

    companion object {

        /**
         * Stores the source under the same key that onCreate reads back.
         */
        fun intent(context: Context, trackingSource: FirebaseParameters.FirebaseSource) = Intent(context, CreateListActivity::class.java).apply {
            putExtra("trackingSource", trackingSource)
        }
    }
}
