package com.pelratro.app.companion.ui.mocks

import android.os.Bundle
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseActivity
import mocks.BaseFragment2

class MocksActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity)
        // Only add the fragment on first creation; after recreation the fragment manager restores it
        if (savedInstanceState == null) {
            // Runs after setContentView so the container view already exists when the transaction
            // executes; replace drops anything already in it.
            supportFragmentManager.beginTransaction().replace(R.id.container, BaseFragment2())
                .commit()
        }
    }

    override fun bindActions() {

    }
}
