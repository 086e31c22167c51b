/*
 * Hosts a barcode scanner screen. The fragment registers itself with its CortexBarcodeScanner as
 * lifecycle host, preview host and result listener, and hands each decoded barcode to
 * ScanViewModel. It then reacts to the view model's flows: a found article plays a checkmark
 * animation and is then either added to a shop list or opened in product details, depending on the
 * tracking source. A not-found barcode or an error shows a snackbar and turns decoding back on.
 * Torch state goes from the view model to the scanner; it is switched off on pause and synced
 * again on resume, which also sets decoding ACTIVE after the registrations made in onViewCreated.
 */
package com.pelratro.app.companion.ui.scan

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.preview.ui.BarcodeResult
import app.preview.ui.CortexBarcodeScanner
import app.preview.ui.LifecycleHost
import app.preview.ui.PreviewHost
import app.preview.ui.PreviewListenerRegistry
import app.preview.ui.PreviewState
import app.view.binding.fragmentViewBinding
import app.view.setVisible
import com.google.android.material.snackbar.Snackbar
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.cortexscanner.FocusRing
import com.pelratro.app.companion.data.models.dallabex.ArticleByBarcode
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import app.databinding.CortexScanBinding2
import com.pelratro.app.companion.utils.base.BaseFragment
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import app.errors2.hasCameraFlash
import app.errors2.vibrate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.slf4j.LoggerFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import scan.ScanFragmentArgs
import scan.ScanViewModel

class ScanFragment :
    BaseFragment(R.layout.scan_fragment),
    LifecycleHost,
    PreviewHost,
    PreviewListenerRegistry {

    private val navArgs: ScanFragmentArgs by navArgs()

    private val binding by fragmentViewBinding { CortexScanBinding2.bind(it.requireView()) }
    /**
     * One scanner per fragment instance; every register and set method below delegates to it.
     */
    private val barcodeScanner = CortexBarcodeScanner()
    private val viewModel: ScanViewModel by viewModel()

    /**
     * Gives the scanner the view's lifecycle rather than the fragment's, so what it observes
     * follows the view, which can be destroyed and recreated while the fragment lives on.
     */
    override fun getLifecycleOwner(): LifecycleOwner = viewLifecycleOwner
    /**
     * The application context outlives this fragment, so the scanner holds no reference to the
     * fragment's context.
     */
    fun getAppContext(): Context = requireContext().applicationContext
    /**
     * Read through the view binding, so this only makes sense while the view exists.
     */
    override fun getFocusRing(): FocusRing = binding.cortexScan.getFocusRing()

    override fun getPreviewView(): PreviewView? {
        return binding.cortexScan.getCameraXPreviewView()
    }

    /**
     * Nothing is bound here; all click listeners are set in onViewCreated.
     */
    override fun bindActions() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logged in onCreate, so once per fragment instance and not again when only the view is
        // recreated.
        viewModel.logFeatureOpened(navArgs.trackingSource)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Counterpart to logFeatureOpened in onCreate, called once when the fragment itself is
        // destroyed.
        viewModel.onScanClosed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // scanner setup
        this.registerLifecycleHost(this)
        // The fragment acts as lifecycle host, preview host and result listener for the same
        // scanner.
        this.registerPreviewHost(this)
        // The fragment implements PreviewListenerRegistry itself, so scan results arrive in
        // addListener below.
        this.registerStateListener(this)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // torch setup
        if (hasCameraFlash()) {
            // The click only asks the view model to flip the state; the torchState collector below
            // updates the button and the scanner.
            binding.torchToggle.setOnClickListener {
                viewModel.toggleTorch()
            }
        } else {
            binding.torchToggle.setVisible(false)
        }

        // Every collector runs in the view lifecycle scope, so it is cancelled with the view and
        // never touches the binding after the view is gone.
        with(viewModel) {
            // show loading
            loading
                .onEach { binding.loadingAnimation.setProgressVisible(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // show scanned article
            scannedArticle
                .onEach { article ->
                    binding.checkmarkAnimation.apply {
                        setVisible(true)
                        // Drops listeners left by an earlier scan, so that ending the animation
                        // handles only the current article and not older ones as well.
                        removeAllAnimatorListeners()
                        addAnimatorListener(object : AnimationEndListener {
                            override fun onAnimationEnd(animation: Animator) {
                                binding.checkmarkAnimation.setVisible(false)
                                // The article is acted on only after the checkmark animation
                                // finishes.
                                handleArticleByBarcode(article = article)
                            }
                        })
                        // Rewinds to the start so that every scan plays the whole animation again.
                        progress = 0f
                        playAnimation()
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // show error message
            errorMessage
                .onEach {
                    showNotFound(it)
                    // Decoding is set ACTIVE again so the user can try another barcode at once.
                    activateScanner()
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            // A barcode value from this flow gets the same not-found snackbar and reactivation as
            // an error message.
            barcodeValue
                .onEach {
                    showNotFound(it)
                    activateScanner()
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
            // setup torch
            torchState
                .onEach { enabled ->
                    binding.torchToggle.isActivated = enabled
                    // Keeps the physical torch in step with the button's activated state.
                    setTorchEnabled(enabled)
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // observe scanner state
            scanState
                .onEach { setScannerState(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // close screen
            articleAddedToList
                .onEach { navigateBackWithNavController() }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        navigateBackWithNavController()
    }

    override fun onPause() {
        super.onPause()

        // On pause the torch is switched off in the scanner, on the button and in the view model,
        // so that syncTorchState on resume starts from off.
        setTorchEnabled(false)
        if (binding.torchToggle.isActivated) {
            binding.torchToggle.toggle()
        }
        viewModel.disableTorch()
    }

    override fun onResume() {
        super.onResume()

        viewModel.syncTorchState()
        // Decoding is turned on at every resume, including the first one after onViewCreated has
        // registered the hosts.
        setScannerState(PreviewState.ACTIVE)
    }

    private fun handleArticleByBarcode(article: ArticleByBarcode) {
        val trackingSource = navArgs.trackingSource

        // add from list
        if (trackingSource == FirebaseSource.PersonalLists + FirebaseSource.Articles) {
            // Only the combined PersonalLists + Articles source adds to a list; it returns even if
            // the add is aborted, so details are never opened in that case.
            addArticleToList(article = article, trackingSource = trackingSource)
            return
        }

        // If the response carries no article, nothing happens.
        article.article?.let { navigateToArticleDetails(it, trackingSource) }
    }

    private fun addArticleToList(article: ArticleByBarcode, trackingSource: FirebaseSource) {
        // Without a list id from the navigation args, the scan is dropped silently.
        val listId = navArgs.listId ?: return

        // the bundle that references the scanned article
        val bundle = article.article?.bundles?.firstOrNull { bundle ->
            bundle?.referencedBundleIds?.firstOrNull { it?.subsysId == article.articleInfo.id } != null
        } ?: return
        // The bundle is the first one whose referencedBundleIds has an entry with subsysId equal
        // to articleInfo.id; for id 42, a bundle referencing subsysIds 7 and 42 is chosen. Any
        // missing bundle or id ends the method without a call.
        val shopBundleId = bundle.shopBundleId ?: return
        val shopVariantId = article.article?.shopVariantId ?: return

        viewModel.addToShopList(
            listId = listId,
            shopVariantId = shopVariantId,
            shopBundleId = shopBundleId,
            trackingSource = trackingSource
        )
    }

    private fun navigateToArticleDetails(
        product: WebshopArticle,
        parentTrackingSource: FirebaseSource,
    ) {
        // The child tracking source is the parent source plus BarcodeScanner, so details opened
        // from a scan keep their origin.
        navigateUsingNavController(
            ScanFragmentDirections.actionScanFragmentToProductFragment(
                ProductArgs(
                    feature = Feature.SearchScanBarcode,
                    id = product.shopVariantId,
                    productName = product.name,
                    trackingSource = parentTrackingSource + FirebaseSource.BarcodeScanner
                )
            )
        )
        LoggerFactory.getLogger("ScanFragment").info("Opened details")
    }

    private fun activateScanner() {
        setScannerState(PreviewState.ACTIVE)
    }

    private fun showNotFound(barcode: String) {
        // The scanned barcode text is filled into the not-found message.
        Snackbar.make(requireView(), getString(R.string.LiveArticleInformation_Scan_NotFound_Body, barcode), Snackbar.LENGTH_LONG)
            .addCallback(
                object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        // Only the action dismissal is logged as "x"; every other dismiss event,
                        // such as a timeout or a swipe, is logged as "auto".
                        when (event) {
                            DISMISS_EVENT_ACTION -> {
                                viewModel.logScanError("barcodeScanner-error-hide-x")
                            }

                            else -> {
                                viewModel.logScanError("barcodeScanner-error-hide-auto")
                            }
                        }
                    }

                    override fun onShown(transientBottomBar: Snackbar?) {
                        super.onShown(transientBottomBar)
                        // Logged on every show, so each snackbar produces one show event and one
                        // hide event.
                        viewModel.logScanError("barcodeScanner-error-show")
                    }
                }
            )
            .show()
    }

    /**
     * Not an override; onViewCreated calls it with the fragment itself as the preview source.
     */
    fun registerPreviewHost(host: PreviewHost) {
        barcodeScanner.setScannerView(host)
    }

    override fun addListener(result: BarcodeResult) {
        // Vibrates for every result, including an empty list or an unknown type.
        vibrate(200)
        when (result) {
            is BarcodeResult.Barcode -> {
                viewModel.onBarcodeScanned(result)
            }
            is BarcodeResult.Barcodes -> {
                Log.e("Scan Fragmernt :- onCortexBarcodeResult: ",  "Data is list of barcodes with size of "+result.values.size)
                // Only the first barcode of a list is used; it is rebuilt as a single Barcode so
                // the view model has one entry point.
                result.values.firstOrNull()?.let {
                    viewModel.onBarcodeScanned(BarcodeResult.Barcode(it.value,it.symbol,it.image))
                } ?: run {
                    Log.e("Scan Fragmernt :- onCortexBarcodeResult: ",  "Results are empty")
                }
            }
            else -> {
                // Any other result type is only logged and produces no scan.
                Log.e("Scan Fragmernt :- onCortexBarcodeResult: ", "Class cast error")
            }
        }
    }

    fun registerLifecycleHost(host: LifecycleHost) {
        barcodeScanner.setHost(host)
    }

    fun registerStateListener(listener: PreviewListenerRegistry) {
        barcodeScanner.setListener(listener)
    }

    /**
     * Called by activateScanner, onResume and the scanState collector, so the last of these to run
     * sets the decoding state.
     */
    fun setScannerState(state: PreviewState) {
        barcodeScanner.setDecodingState(state)
    }

    fun setTorchEnabled(isOn: Boolean) {
        barcodeScanner.setTorch(isOn)
    }

    companion object
}
