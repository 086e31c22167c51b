/*
 * Runs a camera barcode scan screen for a trolley and registers itself with its own
 * CortexBarcodeScanner as lifecycle host, preview host and result listener. Each scan stops
 * decoding and goes to TrolleyViewModel, whose one-shot events then navigate on, open a store
 * warning dialog or show an error snackbar. In this fragment, decoding is set ACTIVE only when
 * that snackbar is dismissed or that dialog closes or is destroyed. Torch state and the processing
 * flag flow back from the view model into the scanner and an image view.
 */
package com.pelratro.app.companion.ui.fendemex.fragments.supersmart

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.view.binding.fragmentViewBinding
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.cortexscanner.FocusRing
import app.databinding.FendeMexTrolleyScanFragmentBinding
import com.pelratro.app.companion.utils.base.BaseActivity
import com.pelratro.app.companion.utils.base.BaseFragment
import app.errors2.ConsumableValue
import app.errors2.vibrate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navargs.TrolleyScanFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.preview.ui.BarcodeResult
import app.preview.ui.CortexBarcodeScanner
import app.preview.ui.LifecycleHost
import app.preview.ui.PreviewHost
import app.preview.ui.PreviewListenerRegistry
import app.preview.ui.PreviewState
import app.fendemex.TrolleyViewModel
import app.view.setVisible

class FendeMexTrolleyScanFragment :
    BaseFragment(R.layout.scan_and_go_trolley_scan_fragment),
    LifecycleHost,
    PreviewHost,
    PreviewListenerRegistry {

    /**
     * Each fragment instance owns one scanner, which is wired to this fragment in onViewCreated.
     */
    private val barcodeScanner = CortexBarcodeScanner()
    /**
     * The binding comes from the fragment's view, so it is usable only between view creation and
     * view destruction.
     */
    private val binding by fragmentViewBinding { FendeMexTrolleyScanFragmentBinding.bind(it.requireView()) }
    private val viewModel: TrolleyViewModel by viewModel()
    private val args by navArgs<TrolleyScanFragmentArgs>()

    /**
     * Hands the scanner the view's lifecycle rather than the fragment's, so camera use follows the
     * view.
     */
    override fun getLifecycleOwner(): LifecycleOwner =
        viewLifecycleOwner

    val appContext: Context
        get() = requireContext().applicationContext

    override fun getPreviewView(): PreviewView =
        binding.cortextScanView.getCameraXPreviewView()

    override fun getFocusRing(): FocusRing =
        binding.cortextScanView.getFocusRing()

    /**
     * The ?.let skips navigation when consume() returns null, so an event that was already
     * consumed does not navigate again.
     */
    private fun handleNavigateEvent(event: ConsumableValue<Unit>) {
        event.consume()?.let {
            navigateUsingNavController(
                TrolleyScanFragmentDirections.toFendeMexScanning(args.source)
            )
        }
    }

    /**
     * The dialog gets the store name and three callbacks: choose, close and destroy.
     */
    private fun handleShowStoreChooser(event: ConsumableValue<String>) {
        event.consume()?.let { name ->
            TrolleyWarningDialogFragment.show(
                childFragmentManager,
                ::onChooseStore,
                ::onChooseStoreDialogDestroy,
                ::onChooseStoreDialogClose,
                name
            )
        }
    }

    private fun handleErrorSnackbar(event: ConsumableValue<Unit>) {
        event.consume()?.let {
            Snackbar
                .make(binding.root, R.string.ZalmeLia_Supersmart_Trolley_Error_Message, Snackbar.LENGTH_SHORT)
                .addCallback(object : Snackbar.Callback() {
                    // Decoding was stopped in addListener, so it restarts only after the error
                    // message goes away.
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        setScanState(PreviewState.ACTIVE)
                    }
                })
                .show()
        }
    }

    private fun handleTorchState(isOn: Boolean) {
        setTorchEnabled(isOn)
    }

    /**
     * Goes to the introduction with true and the original source, then reports the choice to the
     * view model.
     */
    private fun onChooseStore() {
        navigateUsingNavController(
            TrolleyScanFragmentDirections.toFendeMexIntroduction(true, args.source)
        )
        viewModel.onWrongStoreChoose()
    }

    private fun onChooseStoreDialogClose() {
        setScanState(PreviewState.ACTIVE)
        viewModel.onWrongStoreCancel()
    }

    private fun onChooseStoreDialogDestroy() {
        setScanState(PreviewState.ACTIVE)
        viewModel.onWrongStoreDisappear()
    }

    private fun onNavigationClick(view: View) {
        navigateBackWithNavController()
    }

    private fun onActionClick(view: View) {
        viewModel.toggleEnabled()
    }

    /**
     * Decoding stops before the result is passed on, so more frames cannot report further barcodes
     * while this one is handled.
     */
    override fun addListener(result: BarcodeResult) {
        setScanState(PreviewState.STOPPED)
        vibrate()
        viewModel.onScanResult(result)
    }

    fun registerPreviewHost(host: PreviewHost) {
        barcodeScanner.setScannerView(host)
    }

    fun registerLifecycleHost(host: LifecycleHost) {
        barcodeScanner.setHost(host)
    }

    fun addScanListener(listener: PreviewListenerRegistry) {
        barcodeScanner.setListener(listener)
    }

    fun setScanState(state: PreviewState) {
        barcodeScanner.setDecodingState(state)
    }

    fun setTorchEnabled(isOn: Boolean) {
        barcodeScanner.setTorch(isOn)
    }

    override fun bindActions() {
        // NOP
    }

    override fun bindLiveData() {
        viewModel.run {
            // All observers use viewLifecycleOwner, so they are removed when the view is destroyed
            // and attached again on the next view.
            success.observe(viewLifecycleOwner, ::handleNavigateEvent)
            wrongStore.observe(viewLifecycleOwner, ::handleShowStoreChooser)
            failure.observe(viewLifecycleOwner, ::handleErrorSnackbar)
            state.observe(viewLifecycleOwner, ::handleTorchState)
            // The flow is collected in the view's lifecycle scope, and the success image shows
            // while processing is true.
            processingState
                .onEach { isProcessing ->
                    binding.successfullyAddedImageView.setVisible(isProcessing)
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Back press only tells the view model to disable; no navigation happens here.
     */
    override fun onBackPressed() {
        viewModel.disable()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.onViewDisappear()
    }

    override fun onPause() {
        super.onPause()
        setScanState(PreviewState.STOPPED)
    }

    override fun onResume() {
        super.onResume()
        // Decoding stays STOPPED after resume as well; the view model is then asked to publish its
        // state.
        setScanState(PreviewState.STOPPED)
        viewModel.publishState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as BaseActivity).setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        // The scanner is given its host, preview view and listener before the view model is told
        // the view has appeared.
        registerLifecycleHost(this)
        registerPreviewHost(this)
        addScanListener(this)

        // The flash button only toggles the view model; the torch changes when the state LiveData
        // reaches handleTorchState.
        binding.flashButton.setOnClickListener(::onActionClick)

        viewModel.onViewAppear()
    }

    companion object
}
