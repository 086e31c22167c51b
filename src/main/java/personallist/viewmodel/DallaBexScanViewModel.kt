/*
 * Drives a barcode scanning screen. Each camera result passed to onBarcodeResult is handled in a
 * coroutine that skips a repeat of the last barcode found, sends QR codes to qrCodes, and
 * otherwise looks up the article under a per-instance session id. A found article becomes a price
 * row, is merged by article id into the shared scanResults list and is posted newest first, while
 * findPriceForBarcode sends missing or differing webshop prices to Datadog as warnings. A failed
 * lookup becomes a state, an error text or an invalid-barcode text, and sendErrorReport can later
 * upload the remembered camera frame to Firebase Storage. loadingState is posted false when a
 * result arrives and true again once a barcode, QR code or empty result is handled.
 */
package personallist.viewmodel

import android.graphics.Rect
import android.graphics.YuvImage
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.tallevik.CountryRepository2
import app.customer.FendeMexArticleUseCase
import app.datadog.DataDogEventSender
import app.eligibility2.GetSelectedCustomer
import app.errors.ApiException
import app.errors2.ConsumableValue
import app.errors2.orFalse
import app.logging2.logErrorByName
import app.preview.ui.BarcodeResult
import app.preview.ui.ImageData
import app.scanreport.ScanErrorReportInteractor
import app.store.GetSelectedStore
import app.webshop.filter.AssortmentFilter
import assortment.AssortmentAdapter
import com.quasavex.CardDialogs.SymbologyType
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.errors.dallabex.DallaBexError
import com.pelratro.app.companion.data.models.datadog.DataDogEvent
import com.pelratro.app.companion.data.models.dallabex.ArticleByBarcode
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.data.NetDallaBex
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import java.io.ByteArrayOutputStream
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime

class DallaBexScanViewModel(
    private val scanErrorReportManager: ScanErrorReportInteractor,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val countryManager: CountryRepository2,
    private val trackingClient: TrackingClient,
    private val getArticleByBarcodeFromDallaBex: FendeMexArticleUseCase,
    private val getSelectedStore: GetSelectedStore,
    private val sendDataDogEvent: DataDogEventSender,
) : StateViewModel() {
    /**
     * Each lazy value is computed once per instance and then cached, so a later change of the
     * selected country does not change the price settings or currency used here.
     */
    private val priceSettings = lazy { getConfiguredPrice() }
    private val currencyCode = lazy { getShopCurrency() }
    /**
     * One random UUID per instance, sent with every lookup; clearScanResults does not renew it.
     */
    private val sessionId = lazy { createScanId() }

    /**
     * Refreshed from scanErrorReportManager each time a lookup fails, and read by logErrorAppear.
     */
    private var reportingEnabled = false
    private var previewExpanded = false
    /**
     * Frame of the most recent new barcode, set before its lookup and kept after success too;
     * sendErrorReport uploads it.
     */
    private var lastFailedImage: ImageData? = null
    /**
     * Set only after a successful lookup, so a barcode whose lookup failed is looked up again on
     * the next scan, while a repeat of a found one takes the repeat branch in handleScanResult.
     */
    private var lastScannedBarcode: String? = null
    /**
     * Last part of the uploaded image name. Only handleScanError sets it, and clearScanResults
     * resets it; if it is null at upload, the string template writes the text null into the name.
     */
    private var lastFailedBarcode: String? = null
    /**
     * Once logErrorReportBounce runs, isBounceAllowed returns false for the rest of this
     * instance's life.
     */
    private var bounced = false
    /**
     * The first onPreviewDragMid call only sets this; later calls log the event.
     */
    private var dragMidLogged = false

    private val firebaseStorage = FirebaseStorage.getInstance()
    private val rootStorageRef = firebaseStorage.reference

    /**
     * One extra buffer slot lets emitQrCodeScanned emit without suspending while a collector is
     * busy; with replay 0 and no collector, an emitted value is dropped.
     */
    private val mutableQrCodes = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    private val qrCodes: SharedFlow<Boolean> = mutableQrCodes

    private val loadingStateLiveData = MutableLiveData<ConsumableValue<Boolean>>()
    private val loadingState: LiveData<ConsumableValue<Boolean>> = loadingStateLiveData

    private val mutableHasScanResults = MutableLiveData<Boolean>()
    /**
     * Posted only false, once per successful lookup.
     */
    private val findCheapestPrice: LiveData<Boolean> = mutableHasScanResults

    /**
     * True during the 1500 ms pause in showLoadingDelay, then false.
     */
    private val mutableLoadingDelay = MutableLiveData<Boolean>()
    private val loadingDelay: LiveData<Boolean> = mutableLoadingDelay

    /**
     * Backing list, holding at most one entry per article id; observers only get sorted copies of
     * it.
     */
    private val scanResults = ArrayList<AssortmentAdapter.ViewHolderData>()
    private val mutableScanResults = MutableLiveData<List<AssortmentAdapter.ViewHolderData>>()
    private val scanResultsState: LiveData<List<AssortmentAdapter.ViewHolderData>> = mutableScanResults

    private val noArticleLiveData = MutableLiveData<ConsumableValue<Boolean>>()
    private val noArticle: LiveData<ConsumableValue<Boolean>> = noArticleLiveData

    private val clearEventLiveData = MutableLiveData<ConsumableValue<Unit>>()
    private val clearEvent: LiveData<ConsumableValue<Unit>> = clearEventLiveData

    private val errorLiveData = MutableLiveData<ConsumableValue<String>>()
    private val error: LiveData<ConsumableValue<String>> = errorLiveData

    private val mutableInvalidBarcode = MutableLiveData<ConsumableValue<String>>()
    private val invalidBarcode: LiveData<ConsumableValue<String>> = mutableInvalidBarcode

    private val errorEventLiveData = MutableLiveData<ConsumableValue<Unit>>()
    private val errorEvent: LiveData<ConsumableValue<Unit>> = errorEventLiveData

    private val mutablePreviewState = MutableLiveData<Boolean>()
    private val previewStateLiveData: LiveData<Boolean> = mutablePreviewState

    private val loadingFlow = MutableStateFlow(false)
    private val loadingFlowReadOnly: StateFlow<Boolean> = loadingFlow

    /**
     * Reads the backing list, so it reflects a new result at once, before the posted LiveData
     * value is delivered.
     */
    val hasScanResults: Boolean
        get() = scanResults.isNotEmpty()

    fun getNoArticle() = noArticle
    fun getInvalidBarcode() = invalidBarcode
    fun getScanResultsState() = scanResultsState
    fun getLoadingState() = loadingState
    fun getFindCheapestPrice() = findCheapestPrice
    fun getPreviewStateLiveData() = previewStateLiveData
    fun getLoadingDelay() = loadingDelay
    fun getError() = error
    fun getClearEvent() = clearEvent
    fun getErrorEvent() = errorEvent
    fun isReportingEnabled(): Boolean = reportingEnabled
    fun isBounceAllowed(): Boolean = bounced.not()
    fun getQrCodes() = qrCodes
    fun getLoadingFlowReadOnly(): StateFlow<Boolean> = loadingFlowReadOnly

    fun setReportingEnabled(enable: Boolean) {
        reportingEnabled = enable
    }

    private fun getConfiguredPrice(): ConfigurationModel.Default.Price {
        // This blocks the calling thread on first access to priceSettings, and currencyCode
        // depends on it too.
        return runBlocking { countryManager.loadSelectedCountry() }.price
    }

    /**
     * Built afresh on each call from the country and whether the selected store is a depot;
     * findPriceForBarcode calls it twice per lookup.
     */
    private suspend fun getSearchFilters(): AssortmentSearchFilters.Result {
        return AssortmentFilter.resultFor(countryManager, Feature.Search, getSelectedStore().isDepot)
    }

    // Reports missing or differing webshop prices for the scanned article to Datadog.
    private suspend fun findPriceForBarcode(responseData: ArticleByBarcode) {
        // Picks the cheapest bundle for the current fulfillment type, depot flag and net or gross
        // pricing; null when the lookup returned no webshop article.
        val bundle = responseData.article?.getCheapestBundle(
            getSearchFilters().fulfillmentType,
            getSelectedStore().isDepot,
            NetDallaBex.isNetPrice(getPriceSettings()),
        )
        // The net price of that bundle's cheapest price; any null along the chain sends the method
        // into the missing-price report below.
        val matchingPrice = bundle?.getCheapestPrice(getSearchFilters().fulfillmentType, NetDallaBex.isNetPrice(getPriceSettings()))
        val mShopPrice = matchingPrice?.articleNet

        if (mShopPrice == null) {
            val mPosNetPrice = responseData.articleInfo.netTotalPrice
            // An empty bundle id in the message means no bundle was found, not an empty id.
            val bundleId = bundle?.shopBundleId ?: ""
            val subsysId = responseData.articleInfo.id
            val message = "mpos-net-price : $mPosNetPrice\nbundle-id : $bundleId\nsubsys-id : $subsysId"
            sendDataDogEvent.sendEvent(
                DataDogEvent.Simplified(
                    title = "Price Checker Missing MShop Prices",
                    text = message,
                    tags = listOf("reason:dallabex"),
                    eventType = DataDogEvent.Type.WARNING,
                ),
            )

            return
        }

        // Only articles with weight exactly 0.0 are compared; weighed articles are never reported
        // as differing. With weight 0.0, a net total of 10.0 and a webshop net of 9.5, one
        // Different event carrying both values is sent.
        if (responseData.articleInfo.weight == 0.0) {
            if (responseData.articleInfo.netTotalPrice != mShopPrice) {
                val mPosNetPrice = responseData.articleInfo.netTotalPrice
                val bundleId = bundle?.shopBundleId ?: ""
                val subsysId = responseData.articleInfo.id
                val message = "mpos-net-price : $mPosNetPrice\nmshop-net-price : $mShopPrice\nbundle-id : $bundleId\nsubsys-id : $subsysId"
                sendDataDogEvent.sendEvent(
                    DataDogEvent.Simplified(
                        title = "Price Checker Different MPOS and MShop Prices",
                        text = message,
                        tags = listOf("reason:dallabex"),
                        eventType = DataDogEvent.Type.WARNING,
                    ),
                )
                return
            }
        }
    }

    private fun createScanId(): String {
        return UUID.randomUUID().toString()
    }

    private fun getShopCurrency(): String {
        return getPriceSettings().currency
    }

    /**
     * Keeps the field and the LiveData in step, so refreshPreviewState can repost the same value
     * later.
     */
    private fun setPreviewExpanded(shouldExpand: Boolean) {
        previewExpanded = shouldExpand
        mutablePreviewState.postValue(shouldExpand)
    }

    private fun getCurrencyCode(): String {
        return currencyCode.value
    }

    /** Ends the loading that dismissErrorAndShowSettings starts, so the next one notifies again. */
    private suspend fun hideLoading() = loadingFlow.emit(false)

    /**
     * Suspends its caller for 1500 ms, then posts loadingState true, which ends the loading cycle
     * that onBarcodeResult started.
     */
    private suspend fun showLoadingDelay() {
        mutableLoadingDelay.postValue(true)
        delay(1500)
        mutableLoadingDelay.postValue(false)
        loadingStateLiveData.postValue(ConsumableValue(true))
    }

    /**
     * Does nothing if no frame was kept. With date D, store S and barcode B, the upload path is
     * /dallabex/failed_barcodes/<lowercase country>/D___S___B.jpeg; the upload task's result is
     * not observed.
     */
    private fun uploadFailedBarcodeImage(date: String) {
        lastFailedImage?.let { image ->
            compressToJpeg(image.imageFormat, image.byteArray, image.width, image.height)?.let { byteArray ->
                val store = getSelectedStore().id
                val country = countryManager.country.codeLowerCase
                val fileName = "$date${FIREBASE_STORAGE_DELIMITER}$store${FIREBASE_STORAGE_DELIMITER}$lastFailedBarcode.jpeg"
                val file = "/dallabex/failed_barcodes/$country/$fileName"
                rootStorageRef.child(file).putBytes(byteArray)
            }
        }
    }

    // Encodes the raw YUV camera frame as a JPEG at full quality.
    private fun compressToJpeg(imageFormat: Int, imageByteArray: ByteArray, imageWidth: Int, imageHeight: Int): ByteArray {
        // Null strides let YuvImage derive them from the width; YuvImage accepts only the NV21 and
        // YUY2 formats and throws for others.
        val image = YuvImage(imageByteArray, imageFormat, imageWidth, imageHeight, null)
        val outputStream = ByteArrayOutputStream()
        image.compressToJpeg(Rect(0, 0, imageWidth, imageHeight), 100, outputStream)
        return outputStream.toByteArray()
    }

    private fun getPriceSettings(): ConfigurationModel.Default.Price {
        return priceSettings.value
    }

    private fun getSessionId(): String {
        return sessionId.value
    }

    /**
     * With net pricing, a net label turned on and a gross label turned off, the primary price gets
     * the excluding-VAT text and the secondary price none.
     */
    private fun getPriceLabelResId(isNetPrice: Boolean): Int? {
        return if (isNetPrice && getPriceSettings().net.shouldDisplayLabel) {
            R.string.General_Pricing_ExcludingVat
        } else if (!isNetPrice && getPriceSettings().gross.shouldDisplayLabel) {
            R.string.General_Pricing_IncludingVat
        } else {
            null
        }
    }

    /**
     * Runs in its own coroutine, so handleScanError goes on before reportingEnabled is updated.
     */
    private fun observeScanErrorReportSetting() {
        launch {
            setReportingEnabled(scanErrorReportManager.isReportErrorsAllowed().orFalse())
        }
    }

    /**
     * Order matters: the price check and logging run first, the first-result event is posted while
     * the list is still empty, and the list is only changed and posted at the end.
     */
    private suspend fun updateScanResults(responseData: ArticleByBarcode) {
        findPriceForBarcode(responseData)
        logFoundMposData(responseData.article != null)
        // True when this is the first result since creation or since clearScanResults, because the
        // new entry is added only below.
        if (scanResults.isEmpty()) {
            noArticleLiveData.postValue(ConsumableValue(true))
        }
        // The first bundle that references a subsys id equal to the scanned article id; null if
        // the article is missing or no bundle matches.
        val bundle = responseData.article?.bundles
            ?.find { bundle -> bundle?.referencedBundleIds?.firstOrNull { it?.subsysId == responseData.articleInfo.id } != null }
        // Net pricing shows net as the primary price and gross as the secondary one, and gross
        // pricing does the reverse; both are converted to Float before formatting.
        val isNetPrice = NetDallaBex.isNetPrice(getPriceSettings())
        val articleInfo = AssortmentAdapter.ViewHolderData.ArticleInfo(
            id = responseData.articleInfo.id,
            name = responseData.articleInfo.description,
            primaryPrice = CompanionCurrency.format(
                value =
                    if (isNetPrice) {
                        responseData.articleInfo.netTotalPrice
                    } else {
                        responseData.articleInfo.grossTotalPrice
                    }.toFloat(),
                currencyCode = getCurrencyCode(),
            ),
            secondaryPrice = CompanionCurrency.format(
                value =
                    if (isNetPrice) {
                        responseData.articleInfo.grossTotalPrice
                    } else {
                        responseData.articleInfo.netTotalPrice
                    }.toFloat(),
                currencyCode = getCurrencyCode(),
            ),
            vatPrimaryTextRes = getPriceLabelResId(isNetPrice),
            vatSecondaryTextRes = getPriceLabelResId(isNetPrice.not()),
        )
        val viewHolderData = AssortmentAdapter.ViewHolderData(articleInfo, responseData.article, bundle)
        // A rescan of an article already listed replaces its entry in place instead of adding a
        // second row.
        if (scanResults.any { it.articleInfo.id == articleInfo.id }) {
            val index = scanResults.indexOfFirst { it.articleInfo.id == articleInfo.id }
            scanResults[index] = viewHolderData
        } else {
            scanResults.add(viewHolderData)
        }

        // The posted list is a separate sorted copy, so later edits to scanResults do not alter
        // what observers hold.
        mutableScanResults.postValue(scanResults.toList().sortedWith(ScanResultPriceComparator()))
    }

    private fun logScanSingle() = trackingClient.logViewActionEventWithName("dallaBex-scanning-scan-single")

    private suspend fun handleScanResult(barcode: BarcodeResult.Barcode) {
        // A repeat of the last found barcode skips the lookup entirely.
        if (barcode.value != lastScannedBarcode) {
            // The frame is stored before the QR check, so a QR scan also replaces the frame that
            // an error report would upload.
            lastFailedImage = barcode.image
            // QR codes never reach the lookup, and they leave lastScannedBarcode unchanged.
            if (barcode.symbol == SymbologyType.qrCode) {
                emitQrCodeScanned()
                return
            }
            val sessionId = getSessionId()
            val result = getArticleByBarcodeFromDallaBex.lookUpArticle(sessionId, barcode.value)
            // The barcode is recorded only here, after success, before the results are updated.
            result.onSuccess { responseData ->
                lastScannedBarcode = barcode.value
                mutableHasScanResults.postValue(false)
                hideLoading()
                updateScanResults(responseData)
            }
            result.onFailure { exception ->
                handleScanError(exception)
            }
        } else {
            // Repeat branch: waits one second before posting loadingState true, so the same code
            // is not handled again right away, and then returns before the final post.
            hideLoading()
            delay(1000)
            loadingStateLiveData.postValue(ConsumableValue(true))
            hideLoading()
            return
        }

        // Reached after both success and failure of a new lookup; on failure, showLoadingDelay has
        // already posted true once.
        loadingStateLiveData.postValue(ConsumableValue(true))
    }

    private suspend fun handleNoBarcode() {
        showLoadingDelay()
        hideLoading()
    }

    /**
     * Loading is cleared and the reporting setting refreshed before the 1500 ms pause; only then
     * is the error mapped to what the screen shows.
     */
    private suspend fun handleScanError(exception: Throwable) {
        hideLoading()
        observeScanErrorReportSetting()
        logScanNotFound()
        showLoadingDelay()
        // Network errors show the connection message; bad requests are read further; any other
        // failure shows the invalid-barcode state.
        when (exception) {
            is ApiException.NetworkException -> setState(R.string.General_Error_CantConnectToServer_Header)
            is ApiException.BadRequestException -> {
                val errorMessage = exception.errorMessage
                if (errorMessage.isNullOrBlank()) {
                    setState(R.string.ZalmeLia_Error_InvalidBarcode)
                } else {
                    // The error body is parsed as JSON into DallaBexError; any exception while
                    // parsing or reading it falls back to the invalid-barcode state.
                    try {
                        val response =
                            Gson().fromJson(
                                exception.errorMessage,
                                DallaBexError::class.java,
                            )
                        // This exception name sends the description to invalidBarcode, while other
                        // names send it to error; a missing description falls back to the
                        // invalid-barcode state in both cases.
                        if (response.exceptionName == "MposArticleSearchException") {
                            // Copies lastScannedBarcode, the barcode of the last successful
                            // lookup, into the name used by uploadFailedBarcodeImage.
                            lastFailedBarcode = lastScannedBarcode
                            response.description?.let { mutableInvalidBarcode.postValue(ConsumableValue(it)) }
                                ?: setState(R.string.ZalmeLia_Error_InvalidBarcode)
                        } else {
                            response.description?.let { errorLiveData.postValue(ConsumableValue(it)) }
                                ?: setState(R.string.ZalmeLia_Error_InvalidBarcode)
                        }
                    } catch (ex: Exception) {
                        ex.logErrorByName("Error in onBarcodeScanned")
                        setState(R.string.ZalmeLia_Error_InvalidBarcode)
                    }
                }
            }
            else -> setState(R.string.ZalmeLia_Error_InvalidBarcode)
        }
    }

    /**
     * Emits on qrCodes, logs, runs the same 1500 ms pause as an empty result, then posts
     * loadingState true a second time.
     */
    private suspend fun emitQrCodeScanned() {
        mutableQrCodes.emit(true)
        trackingClient.logViewActionEventWithName("dallaBex-scanning-scan-qrCode")
        handleNoBarcode()
        loadingStateLiveData.postValue(ConsumableValue(true))
    }

    private fun logScanNotFound() = trackingClient.logViewActionEventWithName("dallaBex-scanning-notFound")

    private fun logFoundMposData(hasArticleData: Boolean) {
        trackingClient.logViewActionEventWithName("dallaBex-scanning-found-mposData")
        if (hasArticleData) {
            trackingClient.logViewActionEventWithName("dallaBex-scanning-found-articleData")
        }
    }

    /**
     * The first drag to the middle is not logged; each later one is.
     */
    fun onPreviewDragMid() {
        if (dragMidLogged) {
            trackingClient.logViewActionEventWithName("dallaBex-scanning-scanResultsPreview-drag-mid")
        } else {
            dragMidLogged = true
        }
    }

    fun logChangeStoreAlertAppear() = trackingClient.logViewAppearEventWithName("dallaBex-scanning-changeStoreConfirmationAlert")
    fun logChangeStoreCancel() = trackingClient.logViewActionEventWithName("dallaBex-scanning-changeStoreConfirmationAlert-cancel-action")
    fun logChangeStoreConfirm() = trackingClient.logViewActionEventWithName("dallaBex-scanning-changeStoreConfirmationAlert-confirm")
    fun logChangeStoreAlertDisappear() = trackingClient.logViewDisappearEventWithName("dallaBex-scanning-changeStoreConfirmationAlert")

    /**
     * Resetting lastScannedBarcode means a barcode scanned again afterwards is looked up anew;
     * sessionId stays the same.
     */
    fun clearScanResults() {
        lastScannedBarcode = null
        lastFailedImage = null
        lastFailedBarcode = null
        scanResults.clear()
        mutableScanResults.postValue(emptyList())
        clearEventLiveData.postValue(ConsumableValue(Unit))
    }

    fun togglePreviewExpanded() {
        setPreviewExpanded(previewExpanded.not())
    }

    /**
     * Posts loading false and an error event before any work, then handles the result in a
     * coroutine; results other than Barcode and NoBarcode post nothing further.
     */
    fun onBarcodeResult(result: BarcodeResult) {
        loadingStateLiveData.postValue(ConsumableValue(false))
        errorEventLiveData.postValue(ConsumableValue(Unit))
        markLoggedIn()
        logScanSingle()
        launch {
            when (result) {
                is BarcodeResult.Barcode -> handleScanResult(result)
                is BarcodeResult.NoBarcode -> handleNoBarcode()
                else -> Unit
            }
        }
    }

    fun logScanAppear() = trackingClient.logViewAppearEventWithName("dallaBex-scanning")
    fun logOpenErrorReportSettings() = trackingClient.logViewActionEventWithName("dallaBex-scanning-openErrorReportSettings")
    /**
     * Logs the same two events as the start of dismissErrorAndShowSettings, without emitting on
     * loadingFlow.
     */
    fun logErrorDismissed() {
        trackingClient.logViewActionEventWithName("dallaBex-scanning-error-dismissAuto")
        trackingClient.logViewDisappearEventWithName("dallaBex-scanning-error")
    }
    fun logErrorAppear() {
        trackingClient.logViewAppearEventWithName("dallaBex-scanning-error")
        // Sent as the value of the reporting parameter, so the event records whether error
        // reporting was on when the error appeared.
        val reportingState = if (reportingEnabled) ENABLED else DISABLED
        trackingClient.logEvent("DallaBex.Scanning.Error.Appear", EventParams(REPORTING, reportingState))
    }

    fun logScanDisappear() {
        trackingClient.logViewDisappearEventWithName("dallaBex-scanning")
        trackingClient.logViewDisappearEventWithName("dallaBex-scanning-scanResultsPreview")
    }

    fun logErrorReportBounce() {
        trackingClient.logViewActionEventWithName("dallaBex-scanning-errorReportSettings-bounceAuto")
        bounced = true
    }

    fun sendErrorReport() {
        trackingClient.logViewActionEventWithName("dallaBex-scanning-error-report")
        // The timestamp is taken when the user asks for the report, not when the upload coroutine
        // runs.
        val date = DateTime.now().toString()
        launch { uploadFailedBarcodeImage(date) }
    }

    fun dismissErrorAndShowSettings() {
        trackingClient.logViewActionEventWithName("dallaBex-scanning-error-dismissAuto")
        trackingClient.logViewDisappearEventWithName("dallaBex-scanning-error")
        // Emitted in a coroutine, so the true value may arrive after the log call below; it stays
        // set until hideLoading emits false.
        launch {
            loadingFlow.emit(true)
        }
        trackingClient.logViewActionEventWithName("dallaBex-scanning-errorReportSettings")
    }

    /**
     * Reposts the stored value unchanged, so a newly attached observer can get the current state.
     */
    fun refreshPreviewState() {
        mutablePreviewState.postValue(previewExpanded)
    }

    fun logScanResultsAppear() {
        trackingClient.logViewAppearEventWithName("dallaBex-scanning")
        trackingClient.logViewAppearEventWithName("dallaBex-scanning-scanResultsPreview")
    }

    fun logScanResultsPreviewAppear() {
        trackingClient.logViewAppearEventWithName("dallaBex-scanning-scanResultsPreview")
    }

    fun logDragMin() {
        trackingClient.logViewActionEventWithName("dallaBex-scanning-scanResultsPreview-drag-min")
    }

    fun logDragMax() {
        trackingClient.logViewActionEventWithName("dallaBex-scanning-scanResultsPreview-drag-max")
    }

    /**
     * Orders entries by timeStamp, newest first: entries with timestamps 5 and 9 come out as 9,
     * then 5.
     */
    class ScanResultPriceComparator : Comparator<AssortmentAdapter.ViewHolderData> {
        override fun compare(first: AssortmentAdapter.ViewHolderData, second: AssortmentAdapter.ViewHolderData): Int {
            return compareValues(second.timeStamp, first.timeStamp)
        }
    }

    companion object {
        private const val REPORTING = "reporting"
        private const val DISABLED = "disabled"
        private const val ENABLED = "enabled"
        /**
         * Separates date, store id and barcode in the names of uploaded images.
         */
        private const val FIREBASE_STORAGE_DELIMITER = "___"
    }
}
