/*
 * Backs a barcode scanner screen: a scan enters through onBarcodeScanned, codes in a supported
 * format are looked up as articles, and the found article, the code as a not-found message, or the
 * raw value of any other format goes out through shared flows, along with loading, preview and
 * torch state. Every flow has replay 0, so it only carries events and a collector that subscribes
 * later misses earlier values. Torch state lives in a private field, and syncTorchState
 * republishes it to the flow. Tracking calls log each scan, lookup, torch and screen step.
 */
package scan

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.customer.FendeMexArticleUseCase
import app.eligibility2.GetSelectedCustomer
import app.logging2.logErrorByName
import app.personallist3.AddArticleToPersonalList
import app.preview.ui.BarcodeResult
import app.preview.ui.PreviewState
import com.quasavex.CardDialogs
import com.pelratro.app.companion.data.models.dallabex.ArticleByBarcode
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters.FirebaseSource
import com.pelratro.app.companion.utils.tracking.TrackingClient
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ScanViewModel(
	private val trackingClient: TrackingClient,
	private val getArticleByBarcodeFromDallaBex: FendeMexArticleUseCase,
	private val addArticleInList: AddArticleToPersonalList,
	private val getSelectedCustomer: GetSelectedCustomer
) : StateViewModel() {

	/**
	 * The torch flow only carries changes, so this field holds the current value that
	 * syncTorchState sends out again.
	 */
	private var torchEnabled: Boolean = false

	/**
	 * With one extra buffer slot, emit does not wait for a slow collector while that slot is free.
	 */
	private val mutableScannedArticle = MutableSharedFlow<ArticleByBarcode>(replay = 0, extraBufferCapacity = 1)
	val scannedArticle: Flow<ArticleByBarcode> = mutableScannedArticle

	private val mutableLoading = MutableSharedFlow<Boolean>(replay = 0, extraBufferCapacity = 1)
	val loading: Flow<Boolean> = mutableLoading

	private val mutableErrorMessage = MutableSharedFlow<String>(replay = 0, extraBufferCapacity = 1)
	val errorMessage: Flow<String> = mutableErrorMessage

	private val mutableBarcodeValue = MutableSharedFlow<String>(replay = 0, extraBufferCapacity = 1)
	val barcodeValue: Flow<String> = mutableBarcodeValue

	private val mutableScanState = MutableSharedFlow<PreviewState>(replay = 0, extraBufferCapacity = 1)
	val scanState: Flow<PreviewState> = mutableScanState

	private val mutableTorchState = MutableSharedFlow<Boolean>(replay = 0, extraBufferCapacity = 1)
	val torchState: Flow<Boolean> = mutableTorchState

	/**
	 * There is no buffer, so emit suspends until every active collector takes the value, and the
	 * value is dropped if nothing collects.
	 */
	private val mutableArticleAddedToList = MutableSharedFlow<Unit>()
	val articleAddedToList: Flow<Unit> = mutableArticleAddedToList

	/**
	 * Keeps the last supported code sent for lookup, so a not-found or failed lookup can report it
	 * on errorMessage.
	 */
	private var currentBarcode: String = ""

	// Formats looked up as articles; any other scanned code is handed back as a raw value
	private val supportedBarcodeFormats = listOf(
		CardDialogs.SymbologyType.upca,
		CardDialogs.SymbologyType.upce,
		CardDialogs.SymbologyType.ean8,
		CardDialogs.SymbologyType.ean13,
		CardDialogs.SymbologyType.code128,
		CardDialogs.SymbologyType.dataMatrix
	)

	// One id for all lookups made by this view model instance
	private val sessionId by lazy {
		// The uuid getter makes a new value on each read, so lazy keeps the first one for every
		// later lookup.
		uuid
	}

	private fun isSupported(format: CardDialogs.SymbologyType) = supportedBarcodeFormats.contains(format)

	private fun trackScanEnd() {
		trackingClient.logViewActionEventWithName("barcodeScanner-scan-end")
	}

	private fun trackScanStart() {
		trackingClient.logViewActionEventWithName("barcodeScanner-scan-start")
	}

	private val uuid
		get() = UUID.randomUUID().toString()

	/**
	 * The field is set before the coroutine starts, so trackTorchToggle, called right after,
	 * already reads the new value.
	 */
	private fun setTorch(enabled: Boolean) {
		torchEnabled = enabled
		launch {
			mutableTorchState.emit(enabled)
		}
	}

	private fun trackScanBarcode() {
		trackingClient.logViewActionEventWithName("barcodeScanner-scan-barcode")
	}

	private fun logSearchResponse(articles: Int, success: Boolean) {
		trackingClient.logEvent(
			"BarcodeScanner.Search.Response",
			EventParams("articles", articles),
			EventParams("success", success)
		)
	}

	private fun trackTorchToggle() {
		trackingClient.logViewActionEventWithName(if (torchEnabled) "barcodeScanner-torch-on" else "barcodeScanner-torch-off")
	}

	fun addToShopList(
		listId: String,
		shopVariantId: String,
		shopBundleId: String,
		trackingSource: FirebaseSource
	) {
		launch {
			val result = addArticleInList.addArticleToList(
				listId = listId,
				shopVariantId = shopVariantId,
				shopBundleId = shopBundleId,
				trackingSource = trackingSource + FirebaseSource.BarcodeScanner
			)
			// Only success signals the screen. On failure, exceptionOrNull below holds the error
			// to log, and on success it is null.
			when {
				result.isSuccess ->
					mutableArticleAddedToList.emit(Unit)
			}
			result.exceptionOrNull()?.logErrorByName(
				name = "ScanViewModel",
				message = "onAddToMShopList()"
			)
		}
	}

	fun onBarcodeScanned(barcodeResult: BarcodeResult.Barcode) {
		trackScanEnd()
		launch {
			// The preview is stopped first. Only the unsupported-format branch sets it back to
			// ACTIVE.
			mutableScanState.emit(PreviewState.STOPPED)
			mutableLoading.emit(true)
			// A result with no symbol ends the coroutine here, before any lookup or result is
			// emitted.
			val format = barcodeResult.symbol ?: return@launch
			if (isSupported(format)) {
				currentBarcode = barcodeResult.value
				getArticleByBarcodeFromDallaBex.lookUpArticle(sessionId, currentBarcode)
					.onSuccess { barcodeData ->
						barcodeData.article?.let {
							logSearchResponse(articles = 1, success = true)
							mutableScannedArticle.emit(barcodeData)
							trackScanBarcode()
						} ?: kotlin.run {
							logSearchResponse(articles = 0, success = false)
							mutableErrorMessage.emit(currentBarcode)
						}
					}
					.onFailure {
						logSearchResponse(articles = 0, success = false)
						mutableErrorMessage.emit(currentBarcode)
					}
			} else {
				mutableBarcodeValue.emit(barcodeResult.value)
				mutableScanState.emit(PreviewState.ACTIVE)
			}
			// Reached after both branches, so loading turns off once the article, error or raw
			// value has been emitted.
			mutableLoading.emit(false)
		}
	}

	fun logFeatureOpened(source: FirebaseSource) {
		val bundle = Bundle().apply {
			putString("source", source.trackingName)
		}

		viewModelScope.launch {
			trackingClient.logFeatureEvent(
				customer = getSelectedCustomer().getOrNull(),
				feature = "barcodeScanner",
				pageTitle = "barcodeScanner",
				event = "barcodeScanner_feature",
				paramsBundle = bundle
			)
		}
	}

	fun onScanClosed() {
		trackingClient.logViewDisappearEventWithName("barcodeScanner")
		trackingClient.logEvent(
			"Feature.Close",
			EventParams("name", "barcodeScanner")
		)
	}

	/**
	 * Called when the preview starts, so the screen gets the current torch value even if it missed
	 * the last change.
	 */
	fun syncTorchState() {
		launch {
			mutableTorchState.emit(torchEnabled)
			trackScanStart()
		}
	}

	fun toggleTorch() {
		// For example, with the torch off this sets it to true and then logs
		// barcodeScanner-torch-on.
		setTorch(!torchEnabled)
		trackTorchToggle()
	}

	fun logScanError(errorAction: String) {
		trackingClient.logViewActionEventWithName(errorAction)
	}

	/**
	 * Unlike toggleTorch, this logs no tracking event.
	 */
	fun disableTorch() {
		setTorch(false)
	}

}
