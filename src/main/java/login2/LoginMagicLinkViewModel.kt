/*
 * Drives a magic-link login screen for the username it is constructed with. It turns an
 * emailed-link redirect into a login and lets the user request the link again. The state flows
 * hold the latest loading and resend flags. The shared flows carry one-off events (login success,
 * redirect error and failure), so collectors must already be subscribed when these are emitted.
 * Each network call sets loading to true and clears it on both success and failure, before any
 * outcome event is emitted.
 */
package login2

import app.auth2.MagicLinkHandler
import app.companion.util.AppLog
import app.tallevik.CountryRepository2
import app.logging2.logErrorByName
import app.settings.DeviceUUIDPreference
import app.settings.SettingsStore
import app.zenralor.SendMagicLinkUseCase
import com.pelratro.app.companion.data.models.login.MagicLinkRedirectData
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LoginMagicLinkViewModel(
    private val username: String,
    private val sendMagicLinkToEmail: SendMagicLinkUseCase,
    private val loginNewCustomer: MagicLinkHandler,
    private val countryManager: CountryRepository2,
    private val deviceUUIDPreference: DeviceUUIDPreference,
    private val debugPreferences: SettingsStore,
    private val trackingClient: TrackingClient,
) : StateViewModel() {

    private val mutableLoading = MutableStateFlow(false)
    val loading: Flow<Boolean> = mutableLoading

    private val mutableResendEnabled = MutableStateFlow(true)
    val resendEnabled: Flow<Boolean> = mutableResendEnabled

    /**
     * These shared flows have no replay, so an event emitted while nothing collects is not
     * delivered later.
     */
    private val mutableLoginSuccess = MutableSharedFlow<Unit>()
    val loginSuccess: Flow<Unit> = mutableLoginSuccess

    private val mutableRedirectError = MutableSharedFlow<MagicLinkRedirectData>()
    val redirectError: Flow<MagicLinkRedirectData> = mutableRedirectError

    private val mutableErrorMessage = MutableSharedFlow<Throwable>()
    val errorMessage: Flow<Throwable> = mutableErrorMessage

    fun onMagicLinkRedirect(magicLinkRedirectData: MagicLinkRedirectData) {
        launch {
            AppLog.logger().info("onMagicLinkRedirect(), $magicLinkRedirectData")

            // Only the Success variant starts a login and toggles loading; every other variant is
            // forwarded unchanged as a redirect error.
            when (magicLinkRedirectData) {
                is MagicLinkRedirectData.Success -> {
                    mutableLoading.emit(true)
                    loginNewCustomer
                        .handleMagicLinkSuccess(magicLinkRedirectData)
                        .onSuccess {
                            mutableLoading.emit(false)
                            mutableLoginSuccess.emit(Unit)
                        }
                        .onFailure {
                            logErrorByName(it, "LoginMagicLinkFragmentViewModel", message = "loginNewCustomerUseCase()")
                            mutableLoading.emit(false)
                            mutableErrorMessage.emit(it)
                        }
                }
                // Anything other than a success is reported as a redirect error
                else -> mutableRedirectError.emit(magicLinkRedirectData)
            }
        }
    }

    /**
     * A tick of 1000 leaves the flag unchanged, while 0 or any negative value sets it to false;
     * this method never sets it back to true.
     */
    fun onTimerTick(untilFinishedMillis: Long) {
        if (untilFinishedMillis <= 0) {
            mutableResendEnabled.value = false
        }
    }

    fun onSendAgainClicked() {
        launch {
            mutableLoading.emit(true)
            sendMagicLinkToEmail(
                emailAddress = username,
                deviceUId = deviceUUIDPreference.deviceUUID,
                realmId = countryManager.loadSelectedCountry().idamNativeAppSSO.getEntity(debugPreferences.useProduction).realmId,
                countryCode = countryManager.country.codeUpperCase,
                locale = WebshopLocale(countryManager.country.codeLowerCase).toString(),
            ).onSuccess {
                mutableLoading.emit(false)
                mutableResendEnabled.value = true
            }.onFailure { error ->
                logErrorByName(error, "LoginMagicLinkFragmentViewModel", message = "onSendAgainClicked()")
                mutableLoading.emit(false)
            }
        }
    }

    /**
     * These tracking helpers forward fixed event names for the wrong-country alert and return
     * whatever the tracking client returns.
     */
    fun logWrongCountryAlertDisappear() =
        trackingClient.logViewDisappearEventWithName("login-dialog-wrongCountryAlert")

    fun logWrongCountryAlertOkClicked() =
        trackingClient.logViewActionEventWithName("login-dialog-wrongCountryAlert-ok")

    fun logWrongCountryAlertAppear() =
        trackingClient.logViewAppearEventWithName("login-dialog-wrongCountryAlert")
}
