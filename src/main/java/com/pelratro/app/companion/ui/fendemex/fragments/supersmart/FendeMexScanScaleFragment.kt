/*
 * Runs a camera barcode scanner for a scale-scanning step. The fragment registers itself on a
 * CortexBarcodeScanner as lifecycle host, preview host and result listener, and passes decoding
 * and torch changes to it. A scanned result stops decoding, vibrates and goes to
 * ScanScaleViewModel. The view model's success event navigates to trolley validation, its failure
 * shows a snackbar that reactivates decoding when dismissed, and its state sets the torch.
 * Decoding is stopped in onPause and activated again in onResume.
 */
package com.pelratro.app.companion.ui.fendemex.fragments.supersmart

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.view.binding.fragmentViewBinding
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.BaseFragment
import app.errors2.ConsumableValue
import app.errors2.vibrate
import app.databinding.CortexScanBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navargs.FendeMexScanScaleFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.preview.ui.BarcodeResult
import app.preview.ui.PreviewListenerRegistry
import app.preview.ui.CortexBarcodeScanner
import app.preview.ui.LifecycleHost
import app.preview.ui.PreviewHost
import app.preview.ui.PreviewState
import app.fendemex.ScanScaleViewModel
import app.view.setVisible

@StabilityInferred(parameters = 0)
class FendeMexScanScaleFragment : BaseFragment(R.layout.scan_and_go_scan_scale_fragment), LifecycleHost, PreviewHost, PreviewListenerRegistry {

    /**
     * The setter methods at the bottom only assign this instance's host, scannerView, listener,
     * decodingState and torch properties.
     */
    private val scanner = CortexBarcodeScanner()

    private val viewModel by viewModel<ScanScaleViewModel>()

    private val binding: CortexScanBinding by fragmentViewBinding { fragment -> CortexScanBinding.bind(fragment.requireView()) }

    private val navArgs by navArgs<FendeMexScanScaleFragmentArgs>()

    private fun onFlashClick(v: View) {
        viewModel.toggleEnabled()
    }

    private fun onNavigateEvent(event: ConsumableValue<Unit>) {
        // Navigate only once per success event
        if (event.consume() != null) {
            // Passes on the source received through nav args, so the next screen gets the same
            // value.
            navigateUsingNavController(ScanScaleFragmentDirections.toTrolleyValidation(navArgs.source))
        }
    }

    private fun onTorchStateChanged(isOn: Boolean) {
        setTorch(isOn)
    }

    private fun onNavigationClick(v: View) {
        navigateBackWithNavController()
    }

    private fun onAnimationUpdate(animator: ValueAnimator) {
        // The animated value is read as a Float fraction and scaled to a percentage. For example,
        // 0.37 gives 37 and the step 1 title, while 0.5 gives 50 and the step 2 title. The two
        // conditions cover every Int, so the empty-string branch is never taken.
        val progress = ((animator.animatedValue as Float) * 100).toInt()
        val labelText = when {
            progress < 50 -> getString(R.string.ZalmeLia_Supersmart_Scale_Step1_Title)
            progress >= 50 -> getString(R.string.ZalmeLia_Supersmart_Scale_Step2_Title)
            else -> ""
        }
        binding.lottieHeadline.text = labelText
    }

    private fun onScaleError(error: ConsumableValue<Unit>) {
        // Decoding was set to STOPPED in addListener when the result came in. The dismiss callback
        // sets it back to ACTIVE, so scanning resumes only once the message is gone. The event's
        // value is not read.
        Snackbar.make(binding.root, R.string.ZalmeLia_Supersmart_Scale_Error_Message, Snackbar.LENGTH_SHORT)
            .apply { addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    setDecodingState(PreviewState.ACTIVE)
                }
            }) }
            .show()
    }

    override fun bindActions() {
        // NOP
    }

    override fun bindLiveData() {
        viewModel.let { model ->
            model.success.observe(viewLifecycleOwner, ::onNavigateEvent)
            model.failure.observe(viewLifecycleOwner, ::onScaleError)
            model.state.observe(viewLifecycleOwner, ::onTorchStateChanged)
            // The flow is collected in the view lifecycle scope, so collection is tied to the
            // view's lifetime. Each emitted value shows or hides the added-item image.
            model.processingState
                .onEach { binding.successfullyAddedImageView.setVisible(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun getLifecycleOwner() = viewLifecycleOwner

    /**
     * Uses the application context rather than the fragment's activity.
     */
    val scannerContext get() = requireContext().applicationContext

    override fun getPreviewView() = binding.cortextScanView.getCameraXPreviewView()

    override fun getFocusRing() = binding.cortextScanView.getFocusRing()

    /**
     * Called for each decoded result. Decoding is set to STOPPED before the view model sees the
     * result. It becomes ACTIVE again when the error snackbar is dismissed or in onResume.
     */
    override fun addListener(result: BarcodeResult) {
        setDecodingState(PreviewState.STOPPED)
        vibrate()
        viewModel.onScanResult(result)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the onViewAppear call in onViewCreated.
        viewModel.onViewDisappear()
    }

    override fun onPause() {
        super.onPause()
        setDecodingState(PreviewState.STOPPED)
    }

    override fun onResume() {
        super.onResume()
        setDecodingState(PreviewState.ACTIVE)
        // publishState runs on every resume, after decoding has been set to ACTIVE.
        viewModel.publishState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before onResume, so the scanner already has its host, view and listener when
        // decoding is first set to ACTIVE.
        setHost(this)
        setScannerView(this)
        setListener(this)
        binding.lottieAnimation.addAnimatorUpdateListener(::onAnimationUpdate)
        binding.flashButton.setOnClickListener(::onFlashClick)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        viewModel.onViewAppear()
    }

    fun setHost(host: LifecycleHost) {
        scanner.host = host
    }

    fun setScannerView(scannerView: PreviewHost) {
        scanner.scannerView = scannerView
    }

    fun setListener(listener: PreviewListenerRegistry) {
        scanner.listener = listener
    }

    fun setDecodingState(state: PreviewState) {
        scanner.decodingState = state
    }

    fun setTorch(isOn: Boolean) {
        scanner.torch = isOn
    }

    companion object
}
