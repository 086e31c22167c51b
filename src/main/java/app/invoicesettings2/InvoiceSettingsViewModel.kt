/*
 * Drives the invoice settings screen through two toggles, paper print-outs and email
 * notifications. loadSettings first reads which of the two settings exist, then refreshes their
 * values from the repository. updateMailNotifications and updatePrintouts send a single toggle
 * change. Each public action launches a coroutine that emits visibility, loading, state and error
 * signals on separate shared flows. The same actions also log tracking events through
 * trackingClient.
 */
package app.invoicesettings2

import app.invoicesettings.SettingsRepository
import app.logging2.logErrorByName
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class InvoiceSettingsViewModel(
    private val invoiceSettingsManager: SettingsRepository,
    private val trackingClient: TrackingClient
) : StateViewModel() {

    /**
     * Every flow here is a MutableSharedFlow with no replay and no buffer. With no collector, an
     * emitted value is dropped; with collectors, emit suspends until they take it. The view must
     * therefore be collecting before any action runs.
     */
    private val _printOutSetting = MutableSharedFlow<Boolean>()
    val printOutSetting: SharedFlow<Boolean> = _printOutSetting

    private val _emailSetting = MutableSharedFlow<Boolean>()
    val emailSetting: SharedFlow<Boolean> = _emailSetting

    private val _printOutLoading = MutableSharedFlow<Boolean>()
    val printOutLoading: SharedFlow<Boolean> = _printOutLoading

    private val _emailLoading = MutableSharedFlow<Boolean>()
    val emailLoading: SharedFlow<Boolean> = _emailLoading

    private val _errorMessage = MutableSharedFlow<Boolean>()
    val errorMessage: SharedFlow<Boolean> = _errorMessage

    private val _switchesEnabled = MutableSharedFlow<Boolean>()
    val switchesEnabled: SharedFlow<Boolean> = _switchesEnabled

    private val _printOutState = MutableSharedFlow<Boolean>()
    val printOutState: SharedFlow<Boolean> = _printOutState

    private val _emailState = MutableSharedFlow<Boolean>()
    val emailState: SharedFlow<Boolean> = _emailState

    /**
     * Carries string resource ids for the message to show, not flags.
     */
    private val _refreshError = MutableSharedFlow<Int>()
    val refreshError: SharedFlow<Int> = _refreshError

    /**
     * Visibility comes from fetchSettings, and values come from the later getSettings call.
     * Example: if printOut is non-null and emailNotification is null, it emits
     * printOutSetting=true and emailSetting=false. Only the print-out spinner starts, and
     * emailState is never emitted.
     */
    fun loadSettings() {
        launch {
            val settings = invoiceSettingsManager.fetchSettings()
            val displayPrintOut = (settings?.printOut != null)
            val displayEmail = (settings?.emailNotification != null)

            _printOutSetting.emit(displayPrintOut)
            _emailSetting.emit(displayEmail)

            if (displayPrintOut) { _printOutLoading.emit(true) }
            if (displayEmail) { _emailLoading.emit(true) }

            // On failure, it stops both spinners even if one was never started, shows the error
            // and disables the switches.
            invoiceSettingsManager.getSettings().onFailure {
                it.logErrorByName("InvoiceSettingsViewModel", "onGetSettings()")
                _printOutLoading.emit(false)
                _emailLoading.emit(false)
                _errorMessage.emit(true)
                _switchesEnabled.emit(false)
                _refreshError.emit(R.string.General_Error_CantConnectToServer_Body)

                logRefreshEvent(false)
            }.onSuccess {
                _printOutLoading.emit(false)
                _emailLoading.emit(false)

                // State is emitted only for settings that were shown and that the response
                // carries; a null field leaves the switch as it is.
                if (displayPrintOut) {
                    it.printout?.also {
                        _printOutState.emit(it)
                    }
                }
                if (displayEmail) {
                    it.mailNotification?.also {
                        _emailState.emit(it)
                    }
                }

                logRefreshEvent(true)
            }
        }
    }

    /**
     * On failure it emits the opposite of the requested value, so the switch returns to its
     * previous position. On success, state, logging and the end of loading all depend on
     * mailNotification being non-null.
     */
    fun updateMailNotifications(enable: Boolean) {
        launch {
            _emailLoading.emit(true)

            invoiceSettingsManager.updateMailNotificationSetting(enable).onFailure {
                _emailState.emit(!enable)
                _refreshError.emit(R.string.General_Error_CantConnectToServer_Body)

                logMailRequestEvent(false)
                _emailLoading.emit(false)
            }.onSuccess {
                it.mailNotification?.also {
                    _emailState.emit(it)

                    logMailToggleEvent(it)
                    logMailRequestEvent(true)

                    _emailLoading.emit(false)
                }
            }
        }
    }

    /**
     * The switch and the stored printout setting are inverses of each other. For example,
     * enable=true sends false to the repository.
     */
    fun updatePrintouts(enable: Boolean) {
        launch {
            _printOutLoading.emit(true)

            // We want the inverted value.
            invoiceSettingsManager.updatePrintoutSetting(!enable).onFailure {
                // Emits the unchanged printout setting (the switch shows its opposite), so the
                // switch goes back to where it was before the change.
                _printOutState.emit(enable)
                _refreshError.emit(R.string.General_Error_CantConnectToServer_Body)

                logPrintoutRequestEvent(false)
                _printOutLoading.emit(false)
            }.onSuccess {
                it.printout?.also {
                    // Emits the printout value from the response, which is the stored setting
                    // rather than the switch position. This matches what the failure branch emits.
                    _printOutState.emit(it)

                    logPrintoutToggleEvent(it)
                    logPrintoutRequestEvent(true)

                    _printOutLoading.emit(false)
                }
            }
        }
    }

    /**
     * Only logs the view-appear event; it does not load settings.
     */
    fun onAppear() {
        // Logging
        logAppearEvent()
    }

    fun onDisappear() {
        // Logging
        logDisappearEvent()
    }

    // Logging
    private fun logMailRequestEvent(success: Boolean) {
        val event = when (success) {
            true -> "more-invoicesSettings-mailNotifications-request-success"
            else -> "more-invoicesSettings-mailNotifications-request-error"
        }
        trackingClient.logViewActionEventWithName(event)
    }

    private fun logMailToggleEvent(isOn: Boolean) {
        val event = when (isOn) {
            true -> "more-invoicesSettings-mailNotifications-on"
            else -> "more-invoicesSettings-mailNotifications-off"
        }
        trackingClient.logViewActionEventWithName(event)
    }

    private fun logPrintoutRequestEvent(success: Boolean) {
        val event = when (success) {
            true -> "more-invoicesSettings-printouts-request-success"
            else -> "more-invoicesSettings-printouts-request-error"
        }
        trackingClient.logViewActionEventWithName(event)
    }

    private fun logPrintoutToggleEvent(isOn: Boolean) {
        val event = when (isOn) {
            true -> "more-invoicesSettings-printouts-on"
            else -> "more-invoicesSettings-printouts-off"
        }
        trackingClient.logViewActionEventWithName(event)
    }

    /**
     * Each refresh logs two events: a generic refresh event first, then one for its outcome.
     */
    private fun logRefreshEvent(success: Boolean) {
        trackingClient.logViewActionEventWithName("more-invoicesSettings-refresh")
        val result = when (success) {
            true -> "more-invoicesSettings-refresh-success"
            else -> "more-invoicesSettings-refresh-error"
        }
        trackingClient.logViewActionEventWithName(result)
    }

    private fun logAppearEvent() {
        trackingClient.logViewAppearEventWithName("more-invoicesSettings")
    }

    private fun logDisappearEvent() {
        trackingClient.logViewDisappearEventWithName("more-invoicesSettings")
    }
}
