/*
 * Runs a barcode-scanning screen that looks up each scanned barcode, shows the article found and
 * adds it to the customer's basket. Every step moves through transitionToState, a small state
 * machine that posts each accepted state to stateEventsLive. startScanning must run first: it
 * loads currentBasket, sets the baseline for scan timing and reads whether error reporting is
 * allowed. A scan sets currentBarcode, and requestScan either fills currentArticle for the dialog
 * or emits an error. resumeScanning or cancelAddToBasket then clears the barcode, and a failed
 * scan can be reported with an uploaded image and an event. Basket changes flow through basketLive
 * to basketObserver, which feeds the size and trolley icon flows.
 */
package app.brivevik

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.tallevik.CountryRepository2
import app.datadog.DataDogEventSender
import app.eligibility2.GetSelectedCustomer
import app.errors.ApiException
import app.errors2.ConsumableValue
import app.logging2.Base64Encoder
import app.logging2.logError
import app.logging2.logErrorByName
import app.preview.ui.BarcodeResult
import app.brivevik.state.DialogEvent
import app.brivevik.state.ViewState
import app.scanreport.ScanErrorReportInteractor
import app.store.GetSelectedStore
import com.quasavex.CardDialogs.SymbologyType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.CompanionUserAgent
import com.pelratro.app.companion.data.models.datadog.DataDogEvent
import com.pelratro.app.companion.data.models.dallabex.ArticleByBarcode
import com.pelratro.app.companion.data.models.fendemex.FendeMexArticle
import com.pelratro.app.companion.data.models.fendemex.FendeMexBasket
import com.pelratro.app.companion.data.services.fendemex.models.FendeMexArticleRequestBody
import com.pelratro.app.companion.data.services.fendemex.models.FendeMexScanArticleError
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlinx.coroutines.Job
import Q2.FendeMexInteractor
import Q2.FendeMexSuperSmartManager

/**
 * trackingClient and getSelectedStore are only passed to the base class. countryManager is both
 * passed on and kept for country codes in requests, paths and base-class calls.
 */
class FendeMexScanningViewModel(
    trackingClient: TrackingClient,
    private val fendeMexManager: FendeMexInteractor,
    private val scanErrorReportManager: ScanErrorReportInteractor,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val countryManager: CountryRepository2,
    private val superSmartManager: FendeMexSuperSmartManager,
    private val base64: Base64Encoder,
    private val companionUserAgent: CompanionUserAgent,
    private val sendDataDogEvent: DataDogEventSender,
    getSelectedStore: GetSelectedStore,
) : FendeMexBaseViewModel(trackingClient, countryManager, getSelectedStore) {

    /**
     * Stays null until loadCurrentBasket finishes. While it is null, basketSize is 0,
     * isBasketEmpty is false, addArticleToBasket does nothing and requests are sent with a null
     * basket uuid.
     */
    private var currentBasket: FendeMexBasket? = null

    /**
     * Reads the in-memory basket directly, so it reflects an add at once, before basketObserver
     * updates basketSizeState.
     */
    val basketSize
        get() = currentBasket?.basketSize ?: 0
    /**
     * Refreshed in startScanning and after every failed request, with a null answer counting as
     * false. trackScanningError reads it to label the error event.
     */
    var isReportingEnabled = false
    /**
     * Turns false once report settings are opened, either through onReportSettingsOpened or
     * automatically in startScanning. Nothing here sets reportSettingsOpened back to false.
     */
    val isScanningEnabled
        get() = !reportSettingsOpened
    private var reportSettingsOpened = false

    /**
     * Set by prepareArticleDialog and cleared only by cancelAddToBasket. resumeScanning keeps it,
     * so showArticleDialogIfNeeded and requestArticleDialog see the last article found.
     */
    private var currentArticle: FendeMexArticle? = null
    /**
     * The barcode being looked up or shown in the dialog. onScanResult ignores a repeat of it, so
     * it is cleared after an add, a cancel or a failed request to allow the same code again.
     */
    private var currentBarcode: String? = null
    /**
     * Copied from currentBarcode only on a non-network ApiException. It goes into the uploaded
     * image path and the report text.
     */
    private var lastFailedBarcode: String? = null
    /**
     * Replaced on every new barcode, not only on failures, so a report uploads the image of the
     * latest new scan.
     */
    private var failedBarcodeImage: ByteArray? = null
    /**
     * Set as soon as an upload starts, without waiting for the result. If no image was ever
     * stored, it keeps its earlier value or stays null.
     */
    private var uploadedImagePath: String? = null
    /**
     * Counts non-network ApiException failures for the lifetime of this ViewModel and is never
     * reset.
     */
    private var failureCount: Int = 0
    /**
     * requestScan shifts scanEndTime into scanStartTime and then stamps scanEndTime. The reported
     * duration is therefore the gap between the two latest requests, or between startScanning and
     * the first request.
     */
    private var scanStartTime: Long = 0
    private var scanEndTime: Long = 0
    private val logger: Logger = LoggerFactory.getLogger(javaClass)

    /**
     * Every assignment is mirrored into basketPreviewStateLive through setValue, so it must happen on the
     * main thread. isBasketPreviewExpanded reads this value.
     */
    private var basketPreviewState: Int = BottomSheetBehavior.STATE_COLLAPSED
        set(value) {
            field = value
            mutableBasketPreviewState.value = value
        }
    /**
     * Created without a value, and the basketPreviewState initializer writes the backing field
     * without calling the setter. Observers get nothing until the first real assignment.
     */
    private val mutableBasketPreviewState = MutableLiveData<Int>()
    val basketPreviewStateLive: LiveData<Int>
        get() = mutableBasketPreviewState

    /**
     * Only postViewState changes it. From the initial value, the only accepted transition is to
     * SCANNING_ACTIVE.
     */
    private var currentState: ViewState = ViewState.VIEW_HAS_NOT_YET_BEEN_CREATED

    /**
     * Filled with postValue, so when several states are posted before the main thread runs,
     * observers may see only the last one.
     */
    private val mutableStateEvents = MutableLiveData<ViewState>()
    val stateEventsLive: LiveData<ViewState>
        get() = mutableStateEvents

    /**
     * No replay or buffer, so emit waits until every current collector has taken the value, and a
     * value emitted with no collector is lost. The same holds for mutableQuantityAlert,
     * mutableErrorFlow and mutableCantConnectFlow.
     */
    private val articleDialogFlow = MutableSharedFlow<FendeMexArticle?>()
    val articleFlow: Flow<FendeMexArticle?>
        get() = articleDialogFlow

    private val mutableQuantityAlert = MutableSharedFlow<Unit>()
    val quantityAlert: Flow<Unit>
        get() = mutableQuantityAlert

    private val mutableBasketLive = MutableLiveData<FendeMexBasket>()
    val basketLive: LiveData<FendeMexBasket>
        get() = mutableBasketLive

    /**
     * Example: a basket size of 9 gives the medium trolley and 10 gives the big one. Registered in
     * init and removed in onCleared.
     */
    private val basketObserver = Observer<FendeMexBasket> { basket ->
        launch {
            mutableBasketSize.emit(basket.basketSize)
            mutableTrolleyIcon.emit(
                if (basket.basketSize < 10) {
                    R.drawable.ic_trolley_medium
                } else {
                    R.drawable.ic_trolley_big
                }
            )
        }
    }

    private val mutableErrorFlow = MutableSharedFlow<DialogEvent>()
    val errorFlow: Flow<DialogEvent>
        get() = mutableErrorFlow

    private val mutableCantConnectFlow = MutableSharedFlow<Int>()
    val cantConnectFlow: Flow<Int>
        get() = mutableCantConnectFlow

    /**
     * The one-slot buffer lets tryEmit in resumeAfterDelay succeed without suspending. When the
     * slot is still full, tryEmit returns false and that value is dropped.
     */
    private val mutableErrorCheckmark = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val errorCheckmarkVisible: SharedFlow<Boolean>
        get() = mutableErrorCheckmark

    /**
     * Exposes the mutable LiveData itself. updateBasketIcon sets it with setValue, so those calls
     * need the main thread.
     */
    private val mutableBasketOpenState = MutableLiveData<Boolean>()
    val basketOpenState: MutableLiveData<Boolean>
        get() = mutableBasketOpenState

    private val mutableQrCodeError = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val qrCodeError: SharedFlow<Boolean>
        get() = mutableQrCodeError

    /**
     * Each scan result posts a new ConsumableValue, one vibration event per result.
     */
    private val mutableVibrateEvents = MutableLiveData<ConsumableValue<Unit>>()
    val vibrateEvents: LiveData<ConsumableValue<Unit>>
        get() = mutableVibrateEvents

    /**
     * True for one second around each add in resumeScanning.
     */
    private val mutableAddedCheckmark = MutableStateFlow(false)
    val addedCheckmarkVisible: StateFlow<Boolean>
        get() = mutableAddedCheckmark

    /**
     * Only basketObserver writes this and mutableTrolleyIcon.
     */
    private val mutableBasketSize = MutableStateFlow<Int>(0)
    val basketSizeState: StateFlow<Int>
        get() = mutableBasketSize

    private val mutableTrolleyIcon = MutableStateFlow(R.drawable.ic_trolley_medium)
    val trolleyIcon: StateFlow<Int>
        get() = mutableTrolleyIcon

    /**
     * Shown by startScanning when reporting is allowed and by showErrorDialog; hidden by
     * dismissError.
     */
    private val mutableErrorReportButtonVisible = MutableStateFlow(false)
    val errorReportButtonVisible: StateFlow<Boolean>
        get() = mutableErrorReportButtonVisible

    /**
     * Raised by the request timer after one second and lowered by dismissError.
     */
    private val mutableLoadingFlow = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean>
        get() = mutableLoadingFlow

    /**
     * At most one timer is pending, because startRequestTimer cancels the previous one before
     * starting another.
     */
    private var requestTimer: Job? = null

    /**
     * Uses the default FirebaseStorage instance, and the reference points at its root. Upload
     * paths are built under it in uploadFailedBarcodeImage.
     */
    private val firebaseStorage = FirebaseStorage.getInstance()
    private val firebaseStorageRef = firebaseStorage.reference

    init {
        // observeForever needs no lifecycle owner, so every basket post reaches basketObserver
        // until onCleared removes it.
        basketLive.observeForever(basketObserver)
    }

    override fun toggleEnabled() {
        super.toggleEnabled()
        // Runs after super.toggleEnabled so isEnabled already holds the new flash state when it is
        // logged.
        trackFlashState()
    }

    /**
     * An amount of 10 or more raises the quantity alert instead of adding. For example, 12 shows
     * the alert and 3 goes straight to resumeScanning. With no article, resumeScanning still runs
     * and addArticleToBasket returns at once.
     */
    fun showArticleDialogIfNeeded() {
        launch {
            val article = currentArticle
            if (article != null && article.amount >= 10) {
                transitionToState(ViewState.DIALOG_REQUESTED)
                mutableQuantityAlert.emit(Unit)
            } else {
                resumeScanning()
            }
        }
    }

    /**
     * Adds the current article and resumes scanning without the quantity check.
     */
    fun scanAgain() {
        launch {
            resumeScanning()
        }
    }

    fun requestArticleDialog() {
        launch {
            transitionToState(ViewState.DIALOG_REQUESTED)
            // Emits currentArticle as it stands, which may be null after a cancel.
            articleDialogFlow.emit(currentArticle)
        }
    }

    fun startScanning() {
        // Baseline for the first scan duration measured in requestScan.
        scanEndTime = System.currentTimeMillis()
        // From the initial state this is accepted only while the basket preview is not expanded.
        transitionToState(ViewState.SCANNING_ACTIVE)
        launch {
            // Must finish before updateBasketIcon and updateBasketState, because both read
            // currentBasket through isBasketEmpty.
            loadCurrentBasket()
            updateBasketIcon(true)
            updateBasketState()
            isReportingEnabled = scanErrorReportManager.isReportErrorsAllowed() ?: false
            if (isReportingEnabled) {
                mutableErrorReportButtonVisible.emit(true)
                // Opening report settings here also turns isScanningEnabled false.
                reportSettingsOpened = true
                trackReportSettingsBounce()
            }
        }
        logEventWithParams("View.Disappear", EventParams("name", "zalmeLia-scanning"))
    }

    fun showErrorDialog() {
        launch {
            mutableErrorReportButtonVisible.emit(true)
        }
        trackErrorDismissed()
    }

    fun onScanPaused() {
        disable()
        trackScanningDisappear()
    }

    /**
     * SCANNING_RESULT_RECEIVED is accepted only from SCANNING_ACTIVE. The vibration event is
     * posted for every result, whatever the state.
     */
    fun onScanResult(result: BarcodeResult) {
        transitionToState(ViewState.SCANNING_RESULT_RECEIVED)
        mutableVibrateEvents.postValue(ConsumableValue(Unit))
        when (result) {
            is BarcodeResult.Barcode -> {
                launch {
                    // A repeat of the barcode already being handled: from
                    // SCANNING_RESULT_RECEIVED, SCANNING_DISABLED posts REQUEST_IN_PROGRESS,
                    // REQUEST_SUCCESS and SCANNING_DISABLED. After a one-second pause, scanning
                    // returns to active unless the preview is expanded. dismissError runs before
                    // and after the pause, so the loading flag and report button are off when
                    // scanning resumes.
                    if (currentBarcode == result.value) {
                        transitionToState(ViewState.SCANNING_DISABLED)
                        dismissError()
                        delay(1000)
                        dismissError()
                        transitionToState(ViewState.SCANNING_ACTIVE)
                    } else {
                        currentBarcode = result.value
                        // The converted image is kept for a possible error report. It is taken
                        // before the barcode type is checked, so QR codes replace it too.
                        failedBarcodeImage = result.image.toJpeg()
                        // QR codes are never looked up. Moving to SCANNING_DISABLED first lets
                        // scanQrCode return to SCANNING_ACTIVE afterwards.
                        if (result.symbol == SymbologyType.qrCode) {
                            transitionToState(ViewState.SCANNING_DISABLED)
                            scanQrCode()
                        } else {
                            requestScan()
                        }
                    }
                }
            }

            is BarcodeResult.NoBarcode -> transitionToState(ViewState.SCANNING_ACTIVE)
            is BarcodeResult.Barcodes -> transitionToState(ViewState.SCANNING_ACTIVE)
        }
    }

    fun onBasketPreviewStateChanged(code: Int) {
        // Stored before the transitions, so isBasketPreviewExpanded already sees the new code when
        // SCANNING_ACTIVE is checked.
        basketPreviewState = code
        when (code) {
            // SCANNING_ACTIVE is accepted only from SCANNING_DISABLED, REQUEST_ERROR,
            // DIALOG_CLOSED or the initial state. Codes not listed, such as dragging or settling,
            // change no view state.
            BottomSheetBehavior.STATE_EXPANDED -> transitionToState(ViewState.SCANNING_DISABLED)
            BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_HALF_EXPANDED -> transitionToState(ViewState.SCANNING_ACTIVE)
        }
        val action = when (code) {
            BottomSheetBehavior.STATE_EXPANDED -> "zalmeLia-scanning-basketPreview-maximize"
            BottomSheetBehavior.STATE_COLLAPSED -> "zalmeLia-scanning-basketPreview-minimize"
            else -> return
        }
        logEventWithParams("View.Action", EventParams("name", action))
    }

    fun cancelAddToBasket() {
        // Clearing both means the cancelled article is never added and the same barcode can be
        // scanned again. DIALOG_CLOSED must come first, because SCANNING_ACTIVE is accepted after
        // it but not directly from DIALOG_REQUESTED.
        currentBarcode = null
        currentArticle = null
        transitionToState(ViewState.DIALOG_CLOSED)
        transitionToState(ViewState.SCANNING_ACTIVE)
        updateBasketIcon(true)
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-scanning-addToBasket-cancel"))
    }

    fun showScanError() {
        trackScanningError()
    }

    fun onReportSettingsOpened() {
        reportSettingsOpened = true
        trackReportSettingsBounce()
    }

    fun sendScanErrorReport() {
        trackErrorReport()
        // One timestamp serves both the image path and the report text, so the two can be matched.
        val timestamp = DateTime.now().toString()
        launch {
            // Runs first so uploadedImagePath is set before the report text is built. It only
            // starts the upload and does not wait for it to finish.
            uploadFailedBarcodeImage(timestamp)
            sendScanFailureReport(timestamp)
        }
    }

    fun openBasketPreview() {
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-scanning-openBasket"))
        trackScanningDisappear()
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with observeForever in init.
        basketLive.removeObserver(basketObserver)
    }

    private suspend fun prepareArticleDialog(barcode: ArticleByBarcode) {
        // Accepted from REQUEST_IN_PROGRESS, which makes the later DIALOG_REQUESTED valid.
        transitionToState(ViewState.REQUEST_SUCCESS)
        dismissError()
        // If the barcode was cleared meanwhile, the method stops here with the state left at
        // REQUEST_SUCCESS and no dialog.
        val barcodeValue = currentBarcode ?: return
        currentArticle = FendeMexArticle(barcode, barcodeValue)
        transitionToState(ViewState.DIALOG_REQUESTED)
        articleDialogFlow.emit(currentArticle)
        trackArticleFound()
        // Passing false always closes the basket icon while the article dialog is shown.
        updateBasketIcon(false)
    }

    private fun isBasketEmpty(): Boolean {
        // A basket that has not loaded yet counts as not empty.
        return currentBasket?.isEmpty() ?: false
    }

    private fun checkScanErrorReport() {
        // Runs in the background and is not awaited, so trackScanningError can read the previous
        // value if it runs first.
        launch {
            isReportingEnabled = scanErrorReportManager.isReportErrorsAllowed() ?: false
        }
    }

    /**
     * DIALOG_CLOSED is only accepted from DIALOG_REQUESTED, and SCANNING_ACTIVE only after it.
     * Clearing currentBarcode lets the same code be scanned again. addedCheckmarkVisible stays true for
     * one second around the add.
     */
    private suspend fun resumeScanning() {
        transitionToState(ViewState.DIALOG_CLOSED)
        currentBarcode = null
        mutableAddedCheckmark.emit(true)
        addArticleToBasket()
        delay(1000)
        mutableAddedCheckmark.emit(false)
        transitionToState(ViewState.SCANNING_ACTIVE)
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-scanning-addToBasket-add"))
    }

    private suspend fun loadCurrentBasket() {
        // Supersmart stores take the basket from the current session, and other stores take it
        // from fendeMexManager. A missing basket or session gives a new empty FendeMexBasket.
        val basket = if (!isSupersmartStore()) {
            fendeMexManager.getBasket() ?: FendeMexBasket()
        } else {
            val currentSuperSmartSession = superSmartManager.getCurrentSuperSmartSession()
            currentSuperSmartSession?.fendeMexBasket ?: FendeMexBasket()
        }
        currentBasket = basket
        currentBasket?.let {
            // Set with setValue, which reaches basketObserver immediately on the main thread.
            mutableBasketLive.value = it
        }
    }

    private fun trackReportSettingsBounce() {
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-scanning-errorReportSettings-bounceAuto"))
    }

    /**
     * The same state is always reposted without checks. Any transition not listed is only logged
     * and leaves currentState unchanged. For a found article the path runs SCANNING_ACTIVE,
     * SCANNING_RESULT_RECEIVED, REQUEST_IN_PROGRESS, REQUEST_SUCCESS, DIALOG_REQUESTED,
     * DIALOG_CLOSED and back to SCANNING_ACTIVE.
     */
    private fun transitionToState(state: ViewState) {
        logger.info("Current state: $currentState, new state $state")
        if (currentState == state) {
            postViewState(state)
            return
        }
        when (currentState) {
            ViewState.VIEW_HAS_NOT_YET_BEEN_CREATED -> {
                if (state == ViewState.SCANNING_ACTIVE && !isBasketPreviewExpanded()) {
                    postViewState(state)
                } else {
                    logger.error("Can not switch state from: $currentState to $state")
                }
            }
            ViewState.SCANNING_ACTIVE -> {
                when (state) {
                    ViewState.SCANNING_RESULT_RECEIVED -> postViewState(state)
                    ViewState.SCANNING_DISABLED -> {
                        // Observers are sent both request states before SCANNING_DISABLED, and
                        // currentState ends at SCANNING_DISABLED.
                        postViewState(ViewState.REQUEST_IN_PROGRESS)
                        postViewState(ViewState.REQUEST_SUCCESS)
                        postViewState(state)
                    }
                    else -> logger.error("Can not switch state from: $currentState to $state")
                }
            }
            ViewState.SCANNING_RESULT_RECEIVED -> {
                when (state) {
                    ViewState.SCANNING_DISABLED -> {
                        postViewState(ViewState.REQUEST_IN_PROGRESS)
                        postViewState(ViewState.REQUEST_SUCCESS)
                        postViewState(state)
                    }
                    ViewState.REQUEST_IN_PROGRESS -> {
                        postViewState(state)
                    }
                    else -> logger.error("Can not switch state from: $currentState to $state")
                }
            }
            ViewState.REQUEST_IN_PROGRESS -> {
                when (state) {
                    ViewState.REQUEST_SUCCESS, ViewState.REQUEST_ERROR -> postViewState(state)
                    else -> logger.error("Can not switch state from: $currentState to $state")
                }
            }
            ViewState.REQUEST_SUCCESS -> {
                when (state) {
                    ViewState.DIALOG_REQUESTED -> postViewState(state)
                    else -> logger.error("Can not switch state from: $currentState to $state")
                }
            }
            ViewState.REQUEST_ERROR -> {
                when (state) {
                    ViewState.SCANNING_ACTIVE -> {
                        if (isBasketPreviewExpanded()) {
                            logger.error("Can not switch state from: $currentState to $state")
                        } else {
                            postViewState(state)
                        }
                    }
                    else -> logger.error("Can not switch state from: $currentState to $state")
                }
            }
            ViewState.SCANNING_DISABLED -> {
                when (state) {
                    ViewState.SCANNING_ACTIVE -> {
                        if (isBasketPreviewExpanded()) {
                            logger.error("Can not switch state from: $currentState to $state")
                        } else {
                            postViewState(state)
                        }
                    }
                    else -> logger.error("Can not switch state from: $currentState to $state")
                }
            }
            ViewState.DIALOG_REQUESTED -> {
                when (state) {
                    ViewState.DIALOG_CLOSED -> postViewState(state)
                    else -> logger.error("Can not switch state from: $currentState to $state")
                }
            }
            ViewState.DIALOG_CLOSED -> {
                when (state) {
                    ViewState.SCANNING_ACTIVE -> {
                        if (isBasketPreviewExpanded()) {
                            logger.error("Can not switch state from: $currentState to $state")
                        } else {
                            postViewState(state)
                        }
                    }
                    else -> logger.error("Can not switch state from: $currentState to $state")
                }
            }
        }
    }

    /**
     * Only a fully expanded sheet counts; half-expanded does not.
     */
    private fun isBasketPreviewExpanded() = basketPreviewState == BottomSheetBehavior.STATE_EXPANDED

    private fun uploadFailedBarcodeImage(timestamp: String) {
        // Does nothing when no image is stored. A null lastFailedBarcode appears in the path as
        // the text null.
        failedBarcodeImage?.let { image ->
            val storeId = getSelectedStore().id
            // Example: country "de", store 42 and barcode 4000 give
            // /zalmelia/failed_barcodes/de/<timestamp>___42___4000.png.
            val filePath = "/zalmelia/failed_barcodes/${countryManager.country.codeLowerCase}/${timestamp}___${storeId}___${lastFailedBarcode}.png"
            val ref = firebaseStorageRef.child(filePath)
            // The upload task is neither awaited nor checked, and the path is recorded whatever
            // its outcome.
            ref.putBytes(image)
            uploadedImagePath = filePath
        }
    }

    private fun postViewState(state: ViewState) {
        // currentState changes at once while the LiveData update is posted, so the next transition
        // is checked against the new state straight away.
        currentState = state
        mutableStateEvents.postValue(state)
    }

    private suspend fun resumeAfterDelay() {
        // The caller is suspended for the 1.5 seconds, so the steps after it in requestScan and
        // scanQrCode wait.
        mutableErrorCheckmark.tryEmit(true)
        delay(1500)
        mutableErrorCheckmark.tryEmit(false)
    }

    /**
     * The loading animation shows only once a barcode request has run for a second.
     */
    private fun startRequestTimer() {
        requestTimer?.cancel()
        requestTimer = launch {
            // If dismissError cancels the timer within this second, the loading flag never rises.
            delay(1000)
            mutableLoadingFlow.value = true
        }
    }

    /**
     * Ends the request timer and its loading animation and hides the error report button.
     */
    private suspend fun dismissError() {
        requestTimer?.cancel()
        mutableLoadingFlow.value = false
        mutableErrorReportButtonVisible.emit(false)
    }

    private fun trackArticleFound() {
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-scanning-article-found"))
    }

    private fun trackArticleNotFound() {
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-scanning-article-notFound"))
    }

    private fun trackScan() {
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-scanning-scan"))
    }

    /**
     * Nothing happens until both a basket and an article exist. An article already in the basket
     * with the same id has its amount increased instead of getting a second entry: 2 in the basket
     * plus 3 scanned gives 5. The basket is changed in memory first. Saving runs in a separate
     * coroutine through superSmartManager or fendeMexManager, depending on the store.
     */
    private fun addArticleToBasket() {
        val basket = currentBasket ?: return
        val article = currentArticle ?: return
        val currentBasketArticle = basket.getBasketItems(false)
            .firstOrNull { it.id == article.id }
        if (currentBasketArticle != null) {
            currentBasketArticle.amount += article.amount
        } else {
            basket.addArticle(article)
        }
        launch {
            if (isSupersmartStore()) {
                superSmartManager.updateFendeMexBasket(basket)
            } else {
                fendeMexManager.saveBasket(basket)
            }
        }
        // Posting the basket triggers basketObserver, which updates the size and trolley icon
        // flows.
        mutableBasketLive.postValue(basket)
        // The basket is no longer empty after an add, so this sets basketOpenState to false.
        updateBasketIcon(true)
    }

    private fun trackScanningError() {
        logEventWithParams("View.Appear", EventParams("name", "zalmeLia-scanning-error"))
        val reportingStatus = if (isReportingEnabled) "enabled" else "disabled"
        // The status comes from isReportingEnabled at the moment of the call.
        logEventWithParams("ZalmeLia.Scanning.Error.Appear", EventParams("reporting", reportingStatus))
    }

    private fun trackErrorDismissed() {
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-scanning-error-dismissAuto"))
        logEventWithParams("View.Disappear", EventParams("name", "zalmeLia-scanning-error"))
    }

    private fun trackFlashState() {
        if (isEnabled()) {
            logEventWithParams("View.Action", EventParams("name", "zalmeLia-scanning-flash-on"))
        } else {
            logEventWithParams("View.Action", EventParams("name", "zalmeLia-scanning-flash-off"))
        }
    }

    private fun trackErrorReport() {
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-scanning-error-report"))
    }

    /**
     * Example: true with an empty basket gives true, true with items gives false, and false always
     * gives false.
     */
    private fun updateBasketIcon(shouldAnimate: Boolean) {
        if (!shouldAnimate) {
            mutableBasketOpenState.value = false
        } else {
            mutableBasketOpenState.value = isBasketEmpty()
        }
    }

    /**
     * Empty gives a hidden sheet and anything else half-expanded. The setter updates
     * basketPreviewStateLive, but no view state transition runs.
     */
    private fun updateBasketState() {
        if (isBasketEmpty()) {
            basketPreviewState = BottomSheetBehavior.STATE_HIDDEN
        } else {
            basketPreviewState = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    private suspend fun requestScan() {
        trackScan()
        startRequestTimer()
        // Example: startScanning at 10,000 ms and a request at 12,500 ms give a reported duration
        // of 2.5 s.
        scanStartTime = scanEndTime
        scanEndTime = System.currentTimeMillis()
        // Accepted from SCANNING_RESULT_RECEIVED, which onScanResult has just entered.
        transitionToState(ViewState.REQUEST_IN_PROGRESS)
        val customerResult = getSelectedCustomer.invoke()
        // onSuccess and onFailure are inline, so the suspend calls inside them run in this
        // coroutine, and getOrThrow cannot throw here.
        customerResult.onSuccess {
            val customer = customerResult.getOrThrow()
            val countryCode = countryManager.country.codeLowerCase
            val basketUuid = currentBasket?.uuid
            val customerCardBarcode = "${customer.selectedCardBarcodeNumber}"
            val storeId = "${getSelectedStore().id}"
            val locale = WebshopLocale(countryCode).toString()
            // Precondition: onScanResult sets currentBarcode just before calling requestScan.
            val barcode = currentBarcode ?: throw IllegalStateException("Null barcode is not allowed")
            val encodedBarcode = base64.encodeBase64(barcode)
            // The request carries the basket uuid, card barcode, store id, country code, locale
            // and encoded barcode, in the order the body's constructor takes them.
            val scanArticleRequest = FendeMexArticleRequestBody(
                basketUuid,
                customerCardBarcode,
                storeId,
                countryCode,
                locale,
                encodedBarcode
            )
            val result = fendeMexManager.fetchArticleByBarcode(scanArticleRequest)
            result.onSuccess {
                prepareArticleDialog(result.getOrThrow())
            }
            // On failure the steps run in this order: clear the old error, pulse mutableErrorCheckmark
            // for 1.5 s, move to REQUEST_ERROR, refresh the reporting flag in the background, emit
            // the message, then return to SCANNING_ACTIVE. REQUEST_ERROR allows that last step
            // unless the preview code is 3.
            result.onFailure { throwable ->
                dismissError()
                resumeAfterDelay()
                transitionToState(ViewState.REQUEST_ERROR)
                checkScanErrorReport()
                when (throwable) {
                    is ApiException.NetworkException -> {
                        mutableCantConnectFlow.emit(R.string.General_Error_CantConnectToServer_Title)
                        currentBarcode = null
                    }
                    is ApiException -> {
                        lastFailedBarcode = currentBarcode
                        currentBarcode = null
                        failureCount++
                        val errorMessage = if (throwable is ApiException.BadRequestException) {
                            try {
                                // The error body holds a JSON FendeMexScanArticleError
                                val scanArticleError = Gson().fromJson(
                                    throwable.errorMessage,
                                    FendeMexScanArticleError::class.java
                                )
                                val description = scanArticleError?.description
                                if (description == null) {
                                    DialogEvent.ResourceMessage(R.string.ZalmeLia_Error_ArticleNotFound)
                                } else {
                                    DialogEvent.TextMessage(description)
                                }
                            } catch (e: Exception) {
                                logErrorByName(
                                    throwable = e,
                                    name = "FendeMexScanningViewModel",
                                    message = "requestScan()",
                                )
                                DialogEvent.ResourceMessage(R.string.ZalmeLia_Error_ArticleNotFound)
                            }
                        } else {
                            DialogEvent.ResourceMessage(R.string.ZalmeLia_Scan_ReportFailure_Error_Message)
                        }
                        // Suspends until collectors take the message, so the return to
                        // SCANNING_ACTIVE waits for it.
                        mutableErrorFlow.emit(errorMessage)
                        trackArticleNotFound()
                    }
                }
                transitionToState(ViewState.SCANNING_ACTIVE)
            }
        }
        // A failed customer lookup is only logged. No request is sent and the state stays
        // REQUEST_IN_PROGRESS.
        customerResult.onFailure { error ->
            logError(error, "requestScan failure")
        }
    }

    private suspend fun sendScanFailureReport(timestamp: String) {
        val customerResult = getSelectedCustomer.invoke()
        // Nothing is sent when the customer lookup fails.
        if (customerResult.isSuccess) {
            val customer = customerResult.getOrThrow()
            val storeId = getSelectedStore().id
            val customerCardNumber = customer.selectedCardBarcodeNumber
            val scanDurationMs = scanEndTime - scanStartTime
            // Integer milliseconds become fractional seconds. For example, 2500 ms gives 2.5.
            val scanDurationS = scanDurationMs / 1000f
            val filePathSublabel = "file-path: $uploadedImagePath"
            val barcodeSublabel = "barcode: $lastFailedBarcode"
            val timestampSublabel = "timestamp: $timestamp"
            val storeIdSublabel = "store-id: $storeId"
            val customerCardSublabel = "customer-card: $customerCardNumber"
            val scanDurationSublabel = "scan-duration: $scanDurationS"
            val failureCountSublabel = "number-of-failures: $failureCount"
            // companionUserAgent is inserted through its toString.
            val userAgentLabel = "user-agent: $companionUserAgent"
            // The event text holds eight label lines joined by newlines, with one reason tag and
            // an INFO type.
            val event = DataDogEvent.Simplified(
                title = "ZalmeLia Scan Failure",
                text = filePathSublabel + "\n" +
                        barcodeSublabel + "\n" +
                        timestampSublabel + "\n" +
                        storeIdSublabel + "\n" +
                        customerCardSublabel + "\n" +
                        scanDurationSublabel + "\n" +
                        failureCountSublabel + "\n" +
                        userAgentLabel,
                tags = listOf("reason:zalmelia"),
                eventType = DataDogEvent.Type.INFO,
            )
            sendDataDogEvent.sendEvent(event)
        }
    }

    /**
     * Shows the QR error and pulses the error checkmark, then returns to SCANNING_ACTIVE from
     * SCANNING_DISABLED unless the preview is expanded. currentBarcode keeps the QR value, so
     * scanning that code again takes the same-barcode path instead of showing the error again.
     */
    private suspend fun scanQrCode() {
        dismissError()
        mutableQrCodeError.emit(true)
        resumeAfterDelay()
        transitionToState(ViewState.SCANNING_ACTIVE)
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-scanning-scan-qrCode"))
    }

    private fun trackScanningDisappear() {
        logEventWithParams("View.Disappear", EventParams("name", "zalmeLia-scanning"))
    }
}
