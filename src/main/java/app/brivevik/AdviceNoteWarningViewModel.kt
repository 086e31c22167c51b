/*
 * Keeps the selected store's name for the advice-note warning screen and logs this screen's
 * analytics events. loadStoreName looks the selected store up by id in a coroutine and writes its
 * name, or null, into storeName for observers. The four track methods each send one event through
 * the base class's logEventWithParams, with the event type and a "name" parameter that marks the
 * screen or the button.
 */
package app.brivevik

import androidx.lifecycle.MutableLiveData
import app.tallevik.CountryRepository2
import app.store.FindStoreById
import app.store.GetSelectedStore
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.launch

class AdviceNoteWarningViewModel(
    countryManager: CountryRepository2,
    trackingClient: TrackingClient,
    getSelectedStore: GetSelectedStore,
    private val findStoreById: FindStoreById
) : FendeMexBaseViewModel(trackingClient, countryManager, getSelectedStore) {

    /**
     * Stays null until loadStoreName finishes, and is set to null again when findStoreById returns
     * no store.
     */
    val storeName = MutableLiveData<String?>()

    fun loadStoreName() {
        launch {
            val store = findStoreById(getSelectedStore().id)
            // Writing through value rather than postValue means this coroutine has to run on the
            // main thread.
            this@AdviceNoteWarningViewModel.storeName.value = store?.name
        }
    }

    fun trackCancelAdviceNote() {
        logEventWithParams(
            "View.Action",
            EventParams("name", "zalmeLia-basket-adviceNoteWarning-cancel")
        )
    }

    fun trackCreateAdviceNote() {
        logEventWithParams(
            "View.Action",
            EventParams("name", "zalmeLia-basket-adviceNoteWarning-create")
        )
    }

    fun trackAdviceNoteAppear() {
        logEventWithParams(
            "View.Appear",
            EventParams("name", "zalmeLia-basket-adviceNoteWarning")
        )
    }

    fun trackAdviceNoteDisappear() {
        logEventWithParams(
            "View.Disappear",
            EventParams("name", "zalmeLia-basket-adviceNoteWarning")
        )
    }
}
