/*
 * Base class for the app's fragments. It gathers shared lifecycle hooks, navigation and
 * activity-launch helpers, accessibility announcements, a shake-triggered debug menu and the
 * signup result snackbar. onCreate registers three activity-result launchers, and onViewCreated
 * then runs bindLiveData before bindActions. Every navigation or launch helper appends
 * DID_NAVIGATE_FORWARD to the shared actions list and onStop appends DID_STOP. On the next
 * onResume that list decides between onReturnFromFragment and onReturnFromBackground and is then
 * cleared. The signup flow needs initSnackBarContainer (called by navigateToNativeSignup) to store
 * an anchor view before its result can show a snackbar.
 */
package com.pelratro.app.companion.utils.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.stores.MetroStore
import com.pelratro.app.companion.ui.veldevo.VeldeVoDialog
import com.pelratro.app.companion.ui.home.HomeFragment
import com.pelratro.app.companion.ui.login.LoginActivity
import com.pelratro.app.companion.ui.signup.RegistrationActivity
import com.pelratro.app.companion.ui.storeselector.StoreSelectorArgs
import com.pelratro.app.companion.ui.webview.WebViewActivity
import com.pelratro.app.companion.utils.Appearance
import com.pelratro.app.companion.utils.tracking.FirebaseEvents
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.companion.util.ShakeDetector
import app.companion.util.VersionProvider
import app.logging2.BuildInfo
import app.logging2.logErrorByName
import app.debug2.DebugMenuFragment
import app.debug2.ShakeAndCrashListener
import app.settings.SettingsStore
import app.storage.StoreSelectionPreferences
import app.companion.veldevo.FeatureIntroManager
import analytics.screen.TrackedScreen
import org.koin.android.ext.android.inject
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.properties.Delegates

/**
 * Subclasses pass their layout to the Fragment constructor and must implement bindActions. This
 * class is also the listener for shake detection, the debug menu's crash trigger and the debug
 * menu's visibility changes.
 */
abstract class BaseFragment(layoutId: Int) : Fragment(layoutId),
    ShakeDetector.OnShakeListener, ShakeAndCrashListener,
    DebugMenuFragment.DebugMenuListener {

    val versionProvider: BuildInfo by lazy { VersionProvider() }

    private var interceptId: String? = null

    /**
     * Only a real transition announces anything: false to true plays the refresh-started message
     * and true to false plays the finished message. Setting the value it already holds, for
     * example true again while refreshing, stays silent.
     */
    protected var isRefreshing: Boolean by Delegates.observable(false) { _, old, new ->
        if (!old && new) {
            announceRefreshStarted()
        } else {
            if (old && !new) {
                announceRefreshFinished()
            }
        }
    }

    /**
     * Resolved through Koin on first access; it supplies the debug-menu switches and the shake
     * threshold.
     */
    val debugPreferences: SettingsStore by inject()

    private val featureIntroManager: FeatureIntroManager by inject()

    protected open fun bindLiveData() {}

    abstract fun bindActions()

    private val storeSelectionPreferences: StoreSelectionPreferences by inject()

    private var permissionRequest: ActivityResultLauncher<String>? = null

    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Lazy, so the detector is built with requireContext() on its first use in onResume, onPause
     * or onVisible. It is null on beta builds, which makes every shakeGestureDetector?. call a
     * no-op there.
     */
    private val shakeGestureDetector by lazy { createShakeGestureDetector() }

    private val navController: NavController by lazy { createNavController() }

    /**
     * Built once on first access through prepareDebugDialog. Reading it in onPause creates the
     * instance even if the menu was never shown.
     */
    private val debugDialog: DebugMenuFragment by lazy { createDebugDialog() }

    protected fun getActivityResultLauncher() = activityResultLauncher

    /**
     * Replacing this launcher changes where launchActivity sends intents when no explicit launcher
     * is passed.
     */
    protected fun setActivityResultLauncher(activityResultLauncher: ActivityResultLauncher<Intent>?) {
        this.activityResultLauncher = activityResultLauncher
    }

    protected fun getPermissionRequest(): ActivityResultLauncher<String>? {
        return permissionRequest
    }

    protected fun setPermissionRequest(permissionRequest: ActivityResultLauncher<String>?) {
        this.permissionRequest = permissionRequest
    }

    fun isDebugSettingsMenuEnabled() = debugPreferences.isDebugMenuEnabled

    fun onDataDogLogEventOccurred() {}

    /**
     * Wires both the crash and visibility callbacks back to this fragment. Subclasses may override
     * it, and the result is cached by the lazy debugDialog.
     */
    protected open fun prepareDebugDialog(): DebugMenuFragment {
        val debugDialog = DebugMenuFragment.newInstance()
        debugDialog.crashListener = this
        debugDialog.visibilityListener = this

        return debugDialog
    }

    fun getBaseNavController(): NavController = navController

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the dispatcher only routes back
        // presses to it while the fragment is started and drops it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(isBackPressedDispatcherActive()) {
                override fun handleOnBackPressed() {
                    this@BaseFragment.onBackPressed()
                }
            })
    }

    open fun isBackPressedDispatcherActive() = false

    open fun onBackPressed() {}

    override fun onStop() {
        super.onStop()
        // Marks the stop so that the next onResume can tell a return from another screen or from
        // background.
        actions.add(NavigationAction.DID_STOP)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate because result launchers have to be registered before
        // the fragment starts. This default launcher routes results to
        // onActivityResultLauncherResult.
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                onActivityResultLauncherResult(result)
            }
        permissionRequest =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
                onPermissionRequestResult(result)
            }
        // Separate launcher for the signup screen, so its result goes to handleNativeSignResult
        // and not to the subclass hook.
        nativeSignActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleNativeSignResult(result)
            }
    }

    protected open fun onActivityResultLauncherResult(activityResult: ActivityResult) {}

    protected open fun onPermissionRequestResult(isGranted: Boolean) {}

    private fun createShakeGestureDetector(): ShakeDetector? {
        return if (!versionProvider.isBeta) {
            ShakeDetector(
                requireContext(),
                shakeListener = this,
                shakeThreshold = debugPreferences.shakeThreshold
            ) //initializing shake gesture
        } else null
    }

    private fun createDebugDialog() = prepareDebugDialog()

    /**
     * Detection pauses while the debug menu is visible and resumes once it is hidden, so shaking
     * cannot reopen the menu on top of itself.
     */
    override fun onVisible(isVisible: Boolean) {
        if (!isVisible) {
            shakeGestureDetector?.startListening()
        } else {
            shakeGestureDetector?.stopListening()
        }
    }

    override fun onShaking() {
        // All three must hold: the debug menu is enabled, the useNativeECatalogs setting is on,
        // and this fragment is currently visible.
        if (debugPreferences.isDebugMenuEnabled && debugPreferences.useNativeECatalogs &&
            isVisible
        ) {
            showDebugDialog()
        }
    }

    private fun showDebugDialog() {
        hideSoftKeyboard(activity)

        try {
            // The tag lookup keeps a second copy of the menu from being added while one is already
            // attached. Any exception from show is logged instead of propagating.
            if (childFragmentManager.findFragmentByTag(DEBUG_BOTTOM_SHEET_DIALOG) == null) {
                debugDialog.show(childFragmentManager, DEBUG_BOTTOM_SHEET_DIALOG)
            }
        } catch (e: Exception) {
            e.logErrorByName(TAG, ON_SHOW_DIALOG_FUNC)
        }
    }

    protected fun hideSoftKeyboard(activity: Activity?) {
        // Requires a non-null activity, because the cast of a null service result to
        // InputMethodManager throws. A null current focus passes a null token.
        val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(activity!!.currentFocus?.windowToken, 0)
    }

    override fun onCrash() {
        // Intentional crash from the debug menu; the message carries the concrete subclass name so
        // reports show which screen triggered it.
        throw RuntimeException("In this class: ${this.javaClass.simpleName}")
    }


    /**
     * Overrides must call super, or the forward-navigation marker that processPendingActions
     * relies on is never recorded.
     */
    @CallSuper
    protected open fun onNavigationCalled() {
        actions.add(NavigationAction.DID_NAVIGATE_FORWARD)
    }

    private fun processPendingActions() {
        // Exact patterns only. For example, navigating with navigateUsingNavController and then
        // being stopped leaves [DID_NAVIGATE_FORWARD, DID_STOP], which calls onReturnFromFragment.
        // Pressing Home leaves just [DID_STOP], which calls onReturnFromBackground. Two
        // navigations before a stop give three entries and match neither.
        if (actions.size == 2 && actions.first() == NavigationAction.DID_NAVIGATE_FORWARD && actions.last() == NavigationAction.DID_STOP) {
            onReturnFromFragment()
        }
        else if(actions.size == 1 && actions.first() == NavigationAction.DID_STOP) {
            onReturnFromBackground()
        }
            // Cleared on every resume whatever matched, so each pattern is judged only on the
            // events since the previous resume.
            actions.clear()

    }

    protected open fun onReturnFromFragment() {}

    protected open fun onReturnFromBackground() { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is skipped when the host activity is already finishing or destroyed, so no
        // observers or listeners are attached to a screen that is going away.
        if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
            bindLiveData()
            bindActions()
        }
    }

    override fun onPause() {
        super.onPause()
        // The shared hook runs first, then shake detection stops. An open debug menu is also
        // dismissed so that it does not survive the pause.
        onPauseOrGoingIntoHidden()
        shakeGestureDetector?.stopListening()

        if (debugDialog.isResumed)
            debugDialog.dismiss()
    }

    protected open fun onPauseOrGoingIntoHidden() {}

    override fun onResume() {
        super.onResume()
        // The shared hook runs before pending navigation actions are processed, so subclasses see
        // onResumeOrBackFromHidden before any onReturnFrom callback.
        onResumeOrBackFromHidden()
        processPendingActions()
        shakeGestureDetector?.startListening()
    }

    protected open fun onResumeOrBackFromHidden() {}

    /**
     * Lets fragments shown and hidden through transactions get the same shared hooks as pause and
     * resume, each followed by the hidden-specific hook.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(hidden) {
            onPauseOrGoingIntoHidden()
            onGoingIntoHidden()
        } else {
            onResumeOrBackFromHidden()
            onBackFromHidden()
        }
    }

    protected open fun onGoingIntoHidden() { }

    protected open fun onBackFromHidden() {}

    private fun dispatchKeyboardInsets(listener: (Boolean, Int) -> Unit, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val keyboardShown = insets.isVisible(WindowInsetsCompat.Type.ime())
        // Height of the keyboard above the navigation bar. With an IME bottom of 900 and a
        // navigation-bar bottom of 48 the listener gets 852. When the keyboard is hidden the IME
        // bottom is 0, so the value becomes -48.
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom - insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

        listener(keyboardShown, imeInsets)

        // Hands the insets on to the view's default handling, so the listener only observes them
        // and does not consume them.
        return ViewCompat.onApplyWindowInsets(view, insets)
    }

    protected fun registerKeyboardListener(listener: (Boolean, Int) -> Unit) {
        // Installed on the activity's decor view, so it replaces any insets listener set there
        // before, including one from another fragment in the same activity. Only one keyboard
        // listener can be active at a time.
        ViewCompat.setOnApplyWindowInsetsListener(
            requireActivity().window.decorView
        ) { v, i -> dispatchKeyboardInsets(listener, v, i) }
    }

    protected fun removeKeyboardListener() {
        ViewCompat.setOnApplyWindowInsetsListener(
            requireActivity().window.decorView,
            null
        )
    }

    protected fun openWebView(url: String, title: String, event: FirebaseEvents.TrackingEvent? = null, activityLauncher: ActivityResultLauncher<Intent>? = null, authorization: String? = null, appearance: Appearance? = null) {
        // The extras travel under the keys URL, title, trackingEvent, Authorization and
        // Appearance; the optional ones are only added when given.
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("URL", url)
        intent.putExtra("title", title)
        if (event != null) {
            intent.putExtra("trackingEvent", event)
        }
        if (authorization != null) {
            intent.putExtra("Authorization", authorization)
        }
        if (appearance != null) {
            intent.putExtra("Appearance", appearance)
        }
        // With a launcher, the launch goes through launchActivity and records navigation. Without
        // one, Context.startActivity bypasses this fragment's startActivity override, so no
        // navigation marker is recorded, and nothing starts if the context is null.
        if (activityLauncher != null) {
            launchActivity(intent, activityLauncher)
        } else {
            context?.startActivity(intent)
        }
    }

    protected fun openWebViewWithNavDirection(url: String, title: String, event: FirebaseEvents.TrackingEvent? = null, activityLauncher: ActivityResultLauncher<Intent>? = null, authorization: String? = null, appearance: Appearance? = null) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("URL", url)
        intent.putExtra("title", title)
        if (event != null) {
            intent.putExtra("trackingEvent", event)
        }
        if (authorization != null) {
            intent.putExtra("Authorization", authorization)
        }
        if (appearance != null) {
            intent.putExtra("Appearance", appearance)
        }
        if (activityLauncher != null) {
            launchActivity(intent, activityLauncher)
        } else {
            context?.startActivity(intent)
        }
    }

    /**
     * A no-op when accessibility services are off. On API 33 and later the event is built with the
     * constructor, and on earlier versions with obtain().
     */
    protected fun playAccessibilityAnnouncement(@StringRes resId: Int) {
        val manager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (manager.isEnabled) {
            val event: AccessibilityEvent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    AccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                } else {
                    AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                }
            event.packageName = requireContext().packageName
            event.text.add(getString(resId))
            manager.sendAccessibilityEvent(event)
        }
    }

    /**
     * Plays accessibility (VoiceOver) announcement from string
     */
    protected fun playAccessibilityAnnouncement(text: String) {
        val manager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (manager.isEnabled) {
            val event: AccessibilityEvent =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    AccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                } else {
                    AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
                }
            event.packageName = requireContext().packageName
            event.text.add(text)
            manager.sendAccessibilityEvent(event)
        }
    }

    protected open fun onSignupSnackbarOkPress() {

    }

    /**
     * Same as the String-title variant, except that the title resource is resolved with getString
     * before it is put into the intent.
     */
    protected fun openWebView(url: String, @StringRes title: Int, event: FirebaseEvents.TrackingEvent? = null, activityLauncher: ActivityResultLauncher<Intent>? = null, authorization: String? = null, appearance: Appearance? = null) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("URL", url)
        intent.putExtra("title", getString(title))
        if (event != null) {
            intent.putExtra("trackingEvent", event)
        }
        if (authorization != null) {
            intent.putExtra("Authorization", authorization)
        }
        if (appearance != null) {
            intent.putExtra("Appearance", appearance)
        }
        if (activityLauncher != null) {
            launchActivity(intent, activityLauncher)
        } else {
            context?.startActivity(intent)
        }
    }

    fun navigateToLogin(source: FirebaseParameters.FirebaseSource?, activityLauncher: ActivityResultLauncher<Intent>? = null) {
        val intent = Intent(activity, LoginActivity::class.java)
        // A null launcher here makes launchActivity fall back to the default
        // activityResultLauncher.
        intent.putExtra("TrackingSource", source)
        launchActivity(intent, activityLauncher)
    }

    protected fun openBrowser(url: String) {
        // Goes through this class's startActivity override, so the navigation is recorded. A
        // failure such as no app handling the URL is logged with the URL rather than thrown.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (exception: Exception) {
            exception.logErrorByName(TAG, "openBrowser(url $url)")
        }
    }

    fun openPdfUrlWithExternalApp(url: String) {
        val webIntent = Intent(Intent.ACTION_VIEW)
        val viewerUrl = "https://docs.google.com/gview?embedded=true&url="
        // The target URL is appended as given after a fixed viewer prefix, and the user picks the
        // app from a chooser. Unlike openBrowser, any exception from startActivity propagates.
        webIntent.data = Uri.parse("$viewerUrl$url")

        val intent = Intent.createChooser(webIntent, "Choose an application to open with:")
        startActivity(intent)
    }

    fun navigateBackWithNavController() {
        try {
            // A failure is logged twice, to the app logger and to the Crashlytics log with the
            // exception recorded. Both include the graph, its nodes and the current destination so
            // the failing state can be reconstructed.
            navController.navigateUp()
        } catch (exception: Exception) {
            exception.logErrorByName(
                TAG,
                "${NAVIGATE_BACK_WITH_NAV_CONTROLLER_NAME}, graph: ${navController.graph}, " +
                        "nodes: ${navController.graph.nodes}," + " currentDest: ${navController.currentDestination ?: "null"}"
            )

            Firebase.crashlytics.log("${NAVIGATE_BACK_WITH_NAV_CONTROLLER_NAME}, graph: ${navController.graph}, " +
                    "nodes: ${navController.graph.nodes}, " + "currentDest: ${navController.currentDestination ?: "null"}")
            Firebase.crashlytics.recordException(exception)
        }
    }

    fun navigateTo(
        fragment: Fragment,
        @IdRes containerResId: Int,
        tag: String? = null,
        animated: Boolean = true,
        backStackName: String? = null
    ) {
        // Recorded before the transaction is delegated to the host, which must be a BaseActivity
        // or the cast throws.
        onNavigationCalled()
        (requireActivity() as BaseActivity).navigateTo(
            fragment,
            containerResId,
            tag,
            animated,
            backStackName
        )
    }

    fun navigateBack(name: String? = null, flags: Int = 0) {
        // With nothing left on the parent back stack, back means leaving the screen, so the host
        // activity is finished. Otherwise the stack is popped to name using flags, and a null name
        // pops only the top entry.
        if (parentFragmentManager.backStackEntryCount == 0) {
            if (activity == null) {
                return
            }
            activity?.finish()
        } else {
            parentFragmentManager.popBackStack(name, flags)
        }
    }

    fun navigateBack(id: Int, inclusive: Boolean = false) {
        // Pops the NavController stack back to destination id, and also removes that destination
        // when inclusive is true.
        navController.popBackStack(id, inclusive)
    }

    /**
     * Sets activity status bar color.
     *
     * @param colorRes color to use as status bar color.
     * @param lightSystemIcons (application version >= Android 30) specifies if system statusbar
     * icons should be dark (black)
     * (application version < Android 30) constant View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is used
     */
    protected fun setStatusBarColor(@ColorRes colorRes: Int, lightSystemIcons: Boolean) {
        val color = ContextCompat.getColor(requireContext(), colorRes)
        val window = requireActivity().window
        // This flag is needed for the window to draw the status bar background, without which
        // statusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        if (lightSystemIcons) {
            window.setLightStatusBars()
        } else {
            window.clearLightStatusBars()
        }
    }

    fun navigateUsingNavController(navDirections: NavDirections) {
        // The marker is recorded before navigate, so it stays in actions even when navigation then
        // fails and is only logged.
        onNavigationCalled()
        try {
            navController.navigate(navDirections)
        } catch (exception: Exception) {
            exception.logErrorByName(
                TAG,
                "${NAVIGATE_USING_NAV_CONTROLLER_NAME}, directions: $navDirections, " +
                        "graph: ${navController.graph}," + " nodes: ${navController.graph.nodes} " +
                        "currentDest: ${navController.currentDestination ?: "null"}"
            )
            Firebase.crashlytics.log(
                "${NAVIGATE_USING_NAV_CONTROLLER_NAME}, directions: $navDirections, " +
                        "graph: ${navController.graph}, " + "nodes: ${navController.graph.nodes} " +
                        "currentDest: ${navController.currentDestination ?: "null"}"
            )
            Firebase.crashlytics.recordException(exception)
        }
    }

    protected fun checkForVeldeVo(
        feature: Feature,
        source: FirebaseParameters.FirebaseSource
    ) {
        // Returns early when the fragment is not added.
        if (!isAdded) return

        // The coroutine is tied to the view lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val intros = featureIntroManager.getFeatureIntroductions(feature)
            // Visibility and the RESUMED state are checked after the suspending fetch because
            // either may have changed while the introductions were loading.
            if (intros.isNotEmpty() &&
                isVisible &&
                viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            ) {
                VeldeVoDialog.newInstance(VeldeVoDialog.Companion.DialogArgs.Args(
                    feature,
                    source
                )).show(childFragmentManager, "VeldeVoDialog")
            }
        }
    }

    private fun Window.setLightStatusBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insetsController?.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        } else {
            // Before API 30 this assignment sets only the light-status-bar flag and replaces any
            // other system UI visibility flags on the decor view.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    private fun Window.clearLightStatusBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // An appearance of 0 with the light-status-bar mask clears only that bit and leaves
            // other appearance flags untouched.
            insetsController?.setSystemBarsAppearance(0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        } else {
            decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun initSnackBarContainer(snackbarContainer: View) {
        // Stored anchor for the signup snackbar; notifyCardAddedSuccessfully shows nothing while
        // it is null.
        snackbarAnchorView = snackbarContainer
    }

    protected open fun launchActivity(intent: Intent, activityLauncher: ActivityResultLauncher<Intent>? = null) {
        (requireActivity() as BaseActivity).onNavigationCalled()
        onNavigationCalled()
        if (activityLauncher != null) {
            activityLauncher.launch(intent)
        } else {
            // A null explicit launcher falls back to the default one, whose result reaches
            // onActivityResultLauncherResult. If that is null too, nothing is launched.
            activityResultLauncher?.launch(intent)
        }
    }

    override fun startActivity(intent: Intent) {
        (requireActivity() as BaseActivity).onNavigationCalled()
        onNavigationCalled()
        super.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // Blocks the old request-code API so that every result goes through the registered
        // launchers.
        throw UnsupportedOperationException(METHOD_DEPRECATED_EXCEPTION)
    }

    protected fun isAccessibilityOptionsActive(): Boolean {
        val manager =
            (requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
        return manager.isEnabled
    }

    protected fun isAccessibilityHighContrastActive(): Boolean {
        val manager =
            (requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
        // The high-contrast check is read by reflection, calling the method named in
        // IS_HIGH_TEXT_CONTRAST_ENABLED_FUNC. A missing method, a failed call or a non-Boolean
        // result all give false.
        return kotlin.runCatching {
            manager.javaClass.getMethod(IS_HIGH_TEXT_CONTRAST_ENABLED_FUNC).invoke(manager) as? Boolean
        }.onFailure { it.printStackTrace() }.getOrNull() ?: false
    }

    protected open fun onSignupSnackbarShown(cardReady: Boolean) {
    }

    protected open fun notifyCardAddedSuccessfully(cardReady: Boolean) {
        if (snackbarAnchorView != null) {
            // A ready card gets a short snackbar and a partial success gets a long one. Both
            // messages are formatted with the flavor value, uppercased with Locale.ROOT so the
            // casing does not depend on the device language.
            val messageResId = if (cardReady) R.string.AddCard_InfoSnackbar_CardReady
            else R.string.AddCard_InfoSnackbar_PartialSuccessMessage_New
            signupSnackbar =
                Snackbar.make(
                    snackbarAnchorView!!,
                    getString(
                        messageResId,
                        versionProvider.flavor.value.uppercase(Locale.ROOT)
                    ),
                    if (cardReady) Snackbar.LENGTH_SHORT else Snackbar.LENGTH_LONG
                )

            // The subclass hook runs before show, so it can adjust the snackbar held in
            // signupSnackbar first.
            onSignupSnackbarShown(cardReady)
            signupSnackbar?.show()
        }
    }

    internal fun announceRefreshFinished() {
        playAccessibilityAnnouncement(R.string.Voiceover_PullToRefresh_RefreshFinished)
    }

    internal fun announceRefreshStarted() {
        playAccessibilityAnnouncement(R.string.Voiceover_PullToRefresh_RefreshStarted)
    }

    fun announceLoadingStarted() {
        playAccessibilityAnnouncement(R.string.Voiceover_LoadingData)
    }

    fun navigateToNativeSignup(source: TrackedScreen, snackbarContainer: View) {
        // The anchor is stored first so that the later result handler can attach its snackbar to
        // it. The launch is skipped if onCreate has not yet registered the launcher.
        initSnackBarContainer(snackbarContainer)
        nativeSignActivityResultLauncher?.let {
            val intent = Intent(requireActivity(), RegistrationActivity::class.java)
            intent.putExtra("source_extra", source)
            it.launch(intent)
        }
    }

    private fun handleNativeSignResult(result: ActivityResult) {
        // Acts only on RESULT_OK with extras that contain ACCOUNT_STATUS; a cancelled or empty
        // result is ignored.
        if (result.resultCode == Activity.RESULT_OK && result.data != null && result.data?.extras != null
            && result.data?.extras!!.containsKey(ACCOUNT_STATUS)
        ) {
            val cardReady = result.data?.extras!!.getBoolean(ACCOUNT_STATUS)
            // Outside the home screen, an incomplete card first pops the navigation stack back to
            // homeFragment and then shows the partial-success snackbar. A ready card, or any
            // result on the home screen, only shows the snackbar.
            if (this !is HomeFragment) {
                if (!cardReady) {
                    navigateBack(R.id.homeFragment)
                    notifyCardAddedSuccessfully(cardReady)
                } else {
                    notifyCardAddedSuccessfully(cardReady)
                }
            } else {
                notifyCardAddedSuccessfully(cardReady)
            }
        }
    }

    fun dismissSnackbar() {
        // Dismisses only a snackbar that is shown or queued; with no snackbar created this does
        // nothing.
        if (signupSnackbar?.isShownOrQueued == true) {
            signupSnackbar?.dismiss()
        }
    }

    companion object {
        private const val TAG = "BaseFragment"
        private const val ACCOUNT_STATUS = "accountStatus"
        private const val IS_HIGH_TEXT_CONTRAST_ENABLED_FUNC = "isHighTextContrastEnabled"
        private const val ON_SHOW_DIALOG_FUNC = "onShowDialog()"
        private const val DEBUG_BOTTOM_SHEET_DIALOG = "DebugBottomSheetDialog"
        private const val NAVIGATE_BACK_WITH_NAV_CONTROLLER_NAME = "navigateBackWithNavController()"
        private const val NAVIGATE_USING_NAV_CONTROLLER_NAME = "navigateUsingNavController()"
        private const val METHOD_DEPRECATED_EXCEPTION = "Method is deprecated"
        private const val SPACE = " "
    }

    /**
     * Called only from the lazy navController, on first use; it needs the fragment to be inside a
     * navigation host.
     */
    private fun createNavController() = findNavController()

    protected fun constructContentDescription(@StringRes vararg stringResIds: Int): String {
        val ret = StringBuilder()
        // Joins the resolved strings with single spaces and no trailing space, so ids for "Price",
        // "2" and "euros" give "Price 2 euros". No ids give an empty string.
        stringResIds.forEachIndexed { index, id ->
            if (index == stringResIds.lastIndex) {
                ret.append(getString(id))
            } else {
                ret.append(getString(id)).append(SPACE)
            }
        }
        return ret.toString()
    }

    protected fun constructContentDescription(vararg texts: String): String {
        val ret = StringBuilder()
        // Same joining as the resource variant, for example ("Open", "menu") becomes "Open menu".
        texts.forEachIndexed { index, text ->
            if (index == texts.lastIndex) {
                ret.append(text)
            } else {
                ret.append(text).append(SPACE)
            }
        }
        return ret.toString()
    }

    @SuppressLint("SetTextI18n")
    fun showConfirmationDialog(
        store: MetroStore,
        featureName: String? = null,
        source: FirebaseParameters.FirebaseSource,
        onShown: (() -> Unit)? = null,
        onKeepSelectedStoreClicked: (() -> Unit)? = null,
        onChooseAnotherStoreClicked: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
        activityResultLauncher: ActivityResultLauncher<Intent>? = null
    ) {
        val dialogView = LayoutInflater.from(requireContext()).inflate(
            R.layout.store_selector_confirmation_dialog,
            null
        )
        // Not cancelable, so back presses and outside taps do not close the dialog and only its
        // two buttons dismiss it.
        val dialogBuilder = AlertDialog.Builder(requireContext())
            .setView(dialogView)
            .setCancelable(false)

        val dialog = dialogBuilder.create()
        val dialogStoreName = dialogView.findViewById<TextView>(R.id.dialogStoreName)
        val dialogStoreAddress = dialogView.findViewById<TextView>(R.id.dialogStoreAddress)
        dialogStoreName.text = store.name
        dialogStoreAddress.text = store.address
        val dialogStoreKeep = dialogView.findViewById<Button>(R.id.dialogStoreKeep)
        val dialogStoreSearch = dialogView.findViewById<Button>(R.id.dialogStoreSearch)

        dialogStoreKeep.setOnClickListener {
            // The store is saved and marked as confirmed before the caller's callback runs, so the
            // callback already sees the stored selection.
            storeSelectionPreferences.setSelectedStore(store.id)
            storeSelectionPreferences.setSelectionConfirmed(true)
            onKeepSelectedStoreClicked?.invoke()
            dialog.dismiss()
        }

        dialogStoreSearch.setOnClickListener {
            // A null featureName is passed on as an empty string. The selector opens through the
            // given launcher when there is one, and otherwise as a plain start with no result.
            val intent = StoreSelectorArgs.Builder(requireContext())
                .setFeature(featureName ?: "")
                .setSource(source)
                .build()
            if (activityResultLauncher != null) {
                activityResultLauncher.launch(intent)
            } else {
                requireContext().startActivity(intent)
            }
            onChooseAnotherStoreClicked?.invoke()
            dialog.dismiss()
        }

        // Runs after each button's own dismiss call, so onDismiss always comes after
        // onKeepSelectedStoreClicked or onChooseAnotherStoreClicked.
        dialog.setOnDismissListener {
            onDismiss?.invoke()
        }

        // The onShown callback fires just before the dialog is displayed, not after.
        onShown?.invoke()

        dialog.show()
    }

    /**
     * Initial capacity matches the two-entry pattern that processPendingActions checks. The list
     * can still grow, and it is emptied on each resume.
     */
    private val actions = ArrayList<NavigationAction>(2)

    private var signupSnackbar: Snackbar? = null

    private var snackbarAnchorView: View? = null

    private var nativeSignActivityResultLauncher: ActivityResultLauncher<Intent>? = null
}
