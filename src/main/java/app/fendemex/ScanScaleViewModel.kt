/*
 * View model for the scale-scan step. onScanResult checks a scanned barcode with the shared store
 * check and the "211" argument. On a match it marks processing, waits, stores the code as the
 * current session's scale code and emits success. Otherwise it clears processing and emits
 * failure. Success and failure are one-shot ConsumableValue events, processingState is a StateFlow
 * for a loading indicator, and every outcome and view appear or disappear logs a tracking event.
 */
package app.fendemex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.tallevik.CountryRepository2
import app.errors2.ConsumableValue
import app.preview.ui.BarcodeResult
import app.brivevik.FendeMexBaseViewModel
import app.store.GetSelectedStore
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import Q2.FendeMexSuperSmartManager

class ScanScaleViewModel(
    countryManager: CountryRepository2,
    private val superSmartManager: FendeMexSuperSmartManager,
    private val trackingClient: TrackingClient,
    getSelectedStore: GetSelectedStore,
) : FendeMexBaseViewModel(trackingClient, countryManager, getSelectedStore) {

    private val _success = MutableLiveData<ConsumableValue<Unit>>()
    val success: LiveData<ConsumableValue<Unit>> = _success

    private val _failure = MutableLiveData<ConsumableValue<Unit>>()
    val failure: LiveData<ConsumableValue<Unit>> = _failure

    private val _processing = MutableStateFlow(false)
    val processingState: StateFlow<Boolean> = _processing

    /**
     * Work runs in a coroutine started by the base class, so the result arrives asynchronously
     * after this returns.
     */
    fun onScanResult(scanningResult: BarcodeResult) {
        launch {
            // Both checks must pass, so a non-Barcode result and a barcode rejected by the "211"
            // check take the same failure path.
            if (scanningResult is BarcodeResult.Barcode && matchesStoreBarcode(scanningResult.value, "211")) {
                _processing.emit(true)
                // The one-second pause runs after processing is set to true and before the session
                // is read.
                delay(1000)
                // With no current session the coroutine ends here, so neither success nor failure
                // is emitted and processing keeps its true value.
                val session = superSmartManager.getCurrentSuperSmartSession() ?: return@launch
                // toLong requires the barcode value to be a decimal number within Long range;
                // otherwise it throws before the session is saved.
                session.scaleCode = scanningResult.value.toLong()
                // The changed session is saved before success is emitted, so observers reacting to
                // success see the stored scale code.
                superSmartManager.saveSuperSmartSession(session)
                _success.value = ConsumableValue(Unit)
                trackingClient.logEvent(
                    "View.Action",
                    EventParams("name", "zalmeLia-supersmart-scanScale-scan-success")
                )
            } else {
                // Processing is reset here so the indicator clears before failure is shown.
                _processing.emit(false)
                _failure.value = ConsumableValue(Unit)
                trackingClient.logEvent(
                    "View.Action",
                    EventParams("name", "zalmeLia-supersmart-scanScale-scan-failure")
                )
            }
        }
    }

    fun onViewAppear() {
        trackingClient.logEvent("View.Appear", EventParams("name", "zalmeLia-supersmart-scanScale"))
    }

    fun onViewDisappear() {
        trackingClient.logEvent("View.Disappear", EventParams("name", "zalmeLia-supersmart-scanScale"))
    }
}
