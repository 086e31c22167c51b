/*
 * Drives a card-scanning screen. It checks each barcode result against a digit format chosen by
 * symbology, stores the captured image on the IO dispatcher, then asks SignUpRepository2 to
 * validate the code. Each answer becomes a LiveData event, a shared-flow emission or a string
 * resource passed to setState. onScanResult is the entry point: it calls submitCard, and then
 * validateCode, only when the format check and the image store both succeed. Two scanning flags
 * are kept: the plain scanningEnabledFlowValue read by isScanningEnabled, and _scanningEnabledFlow
 * with cardFlowActive, which only setScanningEnabled writes, always to the same value.
 */
package app.addcard.cardholder

import app.companion.util.AvatarFileManager
import app.errors.ApiException
import app.errors2.ConsumableValue
import app.preview.ui.BarcodeResult
import app.preview.ui.ImageData
import app.signup.SignUpRepository2
import com.quasavex.CardDialogs.SymbologyType
import com.google.gson.Gson
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.errors.signup.ValidationErrorBody
import com.pelratro.app.companion.data.models.signup.CardToBeAdded
import com.pelratro.app.companion.data.services.signup.models.CardToBeAddedResponseError
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ScanCardViewModel(
        private val fileIO: AvatarFileManager,
        private val selfSignUpManager: SignUpRepository2,
        private val trackingClient: TrackingClient,
) : StateViewModel() {

    /**
     * Source of truth for toggleFlash, so flipping never depends on whether mFlashOn's posted
     * value has been delivered yet.
     */
    private var flashOn: Boolean = false
    private var pendingCard: ImageData? = null
    private var scannedCode: String? = null
    /**
     * Set only through setConnectedName, which onScanResult calls with the scanned digits after
     * the image is stored.
     */
    private var connectedName: String? = null

    /**
     * True only from a successful image store until the first emission of validateCode, or until a
     * failure or resetScanner clears it.
     */
    private var mSuccessVisible = MutableLiveData<Boolean>()
    val successVisible: LiveData<Boolean> get() = mSuccessVisible
    private var mCardToBeAddedState = MutableLiveData<ConsumableValue<CardToBeAdded>>()
    private var mCardErrorEvent = MutableLiveData<ConsumableValue<Unit>>()
    private var mFlashOn = MutableLiveData<Boolean>()
    private var mCardBlockedEvent = MutableLiveData<ConsumableValue<Unit>>()
    /**
     * These flows have no replay or buffer, so an emit while nothing collects is dropped; the
     * screen must be collecting before validation answers arrive.
     */
    private var mCardAlreadyLinked = MutableSharedFlow<String>()
    private var mPinRequired = MutableSharedFlow<String>()
    private var mPersonNameMissingEvent = MutableLiveData<ConsumableValue<Unit>>()
    private var mScanSucceededEvent = MutableLiveData<ConsumableValue<Unit>>()

    val cardAlreadyLinkedFlow: SharedFlow<String> get() = mCardAlreadyLinked.asSharedFlow()
    val cardErrorEvents: LiveData<ConsumableValue<Unit>> get() = mCardErrorEvent
    val connectedNameValue: String? get() = connectedName
    val cardBlockedEvents: LiveData<ConsumableValue<Unit>> get() = mCardBlockedEvent
    val pinRequiredFlow: SharedFlow<String> get() = mPinRequired.asSharedFlow()
    val cardToBeAddedLiveData: LiveData<ConsumableValue<CardToBeAdded>> get() = mCardToBeAddedState
    val flashOnLiveData: LiveData<Boolean> get() = mFlashOn
    val personNameMissingEvents: LiveData<ConsumableValue<Unit>> get() = mPersonNameMissingEvent
    val scanSucceededEvents: LiveData<ConsumableValue<Unit>> get() = mScanSucceededEvent

    /**
     * Plain flag returned by isScanningEnabled. Every failure path and resetScanner set it to
     * true; only setScanningEnabledValue can set it to false.
     */
    private var scanningEnabledFlowValue = true
    /**
     * Starts true. Set to false by setScanningEnabled(false) when a valid barcode is accepted, and
     * back to true on failure or by resetScanState.
     */
    private val _scanningEnabledFlow = MutableStateFlow(true)
    val scanningEnabledFlow: StateFlow<Boolean> get() = _scanningEnabledFlow

    /**
     * Rejects the result, stores the image, then validates the code, in that order; each rejection
     * or store failure leaves the success view hidden, emits a card error and re-enables scanning.
     */
    fun onScanResult(result: BarcodeResult) {
        launch {
            when {
                // Any result that is not a Barcode is treated exactly like a barcode in the wrong
                // format.
                result !is BarcodeResult.Barcode -> {
                    logInvalidBarcodeEvent()
                    scanningEnabledFlowValue = true
                    mSuccessVisible.value = false
                    mCardErrorEvent.value = ConsumableValue(Unit)
                    setScanningEnabled(true)
                    return@launch
                }

                // After the first branch returns, result is smart-cast to Barcode, so value,
                // symbol and image can be read here and below.
                !matchesCodeFormat(result.value, result.symbol) -> {
                    logInvalidBarcodeEvent()
                    scanningEnabledFlowValue = true
                    mSuccessVisible.value = false
                    mCardErrorEvent.value = ConsumableValue(Unit)
                    setScanningEnabled(true)
                    return@launch
                }
            }

            // Scanning is switched off before the first suspension point, and stays off on the
            // success path until resetScanState or a validation failure.
            setScanningEnabled(false)
            logValidBarcodeEvent()
            scannedCode = result.value
            pendingCard = result.image

            // The image is written before the server has seen the code, so it is stored even when
            // validation later rejects the card.
            val accountCreationResult = submitCard(result.image)

            if (accountCreationResult.isSuccess) {
                mSuccessVisible.value = true
                mScanSucceededEvent.value = ConsumableValue(Unit)
                // Must run before validateCode below, because the code sent to the server is read
                // back from connectedName.
                setConnectedName(result.value)

                // Keeps the success view showing for 200 ms before the validation request starts.
                delay(200)
                // connectedName was set to result.value just above, so this passes the scanned
                // digits rather than the text "null".
                validateCode(connectedName.toString())
            } else {
                // An image-store failure resets the same state as an invalid barcode, but it logs
                // no tracking event.
                scanningEnabledFlowValue = true
                mSuccessVisible.value = false
                mCardErrorEvent.value = ConsumableValue(Unit)
                setScanningEnabled(true)
            }
        }
    }

    /**
     * Moves the file write off the caller's dispatcher and passes on the Result that
     * storeTakenBitmap returns.
     */
    private suspend fun submitCard(card: ImageData): Result<Unit> =
            withContext(Dispatchers.IO) {
                fileIO.storeTakenBitmap(card)
            }

    /**
     * Each emission from setCardToBeAdded first calls markLoggedOut and clears mSuccessVisible. On
     * success scanning stays disabled, so only resetScanState turns it back on. Every failure path
     * ends by re-enabling scanning.
     */
    private suspend fun validateCode(code: String) {
        markLoggedIn()

        // The first request always goes without a PIN. PIN_REQUIRED and PIN_EXPIRED answers hand
        // the masked principal name to pinRequiredFlow.
        selfSignUpManager
                .setCardToBeAdded(
                        cardNumber = code,
                        detail = null,
                )
                .collect { result ->
                    markLoggedOut()
                    // onSuccess and onFailure below are both evaluated for each emitted Result;
                    // only one of them runs its block.
                    mSuccessVisible.value = false

                    result.onSuccess {
                        logServerValidEvent()
                        mCardToBeAddedState.value = ConsumableValue(it)
                    }
                    result.onFailure {
                        // Re-enables the plain flag right away; the flow flag follows through
                        // setScanningEnabled at the end of this block.
                        scanningEnabledFlowValue = true
                        mSuccessVisible.value = false

                        when (it) {
                            is ApiException.NotFoundException -> {
                                logNotFoundEvent()
                                mCardErrorEvent.value = ConsumableValue(Unit)
                            }

                            is ApiException.BadRequestException -> {
                                // A missing errorMessage gives a null body, which takes the same
                                // path as an unrecognised error code below.
                                val body = it.errorMessage?.let { msg ->
                                    Gson().getAdapter(ValidationErrorBody::class.java).fromJson(msg)
                                }

                                when {
                                    body == null -> {
                                        logInvalidServerEvent()
                                        mCardBlockedEvent.value = ConsumableValue(Unit)
                                    }

                                    // Error codes are compared as raw strings against each
                                    // CardToBeAddedResponseError's rawValue, first match wins.
                                    body.error == CardToBeAddedResponseError.PERSON_NAME_IS_MISSING.rawValue -> {
                                        logNoNameEvent()
                                        mPersonNameMissingEvent.value = ConsumableValue(Unit)
                                    }

                                    body.error == CardToBeAddedResponseError.B2C_CARD_ALREADY_CONNECTED.rawValue -> {
                                        logAlreadyConnectedEvent()
                                        showString(R.string.ScanCard_ErrorSnackbar_Message_CardAlreadyConnected)
                                    }

                                    body.error == CardToBeAddedResponseError.CARD_ALREADY_LINKED_TO_PERSON.rawValue -> {
                                        logAlreadyLinkedEvent()
                                        // A missing masked name is sent as an empty string, so
                                        // collectors always receive a value.
                                        mCardAlreadyLinked.emit(body.maskedUserPrincipalName.orEmpty())
                                        showString(R.string.ScanCard_Error_AlreadyLinked_Body)
                                    }

                                    // Unlike the other branches, neither PIN case logs a tracking
                                    // event.
                                    body.error == CardToBeAddedResponseError.PIN_REQUIRED.rawValue -> {
                                        mPinRequired.emit(body.maskedUserPrincipalName.orEmpty())
                                    }

                                    body.error == CardToBeAddedResponseError.PIN_EXPIRED.rawValue -> {
                                        mPinRequired.emit(body.maskedUserPrincipalName.orEmpty())
                                    }

                                    else -> {
                                        logInvalidServerEvent()
                                        mCardBlockedEvent.value = ConsumableValue(Unit)
                                    }
                                }
                            }

                            is ApiException.ConflictException -> {
                                // The same body parse as for bad requests; a null message or any
                                // code other than ACCOUNT_ALREADY_CONNECTED falls to the
                                // unknown-error state.
                                val body = it.errorMessage?.let { msg ->
                                    Gson().getAdapter(ValidationErrorBody::class.java).fromJson(msg)
                                }

                                if (body == null) {
                                    showUnknownError()
                                } else {
                                    if (body.error == CardToBeAddedResponseError.ACCOUNT_ALREADY_CONNECTED.rawValue) {
                                        logAlreadyConnectedServerEvent()
                                        showString(R.string.ScanCard_ErrorSnackbar_MessageBusiness)
                                    } else {
                                        showUnknownError()
                                    }
                                }
                            }

                            is ApiException.LockedException -> {
                                // A locked answer reuses the blocked-card event without reading
                                // the response body.
                                logPersonBlockedEvent()
                                mCardBlockedEvent.value = ConsumableValue(Unit)
                            }

                            is ApiException.NetworkException -> {
                                // Network failures show the connection header string and log no
                                // tracking event.
                                showString(R.string.General_Error_CantConnectToServer_Header)
                            }

                            else -> {
                                showUnknownError()
                            }
                        }

                        // Runs after every failure branch, including those that only set a string
                        // state.
                        setScanningEnabled(true)
                    }
                }
    }

    /**
     * Hands the resource id to setState; showUnknownError uses the same route after logging a
     * server error.
     */
    private fun showString(text: Int) {
        setState(text)
    }

    private fun showUnknownError() = run {
        logServerErrorEvent()
        setState(R.string.General_Error_Unknown_Body)
    }

    /**
     * EAN-13 needs exactly 13 digits; Code 128, interleaved 2 of 5, QR and Data Matrix need
     * exactly 22. For example, a 13-digit value passes as ean13 but fails as code128. Any other or
     * null symbology is rejected.
     */
    private fun matchesCodeFormat(code: String, format: SymbologyType?): Boolean =
            when (format) {
                SymbologyType.ean13 -> code.matches(Regex("^[0-9]{13}$"))
                SymbologyType.code128 -> code.matches(Regex("^[0-9]{22}$"))
                SymbologyType.interleaved2of5 -> code.matches(Regex("^[0-9]{22}$"))
                SymbologyType.qrCode -> code.matches(Regex("^[0-9]{22}$"))
                SymbologyType.dataMatrix -> code.matches(Regex("^[0-9]{22}$"))
                null -> false
                else -> false
            }

    /**
     * Resets only the plain flag and the mSuccessVisible value. _scanningEnabledFlow is left as it
     * is.
     */
    fun resetScanner() {
        // Unlike resetScanState, this neither clears scannedCode nor re-enables the flow flag.
        markLoggedOut()
        mSuccessVisible.value = false
        scanningEnabledFlowValue = true
    }

    fun setConnectedName(name: String) {
        connectedName = name
    }

    /**
     * Only this public setter can turn the plain flag off; onScanResult never does.
     */
    fun setScanningEnabledValue(value: Boolean) {
        scanningEnabledFlowValue = value
    }

    fun isScanningEnabled() = scanningEnabledFlowValue

    /**
     * cardFlowActive is declared further down; only this method writes it.
     */
    private fun setScanningEnabled(value: Boolean) {
        cardFlowActive = value
        _scanningEnabledFlow.value = value
    }

    /**
     * Appear and disappear are tracked under the same screen name, which the UI must call at the
     * matching lifecycle points.
     */
    fun logScreenAppear() {
        trackingClient.logViewAppearEventWithName(
                name = "registration-addBusiness-scanCard",
        )
    }

    fun logScreenDisappear() {
        trackingClient.logViewDisappearEventWithName(
                name = "registration-addBusiness-scanCard",
        )
    }

    fun logErrorHideAuto() {
        trackingClient.logViewActionEventWithName(
                name = "registration-addBusiness-scanCard-error-hide-auto",
        )
    }

    fun logErrorShow() {
        trackingClient.logViewActionEventWithName(
                name = "registration-addBusiness-scanCard-error-show",
        )
    }

    private var cardFlowActive = true
    /**
     * Turns both flow-side flags back on and forgets the last scanned code; the plain flag is left
     * unchanged.
     */
    fun resetScanState() {
        setScanningEnabled(true)
        scannedCode = null
    }
    fun toggleFlash() = setFlashState(!flashOn)

    private fun setFlashState(state: Boolean) {
        flashOn = state
        // postValue delivers on the main thread later, and several toggles posted before delivery
        // collapse to the last state.
        mFlashOn.postValue(flashOn)
    }
    /**
     * The log helpers below each send one fixed action name; validateCode picks which one matches
     * each server answer.
     */
    private fun logAlreadyConnectedEvent() {
        trackingClient.logViewActionEventWithName(
                name = "registration-addBusiness-scanCard-serverValidation-b2cAlreadyConnected",
        )
    }

    private fun logInvalidBarcodeEvent() {
        trackingClient.logViewActionEventWithName(
                name = "registration-addBusiness-scanCard-barcode-invalid",
        )
    }

    private fun logValidBarcodeEvent() {
        trackingClient.logViewActionEventWithName(
                name = "registration-addBusiness-scanCard-barcode-valid",
        )
    }

    private fun logServerErrorEvent() {
        trackingClient.logViewActionEventWithName(
                name = "registration-addBusiness-scanCard-serverValidation-error",
        )
    }

    private fun logServerValidEvent() {
        trackingClient.logViewActionEventWithName(
                name = "registration-addBusiness-scanCard-serverValidation-valid",
        )
    }

    private fun logAlreadyConnectedServerEvent() {
        trackingClient.logViewActionEventWithName(
                name = "registration-addBusiness-scanCard-serverValidation-alreadyConnected",
        )
    }

    private fun logAlreadyLinkedEvent() {
        trackingClient.logViewActionEventWithName(
                name = "registration-addBusiness-scanCard-serverValidation-alreadyLinked",
        )
    }

    private fun logPersonBlockedEvent() {
        trackingClient.logViewActionEventWithName(
                name = "registration-addBusiness-scanCard-serverValidation-personBlocked",
        )
    }

    /**
     * Used both when a bad-request body is missing and when its error code matches no known value.
     */
    private fun logInvalidServerEvent() {
        trackingClient.logViewActionEventWithName(
                name = "registration-addBusiness-scanCard-serverValidation-invalid",
        )
    }

    private fun logNotFoundEvent() {
        trackingClient.logViewActionEventWithName(
                name = "registration-addBusiness-scanCard-serverValidation-notFound",
        )
    }

    private fun logNoNameEvent() {
        trackingClient.logViewActionEventWithName(
                name = "registration-addBusiness-scanCard-serverValidation-noName",
        )
    }
}
