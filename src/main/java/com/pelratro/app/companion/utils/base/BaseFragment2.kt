/*
 * Supplies shared fragment behaviour: navigation through the nav controller or the host
 * BaseActivity, activity result launchers, snackbars, a store confirmation dialog, web view and
 * browser launches, accessibility announcements, status bar styling and a shake-triggered debug
 * menu. Navigation through launchActivity, startActivity, navigateTo or navigateUsingNavController
 * records an entry in a list, and onStop adds another. On each resume, onResume reads that list to
 * choose between onReturnFromFragment and onReturnFromBackground, then clears it. The result
 * launchers are registered in onCreate, so launching methods only work from then on. The native
 * signup launcher's result becomes the card-added message: a View snackbar when an anchor view was
 * set, otherwise the Compose host state created by InitSnackbar. Pause, resume and hidden-state
 * changes feed paired open hooks, and the shake detector starts on resume, stops on pause and
 * toggles while the debug menu is visible.
 */
package com.pelratro.app.companion.utils.base

import android.accessibilityservice.AccessibilityServiceInfo
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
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
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import analytics.screen.TrackedScreen
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.stores.MetroStore
import com.pelratro.app.companion.ui.veldevo.VeldeVoDialog
import com.pelratro.app.companion.ui.login.LoginActivity
import com.pelratro.app.companion.ui.signup.RegistrationActivity
import com.pelratro.app.companion.ui.storeselector.StoreSelectorArgs
import com.pelratro.app.companion.ui.webview.WebViewActivity
import com.pelratro.app.companion.utils.Appearance
import com.pelratro.app.companion.utils.tracking.FirebaseEvents
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.debug2.DebugMenuFragment
import app.debug2.ShakeAndCrashListener
import app.companion.veldevo.FeatureIntroManager
import kotlinx.coroutines.launch
import app.logging2.BuildInfo
import app.logging2.logErrorByName
import org.koin.android.ext.android.inject
import app.settings.SettingsStore
import app.storage.StoreSelectionPreferences
import app.companion.util.ShakeDetector
import app.companion.util.VersionProvider
import kotlin.properties.Delegates

/**
 * Base fragment with navigation, snackbar, accessibility and debug menu helpers
 */
abstract class BaseFragment2 : Fragment(), ShakeDetector.OnShakeListener, ShakeAndCrashListener,
    DebugMenuFragment.DebugMenuListener {

    /**
     * Default launcher, registered in onCreate. launchActivity uses it when no launcher is passed,
     * and its results reach onActivityResultLauncherResult. It is null before onCreate, so a
     * launch through it does nothing then.
     */
    protected var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * called with the result delivered to activityResultLauncher
     */
    protected open fun onActivityResultLauncherResult(activityResult: ActivityResult) {}

    /**
     * Launched with a permission name; the granted flag goes to onPermissionRequestResult. It is
     * registered in onCreate alongside the other launchers.
     */
    protected var permissionRequest: ActivityResultLauncher<String>? = null
    protected open fun onPermissionRequestResult(granted: Boolean) {}

    /**
     * Read once in onAttach as the back callback's enabled state. Returning true sends system back
     * presses to onBackPressed instead of the default back handling. Because it is read only at
     * attach, a later change in its answer has no effect.
     */
    open fun isBackPressedDispatcherActive(): Boolean = false

    private var interceptId: String? = null

    /**
     * Registered in onCreate and used only by navigateToNativeSignup; its result goes to
     * handleCardAddedResult.
     */
    private var nativeSignActivityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Holds the View snackbar from the last anchor-path call of notifyCardAddedSuccessfully;
     * dismissSnackbar acts on it.
     */
    private var signupSnackbar: Snackbar? = null

    /**
     * Set by initSnackBarContainer; while unset, the card-added message goes through
     * snackbarHostState instead. A lateinit cannot be reset, so once set, the View path is used
     * for the rest of the fragment's life.
     */
    private lateinit var snackbarAnchorView: View

    /**
     * Assigned by InitSnackbar during composition. Until then, showSnackbar and the Compose path
     * of notifyCardAddedSuccessfully show nothing.
     */
    protected var snackbarHostState: SnackbarHostState? = null
        private set

    /**
     * Built on first access. isBeta decides whether a shake detector exists, and flavor supplies
     * the name in the success message.
     */
    val versionProvider: BuildInfo by lazy { VersionProvider() }

    /**
     * Injected through Koin on first access. It supplies the shake threshold and the two flags
     * that gate the debug menu in onShaking.
     */
    val debugPreferences: SettingsStore by inject()

    /**
     * Queried in checkForVeldeVo for the intro steps of a feature.
     */
    private val featureIntroManager: FeatureIntroManager by inject()

    /**
     * stores the user's store selection
     */
    private val storeSelectionPreferences: StoreSelectionPreferences by inject()

    /**
     * Created lazily on first pause or resume because it needs a context. It stays null for beta
     * builds, so shake detection runs only outside beta. The threshold is read from
     * debugPreferences.shakeThreshold once, when the detector is first built.
     */
    private val shakeGestureDetector: ShakeDetector? by lazy {
        if (!versionProvider.isBeta) {
            ShakeDetector(requireContext(), this, shakeThreshold = debugPreferences.shakeThreshold)
        } else null
    }

    /**
     * Resolved on first use, so the fragment must sit inside a navigation host by then, or
     * findNavController throws.
     */
    private val navController: NavController by lazy {
        findNavController()
    }

    /**
     * Built once through the overridable prepareDebugDialog, and the same instance is shown each
     * time. The first onPause reads isResumed, so it creates the dialog even if no shake ever
     * happened.
     */
    private val debugDialog: DebugMenuFragment by lazy {
        prepareDebugDialog()
    }

    /**
     * Navigation history since the last resume: onNavigationCalled appends DID_NAVIGATE_FORWARD
     * and onStop appends DID_STOP. dispatchPendingActions reads and then clears the list on every
     * resume.
     */
    private val actions = mutableListOf<NavigationAction>()

    /**
     * Only a change of value announces: false to true announces the start and true to false the
     * end. Setting the same value again says nothing.
     */
    protected var isRefreshing: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (!oldValue && newValue) {
            announceRefreshStarted()
        } else if (oldValue && !newValue) {
            announceRefreshFinished()
        }
    }

    /**
     * remember keeps one host state across recompositions, so recomposition reassigns the same
     * instance. This must run inside the fragment's composition before showSnackbar can show
     * anything.
     */
    @Composable
    fun InitSnackbar() {
        snackbarHostState = remember { SnackbarHostState() }
    }

    /**
     * Reports the result of native signup. With an anchor view it uses a View Snackbar; otherwise
     * it uses the Compose host state. Success shows the flavor-named message for a long time.
     * Partial success stays until dismissed and offers an OK action that calls
     * onSignupSnackbarOkPress.
     */
    protected open fun notifyCardAddedSuccessfully(isAccountCreationSuccessful: Boolean) {

        // isInitialized on the property reference checks the lateinit without throwing.
        val isAnchorSet = ::snackbarAnchorView.isInitialized

        if (isAnchorSet) {

            val infoMessage = if (isAccountCreationSuccessful) {
                getString(
                    R.string.AddCard_InfoSnackbar_SuccessMessage,
                    versionProvider.flavor.value.uppercase()
                )
            } else {
                getString(R.string.AddCard_InfoSnackbar_PartialSuccessMessage)
            }

            // Partial success uses an indefinite length so the OK action stays available until it
            // is pressed.
            val length =
                if (isAccountCreationSuccessful)
                    Snackbar.LENGTH_LONG
                else
                    Snackbar.LENGTH_INDEFINITE

            signupSnackbar = Snackbar.make(snackbarAnchorView, infoMessage, length)

            if (!isAccountCreationSuccessful) {
                signupSnackbar?.setAction(R.string.General_OK) {
                    onSignupSnackbarOkPress()
                }
            }

            // The hook runs before show, and only on this View path; the Compose path never calls
            // it.
            onSignupSnackbarShown(isAccountCreationSuccessful)
            signupSnackbar?.show()
        } else {
            // Runs in the fragment lifecycle scope because showSnackbar suspends until the
            // snackbar leaves. The coroutine is cancelled when the fragment is destroyed.
            lifecycle.coroutineScope.launch {
                // With no host state, result is null and nothing is shown or handled.
                val result = snackbarHostState?.let { hostState ->
                    val infoMessage = if (isAccountCreationSuccessful) {
                        getString(
                            R.string.AddCard_InfoSnackbar_SuccessMessage,
                            versionProvider.flavor.value.uppercase()
                        )
                    } else {
                        getString(R.string.AddCard_InfoSnackbar_PartialSuccessMessage)
                    }

                    val length =
                        if (isAccountCreationSuccessful)
                            SnackbarDuration.Long
                        else
                            SnackbarDuration.Indefinite

                    val actionLabel = if (!isAccountCreationSuccessful) {
                        getString(R.string.General_OK)
                    } else null

                    // withDismissAction adds a close icon, so even the indefinite message can be
                    // closed without pressing OK. That ends as Dismissed, which is ignored below.
                    hostState.showSnackbar(
                        message = infoMessage,
                        actionLabel = actionLabel,
                        withDismissAction = true,
                        duration = length
                    )
                }

                // Only the OK action calls the hook. On success no action label exists, so the
                // result can only be Dismissed.
                when (result) {
                    SnackbarResult.ActionPerformed -> {
                        onSignupSnackbarOkPress()
                    }

                    else -> {
                    }
                }
            }
        }

    }

    /**
     * called when the OK action of the signup snackbar is pressed
     */
    protected open fun onSignupSnackbarOkPress() {

    }

    /**
     * called right before the signup snackbar is shown
     */
    protected open fun onSignupSnackbarShown(isAccountCreationSuccessful: Boolean) {

    }

    fun showSnackbar(@StringRes messageRes: Int) {
        // Queued on the host state, and silently skipped while snackbarHostState is null.
        lifecycle.coroutineScope.launch {
            snackbarHostState?.showSnackbar(
                message = getString(messageRes),
                withDismissAction = false,
                duration = SnackbarDuration.Short
            )
        }
    }

    fun navigateBackWithNavController() {
        navController.navigateUp()
    }

    /**
     * With an empty back stack in the parent manager there is nothing to pop, so the host activity
     * is finished. Otherwise a null name pops the top entry and a given name pops back to that
     * entry. Flags such as POP_BACK_STACK_INCLUSIVE also remove the named entry.
     */
    fun navigateBack(name: String? = null, flags: Int = 0) {
        if (parentFragmentManager.backStackEntryCount == 0) {
            activity?.finish()
        } else {
            parentFragmentManager.popBackStack(name, flags)
        }
    }

    /**
     * Pops the nav controller back stack to the given destination id, keeping that destination
     * unless inclusive is true.
     */
    fun navigateBack(fragment: Int, inclusive: Boolean = false) {
        navController.popBackStack(fragment, inclusive)
    }

    /**
     * Joins the resolved strings with single spaces and no trailing space. For example, three ids
     * for "Total", "5" and "items" give "Total 5 items", and no ids give an empty result.
     */
    protected fun constructContentDescription(@StringRes vararg stringResIds: Int): String {
        val contentDescriptionBuilder = StringBuilder()
        stringResIds.forEachIndexed { index, stringResId ->
            if (index != stringResIds.lastIndex) {
                contentDescriptionBuilder.append(getString(stringResId)).append(" ")
            } else {
                contentDescriptionBuilder.append(getString(stringResId))
            }
        }
        return contentDescriptionBuilder.toString()
    }

    /**
     * Joins plain strings the same way, so ("A", "B") gives "A B".
     */
    protected fun constructContentDescription(vararg texts: String): String {
        val contentDescriptionBuilder = StringBuilder()
        texts.forEachIndexed { index, text ->
            if (index != texts.lastIndex) {
                contentDescriptionBuilder.append(text).append(" ")
            } else {
                contentDescriptionBuilder.append(text)
            }
        }
        return contentDescriptionBuilder.toString()
    }

    /**
     * The callback uses this fragment as its lifecycle owner, so it only acts while the fragment
     * is at least started and is removed on destroy. Its enabled state comes from
     * isBackPressedDispatcherActive at attach time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(isBackPressedDispatcherActive()) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )
    }

    /**
     * Called on back press when isBackPressedDispatcherActive() returns true
     */
    open fun onBackPressed() {
        //do nothing
    }

    /**
     * Called by the debug menu's crash action. It throws an exception whose message names the
     * concrete fragment class.
     */
    override fun onCrash() {
        throw RuntimeException("In this class: ${this::class.java.simpleName}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Result registrations must happen while the fragment is still being created, so all three
        // are made here; before this, every launcher field is null.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult -> onActivityResultLauncherResult(activityResult) }

        permissionRequest = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted -> onPermissionRequestResult(granted) }

        nativeSignActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleCardAddedResult(result)
            }
    }

    fun onDataDogLogEventOccurred() {

    }

    /**
     * Hiding runs the shared pause hook before the hidden-specific one, and showing runs the
     * shared resume hook before the back-from-hidden one. Hide and show do not pass through
     * onPause or onResume, so the combined hooks cover both routes.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPauseOrGoingIntoHidden()
            onGoingIntoHidden()
        } else {
            onResumeOrBackFromHidden()
            onBackFromHidden()
        }
    }

    /**
     * called when fragment is about to become hidden by fragment manager
     */
    protected open fun onGoingIntoHidden() = Unit

    /**
     * called when fragment is about to become visible after being hidden
     */
    protected open fun onBackFromHidden() = Unit

    /**
     * called either when cycle paused OR fragment is about to be hidden
     */
    protected open fun onPauseOrGoingIntoHidden() = Unit

    /**
     * called either when cycle resumed OR fragment is about to be visible from hidden state
     */
    protected open fun onResumeOrBackFromHidden() = Unit

    /**
     * called on resume after returning from a screen this fragment navigated to
     */
    protected open fun onReturnFromFragment() = Unit

    /**
     * called on resume after the fragment was stopped without navigating away
     */
    protected open fun onReturnFromBackground() = Unit

    /**
     * Open so subclasses can supply another debug menu. The base version wires this fragment as
     * both crash and visibility listener, which is how onCrash and onVisible get called.
     */
    protected open fun prepareDebugDialog(): DebugMenuFragment {
        return DebugMenuFragment.newInstance().apply {
            crashListener = this@BaseFragment2
            visibilityListener = this@BaseFragment2
        }
    }

    @CallSuper
    protected open fun onNavigationCalled() {
        actions.add(NavigationAction.DID_NAVIGATE_FORWARD)
    }

    /**
     * Navigating and then stopping gives [DID_NAVIGATE_FORWARD, DID_STOP] and calls
     * onReturnFromFragment; a stop alone gives [DID_STOP] and calls onReturnFromBackground. Any
     * other sequence calls neither, such as two navigations before a stop or a navigation that
     * never stopped this fragment.
     */
    private fun dispatchPendingActions() {
        when {
            actions.size == 2
                    && actions.first() == NavigationAction.DID_NAVIGATE_FORWARD
                    && actions.last() == NavigationAction.DID_STOP -> onReturnFromFragment()

            actions.size == 1
                    && actions.first() == NavigationAction.DID_STOP -> onReturnFromBackground()
        }
        // Clearing on every resume means each pause-resume cycle is judged on its own; a resume
        // with an empty list calls neither hook.
        actions.clear()
    }

    override fun onPause() {
        super.onPause()
        onPauseOrGoingIntoHidden()

        // Stops sensor listening while the fragment is not in the foreground. The detector is null
        // in beta builds, so the call is skipped there.
        shakeGestureDetector?.stopListening()

        // Reading isResumed builds the lazy dialog if needed. A visible debug menu is closed so it
        // does not outlive the pause.
        if (debugDialog.isResumed) {
            debugDialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        onResumeOrBackFromHidden()
        // The resume hook runs before the return hooks, and the shake detector starts after both.
        dispatchPendingActions()
        shakeGestureDetector?.startListening()
    }

    override fun onStop() {
        super.onStop()
        // Recorded after super, so dispatchPendingActions on the next resume can tell a return
        // from another screen apart from a return from background.
        actions.add(NavigationAction.DID_STOP)
    }

    override fun onShaking() {
        // All three conditions must hold: the debug menu preference, the useNativeECatalogs
        // preference, and this fragment being visible. Shakes while the fragment is hidden are
        // ignored.
        if (debugPreferences.isDebugMenuEnabled && debugPreferences.useNativeECatalogs && isVisible) {
            showDebugDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound before actions, and both only after the view exists. bindActions is
        // abstract, so every subclass must provide it.
        bindLiveData()
        bindActions()
    }

    protected open fun bindLiveData() {

    }

    abstract fun bindActions()

    /**
     * Called by the debug menu through visibilityListener. While the menu is showing, shake
     * listening stops so further shakes cannot open another menu, and listening resumes when the
     * menu goes away.
     */
    override fun onVisible(visible: Boolean) {
        if (visible) {
            shakeGestureDetector?.stopListening()
        } else {
            shakeGestureDetector?.startListening()
        }
    }

    /**
     * Shows the store confirmation dialog for the given store. Keep stores the store id as
     * selected and confirmed; Search opens the store selector with feature and source. Both
     * buttons run their callback and then dismiss, which triggers onDialogDismissed.
     */
    @SuppressLint("SetTextI18n")
    fun showConfirmationDialog(
        store: MetroStore,
        feature: String? = null,
        source: FirebaseParameters.FirebaseSource,
        onDialogShown: (() -> Unit)? = null,
        onKeepClicked: (() -> Unit)? = null,
        onSearchClicked: (() -> Unit)? = null,
        onDialogDismissed: (() -> Unit)? = null,
        intentLauncher: ActivityResultLauncher<Intent>? = null
    ) {
        // Create the AlertDialog.Builder
        val builder = AlertDialog.Builder(requireContext())

        // Inflate the custom layout
        val dialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.store_selector_confirmation_dialog, null)

        // Set the custom view to the AlertDialog
        builder.setView(dialogView)

        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // dismiss it.
        builder.setCancelable(false)

        // Create the dialog
        val alertDialog: AlertDialog = builder.create()

        // Set store name and address dynamically
        dialogView.findViewById<TextView>(R.id.dialogStoreName).text =
            store.name
        dialogView.findViewById<TextView>(R.id.dialogStoreAddress).text =
            store.address

        // Set actions for buttons
        dialogView.findViewById<Button>(R.id.dialogStoreKeep).setOnClickListener {
            // The id is saved before the confirmation flag, and both before onKeepClicked runs, so
            // the callback already sees the new selection.
            storeSelectionPreferences.setSelectedStore(store.id)

            storeSelectionPreferences.setSelectionConfirmed(true)

            onKeepClicked?.invoke()

            alertDialog.dismiss()
        }

        dialogView.findViewById<Button>(R.id.dialogStoreSearch).setOnClickListener {
            val intent = StoreSelectorArgs.Builder(requireContext())
                .setFeature(feature ?: "")
                .setSource(source)
                .build()
            // A given launcher delivers the selector's result to the caller. Otherwise the context
            // starts it directly, which bypasses this fragment's startActivity override and
            // records no navigation.
            if (intentLauncher != null) {
                intentLauncher.launch(intent)
            } else {
                requireContext().startActivity(intent)
            }

            onSearchClicked?.invoke()

            alertDialog.dismiss()
        }

        // Fires after either button's dismiss, so onDialogDismissed follows onKeepClicked or
        // onSearchClicked.
        alertDialog.setOnDismissListener {
            onDialogDismissed?.invoke()
        }

        // Invoked before show, while the dialog is not yet on screen.
        onDialogShown?.invoke()
        alertDialog.show()
    }

    private fun showDebugDialog() {
        // The keyboard is hidden first so the debug menu opens without it.
        hideSoftKeyboard(activity)

        try {
            // Shown only when no fragment with DEBUG_DIALOG_TAG is already attached, so repeated
            // shakes open a single menu. Exceptions from show are logged instead of propagating.
            if (childFragmentManager.findFragmentByTag(DEBUG_DIALOG_TAG) == null) {
                debugDialog.show(childFragmentManager, DEBUG_DIALOG_TAG)
            }
        } catch (e: Exception) {
            e.logErrorByName("BaseComposeFragment", "onShowDialog()")
        }
    }

    fun announceLoadingStarted() {
        playAccessibilityAnnouncement(R.string.Voiceover_LoadingData)
    }

    private fun announceRefreshStarted() {
        playAccessibilityAnnouncement(R.string.Voiceover_PullToRefresh_RefreshStarted)
    }

    private fun announceRefreshFinished() {
        playAccessibilityAnnouncement(R.string.Voiceover_PullToRefresh_RefreshFinished)
    }

    /**
     * Sends only when accessibility is enabled; screen readers speak TYPE_ANNOUNCEMENT events
     * aloud.
     */
    protected fun playAccessibilityAnnouncement(@StringRes stringRes: Int) {
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isEnabled) {
            // API 33 added a public constructor and deprecated obtain, so the event is built with
            // whichever the running version favours.
            val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            } else {
                AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            }
            // The package name lets the accessibility service attribute the announcement to this
            // app.
            event.packageName = requireContext().packageName
            event.text.add(
                getString(stringRes)
            )

            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

    /**
     * Same announcement for text that is already resolved.
     */
    protected fun playAccessibilityAnnouncement(text: String) {
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isEnabled) {
            val event = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                AccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            } else {
                AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            }
            event.packageName = requireContext().packageName
            event.text.add(text)

            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

    /**
     * Extension function to set Light status bar and dark icons for status bar
     */
    private fun Window.setLightStatusBarAppearance() {
        // On API 30 and above, the mask limits the change to the light-status-bar bit and leaves
        // other appearance bits alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 (API 30) and above
            this.insetsController?.apply {
                // Use dark status bar icons
                setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        } else {
            // Below Android 11
            @Suppress("DEPRECATION")
            this.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * Extension function to clear Light status bar and the dark icons for status bar
     */
    private fun Window.clearLightStatusBarAppearance() {
        // A value of 0 under the same mask clears only that bit. Below API 30, the bit is cleared
        // with an AND of its inverse, keeping the other flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 (API 30) and above
            this.insetsController?.apply {
                // Use light status bar icons
                setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        } else {
            // Below Android 11
            @Suppress("DEPRECATION")
            this.decorView.systemUiVisibility =
                this.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /**
     * A light appearance means dark icons, meant for light status bar colours.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to paint statusBarColor.
     */
    protected fun setStatusBarColor(@ColorRes colorRes: Int, shouldChangeStatusBarTintToDark: Boolean) {
        val color = ContextCompat.getColor(requireContext(), colorRes)
        val window = requireActivity().window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        @Suppress("DEPRECATION")
        window.statusBarColor = color
        when (shouldChangeStatusBarTintToDark) {
            true -> window.setLightStatusBarAppearance()
            false -> window.clearLightStatusBarAppearance()
        }
    }

    /**
     * Exposes the lazily resolved controller, so the first read carries the same nav host
     * requirement.
     */
    val baseNavController: NavController
        get() = navController

    /**
     * Goes through this class's startActivity override, so it records a forward navigation. Throws
     * ActivityNotFoundException if no installed app handles the URI.
     */
    protected fun openBrowser(url: String) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
        )
    }

    /**
     * The target URL is passed as a query parameter of a fixed web address and offered through a
     * chooser. startActivity here is this class's override, so the navigation is recorded.
     */
    fun openPdfUrlWithExternalApp(url: String) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://docs.google.com/gview?embedded=true&url=$url")
        }
        val chooser = Intent.createChooser(intent, "Choose an application to open with:")
        startActivity(chooser)
    }

    /**
     * URL and title extras are always set; trackingEvent, Authorization and Appearance are added
     * only when non-null. With a launcher, the launch goes through launchActivity and records
     * navigation. Otherwise the context's startActivity is used, which records nothing and does
     * nothing once the fragment is detached.
     */
    protected fun openWebView(
        url: String,
        title: String,
        trackingEvent: FirebaseEvents.TrackingEvent? = null,
        activityResultLauncher: ActivityResultLauncher<Intent>? = null,
        authorization: String? = null,
        appearance: Appearance? = null
    ) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("URL", url)
        intent.putExtra("title", title)
        if (trackingEvent != null) {
            intent.putExtra("trackingEvent", trackingEvent)
        }
        if (authorization != null) {
            intent.putExtra("Authorization", authorization)
        }
        if (appearance != null) {
            intent.putExtra("Appearance", appearance)
        }

        if (activityResultLauncher != null) {
            launchActivity(intent, activityResultLauncher)
        } else {
            context?.startActivity(
                intent
            )
        }
    }

    /**
     * Same as the string overload, but resolves the title resource first, so it needs an attached
     * fragment.
     */
    protected fun openWebView(
        url: String,
        @StringRes title: Int,
        trackingEvent: FirebaseEvents.TrackingEvent? = null,
        activityResultLauncher: ActivityResultLauncher<Intent>? = null,
        authorization: String? = null,
        appearance: Appearance? = null
    ) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("URL", url)
        intent.putExtra("title", getString(title))
        if (trackingEvent != null) {
            intent.putExtra("trackingEvent", trackingEvent)
        }
        if (authorization != null) {
            intent.putExtra("Authorization", authorization)
        }
        if (appearance != null) {
            intent.putExtra("Appearance", appearance)
        }
        if (activityResultLauncher != null) {
            launchActivity(intent, activityResultLauncher)
        } else {
            context?.startActivity(
                intent
            )
        }
    }

    /**
     * Builds and launches the same intent as openWebView with a string title.
     */
    protected fun openWebViewWithNavDirection(
        url: String,
        title: String,
        trackingEvent: FirebaseEvents.TrackingEvent? = null,
        activityResultLauncher: ActivityResultLauncher<Intent>? = null,
        authorization: String? = null,
        appearance: Appearance? = null
    ) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("URL", url)
        intent.putExtra("title", title)
        if (trackingEvent != null) {
            intent.putExtra("trackingEvent", trackingEvent)
        }
        if (authorization != null) {
            intent.putExtra("Authorization", authorization)
        }
        if (appearance != null) {
            intent.putExtra("Appearance", appearance)
        }

        if (activityResultLauncher != null) {
            launchActivity(intent, activityResultLauncher)
        } else {
            context?.startActivity(
                intent
            )
        }
    }


    /**
     * Hides the keyboard for the window of the focused view; with a null activity nothing happens.
     */
    fun hideSoftKeyboard(activity: Activity?) {
        activity?.getSystemService(Activity.INPUT_METHOD_SERVICE)?.let {
            val imm = it as InputMethodManager

            imm.hideSoftInputFromWindow(
                activity.currentFocus?.windowToken,
                0
            )
        }
    }

    /**
     * Records the forward navigation before navigating, so the next stop and resume lead to
     * onReturnFromFragment.
     */
    fun navigateUsingNavController(navDirections: NavDirections) {
        onNavigationCalled()
        navController.navigate(navDirections)
    }

    /**
     * @param fragment the fragment to show.
     * @param containerId id of the container the fragment is placed in.
     */
    fun navigateTo(
        fragment: Fragment,
        @IdRes containerId: Int,
        tag: String? = null,
        addToBackStack: Boolean = true,
        nameInBackStack: String? = null
    ) {
        // The host must be a BaseActivity or the cast throws; the fragment transaction itself is
        // left to the host.
        onNavigationCalled()
        (requireActivity() as BaseActivity).navigateTo(
            fragment,
            containerId,
            tag,
            addToBackStack,
            nameInBackStack,
        )
    }

    /**
     * Once set, notifyCardAddedSuccessfully uses a View Snackbar anchored here for the rest of the
     * fragment's life.
     */
    fun initSnackBarContainer(snackbarContainer: View) {
        snackbarAnchorView = snackbarContainer
    }

    fun navigateToLogin(
        trackingSource: FirebaseParameters.FirebaseSource?,
        resultLauncher: ActivityResultLauncher<Intent>? = null
    ) {
        // TrackingSource may be null. With no launcher, launchActivity falls back to
        // activityResultLauncher, so the result reaches onActivityResultLauncherResult.
        val intent = Intent(activity, LoginActivity::class.java)
        intent.putExtra("TrackingSource", trackingSource)

        launchActivity(intent, resultLauncher)
    }

    fun navigateToNativeSignup(source: TrackedScreen, snackbarContainer: View) {
        // The anchor is set first so the result snackbar uses the View path. Nothing launches
        // before onCreate registers the launcher. This launch skips launchActivity, so no
        // navigation is recorded.
        initSnackBarContainer(snackbarContainer)
        nativeSignActivityResultLauncher?.let {
            val intent = Intent(requireActivity(), RegistrationActivity::class.java)
            intent.putExtra("source_extra", source)
            it.launch(intent)
        }
    }

    fun navigateToNativeSignup(source: TrackedScreen) {
        // Launches without touching the anchor, so the result snackbar uses whichever path is
        // already set.
        nativeSignActivityResultLauncher?.let {
            val intent = Intent(requireActivity(), RegistrationActivity::class.java)
            intent.putExtra("source_extra", source)
            it.launch(intent)
        }
    }

    /**
     * Only RESULT_OK data carrying an accountStatus extra is handled; anything else is ignored.
     * False first pops the nav stack back to homeFragment, keeping it, then shows the partial
     * message; true shows the success message in place.
     */
    private fun handleCardAddedResult(activityResult: ActivityResult) {

        if (activityResult.resultCode == Activity.RESULT_OK) {
            activityResult.data?.let { intent ->
                intent.extras?.let { extras ->
                    if (extras.containsKey("accountStatus")) {
                        val result = extras.getBoolean("accountStatus")

                        if (!result) {
                            // R.id.homeFragment is an Int, so this calls the nav-controller
                            // overload with inclusive false.
                            navigateBack(R.id.homeFragment, false)
                            notifyCardAddedSuccessfully(result)
                        } else {
                            notifyCardAddedSuccessfully(result)
                        }
                    }
                }
            }
        }
    }

    fun dismissSnackbar() {

        // Affects only the View snackbar; a message shown through snackbarHostState stays on
        // screen.
        if (signupSnackbar?.isShownOrQueued == true) {
            signupSnackbar?.dismiss()
        }
    }

    /**
     * checks if accessibility is enabled
     */
    protected fun isAccessibilityOptionsActive(): Boolean {
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        return accessibilityManager.isEnabled
    }


    /**
     * isHighTextContrastEnabled is not public API, so it is called by reflection. A missing
     * method, a failed call or a non-Boolean result prints the stack trace and yields false. The
     * state is read anew on each call.
     */
    protected fun isAccessibilityHighContrastActive(): Boolean {
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val result = runCatching {
            val method = accessibilityManager.javaClass.getMethod("isHighTextContrastEnabled")
            return@runCatching method.invoke(accessibilityManager) as? Boolean
        }

        result.exceptionOrNull()?.printStackTrace()
        return result.getOrNull() ?: false
    }

    /**
     * High text contrast state, resolved once; also logs the installed accessibility services
     */
    val isHighContrastEnabled: Boolean by lazy {
        // Computed on first read and cached for the fragment's life, so later setting changes are
        // not seen; the first read needs an attached fragment. Each installed service id is
        // written to the debug log before the same reflective lookup.
        val accessibilityManager =
            requireContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        val accessibilityServices: List<AccessibilityServiceInfo> =
            accessibilityManager.installedAccessibilityServiceList

        accessibilityServices.forEach { info ->
            Log.d("isAccessibilityVoiceOverActive", "isAccessibilityVoiceOverActive: ${info.id}")
        }

        val result = runCatching {
            val method = accessibilityManager.javaClass.getMethod("isHighTextContrastEnabled")
            return@runCatching method.invoke(accessibilityManager) as? Boolean
        }

        result.exceptionOrNull()?.printStackTrace()
        return@lazy result.getOrNull() ?: false
    }

    /**
     * Launches an activity for a result after notifying the host activity and this fragment of the navigation.
     *
     * @param intent The intent to launch the activity and wait for its result code.
     * @param activityResultLauncher An optional ActivityResultLauncher. If provided, returns result to only this launcher,
     * otherwise it will use the class property activityResultLauncher.
     */
    protected open fun launchActivity(
        intent: Intent,
        activityResultLauncher: ActivityResultLauncher<Intent>? = null
    ) {
        (requireActivity() as BaseActivity).onNavigationCalled()
        // Both the host activity and this fragment record the navigation before the launch, and
        // the host must be a BaseActivity.
        onNavigationCalled()
        // A given launcher receives the result. Otherwise the shared launcher does, and if it is
        // not yet registered nothing launches.
        if (activityResultLauncher != null) {
            activityResultLauncher.launch(intent)
        } else {
            this.activityResultLauncher?.launch(intent)
        }
    }

    /**
     * shows the feature introduction dialog when the feature has intro steps
     */
    protected fun checkForVeldeVo(
        feature: Feature,
        source: FirebaseParameters.FirebaseSource,
    ) {
        // Returns early when the fragment is not attached. viewLifecycleOwner also requires a
        // created view, or it throws.
        if (!isAdded) return

        // The coroutine follows the view lifecycle, so it is cancelled if the view is destroyed
        // while the steps load.
        viewLifecycleOwner.lifecycleScope.launch {
            val steps = featureIntroManager.getFeatureIntroductions(feature)

            // No intro steps means no dialog.
            if (steps.isNotEmpty()) {
                val dialog = VeldeVoDialog.newInstance(
                    VeldeVoDialog.Companion.DialogArgs.Args(feature, source)
                )
                dialog.show(childFragmentManager, "VeldeVoDialog")
            }
        }
    }

    override fun startActivity(intent: Intent) {
        (requireActivity() as BaseActivity).onNavigationCalled()
        // Each startActivity(Intent) call through this fragment first records the navigation on
        // the host and here.
        onNavigationCalled()
        super.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // Any call throws, so results must go through the registered launchers instead.
        throw UnsupportedOperationException("Method is deprecated")
    }

    companion object {
        /**
         * Tag used to find an already attached debug menu before showing another.
         */
        private const val DEBUG_DIALOG_TAG = "DebugBottomSheetDialog"
    }
}
