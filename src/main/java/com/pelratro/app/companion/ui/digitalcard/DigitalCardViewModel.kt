/*
 * Drives the digital card screen: it loads the selected customer, turns customer, photo and
 * loyalty-point data into one DigitalCardState, and logs tracking events for the screen's user
 * actions. Customer data enters through handleCustomerLoaded. It emits a CustomerUpdateResult,
 * sets customerPhotoState and loads loyalty points, which gives observeCustomerUpdates the three
 * inputs it combines. onCustomerDataCombined then picks the card state, the barcode and the
 * loading flag. Failures pass through onCustomerError into the same update flow and leave on
 * errorsFlow or refreshErrorsFlow, depending on whether a load was running. Logout events reset
 * the selection and switch the screen to LoggedOut.
 */
package com.pelratro.app.companion.ui.digitalcard

import android.os.Bundle
import androidx.compose.ui.graphics.Color
import app.auth2.CustomerSaver
import app.bundle.ui.ThemeColors
import app.companion.features.FeatureAvailability
import app.companion.util.AvatarFileManager
import app.tallevik.CountryRepository2
import credit.preferences.CreditPreferencesHolder
import app.customer.ClearCustomerConnectedData
import app.customer.UploadPhotoUseCase
import app.customer.session.CustomerSessionManager
import app.eligibility2.GetSelectedCustomer
import app.errors.ApiException
import app.errors2.orFalse
import app.companion.util.AppLog
import app.logging2.logErrorByName
import app.loyalty.points.LoyaltyPointsInteractor
import app.tracking.session.CardSessionManager
import app.logging2.BuildInfo
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.models.auth.LogoutReason
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.customer.PendingOrNoBusinessState
import com.pelratro.app.companion.data.models.digitalcard.BarcodeType
import com.pelratro.app.companion.data.models.digitalcard.CustomerPhotoResult
import com.pelratro.app.companion.data.models.digitalcard.CustomerPhotoState
import com.pelratro.app.companion.data.models.digitalcard.CustomerUpdateResult
import com.pelratro.app.companion.data.models.digitalcard.toBarcodeType
import com.pelratro.app.companion.data.models.tracking.card.CardSessionEventType
import com.pelratro.app.companion.data.repositories.Countries
import com.pelratro.app.companion.data.repositories.DigitalCardPhotoRepository
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

/**
 * The view model is a coroutine scope, so launch and launchIn(this) used throughout run in this
 * view model's scope. Most public on... methods only forward to a tracking call with a fixed event
 * name.
 */
class DigitalCardViewModel(
    private val userManagerCompanion: CustomerSessionManager,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val trackingClient: TrackingClient,
    private val countryManager: CountryRepository2,
    private val fileIO: AvatarFileManager,
    private val loyaltyPointsManager: LoyaltyPointsInteractor,
    private val digitalCardPhotoRepository: DigitalCardPhotoRepository,
    private val featureAvailability: FeatureAvailability,
    private val creditManager: CreditPreferencesHolder,
    private val getCustomerAccessToken: CustomerSaver,
    private val uploadPhotoUseCase: UploadPhotoUseCase,
    private val clearCustomerConnectedData: ClearCustomerConnectedData,
    private val versionProvider: BuildInfo
) : StateViewModel() {

    /**
     * Refers to a shared object rather than a per-instance tracker, so session start and stop
     * calls from any instance act on the same session.
     */
    private val sessionTracker = CardSessionManager

    /**
     * Mirrors mutableState.value; setState writes both, and onTaxSwitchChanged reads this field to
     * decide whether a Visible state can be copied.
     */
    private var state: DigitalCardState? = null
    /**
     * Read by onCustomerError: an error raised while this is true is marked as a refresh error.
     */
    private var isLoading = false
    private var isUploadingPhoto = false
    /**
     * Both flags are recomputed from the card on every combined Success in onCustomerDataCombined.
     * createVisibleState and the photo branches read them afterwards, so they must be set first.
     */
    private var isCreditCustomer = false
    private var showCreditInfo = false

    /**
     * Starts as null, so collectors see null until the first setState call.
     */
    private val mutableState = MutableStateFlow<DigitalCardState?>(state)
    val stateFlow: StateFlow<DigitalCardState?> = mutableState

    /**
     * Updated separately from the full state, so a tax-switch change can swap the barcode without
     * rebuilding the card.
     */
    private val mutableBarcode = MutableStateFlow<DigitalCardState.Visible.Barcode>(DigitalCardState.Visible.Barcode.default)
    val barcodeFlow: StateFlow<DigitalCardState.Visible.Barcode> = mutableBarcode

    private val mutableBusinessState = MutableStateFlow<PendingOrNoBusinessState>(PendingOrNoBusinessState.DefaultViewSettingsData)
    private val businessStateFlow: StateFlow<PendingOrNoBusinessState> = mutableBusinessState

    /**
     * No replay and one extra slot with DROP_OLDEST, so emit never suspends. A value emitted while
     * no collector is subscribed is lost.
     */
    private val mutableCustomerUpdates = MutableSharedFlow<CustomerUpdateResult>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val customerUpdatesFlow: Flow<CustomerUpdateResult> = mutableCustomerUpdates

    private val mutableLoading = MutableSharedFlow<Boolean>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val loadingFlow: Flow<Boolean> = mutableLoading

    /**
     * No buffer: emit suspends until every current subscriber has taken the value. With no
     * subscribers it returns at once and the error is dropped.
     */
    private val mutableErrors = MutableSharedFlow<Throwable>()
    val errorsFlow: Flow<Throwable> = mutableErrors

    private val mutableRefreshErrors = MutableSharedFlow<Throwable>()
    val refreshErrorsFlow: Flow<Throwable> = mutableRefreshErrors

    // Every new photo state is pushed into the combined card state
    private var customerPhotoState: CustomerPhotoState by PhotoStateObserver(CustomerPhotoState.NotNeeded, this)

    /**
     * Internal rather than private, so code outside this class in the module can emit photo states
     * into the combine.
     */
    internal val mutablePhotoEvents = MutableSharedFlow<CustomerPhotoState>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val mutableLoyaltyPoints = MutableSharedFlow<LoyaltyPointsState>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Starts on, so the EGAT barcode is preferred until the user turns the switch off.
     */
    private var isTaxSwitchOn = true

    private val logger = AppLog.logger()

    /**
     * observeCustomerUpdates is started first so its collectors are launched before the customer
     * streams below begin emitting into the buffer-less shared flows.
     */
    init {
        observeCustomerUpdates()

        // Listen for logout events
        userManagerCompanion.logoutEventsFlow
            .debounce(500L)
            .onEach { reason ->
                processLogoutReason(reason)
            }
            .launchIn(this)

        // Only updates for the selected customer are handled; they count as automatic loads (auto
        // = true), which is passed on to the photo request.
        userManagerCompanion.customerUpdatesFlow
            .onEach { customerUi ->
                if (customerUi.isSelected) {
                    handleCustomerLoaded(customerUi, true)
                }
            }
            .launchIn(this)
    }

    /**
     * The manual/auto event is logged before the refresh starts. The refresh result's value is not
     * used here; only its failure is routed to onCustomerError.
     */
    private fun trackRefresh(manual: Boolean) {
        if (manual) {
            trackRefreshManual()
        } else {
            trackRefreshAuto()
        }
        launch {
            userManagerCompanion.refreshSelectedCustomer().exceptionOrNull()?.let { error ->
                onCustomerError(error)
            }
        }
    }

    /**
     * Three of the four reasons log the customer out before refreshUserSession. That order
     * matters: refreshUserSession selects another customer, after which getSelectedCustomer would
     * return that one instead of the one being logged out. REGULAR_LOGOUT only switches the screen
     * state.
     */
    private suspend fun processLogoutReason(reason: LogoutReason) {
        when (reason) {
            LogoutReason.CREDENTIALS_BROKEN -> {
                logoutSelectedCustomer(reason)
                refreshUserSession()
                loggingOut(R.string.Logout_Automatically_Body)
                setState(DigitalCardState.LoggedOut)
            }
            LogoutReason.INVALID_CREDENTIALS -> {
                logoutSelectedCustomer(reason)
                refreshUserSession()
                loggingOut()
                setState(DigitalCardState.LoggedOut)
            }
            LogoutReason.REGULAR_LOGOUT -> {
                setState(DigitalCardState.LoggedOut)
            }
            LogoutReason.INVALID_GRANT -> {
                logoutSelectedCustomer(reason)
                refreshUserSession()
                loggingOut(R.string.IDAM_Error_Authenticate_InvalidRefreshToken)
                setState(DigitalCardState.LoggedOut)
            }
        }
    }

    /**
     * If no customer is selected, it returns before clearing any connected data.
     */
    private suspend fun logoutSelectedCustomer(reason: LogoutReason) {
        val customer = getSelectedCustomer().getOrElse { return }
        clearCustomerConnectedData()
        userManagerCompanion.logoutCustomer(customer, reason)
    }

    /**
     * Example: with isLoading true after requestRefresh, a network failure is emitted as
     * Error(true, e) and ends up on refreshErrorsFlow. The same failure during loadCustomer, with
     * isLoading false, goes to errorsFlow.
     */
    private suspend fun onCustomerError(e: Throwable) {
        logErrorByName(e, "DigitalCardViewModel", "onCustomerError()")

        // A missing selection is not reported as an error; the screen simply shows LoggedOut.
        if (e is CustomerDataError.NoSelectedCustomer) {
            setState(DigitalCardState.LoggedOut)
            return
        }
        mutableCustomerUpdates.emit(CustomerUpdateResult.Error(isLoading, e))
    }

    /**
     * Writes the backing field and the flow together so that reads of state and stateFlow
     * collectors agree.
     */
    private fun setState(state: DigitalCardState) {
        this@DigitalCardViewModel.state = state
        mutableState.value = state
    }

    /**
     * setLoading(true) must run before isUploadingPhoto is set in uploadPhoto, or that true would
     * be swallowed by this check.
     */
    private fun setLoading(loading: Boolean) {
        // While a photo upload runs, the loading indicator is kept as it is
        if (isUploadingPhoto) {
            return
        }
        isLoading = loading

        mutableLoading.tryEmit(loading)
    }

    // Named apart from the delegated property's own setter, which has the same JVM signature
    @JvmName("applyCustomerPhotoState")
    private fun setCustomerPhotoState(state: CustomerPhotoState) {
        customerPhotoState = state
    }

    /**
     * Example: switch on, EGAT available, egatBarcodeNumber null: the regular barcodeNumber is
     * used. Switch off: always barcodeNumber.
     */
    private fun getBarcodeNumber(customerCardUi: CustomerCardUi): String {
        return if (isTaxSwitchOn && customerCardUi.isEgatBarcodeNumberAvailable) {
            customerCardUi.egatBarcodeNumber ?: customerCardUi.barcodeNumber
        } else {
            customerCardUi.barcodeNumber
        }
    }

    private fun trackRefreshManual() {
        trackingClient.logViewActionEventWithName("metroCard-refresh-manual")
    }

    private fun trackRefreshAuto() {
        trackingClient.logViewActionEventWithName("metroCard-refresh-auto")
    }

    /**
     * Both session methods delegate to the shared sessionTracker; startSession runs onStarted
     * through it, which is how logCardShown gets called.
     */
    fun stopSession() {
        sessionTracker.stopSession()
    }

    fun startSession(onStarted: () -> Unit) {
        sessionTracker.startSession(onStarted)
    }

    fun postCardEvent(event: CardSessionEventType) {
        sessionTracker.sendCardEvent(event)
    }

    fun logAnimationState(isEnabled: Boolean) {
        val status = if (isEnabled) "Enabled" else "Disabled"

        logger.info("Animation are $status")
    }

    /**
     * Barcode failures are logged under the same tracking name as card errors (see
     * trackBarcodeError).
     */
    fun onGenerateBarcodeError(error: Throwable) {
        logErrorByName(error, "DigitalCard", "generateBarcode()")
        trackBarcodeError()
    }

    fun onContactUsClick() {
        trackContactUsClick()
    }

    fun onCameraPermissionAllowed() {
        trackCameraPermissionAllow()
    }

    fun onCameraPermissionAppear() {
        trackCameraPermissionAppear()
    }

    fun onCameraPermissionCancelDenied() {
        trackCameraPermissionCancelDenied()
    }

    fun onCameraPermissionDisappear() {
        trackCameraPermissionDisappear()
    }

    fun onCameraPermissionSettings() {
        trackCameraPermissionSettings()
    }

    fun onSystemCameraAllow() {
        trackSystemCameraAllow()
    }

    fun onSystemCameraDeny() {
        trackSystemCameraDeny()
    }

    fun onCameraAppear() {
        trackCameraAppear()
    }

    /**
     * Cancelling logs both the cancel action and the camera disappear event, in that order.
     */
    fun onCameraCancel() {
        trackCameraCancel()
        trackCameraDisappear()
    }

    fun onPhotoPickerAllow() {
        trackPhotoPickerAllow()
    }

    fun onPhotoPickerAppear() {
        trackPhotoPickerAppear()
    }

    fun onPhotoPickerCancelDenied() {
        trackPhotoPickerCancelDenied()
    }

    fun onPhotoPickerDisappear() {
        trackPhotoPickerDisappear()
    }

    fun onPhotoPickerSettings() {
        trackPhotoPickerSettings()
    }

    fun onPhotoPickerSystemAllow() {
        trackPhotoPickerSystemAllow()
    }

    fun onPhotoPickerSystemDeny() {
        trackPhotoPickerSystemDeny()
    }

    fun onCardPhotoClick() {
        trackCardPhotoClick()
    }

    fun onMetroCardAppear() {
        trackMetroCardAppear()
    }

    fun onMetroCardDisappear() {
        trackMetroCardDisappear()
    }

    /**
     * Pause and resume reuse the disappear and appear events, so a background/foreground cycle
     * looks like leaving and reopening the card.
     */
    fun onMetroCardPause() {
        trackMetroCardDisappear()
    }

    fun onMetroCardResume() {
        trackMetroCardAppear()
    }

    fun onErrorPopupAppear() {
        trackErrorPopupAppear()
    }

    // 0: dismissed by the user, 2: dismissed automatically
    fun onErrorPopupResult(result: Int) {
        // Any value other than 0 or 2 logs only the disappear event.
        when (result) {
            0 -> trackErrorPopupDismissManual()
            2 -> trackErrorPopupDismissAuto()
        }
        trackErrorPopupDisappear()
    }

    /**
     * The flag is set synchronously, so the launched coroutine and any later createVisibleState
     * already read the new value. The tracking event is logged without waiting for the coroutine.
     * If no customer or selected card exists, only the flag and tracking change.
     */
    fun onTaxSwitchChanged(isOn: Boolean) {
        isTaxSwitchOn = isOn
        launch {
            val customer = getSelectedCustomer().getOrElse { return@launch }
            val selectedCard = customer.selectedCard ?: return@launch
            val barcodeNumber = getBarcodeNumber(selectedCard)
            // Falls back to ITF22 when there is no metro card config or it has no code type.
            val barcodeType = countryManager.loadMetroCardConfig()?.codeType?.toBarcodeType() ?: BarcodeType.ITF22
            mutableBarcode.value = DigitalCardState.Visible.Barcode(barcodeType, barcodeNumber)
            val currentState = state
            // Only a Visible state carries the switch flag; other states are left untouched, and
            // the new value is picked up the next time a Visible state is built.
            if (currentState is DigitalCardState.Visible) {
                setState(currentState.copy(egatWithTaxActivated = isTaxSwitchOn))
            }
        }
        trackTaxSwitch(isOn)
    }

    fun onCameraPreviewAppear() {
        trackCameraAppear()
    }

    /**
     * Each Visible state passed in starts a card session, and logCardShown runs once the session
     * has started.
     */
    fun onStateUpdated(newState: DigitalCardState?) {
        if (newState is DigitalCardState.Visible) {
            startSession { logCardShown() }
        }
    }

    fun onCardSessionEnd() {
        stopSession()
    }

    fun enableCredit() {
        creditManager.setCreditsEnabled(true)
    }

    /**
     * Sets loading first, so errors from this refresh are flagged as refresh errors by
     * onCustomerError.
     */
    fun requestRefresh() {
        setLoading(true)
        trackRefresh(true)
    }

    /**
     * No loading indicator is set, so failures from this refresh go to errorsFlow.
     */
    fun refreshCustomerAfterChange() {
        trackRefresh(false)
    }

    /**
     * A failed lookup is ignored here; no state or error is emitted.
     */
    fun loadCustomer() {
        launch {
            getSelectedCustomer().onSuccess { customer ->
                handleCustomerLoaded(customer, true)
            }
        }
    }

    /**
     * Refreshes the customer only if it has expired. If the refresh fails with a network error,
     * the cached customer is shown anyway; other refresh failures go to onCustomerError. Loads
     * here are not automatic (auto = false).
     */
    fun updateSelectedCustomer() {
        launch {
            val customerResult = getSelectedCustomer()
            customerResult.onSuccess { customer ->
                val updateResult = userManagerCompanion.refreshCustomerIfExpired(customer)
                updateResult.onSuccess { updatedCustomer ->
                    handleCustomerLoaded(updatedCustomer, false)
                }
                val updateError = updateResult.exceptionOrNull()
                if (updateError != null) {
                    if (updateError is ApiException.NetworkException) {
                        handleCustomerLoaded(customer, false)
                    } else {
                        onCustomerError(updateError)
                    }
                }
            }
            // Only NoSelectedCustomer failures of the lookup itself are reported; any other lookup
            // failure is ignored.
            val error = customerResult.exceptionOrNull()
            if (error is CustomerDataError.NoSelectedCustomer) {
                onCustomerError(error)
            }
        }
    }

    /**
     * Same as requestRefresh plus the wait-to-verify event, but run inside a coroutine.
     * trackRefresh launches its own coroutine for the actual refresh.
     */
    fun onWaitToVerifyRefresh() {
        launch {
            setLoading(true)
            trackWaitToVerifyRefresh()
            trackRefresh(true)
        }
    }

    private fun trackCardError() {
        trackingClient.logViewActionEventWithName("metroCard-card-error")
    }

    /**
     * Uses the same event name as trackCardError, so barcode and card errors cannot be told apart
     * in the tracking data.
     */
    private fun trackBarcodeError() {
        trackingClient.logViewActionEventWithName("metroCard-card-error")
    }

    private fun trackCardPhotoClick() {
        trackingClient.logViewActionEventWithName("metroCard-card-photo")
    }

    private fun trackContactUsClick() {
        trackingClient.logViewActionEventWithName("metroCard-card-error-contactUs")
    }

    private fun trackErrorPopupAppear() {
        trackingClient.logViewAppearEventWithName("metroCard-errorPopup")
    }

    private fun trackErrorPopupDisappear() {
        trackingClient.logViewDisappearEventWithName("metroCard-errorPopup")
    }

    private fun trackErrorPopupDismissAuto() {
        trackingClient.logViewActionEventWithName("metroCard-errorPopup-dismiss-auto")
    }

    private fun trackErrorPopupDismissManual() {
        trackingClient.logViewActionEventWithName("metroCard-errorPopup-dismiss-manual")
    }

    private fun trackCameraAppear() {
        trackingClient.logViewAppearEventWithName("metroCard-photoDE-camera")
    }
    private fun trackCameraDisappear() {
        trackingClient.logViewDisappearEventWithName("metroCard-photoDE-camera")
    }
    private fun trackCameraCancel() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-camera-cancel")
    }
    private fun trackCameraPermissionAppear() {
        trackingClient.logViewAppearEventWithName("metroCard-photoDE-cameraPermission")
    }
    private fun trackCameraPermissionDisappear() {
        trackingClient.logViewDisappearEventWithName("metroCard-photoDE-cameraPermission")
    }
    private fun trackCameraPermissionAllow() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-cameraPermission-allow")
    }
    private fun trackCameraPermissionCancelDenied() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-cameraPermission-cancel-denied")
    }
    private fun trackCameraPermissionSettings() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-cameraPermission-settings")
    }
    private fun trackSystemCameraAllow() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-cameraPermission-system-allow")
    }
    private fun trackSystemCameraDeny() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-cameraPermission-system-deny")
    }
    private fun trackPhotoPickerAppear() {
        trackingClient.logViewAppearEventWithName("metroCard-photoDE-photoPickerPermission")
    }
    private fun trackPhotoPickerDisappear() {
        trackingClient.logViewDisappearEventWithName("metroCard-photoDE-photoPickerPermission")
    }
    private fun trackPhotoPickerAllow() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-photoPickerPermission-allow")
    }
    private fun trackPhotoPickerCancelDenied() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-photoPickerPermission-cancel-denied")
    }
    private fun trackPhotoPickerSettings() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-photoPickerPermission-settings")
    }
    private fun trackPhotoPickerSystemAllow() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-photoPickerPermission-system-allow")
    }
    private fun trackPhotoPickerSystemDeny() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-photoPickerPermission-system-deny")
    }
    internal fun trackAddPhotoAppear() {
        trackingClient.logViewAppearEventWithName("metroCard-photoDE-addPhoto")
    }
    internal fun trackAddPhotoDisappear() {
        trackingClient.logViewDisappearEventWithName("metroCard-photoDE-addPhoto")
    }
    private fun trackAddPhotoAdd() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-addPhoto-add")
    }
    internal fun trackWaitToVerifyAppear() {
        trackingClient.logViewAppearEventWithName("metroCard-photoDE-waitToVerify")
    }
    internal fun trackWaitToVerifyDisappear() {
        trackingClient.logViewDisappearEventWithName("metroCard-photoDE-waitToVerify")
    }
    private fun trackWaitToVerifyRefresh() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-waitToVerify-refresh")
    }
    private fun trackMetroCardAppear() {
        trackingClient.logViewAppearEventWithName("metroCard")
    }
    private fun trackMetroCardDisappear() {
        trackingClient.logViewDisappearEventWithName("metroCard")
    }

    /**
     * Produces "metroCard-taxSwitch-on" or "metroCard-taxSwitch-off".
     */
    private fun trackTaxSwitch(isOn: Boolean) {
        val value = if (isOn) "on" else "off"
        trackingClient.logViewActionEventWithName("metroCard-taxSwitch-${value}")
    }

    /**
     * Launched because building the event needs the selected customer, which is a suspending
     * lookup.
     */
    fun trackFirebaseSource(trackingSource: FirebaseParameters.FirebaseSource) {
        launch {
            logFeatureEvent(trackingSource)
        }
    }

    private suspend fun logFeatureEvent(source: FirebaseParameters.FirebaseSource) {
        // Null when no customer is selected; the event is still logged.
        val selectedCustomer = getSelectedCustomer().getOrNull()
        val bundle = Bundle().apply {
            putString("source", source.trackingName)
        }
        trackingClient.logFeatureEvent(
            selectedCustomer,
            "digitalCard",
            "digitalCard",
            "digitalCard_feature",
            bundle
        )
    }

    /**
     * Runs for every Success update, including pending-business and no-business results. The photo
     * value is whatever customerPhotoState holds at that moment.
     */
    private suspend fun logCardSuccess() {
        trackingClient.logViewActionEventWithName("metroCard-card-success")

        trackingClient.logEvent(
            "MetroCard.Card.Success",
            EventParams("photo", customerPhotoState.toEventValue()),
            EventParams("taxSwitch", getTaxSwitchRawValue())
        )
    }

    /**
     * Hidden takes precedence over the switch position: a customer without EGAT support reports
     * HIDDEN even while isTaxSwitchOn is true.
     */
    private suspend fun getTaxSwitchRawValue(): String {
        return if (isTaxSwitchHidden()) {
            Parameters.Values.MetroCard.MainView.TaxSwitcher.HIDDEN.rawValue
        } else if (isTaxSwitchOn) {
            Parameters.Values.MetroCard.MainView.TaxSwitcher.ENABLED.rawValue
        } else {
            Parameters.Values.MetroCard.MainView.TaxSwitcher.DISABLED.rawValue
        }
    }

    // true when the tax switch is hidden
    private suspend fun isTaxSwitchHidden(): Boolean {
        // A missing customer or card counts as hidden. Otherwise the result is the negation of the
        // isTaxSwitchAvailable condition in createVisibleState.
        val customer = getSelectedCustomer().getOrElse { return true }
        val selectedCard = customer.selectedCard ?: return true
        return !(featureAvailability.isMetroCardTaxSwitchEnabled() && selectedCard.isEgatBarcodeNumberAvailable)
    }

    private suspend fun refreshUserSession() {
        userManagerCompanion.selectFirstAvailableCustomer()
    }

    /**
     * Loading is turned on, then uploads are marked as running so later setLoading calls leave the
     * indicator on. On success the flag is cleared and an automatic refresh reloads the customer;
     * on failure the error is only logged.
     */
    private fun uploadPhoto(photo: File) {
        launch {
            setLoading(true)
            isUploadingPhoto = true
            trackAddPhotoAdd()

            val result = uploadPhotoUseCase.uploadPhoto(photo)

            result.onSuccess {
                isUploadingPhoto = false
                trackRefresh(false)
            }
            result.exceptionOrNull()?.let { error ->
                logErrorByName(error, "DigitalCardViewModel", "uploadPhoto()")
            }
        }
    }

    // The customer check has no effect on the result; the banner is never shown
    private suspend fun shouldShowCreditInfoBanner(): Boolean = coroutineScope {
        getSelectedCustomer().onSuccess { customer ->
            if (!creditManager.isCreditsEnabled() && showCreditInfo) {
                customer.hasActiveBusiness()
            }
        }
        false
    }

    /**
     * True only when versionProvider reports a release build.
     */
    fun isVersionSupported(): Boolean = versionProvider.isRelease

    /**
     * Every value from refreshCustomers logs an automatic-refresh event. The empty catch ends the
     * collection quietly on the first error, so no error reaches the UI from here.
     */
    fun observeCustomerState() {
        launch {
            userManagerCompanion.refreshCustomers()
                .catch { }
                .onEach { trackRefreshAuto() }
                .collect()
        }
    }

    /**
     * Both collectors subscribe to the same shared flow and each receives every update. combine
     * emits only after all three flows have produced at least one value, then again on each later
     * emission from any of them.
     */
    private fun observeCustomerUpdates() {
        mutableCustomerUpdates
            .onEach { result ->
                when (result) {
                    is CustomerUpdateResult.Success -> logCardSuccess()
                    is CustomerUpdateResult.Error -> trackCardError()
                }
            }
            .launchIn(this)

        combine(mutableCustomerUpdates, mutablePhotoEvents, mutableLoyaltyPoints) { result, photoState, loyaltyPoints ->
            onCustomerDataCombined(result, photoState, loyaltyPoints)
        }.launchIn(this)
    }

    /**
     * Builds the screen state from the latest customer result, photo state and loyalty points. A
     * Success without metro config means LoggedOut; a pending card means PendingBusiness; no card
     * means NoBusiness. Otherwise the photo state decides between Visible, PendingPhoto and Error.
     * An Error result only emits the error and turns loading off; the current state stays.
     */
    private suspend fun onCustomerDataCombined(
        result: CustomerUpdateResult,
        photoState: CustomerPhotoState,
        loyaltyPoints: LoyaltyPointsState
    ) {
        when (result) {
            is CustomerUpdateResult.Success -> {
                logger.info("combine(), CustomerUpdateResult.Success")
                val config = countryManager.loadMetroCardConfig()
                if (config == null) {
                    logger.info("combine(), no metro config")
                    setState(DigitalCardState.LoggedOut)
                    return
                }
                // The pending check comes before the null check because a PENDING_BUSINESS update
                // can carry a card that is itself marked pending.
                val (customerUi, customerCard) = result
                if (customerCard != null && customerCard.isPendingBusiness) {
                    setState(DigitalCardState.PendingBusiness)
                    setLoading(false)
                    return
                }
                if (customerCard == null) {
                    setState(DigitalCardState.NoBusiness)
                    setLoading(false)
                    return
                }
                val isHoreca = customerCard.isHorecaCustomer && config.horecaAddition != null
                isCreditCustomer = customerCard.isCreditCustomer.orFalse()
                // Credit info needs both a credit customer and the country config flag;
                // createVisibleState reads the field afterwards.
                showCreditInfo = customerCard.isCreditCustomer.orFalse() && config.showCreditInfo

                // Example: card type "gold" matches a config type with code "GOLD"; a null card
                // type is matched as "BLUE". With no match, the type flagged default is used, then
                // the first type. An empty type list makes first() throw NoSuchElementException.
                val type = config.types.firstOrNull { cardType ->
                    cardType.code == (customerCard.cardType?.uppercase(Locale.ROOT) ?: "BLUE")
                } ?: config.types.firstOrNull { cardType -> cardType.default == true }
                ?: config.types.first()

                var cardName: String = type.name
                if (isHoreca) {
                    cardName += config.horecaAddition ?: ""
                }
                // parseColor throws IllegalArgumentException for a string it cannot parse.
                val textColor = type.textColor?.let { android.graphics.Color.parseColor(it) }
                // A background colour is set only for France: green for food customers, peach
                // otherwise. Elsewhere it is null.
                val backgroundColor: Color? = if (countryManager.isSelectedCountry(Countries.FRANCE)) {
                    if (customerCard.isFoodCustomer) ThemeColors.green else ThemeColors.peach
                } else {
                    null
                }

                // NotNeeded and Valid always show the card. NotValidatedYet shows it only for
                // non-credit customers, while credit customers wait like NotSetYet. Only the
                // Visible branches push a new barcode.
                val newState: DigitalCardState = when {
                    photoState is CustomerPhotoState.NotNeeded -> {
                        logger.info("combine(), CustomerPhoto.NotNeeded")
                        createVisibleState(customerUi, customerCard, cardName, type, photoState, loyaltyPoints, backgroundColor, textColor)
                            .also { mutableBarcode.emit(it.barcode) }
                    }
                    photoState is CustomerPhotoState.Valid -> {
                        logger.info("combine(), CustomerPhoto.Valid")
                        createVisibleState(customerUi, customerCard, cardName, type, photoState, loyaltyPoints, backgroundColor, textColor)
                            .also { mutableBarcode.emit(it.barcode) }
                    }
                    photoState is CustomerPhotoState.NotSetYet -> {
                        logger.info("combine(), CustomerPhoto.NotSetYet")
                        DigitalCardState.PendingPhoto(Pair(customerUi, customerCard), photoState)
                    }
                    photoState is CustomerPhotoState.NotValidatedYet && isCreditCustomer -> {
                        logger.info("combine(), CustomerPhoto.NotValidatedYet, isCreditCustomer == true")
                        DigitalCardState.PendingPhoto(Pair(customerUi, customerCard), photoState)
                    }
                    photoState is CustomerPhotoState.NotValidatedYet && !isCreditCustomer -> {
                        logger.info("combine(), CustomerPhoto.NotValidatedYet, isCreditCustomer == false")
                        createVisibleState(customerUi, customerCard, cardName, type, photoState, loyaltyPoints, backgroundColor, textColor)
                            .also { mutableBarcode.emit(it.barcode) }
                    }
                    else -> {
                        logger.info("combine(), CustomerPhoto.Error")
                        // Covers CustomerPhotoState.Error and any other photo state not matched
                        // above; only the former carries its own error.
                        DigitalCardState.Error(
                            if (photoState is CustomerPhotoState.Error) photoState.error else Throwable("Unknown error")
                        )
                    }
                }
                // Loading is cleared before the new state is published.
                setLoading(false)
                setState(newState)
            }
            is CustomerUpdateResult.Error -> {
                logger.info("combine(), CustomerUpdateResult.Error")
                logErrorByName(result.apiErrors, "DigitalCardViewModel", "combine(), CustomerUpdateResult.Error")
                // The flag is the isLoading value captured in onCustomerError, so errors raised
                // during a user-started refresh go to refreshErrorsFlow.
                if (result.isRefreshing) {
                    mutableRefreshErrors.emit(result.apiErrors)
                } else {
                    mutableErrors.emit(result.apiErrors)
                }
                setLoading(false)
            }
        }
    }

    /**
     * Depends on isTaxSwitchOn and showCreditInfo, so it must run after onCustomerDataCombined has
     * updated them. The arguments to Visible are positional and must stay in its constructor's
     * order. The tax switch is offered only when the feature is on and the card has an EGAT
     * number.
     */
    private suspend fun createVisibleState(
        customerUi: CustomerUi,
        customerCard: CustomerCardUi,
        cardName: String,
        type: ConfigurationModel.MetroCard.Type,
        photoState: CustomerPhotoState,
        loyaltyPoints: LoyaltyPointsState,
        backgroundColor: Color?,
        textColor: Int?
    ): DigitalCardState.Visible {
        val customer = Pair(customerUi, customerCard)
        val barcodeNumber = getBarcodeNumber(customerCard)
        val barcodeType = countryManager.loadMetroCardConfig()?.codeType?.toBarcodeType() ?: BarcodeType.ITF22
        val barcode = DigitalCardState.Visible.Barcode(barcodeType, barcodeNumber)
        val creditInfoVisible = showCreditInfo
        val creditInfoBannerVisible = shouldShowCreditInfoBanner()
        val colors = type.colors
        val isTaxSwitchAvailable = featureAvailability.isMetroCardTaxSwitchEnabled() && customerCard.isEgatBarcodeNumberAvailable
        return DigitalCardState.Visible(
            customer,
            barcode,
            creditInfoVisible,
            creditInfoBannerVisible,
            cardName,
            colors,
            photoState,
            loyaltyPoints,
            customerCard.gracePeriodValidUntilDate,
            backgroundColor,
            textColor,
            isTaxSwitchAvailable,
            isTaxSwitchOn
        )
    }

    /**
     * A blocked business sets the Blocked state directly and emits nothing into the combined
     * flows. The other states emit a Success, a photo state and loyalty points, so combine can
     * build the next state. Each of those emissions may cause combine to recompute the state.
     */
    private suspend fun handleCustomerLoaded(customerUi: CustomerUi, auto: Boolean) {
        when (customerUi.selectedBusinessState) {
            BusinessesState.APPROVED_BUSINESS -> {
                logger.info("onCustomerLoaded(), BusinessesState.APPROVED_BUSINESS")
                val selectedCard = customerUi.selectedCard
                if (selectedCard == null) {
                    setLoading(false)
                    logger.info("onCustomerLoaded(), BusinessesState.APPROVED_BUSINESS, no selected card")
                    setState(DigitalCardState.NoBusiness)
                    return
                }
                logger.info("onCustomerLoaded(), BusinessesState.APPROVED_BUSINESS, selected card")
                // Loyalty points are loaded before the Success is emitted here, but after it in
                // the pending and no-business branches.
                loadLoyaltyPointsForCustomer(customerUi)
                mutableCustomerUpdates.emit(CustomerUpdateResult.Success(customerUi, selectedCard))
                // Only Germany needs a customer photo; every other country gets NotNeeded right
                // away.
                if (!countryManager.isSelectedCountry(Countries.GERMANY)) {
                    logger.info("onCustomerLoaded(), BusinessesState.APPROVED_BUSINESS, selected card, no need for photo")
                    setCustomerPhotoState(CustomerPhotoState.NotNeeded)
                } else {
                    logger.info("onCustomerLoaded(), BusinessesState.APPROVED_BUSINESS, selected card, get photo")
                    fetchGermanPhoto(customerUi, auto)
                }
            }
            BusinessesState.BLOCKED_BUSINESS -> {
                setLoading(false)
                logger.info("onCustomerLoaded(), BusinessesState.BLOCKED_BUSINESS")
                setState(DigitalCardState.Blocked)
            }
            BusinessesState.PENDING_BUSINESS -> {
                logger.info("onCustomerLoaded(), BusinessesState.PENDING_BUSINESS")
                mutableCustomerUpdates.emit(CustomerUpdateResult.Success(customerUi, customerUi.selectedCard))
                setCustomerPhotoState(CustomerPhotoState.NotNeeded)
                loadLoyaltyPointsForCustomer(customerUi)
            }
            BusinessesState.NO_BUSINESS -> {
                logger.info("onCustomerLoaded(), BusinessesState.NO_BUSINESS")
                mutableCustomerUpdates.emit(CustomerUpdateResult.Success(customerUi, null))
                setCustomerPhotoState(CustomerPhotoState.NotNeeded)
                loadLoyaltyPointsForCustomer(customerUi)
            }
        }
    }

    /**
     * A token is fetched first and the photo is requested with it. Without a card business id it
     * returns and sets no photo state. Because onSuccess is inline, the return inside it exits
     * this function.
     */
    private suspend fun fetchGermanPhoto(customerUi: CustomerUi, auto: Boolean) {
        val tokenResult = getCustomerAccessToken.saveCustomer(customerUi)
        tokenResult.onSuccess { token ->
            val businessId = customerUi.selectedCard?.businessId ?: return
            val photoResult = digitalCardPhotoRepository.getCustomerPhoto(token, businessId, auto)
            photoResult.onSuccess { photoUrl ->
                logger.info("getGermanPhoto(). CustomerPhoto.Valid")
                setCustomerPhotoState(CustomerPhotoState.Valid(photoUrl))
            }
            photoResult.exceptionOrNull()?.let { error ->
                handlePhotoError(error)
            }
        }

        // Reached with null only on the success path, which then returns here. Token errors other
        // than network errors become an Error photo state.
        val tokenError = tokenResult.exceptionOrNull() ?: return
        logErrorByName(tokenError, "DigitalCardViewModel", "getGermanPhoto(), getAlexRealmCustomerToken()")
        if (tokenError is ApiException.NetworkException) {
            // Without a connection the photo is loaded without a token
            val businessId = customerUi.selectedCard?.businessId ?: return
            val photoResult = digitalCardPhotoRepository.getCustomerPhoto(businessId)
            photoResult.onSuccess { photoUrl ->
                logger.info("getGermanPhoto(). CustomerPhoto.Valid")
                setCustomerPhotoState(CustomerPhotoState.Valid(photoUrl))
            }
            photoResult.exceptionOrNull()?.let { error ->
                handlePhotoError(error)
            }
            return
        }
        setCustomerPhotoState(CustomerPhotoState.Error(tokenError))
    }

    /**
     * Photo lookup failures arrive as CustomerPhotoResult subtypes and are mapped to matching
     * photo states. Any other throwable leaves the photo state unchanged, so it produces no new
     * card state.
     */
    private fun handlePhotoError(error: Throwable) {
        when (error) {
            is CustomerPhotoResult.NotSetYet -> {
                // For a photo not yet set, a previously resized local avatar is offered if one
                // exists; otherwise the path is null.
                val path = if (fileIO.hasResizedAvatar()) {
                    logger.info("getGermanPhoto(). Customer photo is not set yet. Path exist")
                    fileIO.getResizedAvatarFile().absolutePath
                } else {
                    logger.info("getGermanPhoto(). Customer photo is not set yet. Path does not exist")
                    null
                }

                setCustomerPhotoState(CustomerPhotoState.NotSetYet(path))
            }
            is CustomerPhotoResult.NotValidatedYet -> {
                logger.info("getGermanPhoto(). Customer photo is not validated yet")
                val path = error.path
                setCustomerPhotoState(CustomerPhotoState.NotValidatedYet(path))
            }
            is CustomerPhotoResult.Error -> {
                logErrorByName(error.apiErrors, "DigitalCardViewModel", "CustomerPhotoResult.Error")
                setCustomerPhotoState(CustomerPhotoState.Error(error))
            }
            else -> {
            }
        }
    }

    /**
     * Every exit emits NotAvailable except a successful lookup: a non-null label emits Available,
     * and a null label emits nothing. In that case combine keeps the previous loyalty value, or
     * produces no card state if none has arrived yet.
     */
    private suspend fun loadLoyaltyPointsForCustomer(customerUi: CustomerUi) {
        val barcodeNumber = customerUi.selectedCard?.barcodeNumber
        // Both null and empty barcode numbers count as missing.
        if (barcodeNumber.isNullOrEmpty()) {
            logger.info("loadLoyaltyPoints(), barcode is empty")
            mutableLoyaltyPoints.emit(LoyaltyPointsState.NotAvailable)
            return
        }
        if (!loyaltyPointsManager.hasLoyaltyPoints()) {
            logger.info("loadLoyaltyPoints(), no metro card loyalty points")
            mutableLoyaltyPoints.emit(LoyaltyPointsState.NotAvailable)
            return
        }

        val pointsResult = loyaltyPointsManager.getAvailablePointsLabel(customerUi)
        pointsResult.onSuccess { points ->
            if (points != null) {
                logger.info("loadLoyaltyPoints(), metro card loyalty points")
                mutableLoyaltyPoints.emit(LoyaltyPointsState.Available(points))
            }
        }
        val error = pointsResult.exceptionOrNull() ?: return
        mutableLoyaltyPoints.emit(LoyaltyPointsState.NotAvailable)
        logErrorByName(error, "DigitalCardViewModel", "loadLoyaltyPoints()")
    }

    /**
     * The upload runs in a coroutine, so the camera success and disappear events are logged before
     * it finishes.
     */
    fun onPhotoPicked(path: String) {
        uploadPhoto(File(path))
        trackCameraSuccess()
        trackCameraDisappear()
    }

    private fun trackCameraSuccess() {
        trackingClient.logViewActionEventWithName("metroCard-photoDE-camera-success")
    }

    /**
     * Passed to startSession as the callback, so the SHOWN event is sent only after a session has
     * started.
     */
    private fun logCardShown() {
        postCardEvent(CardSessionEventType.SHOWN)
    }
}
