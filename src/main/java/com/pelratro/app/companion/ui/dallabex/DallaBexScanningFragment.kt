/*
 * Runs a camera barcode scanning screen whose results appear in a bottom sheet laid over the
 * preview. The fragment registers itself with a CortexBarcodeScanner as lifecycle host, preview
 * host and listener registry, and sends each decoded BarcodeResult to DallaBexScanViewModel. It
 * then observes that view model's LiveData and flows to toggle decoding, show snackbars, vibrate
 * and move the sheet. Sheet state changes feed back into the scanner: the expanded state stops
 * decoding, while the collapsed and half-expanded states resume it and shrink the scan area by a
 * fraction of the view height. Scanned articles go to the activity-scoped PersonalListViewModel,
 * whose finish event ends the activity with a result code.
 */
package com.pelratro.app.companion.ui.dallabex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.camera.view.PreviewView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.cortexscanner.FocusRing
import app.databinding.CortexScannerBinding
import com.pelratro.app.companion.ui.fendemex.fragments.FendeMexErrorDialog
import com.pelratro.app.companion.ui.storeselector.StoreSelectorArgs
import com.pelratro.app.companion.ui.storeselector.StoreSelectorComponent
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.view.binding.fragmentViewBinding
import app.companion.util.DialogBuilder
import app.errors2.registerStartActivityForResult
import app.errors2.vibrate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.permission.CameraPermission
import app.permission.ICameraPermissionRequest
import app.preview.ui.AreaMargins
import app.preview.ui.BarcodeResult
import app.preview.ui.CortexBarcodeScanner
import app.preview.ui.LifecycleHost
import app.preview.ui.PreviewHost
import app.preview.ui.PreviewListenerRegistry
import app.preview.ui.PreviewState
import personallist.viewmodel.PersonalListViewModel
import personallist.viewmodel.DallaBexScanViewModel
import app.view.setVisible

/**
 * Implements PreviewHost, PreviewListenerRegistry and LifecycleHost so that onViewCreated can hand
 * this same instance to overlayDelegate in all three roles.
 */
class DallaBexScanningFragment :
    BaseFragment(R.layout.price_checker_scanning_fragment),
    PreviewHost,
    PreviewListenerRegistry,
    LifecycleHost {

    /**
     * Scoped to the activity through activityViewModel, so other fragments of the same activity
     * get the same instance, with its articles and selectedIndex.
     */
    private val listViewModel: PersonalListViewModel by activityViewModel()
    /**
     * Scoped to this fragment; it holds the scan, loading and error state, and every analytics
     * logging call in this fragment goes through it.
     */
    private val scannerViewModel: DallaBexScanViewModel by viewModel()

    /**
     * Assigned in onCreate and passed to launchActivity whenever the store selector opens.
     */
    private var storeSelectorLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Initialized in onViewCreated; onResume reads its state, which relies on onViewCreated having
     * run first.
     */
    private lateinit var bottomSheetBehaviour: BottomSheetBehavior<View>
    /**
     * The one scanner instance; it receives the host, preview view, listener, area margins,
     * decoding state and torch calls from the wrappers at the end of the class.
     */
    private val overlayDelegate = CortexBarcodeScanner()

    private val binding by fragmentViewBinding { fragment ->
        CortexScannerBinding.bind(fragment.requireView())
    }

    /**
     * Lazy because requireContext and getString need an attached fragment; the first read happens
     * in onResume. The callbacks object overrides nothing, so the interface defaults apply.
     */
    private val cameraPermission: ICameraPermissionRequest by lazy {
        CameraPermission(
            requireContext(),
            getPermissionRequest(),
            getString(R.string.General_CameraPermissionWarning_Title),
            getString(
                R.string.AddCard_CameraPermission_Body,
                getString(R.string.Main_Company_Name)
            ),
            listener = object : ICameraPermissionRequest.Callbacks {}
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment passes itself for all three roles, so the scanner reads its lifecycle
        // owner, preview view and focus ring, and reports results back to addListener.
        addPrimaryInteracter(this)
        addSecondaryInteracter(this)
        addScanListener(this)

        binding.exitButton.setOnClickListener(::onCloseClicked)

        // The starting accessibility text uses the expanded wording; onStateChanged rewrites it
        // each time the sheet settles in one of the three handled states.
        binding.infoBottomSheet.contentDescription =
            constructContentDescription(
                R.string.Voiceover_OverlayController_Title,
                R.string.Voiceover_OverlayController_Maximized
            )

        bottomSheetBehaviour = BottomSheetBehavior.from<View>(binding.infoBottomSheet).apply {
            // When half expanded, the sheet rests at 30% of the parent height;
            // applyHalfExpandedLayout reuses the same ratio as the bottom scan-area margin.
            halfExpandedRatio = HALF_EXPANDED_RATIO

            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Stores the raw BottomSheetBehavior state constant before branching, so
                    // states ignored below, such as dragging or settling, are recorded as well.
                    listViewModel.selectedIndex = newState
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            binding.infoBottomSheet.contentDescription =
                                constructContentDescription(
                                    R.string.Voiceover_OverlayController_Title,
                                    R.string.Voiceover_OverlayController_Maximized
                                )

                            scannerViewModel.logDragMax()
                            // Decoding stops while the sheet is fully open; the collapsed and
                            // half-expanded branches restart it after they resize the scan area.
                            setScanState(PreviewState.STOPPED)
                        }

                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            binding.infoBottomSheet.contentDescription =
                                constructContentDescription(
                                    R.string.Voiceover_OverlayController_Subtitle,
                                    R.string.Voiceover_OverlayController_Minimized
                                )
                            applyMinimizedLayout()

                            scannerViewModel.logDragMin()
                            setScanState(PreviewState.ACTIVE)
                        }

                        BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            binding.infoBottomSheet.contentDescription =
                                constructContentDescription(
                                    R.string.Voiceover_OverlayController_Title,
                                    R.string.Voiceover_OverlayController_Maximized
                                )
                            applyHalfExpandedLayout()

                            scannerViewModel.onPreviewDragMid()
                            setScanState(PreviewState.ACTIVE)
                        }
                        else -> { // Ignore
                        }
                    }
                }
            })
        }

        binding.storeSelector.configure(FirebaseParameters.FirebaseSource.DallaBex)
        // The selector supplies an args builder; onStoreSelectorStart decides whether a
        // confirmation dialog must come before the launch.
        binding.storeSelector.onStartSelector = { builder -> onStoreSelectorStart(builder) }

        binding.errorReportButton.setOnClickListener(this::onFeedbackClicked)

        // A null from consume reaches onScanStateChanged and falls into its ignore branch, leaving
        // the decoding state unchanged.
        scannerViewModel.getLoadingState().observe(viewLifecycleOwner) {
            onScanStateChanged(it.consume())
        }
        // Replaces the shared list's articles with every scan results update.
        scannerViewModel.getScanResultsState().observe(viewLifecycleOwner) { listViewModel.articles = it }
        // Collected for as long as the view lifecycle scope lives; the same flow also toggles
        // errorReportButton at the end of this method.
        scannerViewModel.getLoadingFlowReadOnly()
            .onEach { loading -> binding.progressBar.isVisible = loading }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        scannerViewModel.stateView
            .observe(viewLifecycleOwner) { it.consume()?.let { messageId -> showMessageSnackbar(messageId) } }

        scannerViewModel.getLoadingDelay().observe(viewLifecycleOwner) {
            updateCheckMark(it)
        }

        listViewModel.eventsLiveData.observe(viewLifecycleOwner) {
            it.consume()?.let { handleFinished() }
        }

        // getQrCodes is collected twice: here it only toggles errorCheckmark, and in the coroutine
        // below a true value raises a snackbar.
        scannerViewModel.getQrCodes()
            .onEach { updateErrorCheckmark(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // repeatOnLifecycle(CREATED) starts collection when the view lifecycle reaches CREATED and
        // cancels it when the lifecycle drops below that state. A false value shows nothing.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                scannerViewModel.getQrCodes().collect { hasError ->
                    if (hasError) {
                        Snackbar.make(
                            binding.root,
                            getString(R.string.General_Error_QRCode_Header), 4000
                        )
                            .addCallback(object : Snackbar.Callback() {
                                override fun onDismissed(snackbar: Snackbar, event: Int) {
                                    scannerViewModel.logErrorDismissed()
                                    super.onDismissed(snackbar, event)
                                }

                                override fun onShown(snackbar: Snackbar) {
                                    super.onShown(snackbar)
                                    scannerViewModel.logErrorAppear()
                                }
                            })
                            .show()
                    }
                }
            }
        }

        // Every unconsumed error event produces a 200 ms vibration.
        scannerViewModel.getErrorEvent().observe(viewLifecycleOwner) { it.consume()?.let { vibrateOnError() } }

        // A no-article event opens the sheet halfway, and a clear event hides it entirely.
        scannerViewModel.getNoArticle().observe(viewLifecycleOwner) {
            it.consume()?.let { onSheetExpanded() }
        }
        scannerViewModel.getClearEvent().observe(viewLifecycleOwner) {
            it.consume()?.let { onSheetHidden() }
        }
        // An invalid barcode message goes to the snackbar that can carry a report action; a
        // general error message gets a plain text snackbar.
        scannerViewModel.getInvalidBarcode().observe(viewLifecycleOwner) {
            it.consume()?.let { message -> showErrorMessage(message) }
        }
        scannerViewModel.getError().observe(viewLifecycleOwner) {
            it.consume()?.let { message -> showTextSnackbar(message) }
        }
        scannerViewModel.getPreviewStateLiveData().observe(viewLifecycleOwner) {
            // The preview state is forwarded to setTorch through setScanningActive.
            onScanningToggled(it)
        }

        // A torch toggle click reaches onErrorReportClicked, which asks the view model to flip its
        // preview state. The resulting LiveData value comes back through onScanningToggled to
        // setTorch.
        binding.torchToggle.setOnClickListener(this::onErrorReportClicked)
        scannerViewModel.getLoadingFlowReadOnly()
            .onEach { binding.errorReportButton.setVisible(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onBackPressed() {
        // After the base handling runs, the whole activity closes instead of a fragment being
        // popped.
        super.onBackPressed()
        requireActivity().finish()
    }
    /**
     * Shows a string resource for 4000 ms and logs both its appearance and its dismissal through
     * the view model.
     */
    private fun showMessageSnackbar(@StringRes messageId: Int) {
        Snackbar.make(binding.root, messageId, 4000)
            .addCallback(object : Snackbar.Callback() {

                override fun onDismissed(snackbar: Snackbar?, event: Int) {
                    scannerViewModel.logErrorDismissed()

                    super.onDismissed(snackbar, event)
                }

                override fun onShown(snackbar: Snackbar?) {
                    super.onShown(snackbar)

                    scannerViewModel.logErrorAppear()
                }
            })
            .show()
    }

    /**
     * Works like showMessageSnackbar, but takes runtime text from the view model's error events.
     */
    private fun showTextSnackbar(message: String) {
        Snackbar.make(binding.root, message, 4000)
            .addCallback(object : Snackbar.Callback() {

                override fun onDismissed(snackbar: Snackbar?, event: Int) {
                    scannerViewModel.logErrorDismissed()

                    super.onDismissed(snackbar, event)
                }

                override fun onShown(snackbar: Snackbar?) {
                    super.onShown(snackbar)

                    scannerViewModel.logErrorAppear()
                }
            })
            .show()
    }

    override fun bindActions() {
    }
    override fun getLifecycleOwner() = viewLifecycleOwner

    /**
     * Scanner callback: every decoded barcode goes straight to the view model, whose resulting
     * state the observers registered in onViewCreated pick up.
     */
    override fun addListener(image: BarcodeResult) {
        scannerViewModel.onBarcodeResult(image)
    }

    fun getScannerContext(): Context {
        // Returns the application context, so a caller that keeps it does not hold on to this
        // fragment's activity.
        return requireContext().applicationContext
    }

    override fun getFocusRing(): FocusRing {
        return binding.cortexScanView.getFocusRing()
    }

    override fun getPreviewView(): PreviewView {
        return binding.cortexScanView.getCameraXPreviewView()
    }

    override fun isBackPressedDispatcherActive(): Boolean {
        return true
    }

    /**
     * The check mark is visible exactly while the loading-delay value is true.
     */
    private fun updateCheckMark(clear: Boolean) {
        binding.checkMark.isVisible = clear
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launcher registration and the preview state refresh run once per fragment instance, not
        // each time the view is recreated.
        storeSelectorLauncher = registerStartActivityForResult { handleStoreSelectorResult(it) }
        scannerViewModel.refreshPreviewState()
    }

    override fun onResume() {
        super.onResume()
        // Without camera permission the screen navigates back instead of scanning. With
        // permission, decoding resumes unless the sheet is fully expanded, which keeps the stopped
        // state that onStateChanged sets for STATE_EXPANDED.
        if (cameraPermission.isGranted()) {
            scannerViewModel.logScanAppear()
            if (bottomSheetBehaviour.state != BottomSheetBehavior.STATE_EXPANDED) {
                setScanState(PreviewState.ACTIVE)
            }
        } else {
            navigateBackWithNavController()
        }
    }

    override fun onReturnFromFragment() {
        super.onReturnFromFragment()
        scannerViewModel.logScanResultsAppear()
    }

    private fun handleStoreSelectorResult(result: ActivityResult) {
        // Only RESULT_OK changes anything: results from before the store change are cleared and
        // the list shows its empty state.
        if (result.resultCode == Activity.RESULT_OK) {
            binding.storeSelector.reportStoreUpdate()
            scannerViewModel.clearScanResults()
            listViewModel.showPersonalListEmpty()
        }
    }

    private fun handleFinished() {
        // Stops decoding first, then finishes the activity with RESULT_FINISHED as its result
        // code.
        setScanState(PreviewState.STOPPED)
        requireActivity().setResult(RESULT_FINISHED)
        requireActivity().finish()
    }

    /**
     * Shows the message for 4000 ms; each dismissal plays the report button bounce.
     */
    private fun showErrorSnackbar(error: String) {
        Snackbar.make(
            binding.root,
            error, 4000
        )
            .addCallback(object : Snackbar.Callback() {

                // Kept per snackbar callback, so dismissErrorAndShowSettings runs at most once for
                // this snackbar even if onDismissed fires again.
                private var reported: Boolean = false

                override fun onDismissed(snackbar: Snackbar?, event: Int) {
                    playReportButtonAnimation()
                    if (!reported) {
                        scannerViewModel.dismissErrorAndShowSettings()
                        reported = true
                    }
                }

                override fun onShown(snackbar: Snackbar?) {
                    super.onShown(snackbar)

                    scannerViewModel.logErrorAppear()
                }
            })
            .apply {
                // The report action exists only when reporting is enabled. Tapping it calls
                // dismiss first, which triggers onDismissed, then sends the report and confirms
                // with a short snackbar.
                if (scannerViewModel.isReportingEnabled()) {
                    setAction(R.string.Scanning_ReportFailure_Error_Button_Short) {
                        dismiss()

                        scannerViewModel.sendErrorReport()
                        showReportSuccess()
                    }
                }
            }
            .show()
    }

    private fun playReportButtonAnimation() {
        // isAdded protects requireContext, because a dismissal can arrive after the fragment is
        // detached; the view model can also suppress the bounce.
        if (isAdded && scannerViewModel.isBounceAllowed()) {
            val anim = AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.report_bug_button_scale_animation
            )
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    // Logged only once the scale animation has run to its end.
                    scannerViewModel.logErrorReportBounce()
                }

                override fun onAnimationRepeat(animation: Animation?) = Unit

                override fun onAnimationStart(animation: Animation?) = Unit
            })

            binding.errorReportButton.startAnimation(anim)
        }
    }

    private fun showReportSuccess() {
        Snackbar.make(binding.root, R.string.Scanning_ReportFailure_Success_Message, Snackbar.LENGTH_SHORT).show()
    }

    private fun showErrorMessage(message: String) {
        showErrorSnackbar(message)
    }

    override fun onNavigationCalled() {
        super.onNavigationCalled()

        scannerViewModel.logScanDisappear()
    }

    private fun updateErrorCheckmark(failedCodes: Boolean) {
        // Visible exactly while getQrCodes last emitted true.
        binding.errorCheckmark.isVisible = failedCodes
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        requireActivity().finish()
    }

    private fun onErrorReportClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        scannerViewModel.togglePreviewExpanded()
    }

    private fun onFeedbackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        scannerViewModel.logOpenErrorReportSettings()

        FendeMexErrorDialog.show(childFragmentManager, Feature.DallaBex)
    }

    private fun onSheetExpanded() {
        // The layout is applied before the state change, and isHideable is turned off so the user
        // cannot swipe the sheet away. The peek height is 15% of the scan view height: a 1000 px
        // view gives 150 px.
        applyHalfExpandedLayout()
        bottomSheetBehaviour.apply {
            isHideable = false
            state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
        scannerViewModel.logScanResultsPreviewAppear()
        bottomSheetBehaviour.peekHeight =
            (binding.cortexScanView.height * PRICE_CHECKER_MIN_HEIGHT_FACTOR).toInt()
    }

    private fun onSheetHidden() {
        applyMinimizedLayout()
        bottomSheetBehaviour.apply {
            // isHideable must be true before STATE_HIDDEN is set, because BottomSheetBehavior
            // rejects the hidden state on a sheet that is not hideable.
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private fun onStoreSelectorStart(builder: StoreSelectorArgs.Builder) {

        // When results already exist, a store change asks for confirmation, since
        // handleStoreSelectorResult clears them after a successful selection. Cancel only logs and
        // dismisses the dialog.
        if (scannerViewModel.hasScanResults) {

            DialogBuilder(requireContext())
                .setFormattedTitle(R.string.DallaBex_StoreChangeWarning_Header)
                .setBody(R.string.DallaBex_StoreChangeWarning_Body)
                .setIcon(R.drawable.ic_alert_filled)
                .setNegativeListener(R.string.General_Cancel) { _, dialog ->
                    scannerViewModel.logChangeStoreCancel()
                    dialog.dismiss()
                }
                .setPositiveButtonWithListener(R.string.General_Proceed) { _, _ ->
                    launchStoreSelector(builder)
                }
                .setOnShowListener {
                    scannerViewModel.logChangeStoreAlertAppear()
                }
                .setOnDismissListener {
                    scannerViewModel.logChangeStoreAlertDisappear()
                }
                .show()
        } else {
            launchStoreSelector(builder)
        }
    }

    private fun launchStoreSelector(builder: StoreSelectorArgs.Builder) {
        // Logged as a confirmation on both paths, including the one where no dialog was shown; the
        // selector always opens in filtered list mode.
        scannerViewModel.logChangeStoreConfirm()
        builder.setContentMode(StoreSelectorArgs.ContentMode.FilteredListMode())
        launchActivity(builder.build(), storeSelectorLauncher)
    }

    private fun onScanningToggled(scanning: Boolean) {
        setScanningActive(scanning)
    }

    private fun vibrateOnError() {
        vibrate(200)
    }

    private fun onScanStateChanged(active: Boolean?) {
        // True resumes decoding and false stops it.
        when (active) {
            true -> setScanState(PreviewState.ACTIVE)
            false -> setScanState(PreviewState.STOPPED)
            else -> // Ignore
                    Unit
        }
    }

    private fun applyMinimizedLayout() {
        // The bottom margin is 15% of the scan area, the same factor used for the collapsed peek
        // height.
        setAreaMargins(
            AreaMargins(
                AreaMargins.MarginValue(0f, AreaMargins.MarginValue.MarginUnit.FRACTION),
                AreaMargins.MarginValue(0f, AreaMargins.MarginValue.MarginUnit.FRACTION),
                AreaMargins.MarginValue(0f, AreaMargins.MarginValue.MarginUnit.FRACTION),
                AreaMargins.MarginValue(
                    PRICE_CHECKER_MIN_HEIGHT_FACTOR,
                    AreaMargins.MarginValue.MarginUnit.FRACTION
                )
            )
        )

        val height = binding.cortexScanView.height
        // The icon offset is (0.85h − 0.15h) × 0.15, so a height h of 1000 gives (850 − 150) ×
        // 0.15 = 105.
        binding.cortexScanView.slideIcon(
            (height * PREVIEW_DISPLAY_FACTOR - height * PRICE_CHECKER_MIN_HEIGHT_FACTOR) *
                PRICE_CHECKER_MIN_HEIGHT_FACTOR
        )
    }

    private fun applyHalfExpandedLayout() {
        // The bottom margin equals HALF_EXPANDED_RATIO, which matches the sheet's half-expanded
        // resting height.
        setAreaMargins(
            AreaMargins(
                AreaMargins.MarginValue(0f, AreaMargins.MarginValue.MarginUnit.FRACTION),
                AreaMargins.MarginValue(0f, AreaMargins.MarginValue.MarginUnit.FRACTION),
                AreaMargins.MarginValue(0f, AreaMargins.MarginValue.MarginUnit.FRACTION),
                AreaMargins.MarginValue(HALF_EXPANDED_RATIO, AreaMargins.MarginValue.MarginUnit.FRACTION)
            )
        )
        val height = binding.cortexScanView.height
        // The icon offset is (0.85h − 0.3h) × 0.3, so a height of 1000 gives (850 − 300) × 0.3 =
        // 165; a view that is not yet laid out has height 0, which gives an offset of 0.
        binding.cortexScanView.slideIcon(
            (height * PREVIEW_DISPLAY_FACTOR - height * HALF_EXPANDED_RATIO) * HALF_EXPANDED_RATIO
        )
    }

    fun setAreaMargins(areaMargins: AreaMargins) {
        overlayDelegate.setAreaMargins(areaMargins)
    }

    /**
     * Controls decoding only; the torch is controlled separately through setScanningActive.
     */
    fun setScanState(state: PreviewState) {
        overlayDelegate.setDecodingState(state)
    }

    /**
     * Despite its name, this method drives the torch through overlayDelegate.setTorch.
     */
    fun setScanningActive(active: Boolean) {
        overlayDelegate.setTorch(active)
    }

    /**
     * This registration and the two below it are thin pass-throughs that hand the scanner its
     * preview host, lifecycle host and listener.
     */
    fun addSecondaryInteracter(secondaryDelegate: PreviewHost) {
        overlayDelegate.setScannerView(secondaryDelegate)

    }

    fun addPrimaryInteracter(primaryDelegate: LifecycleHost) {
        overlayDelegate.setHost(primaryDelegate)
    }

    fun addScanListener(listener: PreviewListenerRegistry) {
        overlayDelegate.setListener(listener)
    }

    private companion object {
        /**
         * The first three values are fractions of the scan view height, and RESULT_FINISHED is the
         * activity result code set in handleFinished.
         */
        const val HALF_EXPANDED_RATIO = 0.3f
        const val PRICE_CHECKER_MIN_HEIGHT_FACTOR = 0.15f
        const val PREVIEW_DISPLAY_FACTOR = 0.85f
        const val RESULT_FINISHED = 1244
    }
}
