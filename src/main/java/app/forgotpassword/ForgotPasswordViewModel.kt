/*
 * Drives the forgot-password screen: resetPassword sends one reset request to the auth API, built
 * from the email, current country, default locale and two redirect URLs, and reports the outcome
 * on four shared flows that the UI collects through the getters. Loading goes true before the call
 * and false once a success or error arrives. The remaining methods only forward screen event names
 * to the tracking client.
 */
package app.forgotpassword

import app.auth.api.AuthApi
import app.tallevik.CountryRepository2
import app.debug.debugIdFor
import app.errors.ApiException
import app.logging2.logErrorByName
import app.settings.SettingsStore
import com.google.gson.Gson
import com.pelratro.app.companion.auth.data.services.models.IDAMResponse
import com.pelratro.app.companion.data.services.oauth.model.IdamErrorResponse
import com.pelratro.app.companion.networking.NetworkResponse
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import java.util.Locale

class ForgotPasswordViewModel(
    private val idamService: AuthApi,
    private val countryManager: CountryRepository2,
    private val trackingClient: TrackingClient,
    private val debugPreferences: SettingsStore
) : StateViewModel() {

    /**
     * None of these flows set replay or a buffer, so a value emitted while nothing is collecting
     * is dropped, and emit suspends until every current collector has taken it; the screen must
     * already be collecting when resetPassword runs.
     */
    private val successFlow = MutableSharedFlow<IDAMResponse>()
    private val loadingFlow = MutableSharedFlow<Boolean>()
    private val errorMessageFlow = MutableSharedFlow<ApiException>()
    private val errorCodeFlow = MutableSharedFlow<Int>()

    // Parses the IDAM error body and publishes its first error code; 0 if it can't be read.
    private suspend fun emitErrorCode(apiException: ApiException) {
        try {
            // A null message returns before anything is emitted, so no code is published in that
            // case, nor when the parsed code is null.
            val message = apiException.errorMessage ?: return
            val idamJsonAdapter =
                Gson().getAdapter(IdamErrorResponse::class.java)
            val idamErrorResponse = idamJsonAdapter.fromJson(message)
            val errorCode =
                idamErrorResponse?.results?.get(0)?.get(0)?.errorCode
            if (errorCode != null) {
                errorCodeFlow.emit(errorCode.toInt())
            }
        } catch (e: Exception) {
            errorCodeFlow.emit(0)
        }
    }

    fun logForgotPasswordAppear() {
        trackingClient.logViewAppearEventWithName("login-forgotPassword")
    }

    fun logForgotPasswordDisappear() {
        trackingClient.logViewDisappearEventWithName("login-forgotPassword")
    }

    fun logEmailSentDisappear() {
        trackingClient.logViewDisappearEventWithName("login-forgotPassword-emailSent")
    }

    fun logEmailSentOkAction() {
        trackingClient.logViewActionEventWithName("login-forgotPassword-emailSent-ok")
    }

    fun logEmailSentAppear() {
        trackingClient.logViewAppearEventWithName("login-forgotPassword-emailSent")
    }

    fun getErrorMessageFlow(): SharedFlow<ApiException> {
        return errorMessageFlow
    }

    fun getErrorCodeFlow(): SharedFlow<Int> {
        return errorCodeFlow
    }

    fun getLoadingFlow(): SharedFlow<Boolean> {
        return loadingFlow
    }

    fun getSuccessFlow(): SharedFlow<IDAMResponse> {
        return successFlow
    }

    fun resetPassword(email: String, buildVersion: String) {
        trackingClient.logViewActionEventWithName("login-forgotPassword-reset")
        // All network work and emissions run in this coroutine, so resetPassword returns at once
        // after logging the tap event.
        launch {
            loadingFlow.emit(true)
            val countryCodeUpperCase =
                countryManager.country.codeUpperCase
            val properLocale =
                Locale.getDefault().toLanguageTag().replace("_", "-")
            val forgotPasswordSuccessUrl =
                "companionapp" + buildVersion + "://redirect/forgotPasswordSuccess"
            val forgotPasswordExpiredUrl =
                "companionapp" + buildVersion + "://redirect/forgotPasswordExpired"
            val debugId =
                debugIdFor(debugPreferences)
            when (val result = idamService.resetPassword(
                email,
                "CUST",
                countryCodeUpperCase,
                properLocale,
                forgotPasswordSuccessUrl,
                forgotPasswordExpiredUrl,
                debugId,
                "email"
            )) {
                is NetworkResponse.Success -> {
                    val data = result.body
                    loadingFlow.emit(false)
                    // A success with a null body clears loading but publishes nothing on the
                    // success flow.
                    data?.let {
                        successFlow.emit(it)
                    }
                }

                is NetworkResponse.Error -> {
                    val error = result.apiError
                    logErrorByName(error, "ForgotPasswordViewModel", "resetPassword")
                    // Loading is cleared before the error is published, and the raw exception goes
                    // out before emitErrorCode parses it, so collectors see the message before the
                    // code.
                    loadingFlow.emit(false)
                    errorMessageFlow.emit(error)
                    emitErrorCode(error)
                }

                else -> Unit
            }
        }
    }

    fun logWrongEmailLocal(){
        trackingClient.logViewActionEventWithName("login-forgotPassword-wrongEmail-local")
    }

    fun logEvent(event: String){
        trackingClient.logViewActionEventWithName(event)
    }
}
