/*
 * The fragment shows a camera preview for scanning a card barcode, passes each decoded result to
 * ScanCardViewModel, and reacts to the view model's LiveData and Flow outputs by updating the
 * scanning UI, showing snackbars, vibrating and navigating. In onViewCreated a
 * CortexBarcodeScanner is wired up with this fragment as its preview host, lifecycle host and
 * result listener. After that, decoding is switched between ACTIVE and STOPPED through
 * dispatchScanState. Several sources call it: onResume and onPause, scanningEnabledFlow, and the
 * snackbar callbacks, so the last call decides the state. One-shot events arrive as
 * ConsumableValue and are acted on only when consume returns non-null.
 */
package com.pelratro.app.companion.ui.signup.fragments

import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import android.content.Context
import android.os.Bundle
import android.view.View
import app.addcard.cardholder.ScanCardViewModel
import app.errors2.ConsumableValue
import app.errors2.vibrate
import app.preview.ui.BarcodeResult
import app.preview.ui.CortexBarcodeScanner
import app.preview.ui.LifecycleHost
import app.preview.ui.PreviewHost
import app.preview.ui.PreviewListenerRegistry
import app.preview.ui.PreviewState
import app.view.binding.fragmentViewBinding
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.cortexscanner.FocusRing
import com.pelratro.app.companion.data.models.signup.CardToBeAdded
import app.databinding.CardScanBinding
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanCardFragment :
    BaseFragment(R.layout.fragment_scan_card),
    LifecycleHost,
    PreviewHost,
    PreviewListenerRegistry {

    /**
     * Every register call, dispatchScanState and setFlashOn forwards to this scanner. It lives as
     * long as the fragment, not the view, so onViewCreated wires it again for each new view.
     */
    private val listeners = CortexBarcodeScanner()
    private val viewModel: ScanCardViewModel by viewModel()
    /**
     * The factory binds to requireView(), so binding may only be read while the fragment has a
     * view.
     */
    private val binding by fragmentViewBinding(ViewBindingFactory())

    override fun isBackPressedDispatcherActive() = true

    override fun bindActions() {}

    /**
     * Observers use viewLifecycleOwner and flows are launched in its lifecycleScope, so all of
     * them stop when the view is destroyed and are set up again with the next view.
     */
    override fun bindLiveData() {
        with(viewModel) {

            successVisible.observe(
                viewLifecycleOwner,
                this@ScanCardFragment::setSuccessVisible
            )
            scanSucceededEvents.observe(
                viewLifecycleOwner,
                this@ScanCardFragment::vibrateOnScan
            )
            personNameMissingEvents.observe(
                viewLifecycleOwner,
                this@ScanCardFragment::navigateToAddName
            )
            // Example: isScanning = true hides the instructions, shows the update group and
            // progress animation, and announces loading. False reverses the visibility and makes
            // no announcement.
            loginFlow.onEach { isScanning ->
                binding.textViewScanning.visibility = if (!isScanning) View.VISIBLE else View.GONE
                binding.groupUpdateData.visibility = if (isScanning) View.VISIBLE else View.GONE
                binding.lottieProgressView.setProgressVisible(isScanning)
                if (isScanning) {
                    announceLoadingStarted()
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            stateView.observe(
                viewLifecycleOwner,
                this@ScanCardFragment::showResourceMessage
            )
            cardErrorEvents.observe(
                viewLifecycleOwner,
                this@ScanCardFragment::showCardErrorMessage
            )
            cardBlockedEvents.observe(
                viewLifecycleOwner,
                this@ScanCardFragment::navigateToCardBlock
            )
            cardAlreadyLinkedFlow.onEach { maskedUserPrincipalName: String ->
                navigateUsingNavController(
                    ScanCardFragmentDirections.toAddCardDeadEnd(
                        maskedUserPrincipalName,
                        FirebaseParameters.FirebaseSource.AddBusiness
                    )
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            // The card number passed on is the view model's connectedNameValue at the moment the
            // flow emits.
            pinRequiredFlow.onEach { maskedUserPrincipalName ->
                navigateUsingNavController(
                    ScanCardFragmentDirections.toVerifyCardPin(
                        maskedUserPrincipalName = maskedUserPrincipalName,
                        cardNumber = connectedNameValue
                    )
                )
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            cardToBeAddedLiveData.observe(
                viewLifecycleOwner,
                this@ScanCardFragment::navigateToAddCard
            )
            flashOnLiveData.observe(
                viewLifecycleOwner,
                this@ScanCardFragment::onFlashToggled
            )
            // onResume and snackbar dismissal also set ACTIVE without reading this flow, so a
            // later one of those calls replaces what this flow last set.
            scanningEnabledFlow.onEach { isScanning ->
                if (isScanning) {
                    dispatchScanState(state = PreviewState.ACTIVE)
                } else {
                    dispatchScanState(state = PreviewState.STOPPED)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun getPreviewView(): PreviewView = binding.scanView.getCameraXPreviewView()

    override fun onBackPressed() {
        // Back navigation is only allowed while scanning is enabled
        if (viewModel.isScanningEnabled()) {
            navigateBackWithNavController()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logging is tied to the fragment's own lifecycle, so it runs once per fragment instance,
        // not once per recreated view.
        viewModel.logScreenAppear()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.logScreenDisappear()
    }

    override fun onPause() {
        super.onPause()
        // Decoding is stopped whenever the fragment is not in the foreground, and onResume
        // restarts it.
        dispatchScanState(state = PreviewState.STOPPED)
    }

    override fun onResume() {
        super.onResume()
        dispatchScanState(state = PreviewState.ACTIVE)
    }

    override fun onReturnFromFragment() {
        super.onReturnFromFragment()
        // This runs when a destination opened from here returns, so the view model can scan again.
        viewModel.resetScanState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Locale.ROOT keeps the uppercased flavor the same on every device locale, for example
            // with Turkish dotted and dotless i.
            textViewScanning.text = getString(
                R.string.ScanCard_Instructions_Title,
                versionProvider.flavor.value.uppercase(Locale.ROOT)
            )

            textViewCardProcess.text = getString(
                R.string.ScanCard_Validation_Title,
                versionProvider.flavor.value.uppercase(Locale.ROOT)
            )

            textViewScanning.text = getString(
                R.string.ScanCard_Instructions_Title,
                versionProvider.flavor.value.uppercase(Locale.ROOT)
            )

            toolbar.setNavigationOnClickListener(this@ScanCardFragment::onBackClick)

            torchToggle.setOnClickListener(this@ScanCardFragment::onFlashClick)

            // All three scanner roles are registered before resetScanner, so the scanner has its
            // host, preview and listener in place when scanning is reset.
            registerResultInteracter(this@ScanCardFragment)

            registerScanInteracter(this@ScanCardFragment)

            registerStateListener(this@ScanCardFragment)
            // Sets the accessibility text from the toggle's initial checked state before
            // flashOnLiveData has emitted.
            updateFlashDescription()
            viewModel.resetScanner()
        }
    }

    /**
     * The scanner calls this for each decoded barcode, and every result goes to the view model
     * without filtering.
     */
    override fun addListener(result: BarcodeResult) {
        viewModel.onScanResult(result)
    }

    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner

    /**
     * The application context is returned, so a holder of it does not keep the activity alive.
     */
    fun getScannerContext(): Context = requireContext().applicationContext

    override fun getFocusRing(): FocusRing = binding.scanView.getFocusRing()

    fun registerScanInteracter(interacter: PreviewHost) {
        listeners.setScannerView(interacter)
    }

    fun registerResultInteracter(interacter: LifecycleHost) {
        listeners.setHost(interacter)
    }

    fun registerStateListener(listener: PreviewListenerRegistry) {
        listeners.setListener(listener)
    }

    fun dispatchScanState(state: PreviewState) {
        listeners.setDecodingState(state)
    }

    fun setFlashOn(isOn: Boolean) {
        listeners.setTorch(isOn)
    }

    private fun setSuccessVisible(isVisible: Boolean) {
        binding.successfullyScanned.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun vibrateOnScan(event: ConsumableValue<Unit>) {
        event.consume()?.run {
            // Runs at most once per event, because a consumed value yields null on later
            // observation.
            vibrate(duration = 200L)
        }
    }

    private fun navigateToAddName(event: ConsumableValue<Unit>) {
        event.consume()?.run {
            navigateUsingNavController(
                ScanCardFragmentDirections.toAddName(cardNumber = viewModel.connectedNameValue)
            )
        }
    }

    private fun showResourceMessage(messageResId: ConsumableValue<Int>) {
        // The payload is a string resource id, resolved against the current context when the event
        // is consumed.
        messageResId.consume()?.run {
            showSnackbar(requireContext().getString(this))
        }
    }

    private fun showCardErrorMessage(event: ConsumableValue<Unit>) {
        event.consume()?.run {
            showSnackbar(
                getString(
                    R.string.ScanCard_ErrorSnackbar_MessageCard,
                    versionProvider.flavor.value.uppercase(Locale.ROOT)
                )
            )
        }
    }

    private fun navigateToCardBlock(event: ConsumableValue<Unit>) {
        event.consume()?.run {
            navigateUsingNavController(ScanCardFragmentDirections.toAddCardBlock())
        }
    }

    private fun navigateToAddCard(event: ConsumableValue<CardToBeAdded>) {
        event.consume()?.run {
            navigateUsingNavController(
                ScanCardFragmentDirections
                    .toAddCardConformation(
                        cardNumber = viewModel.connectedNameValue.orEmpty(),
                        cardToBeAdded = this,
                        null
                    )
            )
        }
    }

    private fun onFlashToggled(isChecked: Boolean) {
        // The description reads the toggle's own checked state, not isChecked, and is updated
        // before the torch is switched.
        updateFlashDescription()
        setFlashOn(isChecked)
    }

    private fun onBackClick(view: View) {
        // Unlike onBackPressed, this toolbar path navigates back without checking
        // isScanningEnabled.
        navigateBackWithNavController()
    }

    private fun onFlashClick(view: View) {
        // A click only asks the view model to toggle. The torch changes when flashOnLiveData
        // emits.
        viewModel.toggleFlash()
    }

    private fun updateFlashDescription() {
        binding.torchToggle.contentDescription = constructContentDescription(
            R.string.Voiceover_Flash,
            if (binding.torchToggle.isChecked) R.string.Voiceover_Enabled else R.string.Voiceover_Disabled
        )
    }

    /**
     * While a snackbar is visible, decoding is stopped. Dismissal restarts it and logs an
     * automatic hide. The text can wrap to four lines.
     */
    private fun showSnackbar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
            .setTextMaxLines(4)
            .addCallback(
                object : Snackbar.Callback() {
                    override fun onDismissed(snackbar: Snackbar?, event: Int) {
                        super.onDismissed(snackbar, event)
                        dispatchScanState(state = PreviewState.ACTIVE)
                        viewModel.logErrorHideAuto()
                    }

                    override fun onShown(snackbar: Snackbar?) {
                        super.onShown(snackbar)
                        dispatchScanState(state = PreviewState.STOPPED)
                        viewModel.logErrorShow()
                    }
                }
            ).show()
    }

    /**
     * The factory binds to the view the fragment has already inflated from its constructor layout,
     * rather than inflating a new one.
     */
    private class ViewBindingFactory : (Fragment) -> CardScanBinding {
        fun Fragment.inflateBinding() = CardScanBinding.bind(requireView())
        override fun invoke(fragment: Fragment) = fragment.inflateBinding()
    }

}
