/*
 * Hosts the debug log fragment in its own activity, filling the container only when the activity
 * is first created.
 */
package com.pelratro.app.companion.ui.debug

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelratro.app.companion.R
import app.debug2.DebugLogFragment

class PipActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pip)

        // Only create fragment on first launch
        if (savedInstanceState == null) {
            // On recreation the fragment manager restores the existing fragment, so replacing it
            // again would discard that restored instance; commitNow attaches the fragment
            // synchronously.
            supportFragmentManager.beginTransaction().replace(
                R.id.container,
                DebugLogFragment()
            ).commitNow()
        }
    }
}
