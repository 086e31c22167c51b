/*
 * Hosts the product layout in an activity with an up arrow in the action bar; up navigation runs
 * the back action, and bindActions attaches nothing.
 */
package com.pelratro.app.companion.ui.product

import android.os.Bundle
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseActivity

class ProductActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.product_activity)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun bindActions() {

    }
}
