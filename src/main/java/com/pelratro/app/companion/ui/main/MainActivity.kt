/*
 * Launch screen that waits for VelvoNoViewModel to report ready, then opens NavigationActivity and
 * finishes. Before starting the view model, it migrates a list named by a localized string and
 * applies debug settings from the launch intent.
 */
package com.pelratro.app.companion.ui.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.pelratro.app.companion.R
import com.pelratro.app.companion.ui.navigation.NavigationActivity
import com.pelratro.app.companion.utils.base.BaseActivity
import app.velvono.VelvoNoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.companion.util.DebugSettings

@StabilityInferred(parameters = 0)
class MainActivity : BaseActivity() {

    private val viewModel: VelvoNoViewModel
        by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From Android 12 on, the system splash stays up for as long as this activity lives,
        // because the keep condition is always true; older versions show main_activity instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            installSplashScreen().setKeepOnScreenCondition {
                true
            }
        } else {
            setContentView(R.layout.main_activity)
        }

        // Each value emitted while this activity is started opens NavigationActivity and finishes
        // this activity.
        viewModel.getReady().observe(this) {
            openNavigation()
        }

        viewModel.migrateList(getString(R.string.MShopSavedArticlesList_Title))

        DebugSettings.applyDebugIntent(intent)

        viewModel.start()
    }

    override fun bindActions() {
        // No actions
    }

    private fun openNavigation() {
        startActivity(Intent(this, NavigationActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.logDisappearance()
    }

    companion object
}
