/*
 * Shows the price_checker_activity layout when created and binds no actions of its own, leaving
 * the screen's work to what that layout holds.
 */
package com.pelratro.app.companion.ui.dallabex

import android.os.Bundle
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseActivity

class DallaBexActivity : BaseActivity() {

    companion object {
    }

    //region Events
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.price_checker_activity)
    }

    override fun bindActions() {}
    //endregion
}
