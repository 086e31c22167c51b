/*
 * Hosts a single CatalogueFragment in a plain activity and passes the launching intent's extras to
 * it as arguments. It also gives the action bar an up button and a brand colour background.
 */
package com.pelratro.app.companion.ui.promotion.catalogues

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseActivity

class CatalogueActivity : BaseActivity() {

    override fun bindActions() {
        // no op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity)

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and another replace would reset its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, CatalogueFragment().apply { arguments = intent.extras ?: Bundle() })
                .commit()
        }

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        this,
                        R.color.brand1
                    )
                )
            )
        }
    }

    /**
     * Up acts like the back key, and then the default up handling also runs.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
