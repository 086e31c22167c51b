/*
 * Hosts the registration flow in a navigation host and picks the graph's start screen from the
 * tracked screen passed in the launching intent. onCreate sets the layout and then builds the
 * graph. If that fails because the intent, the source extra or the host fragment is missing, the
 * error is logged and the activity finishes.
 */
package com.pelratro.app.companion.ui.signup

import android.os.Build
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseActivity
import app.logging2.logErrorByName
import analytics.screen.TrackedScreen

class RegistrationActivity : BaseActivity() {

    companion object {
        private const val SOURCE_ARG = "source_extra"
    }

    /**
     * Read again from the intent on every access and throws when the intent is missing or the
     * extra is absent or is not a TrackedScreen.
     */
    private val source: TrackedScreen
        get() = (intent ?: error("No intent for ${RegistrationActivity::class.simpleName} activity")).run {
            // API 33 and above use the typed overload, and older versions cast the untyped result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getSerializableExtra(SOURCE_ARG, TrackedScreen::class.java)
            else
                (getSerializableExtra(SOURCE_ARG) as? TrackedScreen)
        } ?: error("No source for ${RegistrationActivity::class.simpleName} activity")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.registration_activity)
        setupNavGraph()
    }

    override fun bindActions() {
    }

    private fun setupNavGraph() {
        // The catch also covers the errors thrown by the source getter.
        try {
            applyNavGraph(this)
        } catch (e: Exception) {
            e.logErrorByName("RegistrationActivity", "Can not set graph to nav controller")
            finish()
        }
    }

    private fun applyNavGraph(
        activity: RegistrationActivity,
    ) {
        val navHostFragment =
            activity.supportFragmentManager.findFragmentById(R.id.registrationNavId) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.registration_graph)
        // A visible source starts the flow at addCardFragment, and any other source keeps the
        // graph's own start destination.
        if (activity.source.isVisible) {
            navGraph.setStartDestination(R.id.addCardFragment)
        }
        // The intent extras become the start destination's arguments.
        navController.setGraph(navGraph, activity.intent.extras)
    }

}
