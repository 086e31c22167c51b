/*
 * View model for the trolley-scan step that starts a session. onScanResult first rejects
 * non-barcode results, then applies the shared store check with "743". A rejected barcode emits
 * wrongStore with the selected store's name. An accepted one starts a session keyed by the numeric
 * barcode, waits, then emits success. Events are one-shot ConsumableValue values, and
 * processingState drives a loading indicator. The remaining methods only log tracking events for
 * the screen and the wrong-store prompt.
 */
package app.fendemex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.tallevik.CountryRepository2
import app.errors2.ConsumableValue
import app.preview.ui.BarcodeResult
import app.brivevik.FendeMexBaseViewModel
import app.store.FindStoreById
import app.store.GetSelectedStore
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import Q2.FendeMexSuperSmartManager

class TrolleyViewModel(
    countryManager: CountryRepository2,
    private val superSmartManager: FendeMexSuperSmartManager,
    private val trackingClient: TrackingClient,
    private val findStore: FindStoreById,
    getSelectedStore: GetSelectedStore,
) : FendeMexBaseViewModel(trackingClient, countryManager, getSelectedStore) {

    companion object

    private val _success = MutableLiveData<ConsumableValue<Unit>>()
    val success: LiveData<ConsumableValue<Unit>> = _success

    private val _wrongStore = MutableLiveData<ConsumableValue<String>>()
    val wrongStore: LiveData<ConsumableValue<String>> = _wrongStore

    private val _failure = MutableLiveData<ConsumableValue<Unit>>()
    val failure: LiveData<ConsumableValue<Unit>> = _failure

    private val _processing = MutableStateFlow(false)
    val processingState: StateFlow<Boolean> = _processing

    /**
     * The checks run in order: barcode type, then store match, then session start, and each early
     * exit ends the coroutine.
     */
    fun onScanResult(scanningResult: BarcodeResult) {
        launch {
            // This failure path leaves processingState unchanged and emits no wrongStore event.
            if (scanningResult !is BarcodeResult.Barcode) {
                _failure.value = ConsumableValue(Unit)
                trackingClient.logEvent(
                    "View.Action",
                    EventParams("name", "zalmeLia-supersmart-trolley-scan-failure")
                )
                return@launch
            }

            if (!matchesStoreBarcode(scanningResult.value, "743")) {
                _processing.emit(false)
                // If the selected store id is not found, the wrong-store event carries an empty
                // string rather than null.
                val storeName = findStore(getSelectedStore().id)?.name.orEmpty()
                _wrongStore.value = ConsumableValue(storeName)
                trackingClient.logEvent(
                    "View.Appear",
                    EventParams("name", "zalmeLia-supersmart-trolley-wrongStore")
                )
                return@launch
            }

            // Processing is only set to true once both checks have passed.
            _processing.emit(true)

            // The session is started before the one-second delay, so success is emitted only after
            // startSuperSmartSession returns; a non-numeric value makes toLong throw first.
            startSession(scanningResult.value.toLong())
            delay(1000)
            _success.value = ConsumableValue(Unit)
            logEventWithParams(
                "View.Action",
                EventParams("name", "zalmeLia-supersmart-trolley-scan-success")
            )
        }
    }

    private suspend fun startSession(trolleyCode: Long) {
        superSmartManager.startSuperSmartSession(trolleyCode)
    }

    fun onViewAppear() {
        logEventWithParams("View.Appear", EventParams("name", "zalmeLia-supersmart-trolley"))
    }

    fun onViewDisappear() {
        logEventWithParams("View.Disappear", EventParams("name", "zalmeLia-supersmart-trolley"))
    }

    /**
     * The three wrong-store handlers only log; choosing or cancelling changes no state here.
     */
    fun onWrongStoreCancel() {
        trackingClient.logEvent(
            "View.Action",
            EventParams("name", "zalmeLia-supersmart-trolley-wrongStore-cancel")
        )
    }

    fun onWrongStoreChoose() {
        trackingClient.logEvent(
            "View.Action",
            EventParams("name", "zalmeLia-supersmart-trolley-wrongStore-choose")
        )
    }

    fun onWrongStoreDisappear() {
        trackingClient.logEvent(
            "View.Disappear",
            EventParams("name", "zalmeLia-supersmart-trolley-wrongStore")
        )
    }

}
