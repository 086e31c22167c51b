/*
 * Runs a camera barcode-scanning screen with a basket bottom sheet. The fragment registers itself
 * with a CortexBarcodeScanner as lifecycle host, preview host and result listener. Each decoded
 * result stops decoding and goes to the scanning view model. The view model's flows and LiveData,
 * subscribed in bindLiveData, then drive snackbars, article and quantity dialogs, the torch, the
 * decoding state, the basket badge and the sheet. Basket size sets the sheet's peek height and
 * half-expanded ratio, and these need measured view heights, so sizing runs again on global layout
 * and on every basket update. Decoding is active between onResume and onPause.
 */
package com.pelratro.app.companion.ui.fendemex.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.view.binding.fragmentViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.cortexscanner.FocusRing
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.data.models.fendemex.FendeMexBasket
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.errors2.ConsumableValue
import app.errors2.collapse
import app.errors2.isExpanded
import app.errors2.vibrate
import app.databinding.BarcodeScanBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import navargs.ScanAndGoScanningFragmentArgs
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.preview.ui.BarcodeResult
import app.preview.ui.CortexBarcodeScanner
import app.preview.ui.LifecycleHost
import app.preview.ui.PreviewHost
import app.preview.ui.PreviewListenerRegistry
import app.preview.ui.PreviewState
import app.brivevik.state.DialogEvent
import app.brivevik.state.ViewState
import app.brivevik.FendeMexScanningViewModel
import app.brivevik.FendeMexViewModel2
import app.view.doOnGlobalLayout
import app.view.setMargins
import app.view.setVisible

/**
 * Implements the three scanner host interfaces itself, so the preview view, focus ring and decoded
 * results the scanner asks for all come back to this fragment.
 */
class FendeMexScanningFragment : BaseFragment(R.layout.scan_and_go_scanning_fragment), LifecycleHost, PreviewHost, PreviewListenerRegistry {

    private val scanViewModel : FendeMexScanningViewModel by viewModel()
    /**
     * Scoped to the host activity through Koin, so it outlives this fragment and is shared with
     * other fragments of that activity.
     */
    private val basketViewModel: FendeMexViewModel2 by activityViewModel()
    private val args: ScanAndGoScanningFragmentArgs by navArgs()

    /**
     * Assigned in onViewCreated; every sizing method and onBackPressed reads it, so calling them
     * before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetBehaviour: BottomSheetBehavior<View>

    /**
     * Created with the fragment rather than its view, and wired to hosts and listener only in
     * onViewCreated.
     */
    private val barcodeScanner: CortexBarcodeScanner = CortexBarcodeScanner()
    private val binding: BarcodeScanBinding by fragmentViewBinding { fragment ->
        BarcodeScanBinding.bind(fragment.requireView())
    }


    /**
     * The expanded offset equals the toolbar height, so a fully expanded sheet stops under the
     * toolbar, and the sheet is sized to fill the rest of the root. The basket count here comes
     * from the view model rather than from a delivered basket.
     */
    private fun updateBottomSheetSizes() {
        if (isLayoutMeasured()) {
            bottomSheetBehaviour.expandedOffset = binding.toolbar.measuredHeight
            binding.infoBottomSheet.layoutParams = binding.infoBottomSheet.layoutParams.apply {
                height = binding.root.measuredHeight - binding.toolbar.measuredHeight
            }
            updateHalfExpandedRatio(scanViewModel.basketSize)
            updatePeekHeight(scanViewModel.basketSize)
        }
    }

    /**
     * Sets the half-expanded ratio to the visible rows divided by the coordinator height below the
     * toolbar, capped at spanCount items and using half the top inset. Example: spanCount 3, item
     * 100, inset 40 (so 20), text 30, coordinator 1200 with a 200 toolbar; 5 items give
     * (300+20+30)/1000 = 0.35, and 2 items give 250/1000 = 0.25.
     */
    private fun updateHalfExpandedRatio(itemsCount: Int) {
        if (isLayoutMeasured()) {
            val coordinatorHeight = binding.coordinator.measuredHeight - binding.toolbar.measuredHeight
            val itemSize = resources.getDimensionPixelSize(R.dimen.scan_and_go_article_view_holder_size)
            val textSize = resources.getDimensionPixelSize(R.dimen.scan_and_go_bottom_sheet_top_text_space)
            val paddingSize = resources.getDimensionPixelSize(R.dimen.scan_and_go_bottom_sheet_top_inset) / 2
            val maxItems = basketViewModel.spanCount
            bottomSheetBehaviour.halfExpandedRatio = if (itemsCount > maxItems) {
                (maxItems * itemSize + paddingSize + textSize).toFloat() / coordinatorHeight.toFloat()
            } else {
                (itemsCount * itemSize + paddingSize + textSize).toFloat() / coordinatorHeight.toFloat()
            }
        }
    }

    /**
     * Unlike the half-expanded ratio, this uses the full top inset and needs no measured layout.
     * With the same numbers, 2 items give 200+40+30 = 270 and 5 items give 300+40+30 = 370. An
     * empty basket gives 0.
     */
    private fun updatePeekHeight(itemsCount: Int) {
        val itemSize = resources.getDimensionPixelSize(R.dimen.scan_and_go_article_view_holder_size)
        val textSize = resources.getDimensionPixelSize(R.dimen.scan_and_go_bottom_sheet_top_text_space)
        val paddingSize = resources.getDimensionPixelSize(R.dimen.scan_and_go_bottom_sheet_top_inset)
        val maxItems = basketViewModel.spanCount
        bottomSheetBehaviour.peekHeight = if (itemsCount == 0) {
            0
        } else {
            (if (itemsCount < maxItems) itemSize * itemsCount else itemSize * maxItems) + paddingSize + textSize
        }
    }

    /**
     * Reads the current peek height, so it must run after updatePeekHeight. Example: a peek of 270
     * with corners of 16 gives a bottom margin of 254. An empty basket gives -16.
     */
    private fun applyScanContainerPadding() {
        val offsetSize = resources.getDimensionPixelSize(R.dimen.scan_and_go_bottom_sheet_corners)

        binding.scanContainer.setMargins(
            bottomMargin = bottomSheetBehaviour.peekHeight - offsetSize
        )
    }

    /**
     * Both heights stay 0 until the first layout pass, so sizing that needs them is skipped until
     * then.
     */
    private fun isLayoutMeasured(): Boolean {
        return binding.root.measuredHeight > 0 && binding.toolbar.measuredHeight > 0
    }

    /**
     * Vibrates only when consume returns non-null.
     */
    private fun handleVibrateEvent(event: ConsumableValue<Unit>) {
        event.consume()?.let { vibrate() }
    }

    /**
     * Tells the view model the basket preview is opening, then navigates, passing the source from
     * this screen's arguments through.
     */
    private fun onBasketClicked() {
        scanViewModel.openBasketPreview()
        navigateUsingNavController(FendeMexScanningFragmentDirections.toFendeMexBasketFragment(args.source))
    }

    private fun handleTorchToggle(isOn: Boolean) {
        setTorchEnabled(isOn)
    }

    /**
     * Any state other than SCANNING_ACTIVE stops decoding, and so does null.
     */
    private fun handleScanStateChange(state: ViewState?) {
        if (state == ViewState.SCANNING_ACTIVE) {
            setScanState(PreviewState.ACTIVE)
        } else {
            setScanState(PreviewState.STOPPED)
        }
    }

    /**
     * A null basket is ignored. The ratio and peek height are updated before the padding, because
     * the padding is derived from the new peek height.
     */
    private fun handleBasketUpdate(basket: FendeMexBasket?) {
        basket?.let { basket ->
            basketViewModel.loadBasket(basket)
            updateHalfExpandedRatio(basket.basketSize)
            updatePeekHeight(basket.basketSize)
            applyScanContainerPadding()
        }
    }

    /**
     * clone copies the container's current constraints, so only the barcode view's bottom link
     * changes. When empty, the preview ends at the barrier above the empty layout; otherwise it
     * reaches the container's bottom.
     */
    private fun handleEmptyState(isEmpty: Boolean) {
        binding.emptyLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
        val constraints = ConstraintSet()
        constraints.clone(binding.scanContainer)
        if (isEmpty) {
            constraints.connect(
                binding.barcodeView.id,
                ConstraintSet.BOTTOM,
                binding.emptyViewBarrier.id,
                ConstraintSet.TOP
            )
        } else {
            constraints.connect(
                binding.barcodeView.id,
                ConstraintSet.BOTTOM,
                binding.scanContainer.id,
                ConstraintSet.BOTTOM
            )
        }
        constraints.applyTo(binding.scanContainer)
    }

    /**
     * A hidden state requested by the view model is turned into a collapse. Dragging and settling
     * are transient states that BottomSheetBehavior does not accept as targets, so they are not
     * applied.
     */
    private fun handleBottomSheetState(state: Int?) {
        when (state) {
            BottomSheetBehavior.STATE_HIDDEN -> bottomSheetBehaviour.collapse()
            BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING -> Unit // Ignore
            else -> bottomSheetBehaviour.state = state!!
        }
    }

    /**
     * Called from the click listener after CompoundButton.performClick has toggled the checked
     * state, so the description reflects the new flash state.
     */
    private fun setFlashContentDescription() {
        binding.flashButton.contentDescription = constructContentDescription(
            R.string.Voiceover_Flash,
            if (binding.flashButton.isChecked) {
                R.string.Voiceover_Enabled
            } else {
                R.string.Voiceover_Disabled
            }
        )
    }

    /**
     * Called from a snackbar dismiss callback, which can fire after the fragment is detached,
     * hence the isAdded check. The view model is told that report settings opened only once the
     * scale animation ends.
     */
    private fun animateErrorReportButton() {
        if (!isAdded || !scanViewModel.isScanningEnabled) return

        val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.report_bug_button_scale_animation)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                scanViewModel.onReportSettingsOpened()
            }

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {}
        })

        binding.errorReportButton.startAnimation(animation)
    }

    // Click listeners are bound in onViewCreated.
    override fun bindActions() {}

    /**
     * The scanner gets its lifecycle host, preview host and listener before scanning starts
     * further down.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerLifecycleHost(this)
        registerPreviewHost(this)
        registerListener(this)

        binding.basketImageView.setOnClickListener { onBasketClicked() }

        setFlashContentDescription()

        // The description is updated before the view model flips the torch state, which later
        // arrives back through the state LiveData.
        binding.flashButton.setOnClickListener {
            setFlashContentDescription()
            scanViewModel.toggleEnabled()
        }

        binding.errorReportButton.setOnClickListener {
            FendeMexErrorDialog.show(childFragmentManager, Feature.ZalmeLia)
        }

        // Scanning is reported as paused before leaving, the same as the back-press path.
        binding.toolbar.setNavigationOnClickListener {
            scanViewModel.onScanPaused()
            navigateBackWithNavController()
        }

        binding.infoBottomSheet.contentDescription = constructContentDescription(
            R.string.Voiceover_OverlayController_Title,
            R.string.Voiceover_OverlayController_Maximized
        )

        // The callback keeps the sheet's spoken description in step with its state, with
        // half-expanded read the same as expanded. It also forwards every new state to the view
        // model, which may push a state back through basketPreviewStateLive.
        bottomSheetBehaviour = BottomSheetBehavior.from(binding.infoBottomSheet)
        bottomSheetBehaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> binding.infoBottomSheet.contentDescription = constructContentDescription(
                        R.string.Voiceover_OverlayController_Title,
                        R.string.Voiceover_OverlayController_Maximized
                    )
                    BottomSheetBehavior.STATE_COLLAPSED -> binding.infoBottomSheet.contentDescription = constructContentDescription(
                        R.string.Voiceover_OverlayController_Subtitle,
                        R.string.Voiceover_OverlayController_Minimized
                    )
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> binding.infoBottomSheet.contentDescription = constructContentDescription(
                        R.string.Voiceover_OverlayController_Title,
                        R.string.Voiceover_OverlayController_Maximized
                    )
                }
                scanViewModel.onBasketPreviewStateChanged(newState)
            }
        })

        scanViewModel.startScanning()

        // Sizing waits for a layout pass so that measured heights are available.
        view.doOnGlobalLayout {
            updateBottomSheetSizes()
            applyScanContainerPadding()
        }

        // Article clicks from the shared basket view model open the product screen; articles
        // without a webshopId are ignored. This collector runs for the whole view lifetime, not
        // only while started.
        viewLifecycleOwner.lifecycleScope.launch {
            basketViewModel.articleFlow.collect { article ->
                article.webshopId?.let { id ->
                    navigateUsingNavController(
                        FendeMexScanningFragmentDirections.toProductFragment(
                            ProductArgs(Feature.ZalmeLia, id = id, productName = article.description, trackingSource = FirebaseParameters.FirebaseSource.FendeMex)
                        )
                    )
                }
            }
        }
    }

    private fun showReportSuccessMessage() {
        Snackbar.make(binding.root, R.string.ZalmeLia_Scan_ReportFailure_Success_Message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * If the text parses as an integer, it is treated as a string resource id; otherwise the text
     * is shown as is. A resource message reaches this method already resolved by getString, so
     * unless that text is numeric, its toInt fails and the text itself is shown.
     */
    private fun showErrorSnackbar(errorString: String) {
        val errorMessage = try {
            requireContext().getString(errorString.toInt())
        } catch (e: Exception) {
            errorString
        }

        val snackBar = Snackbar.make(binding.root, errorMessage, Snackbar.LENGTH_LONG)

        snackBar.addCallback(object : Snackbar.Callback() {
            private var dismissHandled = false // Ensures that onDismissed is handled only once

            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                // This sits outside the guard, so the report-button animation runs on every
                // dismissal callback. The error dialog is requested only once.
                animateErrorReportButton()
                if (!dismissHandled) { // Prevents calling onDismissed logic twice
                    scanViewModel.showErrorDialog()

                    dismissHandled = true
                }
            }
        })

        // The report action is added only when reporting is enabled. Dismissing first also runs
        // the dismissal callback, which requests the error dialog, before the report is sent and
        // the success snackbar replaces this one.
        if (scanViewModel.isReportingEnabled) {
            snackBar.setAction(R.string.ZalmeLia_Scan_ReportFailure_Error_Button_Short) {
                snackBar.dismiss() // This will trigger onDismissed()
                scanViewModel.sendScanErrorReport()
                showReportSuccessMessage()
            }
        }

        snackBar.show()
        // The view model is told about the scan error as soon as the snackbar is queued, not when
        // it actually appears.
        scanViewModel.showScanError()
    }

    /**
     * Every collector is tied to the view lifecycle and stops when the view is destroyed. The
     * launchIn collectors keep running while the view is stopped; only errorCheckmarkVisible is
     * limited to STARTED.
     */
    override fun bindLiveData() {

        scanViewModel.errorFlow.onEach {
            when (it) {
                is DialogEvent.ResourceMessage -> showErrorSnackbar(getString(it.resId))
                is DialogEvent.TextMessage -> showErrorSnackbar(it.value)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        scanViewModel.cantConnectFlow.onEach {
            Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).show()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Loading is announced for accessibility only when it starts, not when it ends.
        scanViewModel.loadingFlow.onEach {
            binding.lottieProgress.setLoading(it)
            if (it) announceLoadingStarted()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        scanViewModel.cantConnectFlow.onEach {
            Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).show()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        scanViewModel.vibrateEvents.observe(viewLifecycleOwner) { event ->
            handleVibrateEvent(event)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED){
                scanViewModel.errorCheckmarkVisible.collect {
                    binding.errorCheckmark.isVisible = it
                }
            }
        }

        scanViewModel.basketLive.observe(viewLifecycleOwner) { basket ->
            handleBasketUpdate(basket)
        }

        // The emitted flag is treated as the empty-basket switch for the empty layout and the
        // preview constraints.
        scanViewModel.basketOpenState.observe(viewLifecycleOwner) { isEmpty ->
            handleEmptyState(isEmpty)
        }

        scanViewModel.qrCodeError.onEach { shouldShow ->
            if (shouldShow) {
                // Shown whenever qrCodeError emits true. The error dialog is requested
                // on every dismissal.
                Snackbar.make(binding.root, getString(R.string.General_Error_QRCode_Header), Snackbar.LENGTH_LONG)
                    .addCallback(object : Snackbar.Callback() {

                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            scanViewModel.showErrorDialog()

                            // Requests the error dialog on every dismissal, however the snackbar
                            // was dismissed.
                            super.onDismissed(transientBottomBar, event)
                        }

                        override fun onShown(transientBottomBar: Snackbar?) {
                            super.onShown(transientBottomBar)
                            scanViewModel.showScanError()
                        }
                    })
                    .show()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        scanViewModel.basketPreviewStateLive.observe(viewLifecycleOwner) { state ->
            handleBottomSheetState(state)
        }

        scanViewModel.articleFlow.onEach { article ->
            if (article != null) {
                // A null article opens no dialog. Adding to the basket moves accessibility focus
                // to the basket icon so the new count can be announced.
                FendeMexAddArticleDialog.show(
                    childFragmentManager,
                    article,
                    onAddToBasketClick = {
                        scanViewModel.showArticleDialogIfNeeded()
                        binding.basketImageView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    },
                    onCancelClick = { scanViewModel.cancelAddToBasket() }
                )
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Confirming the alert adds the article and scans again, and cancelling reopens the article
        // dialog to change the quantity.
        scanViewModel.quantityAlert.onEach {
            // Each emission opens a new quantity alert.
            QuantityAlertDialog.show(
                childFragmentManager,
                onCancelClick = {
                    scanViewModel.requestArticleDialog()
                },
                onAddToBasketClick = { scanViewModel.scanAgain() }
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The values of this LiveData are torch on/off flags, passed to the scanner.
        scanViewModel.state.observe(viewLifecycleOwner) { isOn ->
            handleTorchToggle(isOn)
        }

        scanViewModel.stateEventsLive.observe(viewLifecycleOwner) { state ->
            handleScanStateChange(state)
        }

        // The basket container is hidden when the count is 0, and the badge is capped at "99+": 99
        // shows "99", while 150 shows "99+".
        scanViewModel.basketSizeState.onEach { basketSize ->
            setBasketContentDescription(basketSize)
            binding.basketContainer.setVisible(basketSize != 0)
            binding.basketBubble.text = if (basketSize > 99) "99+" else basketSize.toString()
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        scanViewModel.errorReportButtonVisible.onEach {
            binding.errorReportButton.setVisible(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        scanViewModel.trolleyIcon.onEach {
            binding.basketImageView.setImageResource(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        scanViewModel.addedCheckmarkVisible.onEach {
            binding.successfullyAddedImageView.setVisible(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The scanner is bound to the view lifecycle rather than the fragment's, so the camera follows
     * the view's creation and destruction.
     */
    override fun getLifecycleOwner(): LifecycleOwner {
        return viewLifecycleOwner
    }

    private fun setBasketContentDescription(basketAmount: Int) {
        binding.basketImageView.contentDescription = constructContentDescription(
            requireContext().getString(R.string.General_Basket),
            requireContext().getString(R.string.Voiceover_Basket_TotalArticles, basketAmount)
        )
    }

    fun setScanState(state: PreviewState) {
        barcodeScanner.setDecodingState(state)
    }

    fun setTorchEnabled(isOn: Boolean) {
        barcodeScanner.setTorch(isOn)
    }

    override fun getPreviewView(): PreviewView {
        return binding.barcodeView.getCameraXPreviewView()
    }

    /**
     * Returns the application context rather than the activity, so the scanner holds a context
     * that outlives this fragment.
     */
    fun getHostContext(): Context {
        return requireContext().applicationContext
    }

    override fun getFocusRing(): FocusRing {
        return binding.barcodeView.getFocusRing()
    }

    /**
     * Decoding stops before the result is handed over, so no further results arrive while the view
     * model handles this one. Decoding starts again through an active view state, onResume or
     * onBackFromHidden.
     */
    override fun addListener(result: BarcodeResult) {
        setScanState(PreviewState.STOPPED)
        scanViewModel.onScanResult(result)
    }

    fun registerPreviewHost(host: PreviewHost) {
        barcodeScanner.setScannerView(host)
    }

    fun registerLifecycleHost(host: LifecycleHost) {
        barcodeScanner.setHost(host)
    }

    fun registerListener(listener: PreviewListenerRegistry) {
        barcodeScanner.setListener(listener)
    }

    /**
     * Returning true routes back presses to onBackPressed below.
     */
    override fun isBackPressedDispatcherActive(): Boolean {
        return true
    }

    /**
     * The first back press collapses an expanded sheet, and only a later press leaves the screen.
     */
    override fun onBackPressed() {
        if (bottomSheetBehaviour.isExpanded()) {
            bottomSheetBehaviour.collapse()
        } else {
            scanViewModel.onScanPaused()
            navigateBackWithNavController()
        }
    }

    override fun onBackFromHidden() {
        super.onBackFromHidden()
        setScanState(PreviewState.ACTIVE)
    }

    override fun onPause() {
        super.onPause()
        setScanState(PreviewState.STOPPED)
    }

    override fun onResume() {
        super.onResume()
        setScanState(PreviewState.ACTIVE)
        // After decoding restarts, the view model is asked to publish its state again, so
        // observers such as the torch and view-state LiveData can reapply it.
        scanViewModel.publishState()
    }

    companion object
}
