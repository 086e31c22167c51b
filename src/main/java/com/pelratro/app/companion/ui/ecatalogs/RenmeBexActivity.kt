/*
 * Opens a screen that shows the e_catalog_activity layout. Callers go through start(), which puts
 * the catalog id into the launching Intent, and adds the page and tracking source only when they
 * are given.
 */
package com.pelratro.app.companion.ui.ecatalogs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseActivity
import com.pelratro.app.companion.utils.tracking.FirebaseParameters

class RenmeBexActivity : BaseActivity() {

    companion object {

        fun start(
            context: Context,
            catalogId: Int,
            page: Int? = null,
            source: FirebaseParameters.FirebaseSource?
        ) {
            context.startActivity(Intent(context, RenmeBexActivity::class.java).apply {
                putExtra("catalog_id", catalogId)
                // A null page leaves the "page" key out entirely, so the receiving side finds no
                // extra rather than a default value.
                page?.let { putExtra("page", it) }
                source?.let { putExtra("TrackingSource", it) }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.e_catalog_activity)
    }

    override fun bindActions() {

    }
}
