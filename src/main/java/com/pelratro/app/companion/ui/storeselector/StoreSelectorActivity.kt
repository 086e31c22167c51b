/*
 * Hosts the store selector screen. It sets the shared activity layout, puts a
 * StoreSelectorFragment in the container only on first creation, and gives the action bar an up
 * arrow and the brand color.
 */
package com.pelratro.app.companion.ui.storeselector

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseActivity

class StoreSelectorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity)

        // When state is being restored, the fragment manager brings back the fragment itself, and
        // replacing it here would discard it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, StoreSelectorFragment())
                .commit()
        }

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@StoreSelectorActivity, R.color.brand1)))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up behaves like back, so leaving follows the system back path.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun bindActions() {}
}
