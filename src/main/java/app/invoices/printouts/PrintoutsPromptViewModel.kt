/*
 * A view model for a prompt that offers to turn off paper invoice printouts. It exposes screen
 * state as StateFlows and one-off snackbar and error events as SharedFlows. Both public actions
 * first load the selected customer and act only when that succeeds and the customer has an active
 * business. disablePrinting sets the state flags before calling the settings repository, then
 * either keeps them and schedules a delayed re-enable offer, or restores them and emits an error.
 * Tracking events are logged for appearance, disappearance and each action.
 */
package app.invoices.printouts

import android.os.Handler
import android.os.Looper
import app.companion.util.BarcodeParser
import app.invoicesettings.SettingsRepository
import app.storage.PaperInvoiceHintPreferences
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PrintoutsPromptViewModel(
    private val invoicePreference: PaperInvoiceHintPreferences,
    private val customerRepository: CustomerRepository,
    private val invoiceSettingsManager: SettingsRepository,
    private val trackingClient: TrackingClient,
) : StateViewModel() {

    private val bodyMessageState = MutableStateFlow(R.string.Invoices_TurnOffPaper_Body)
    val bodyMessageFlow: StateFlow<Int> = bodyMessageState

    private val progressVisibleState = MutableStateFlow(true)
    val progressVisibleFlow: StateFlow<Boolean> = progressVisibleState

    private val switchCheckedState = MutableStateFlow(false)
    val switchCheckedFlow: StateFlow<Boolean> = switchCheckedState

    private val animationState = MutableStateFlow(R.raw.lottie_printout_printer)
    val animationFlow: StateFlow<Int> = animationState

    private val promptShownState = MutableStateFlow(true)
    val promptShownFlow: StateFlow<Boolean> = promptShownState

    private val printingOnState = MutableStateFlow(true)
    val printingOnFlow: StateFlow<Boolean> = printingOnState

    /**
     * These shared flows have no replay, so an event emitted while nothing collects is not kept
     * for a later collector.
     */
    private val enableEvents = MutableSharedFlow<Unit>()
    val enableEventsFlow: SharedFlow<Unit> = enableEvents

    private val messageEvents = MutableSharedFlow<Int>()
    val messageEventsFlow: SharedFlow<Int> = messageEvents

    private val errorEvents = MutableSharedFlow<Int>()
    val errorEventsFlow: SharedFlow<Int> = errorEvents

    /**
     * Used only to post the delayed re-enable offer on the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs in the view model's scope. The four flags are switched before the network update so the
     * screen shows the change while the request is pending.
     */
    private suspend fun disablePrinting() {
        progressVisibleState.emit(false)
        switchCheckedState.emit(true)
        printingOnState.emit(false)
        promptShownState.emit(false)

        // The outcome is read through Result.isSuccess, so a failed update leads to the rollback
        // branch rather than an exception here.
        val settingsResult = invoiceSettingsManager.updatePrintoutSetting(false)
        if (settingsResult.isSuccess) {
            animationState.emit(R.raw.lottie_printout_tree)
            bodyMessageState.emit(R.string.Invoices_TurnOffPaper_Body_Success)
            switchCheckedState.emit(false)
            progressVisibleState.emit(true)
            // The hint flag is stored only when the customer loads and has a non-empty card
            // barcode. Its key is the store number parsed from that barcode, as a string.
            customerRepository.getSelectedCustomerAsResult().let { customerResult ->
                if (customerResult.isSuccess) {
                    customerResult.getOrThrow().selectedCardBarcodeNumber?.takeIf { it.isNotEmpty() }
                        ?.also {
                            val storeNumber = BarcodeParser.parseStoreNumber(it)
                            invoicePreference.setHintShown(storeNumber.toString(), true)
                        }
                }
            }

            // Shortly afterwards, offer to turn printing back on
            mainHandler.postDelayed(
                { showEnableSnackbarLater() },
                3000
            )

            logDisableResult(true)
        } else {
            // Restores each flag to its initial value (switch false, progress, printing and prompt
            // true), undoing the changes made before the request.
            switchCheckedState.emit(false)
            progressVisibleState.emit(true)
            printingOnState.emit(true)
            promptShownState.emit(true)

            errorEvents.emit(R.string.General_Error_CantConnectToServer_Body)

            logDisableResult(false)
        }
    }

    /**
     * Launches a coroutine because the handler callback is not suspending. The enable event is
     * sent before its snackbar message.
     */
    private fun showEnableSnackbarLater() {
        launch {
            enableEvents.emit(Unit)
            messageEvents.emit(R.string.Invoices_TurnOffPrinting_Snackbar_Enable)
        }
    }

    private fun logDisableEvent() {
        trackingClient.logViewActionEventWithName("invoices-list-printoutsPromt-disable")
    }

    private fun logDisableResult(success: Boolean) {
        trackingClient.logViewActionEventWithName(
            if (success) "invoices-list-printoutsPromt-disable-success" else "invoices-list-printoutsPromt-disable-error"
        )
    }

    private fun logLaterEvent() {
        trackingClient.logViewActionEventWithName("invoices-list-printoutsPromt-later")
    }

    private fun logAppearEvent() {
        trackingClient.logViewAppearEventWithName("invoices-list-printoutsPromt")
    }

    private fun logDisappearEvent() {
        trackingClient.logViewDisappearEventWithName("invoices-list-printoutsPromt")
    }

    /**
     * Does nothing if the customer fails to load or has no active business. The disable action is
     * logged only after disablePrinting returns, so after the success or error log.
     */
    fun checkActiveBusiness() {
        launch {
            val result = customerRepository.getSelectedCustomerAsResult()
            if (result.isSuccess) {
                result.getOrThrow().apply {
                    if (hasActiveBusiness()) {
                        disablePrinting()

                        logDisableEvent()
                    }
                }
            }
        }
    }

    /**
     * Does not touch the printout setting. It only marks the hint as shown for the card's store,
     * shows the disable snackbar and logs the "later" action. Unlike disablePrinting, it does not
     * skip an empty barcode.
     */
    fun disablePrintingAction() {
        launch {
            customerRepository.getSelectedCustomerAsResult().let {
                if (it.isSuccess) {
                    it.getOrThrow().apply {
                        if (hasActiveBusiness()) {
                            selectedCardBarcodeNumber?.let { cardNumber ->
                                invoicePreference.setHintShown(BarcodeParser.parseStoreNumber(cardNumber).toString(), true)
                            }

                            messageEvents.emit(R.string.Invoices_TurnOffPrinting_Snackbar_Disable)

                            logLaterEvent()
                        }
                    }
                }
            }
        }
    }

    /**
     * Appearance and disappearance only log tracking events and do not change any state.
     */
    fun onViewAppear() = logAppearEvent()

    fun onViewDisappear() = logDisappearEvent()
}
