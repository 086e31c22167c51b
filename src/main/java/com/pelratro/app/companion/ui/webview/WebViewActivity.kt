/*
 * Hosts a WebViewFragment in the container of the shared activity layout, and asks to close itself
 * when the launching intent has no "URL" extra.
 */
package com.pelratro.app.companion.ui.webview

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseActivity

class WebViewActivity : BaseActivity() {

    companion object {
    }

    override fun bindActions() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity)
        if (!intent.hasExtra("URL")) {
            finish()
        }
        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores the existing fragment and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment = WebViewFragment()
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.container, fragment)
            transaction.commit()
        }
    }
}
