/*
 * Runs the confirmation step that adds a card. confirmCard logs the tap and launches submitCard,
 * which sends the card number, optional PIN and the sign-up card image file to the sign-up
 * repository. On success it waits, then polls the account status until the account is up to date
 * or three checks have come back not up to date. An up-to-date account leads to a forced customer
 * refresh in addCard. Failures call markLoggedOut and then either set an error string resource as
 * state or emit on a shared flow that the screen collects. attemptCount is the only mutable state
 * here, and it picks both the retry delay and the point where polling stops.
 */
package app.addcard.cardholder

import app.companion.util.AvatarFileManager
import app.customer.session.CustomerSessionManager
import app.errors.ApiException
import app.signup.SignUpRepository2
import com.google.gson.Gson
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.errors.signup.ValidationErrorBody
import com.pelratro.app.companion.data.services.signup.models.AddCardBody
import com.pelratro.app.companion.data.services.signup.models.CardToBeAddedResponseError
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class AddBusinessConfirmationViewModel(
    private val trackingClient: TrackingClient,
    private val fileIO: AvatarFileManager,
    private val selfSignUpManager: SignUpRepository2,
    private val userManager: CustomerSessionManager,
) : StateViewModel() {

    /**
     * Counts status checks that found the account not up to date. It stays within 0..2 because
     * observeAccountStatus stops incrementing at 2, which keeps getRetryDelay off its throwing
     * branch.
     */
    private var attemptCount = 0

    /**
     * Carries the masked user principal name from the error body, which may be null. This flow and
     * the two below have no replay or buffer, so an event emitted while nothing collects is
     * dropped.
     */
    private val pinRequiredEvents = MutableSharedFlow<String?>()
    val pinRequiredFlow: SharedFlow<String?> = pinRequiredEvents

    private val personNameMissingEvents  = MutableSharedFlow<Boolean>()
    val personNameMissingFlow: SharedFlow<Boolean> = personNameMissingEvents

    /**
     * Emits true after a synced account and a successful customer refresh, and false when polling
     * gives up. An add-card success is logged before each emit.
     */
    private val accountNotReadyEvents =  MutableSharedFlow<Boolean>()
    val accountNotReadyFlow: SharedFlow<Boolean> = accountNotReadyEvents

    fun confirmCard(cardNumber: String, pin: String?) {
        logConfirmClicked()
        submitCard(cardNumber, pin)
    }

    private fun submitCard(cardNumber: String, pin: String?) {
        launch {
            // Each failure path below calls markLoggedOut after this, while the success paths
            // leave it in place.
            markLoggedIn()
            selfSignUpManager.addCard(AddCardBody(cardNumber, pin), fileIO.getSignUpCardImageFile()).collect { result ->
                result.onSuccess {
                    // On a first call attemptCount is 0, so the first status check waits 500 ms
                    // after the card is added.
                    delay(getRetryDelay())
                    observeAccountStatus()
                }
                result.onFailure { error ->
                    logRequestError()
                    markLoggedOut()
                    when (error) {
                        is ApiException.NetworkException -> {
                            setState(R.string.General_Error_CantConnectToServer_Header)
                        }
                        is ApiException.BadRequestException -> {
                            // A null errorMessage leaves errorBody null, and that falls through to
                            // the generic unknown error below.
                            val errorBody = error.errorMessage?.let {
                                Gson().getAdapter(ValidationErrorBody::class.java).fromJson(it)
                            }
                            if (errorBody != null) {
                                when (errorBody.error) {
                                    // Both PIN codes take the same branch, so the screen gets the
                                    // masked name in either case.
                                    CardToBeAddedResponseError.PIN_REQUIRED.rawValue, CardToBeAddedResponseError.PIN_EXPIRED.rawValue -> {
                                        pinRequiredEvents.emit(errorBody.maskedUserPrincipalName)
                                    }
                                    CardToBeAddedResponseError.PERSON_NAME_IS_MISSING.rawValue -> {
                                        personNameMissingEvents.emit(true)
                                    }
                                    else -> setState(R.string.General_Error_Unknown_Body)
                                }
                            } else
                                setState(R.string.General_Error_Unknown_Body)
                        }
                        else -> {
                            setState(R.string.General_Error_Unknown_Body)
                        }
                    }
                }
            }
        }
    }

    /**
     * Polls by recursion. Each not-up-to-date answer while attemptCount is below 2 increments it,
     * waits and calls itself again. The three checks therefore follow waits of 500, 1500 and 2000
     * ms. On the third not-up-to-date answer, with attemptCount at 2, it enables new-business sync
     * and emits false.
     */
    private suspend fun observeAccountStatus() {
        selfSignUpManager.getAccountStatus().collect { result ->
            result.onSuccess {
                if (it.upToDate) {
                    logRequestSuccessSynced()
                    addCard()
                } else if (attemptCount >= 2) {
                    selfSignUpManager.setNewBusinessSyncEnabled()
                    logRequestSuccessNotSynced()
                    trackingClient.logAddCardSuccess()
                    accountNotReadyEvents.emit(false)
                } else {
                    attemptCount++
                    delay(getRetryDelay())
                    observeAccountStatus()
                }
            }
            result.onFailure {
                logRequestError()
                markLoggedOut()
                when (it) {
                    is ApiException.NetworkException -> {
                        setState(R.string.General_Error_CantConnectToServer_Header)
                    }
                    else ->
                        setState(R.string.General_Error_Unknown_Body)
                }
            }
        }
    }

    /**
     * The add counts as done only if the forced refresh, with waitingForCard set, returns a
     * successful Result. Otherwise the session is marked logged out and a network or generic error
     * string becomes the state.
     */
    private suspend fun addCard() {
        val selectedCustomerResponse = userManager.refreshSelectedCustomer(forceRefresh = true, waitingForCard = true)
        if (selectedCustomerResponse.isSuccess) {
            trackingClient.logAddCardSuccess()
            accountNotReadyEvents.emit(true)
        } else {
            markLoggedOut()
            selectedCustomerResponse.onFailure {
                when (it) {
                    is ApiException.NetworkException -> {
                        setState(R.string.General_Error_CantConnectToServer_Header)
                    }
                    else ->
                        setState(R.string.General_Error_Unknown_Body)
                }
            }
        }
    }

    /**
     * Maps attemptCount 0, 1 and 2 to 500, 1500 and 2000 ms. Any other count throws
     * InvalidAttemptCountException.
     */
    private fun getRetryDelay() = when (attemptCount) {
        0 -> 500L
        1 -> 1500L
        2 -> 2000L
        else -> throw InvalidAttemptCountException(attemptCount)
    }

    /**
     * Views
     */

    fun onAppear() {
        // This handler and the view and action handlers below only log a fixed event name with the
        // registration-addBusiness-confirmation prefix, and they change no state.
        trackingClient.logViewAppearEventWithName("registration-addBusiness-confirmation")
    }

    fun onDisappear() {
        trackingClient.logViewDisappearEventWithName("registration-addBusiness-confirmation")
    }

    fun onRetryWarningAppear() {
        trackingClient.logViewAppearEventWithName("registration-addBusiness-confirmation-retryWarning")
    }

    fun onRetryWarningDisappear() {
        trackingClient.logViewDisappearEventWithName("registration-addBusiness-confirmation-retryWarning")
    }

    /**
     * Actions
     */

    fun onRetryClicked() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-confirmation-retry")
    }

    fun onCancelClicked() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-confirmation-cancel")
    }

    fun onRetryWarningYesClicked() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-confirmation-retryWarning-yes")
    }

    fun onRetryWarningCancelClicked() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-confirmation-retryWarning-cancel")
    }

    fun onRetryErrorAutoHide() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-confirmation-error-hide-auto")
    }

    fun onRetryErrorManualHide() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-confirmation-error-show")
    }

    /**
     * Remote
     */

    private fun logRequestError() {
        // Logged on request failures in submitCard and observeAccountStatus, but not when the
        // customer refresh in addCard fails.
        trackingClient.logViewActionEventWithName("registration-addBusiness-confirmation-request-error")
    }

    /**
     * Logged when a status check finds the account up to date, before the customer refresh runs.
     * The notSynced event below marks the case where polling gave up.
     */
    private fun logRequestSuccessSynced() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-confirmation-request-success-synced")
    }

    private fun logRequestSuccessNotSynced() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-confirmation-request-success-notSynced")
    }

    private fun logConfirmClicked() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-confirmation-confirm")
    }

}
