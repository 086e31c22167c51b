/*
 * Drives a screen that activates a shopping allowance and reports the outcome through four shared
 * flows that the UI collects. activateAllowance builds a request from the allowance id, the stored
 * installation id and the country's language, then sends it through the repository. Loading is
 * emitted true before the call and false after either outcome. A thrown failure goes to failure,
 * while a returned response that still carries an error code or message goes to errorMessages
 * rather than success.
 */
package allowance

import app.tallevik.CountryRepository2
import app.errors.ApiException
import app.logging2.logErrorByName
import app.storage.AppPreferences
import com.google.gson.Gson
import com.pelratro.app.companion.data.services.allowance.models.ActivationRequest
import com.pelratro.app.companion.data.services.allowance.models.ActivationResponse
import com.pelratro.app.companion.data.services.allowance.models.AllowanceErrorResponse
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ActivateAllowanceViewModel(
    private val trackingClient: TrackingClient,
    private val shoppingAllowanceManager: AllowanceRepository,
    private val countryManager: CountryRepository2,
    private val appPreferences: AppPreferences
) : StateViewModel() {

    /**
     * These flows have no replay, so a value emitted while nothing is collecting is dropped and
     * never reaches a later collector.
     */
    private val loadingFlow = MutableSharedFlow<Boolean>()
    val loading: SharedFlow<Boolean> = loadingFlow

    private val successFlow = MutableSharedFlow<Pair<ActivationResponse, String>>()
    val success: SharedFlow<Pair<ActivationResponse, String>> = successFlow

    private val failureFlow = MutableSharedFlow<Pair<Throwable, String?>>()
    val failure: SharedFlow<Pair<Throwable, String?>> = failureFlow

    private val errorMessageFlow = MutableSharedFlow<String>()
    val errorMessages: SharedFlow<String> = errorMessageFlow

    fun activateAllowance(allowanceId: String) {
        launch {
            loadingFlow.emit(true)
            // A missing installation id is sent as an empty string rather than failing the
            // request.
            val request = ActivationRequest(
                allowanceId,
                appPreferences.getInstallationId() ?: "",
                WebshopLocale(countryManager.country.codeLowerCase).language
            )
            shoppingAllowanceManager.activateAllowance(request)
                .onSuccess {
                    // Loading is cleared before the response is classified, so the UI stops its
                    // spinner even when the response holds an error.
                    loadingFlow.emit(false)
                    handleActivationResponse(it, allowanceId)
                }
                .onFailure { error ->
                    // Bad requests carry a JSON error body that is parsed for its description
                    val errorResponse: AllowanceErrorResponse? = when (error) {
                        is ApiException.BadRequestException -> {
                            // If a bad request has no error body, errorResponse stays null.
                            error.errorMessage?.let {
                                Gson().getAdapter(AllowanceErrorResponse::class.java).fromJson(it)
                            }
                        }
                        else -> null
                    }
                    // Any ApiException takes its message only from the parsed body, so an
                    // ApiException other than a bad request yields a null message. Any other
                    // throwable uses its own message.
                    val msg = if (error is ApiException) {
                        errorResponse?.description
                    } else {
                        error.message
                    }
                    // The failure is emitted before loading is cleared, so collectors see the
                    // error while loading is still true.
                    failureFlow.emit(Pair(error, msg))
                    loadingFlow.emit(false)
                    error.logErrorByName("ActivateAllowanceViewModel", "activateAllowance()")
                    logObtainError()
                }
        }
    }

    private suspend fun handleActivationResponse(response: ActivationResponse, allowanceId: String) {
        // A call can succeed and still report an error. Either field being non-null counts as
        // failure, so an errorCode with a null errorMessage emits an empty string.
        if (response.errorCode != null || response.errorMessage != null) {
            logObtainError()
            errorMessageFlow.emit(response.errorMessage ?: "")
        } else {
            logObtainSuccess()
            // The allowance id is paired with the response so the collector knows which allowance
            // was activated.
            successFlow.emit(Pair(response, allowanceId))
        }
    }

    private fun logActivateClick() {
        trackingClient.logViewActionEventWithName("shoppingAllowance-activate-activate")
    }

    /**
     * Closing logs both a view-disappear event and a Feature.Close event under the same name.
     */
    private fun logCloseEvent() {
        val name = "shoppingAllowance-activate"
        trackingClient.logViewDisappearEventWithName(name)
        trackingClient.logEvent("Feature.Close", EventParams("name", name))
    }

    private fun logObtainError() {
        trackingClient.logViewActionEventWithName("shoppingAllowance-activate-obtain-error")
    }

    private fun logOpenEvent() {
        // The open event always records the source as home. Opening by URL is tracked separately
        // by logOpenByUrl.
        trackingClient.logEvent("Feature.Open", EventParams("name", "shoppingAllowance-activate"), EventParams("source", "home"))
        trackingClient.logViewAppearEventWithName("shoppingAllowance-activate")
    }

    private fun logOpenByUrl() {
        trackingClient.logViewActionEventWithName("shoppingAllowance-activate-openByURL")
    }

    private fun logObtainSuccess() {
        trackingClient.logViewActionEventWithName("shoppingAllowance-activate-obtain-success")
    }

    /**
     * These public entry points only forward screen events to tracking and change no state.
     */
    fun onActivateClick() = logActivateClick()

    fun onCloseClick() = logCloseEvent()

    fun onOpenScreen() = logOpenEvent()

    fun onOpenByUrl() = logOpenByUrl()

    fun saveAllowanceId(allowanceId: String) {
        shoppingAllowanceManager.saveAllowanceId(allowanceId)
    }
}
