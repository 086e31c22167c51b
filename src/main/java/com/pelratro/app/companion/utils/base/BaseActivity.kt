/*
 * Base activity that queues navigation and stop events and, on resume, tells apart a return from
 * another screen and a return from the background, calling an overridable hook for each. Forward
 * navigation (startActivity, startActivityForResult, navigateTo) and onStop add events, and
 * onResume reads and then clears them. While the activity lives, a logging uncaught-exception
 * handler sits on the thread that created it. Activity results are passed on to the attached
 * fragments, and subclasses wire their UI in bindActions during onCreate.
 */
package com.pelratro.app.companion.utils.base

import app.companion.util.NetworkStatusLiveData
import org.koin.android.ext.android.inject
import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import android.content.Intent
import android.os.Bundle
import com.pelratro.app.companion.utils.base.NavigationAction.DID_NAVIGATE_FORWARD
import com.pelratro.app.companion.utils.base.NavigationAction.DID_STOP
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import java.util.LinkedList
import java.util.Queue
import org.slf4j.LoggerFactory

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Holds the events seen since the last onResume and is emptied each time
     * dispatchPendingActions runs.
     */
    private val actions: Queue<NavigationAction> = LinkedList()

    private val trackingClient: TrackingClient by inject()

    /**
     * Only logs the throwable, through handleUncaughtException.
     */
    private val exceptionHandler = Thread.UncaughtExceptionHandler { thread, throwable ->
        handleUncaughtException(thread, throwable)
    }

    /**
     * Subclasses that override this must call super so that the forward event is still queued.
     */
    @CallSuper
    open fun onNavigationCalled() {
        actions.add(DID_NAVIGATE_FORWARD)
    }

    fun trackEvent(eventsType: String, eventParameter: String) {
        trackingClient.logEvent(eventsType, EventParams("name", eventParameter))
    }

    /**
     * Helper function to navigate to [fragment].
     *
     * By default adds the transaction to the back stack.
     *
     * @param fragment Fragment to display.
     * @param containerId Identifier of the container to display the fragment in.
     * @param tag Identifier of the fragment in the top level back stack.
     * @param useBackStack Optional parameter for whether to use the back stack. Defaults to add to the back stack.
     * @param backStack Optional parameter that specifies the name of the back stack state. Defaults to no back stack name.
     */
    fun navigateTo(
        fragment: Fragment,
        @IdRes containerId: Int,
        tag: String? = null,
        useBackStack: Boolean = true,
        backStack: String? = null
    ) {
        // Queued before the transaction, so a later stop and resume reports onReturnFromActivity
        // even though this is only a fragment change.
        onNavigationCalled()
        val fragmentTransaction = supportFragmentManager.beginTransaction().apply {
            if (useBackStack) {
                // A null backStack adds an unnamed back stack entry.
                addToBackStack(backStack)
            }
        }

        fragmentTransaction.replace(containerId, fragment, tag).commit()
    }

    /**
     * Matches the exact queue contents. [forward, stop] means the user left by navigating and came
     * back, and [stop] alone means the app went to the background. Anything else calls no hook,
     * such as the empty queue on the first resume or [forward, forward, stop]. Clearing afterwards
     * limits each hook to one call per resume.
     */
    private fun dispatchPendingActions() = when {
        actions.size == 2 && actions.first() == DID_NAVIGATE_FORWARD && actions.last() == DID_STOP -> {
            onReturnFromActivity()
        }
        actions.size == 1 && actions.first() == DID_STOP -> {
            onReturnFromBackground()
        }
        else -> {}
    }.also {
        actions.clear()
    }

    abstract fun bindActions()

    private fun createConnectivityListener() = NetworkStatusLiveData(this)

    protected open fun onReturnFromActivity() {
    }

    protected open fun onReturnFromBackground() {
    }

    /**
     * Built lazily, on first access.
     */
    private val connectivityListener by lazy { createConnectivityListener() }

    private fun handleUncaughtException(thread: Thread, e: Throwable) {
        LoggerFactory.getLogger(this::class.java).error("Top level exception", e)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the fragments held directly by this activity's fragment manager receive the result.
        val fragments: List<Fragment> = supportFragmentManager.fragments
        for (fragment in fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler belongs to the thread that runs onCreate, normally the main thread, and
        // onDestroy removes it again.
        Thread.currentThread().uncaughtExceptionHandler = exceptionHandler
        bindActions()
    }

    override fun onDestroy() {
        Thread.currentThread().uncaughtExceptionHandler = null
        connectivityListener.removeObservers(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        dispatchPendingActions()
    }

    override fun onStop() {
        super.onStop()
        // Whether an earlier forward event comes before this one decides which hook onResume
        // calls.
        actions.add(DID_STOP)
        connectivityListener.removeObservers(this)
    }

    override fun startActivity(intent: Intent) {
        actions.add(DID_NAVIGATE_FORWARD)
        super.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        actions.add(DID_NAVIGATE_FORWARD)
        super.startActivityForResult(intent, requestCode)
    }
}
