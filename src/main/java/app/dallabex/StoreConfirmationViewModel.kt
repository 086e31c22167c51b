/*
 * Backs the store confirmation step of the DallaBex intro. It loads the selected store's name for
 * display and logs appear, disappear, start, choose and cancel events. Each method reads the
 * selected store again, so every result follows whichever store is selected when the method is
 * called.
 */
package app.dallabex

import androidx.lifecycle.MutableLiveData
import app.store.FindStoreById
import app.store.GetSelectedStore
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.launch

class StoreConfirmationViewModel(
    private val trackingClient: TrackingClient,
    private val getSelectedStore: GetSelectedStore,
    private val findStoreById: FindStoreById,
) : StateViewModel() {
    /**
     * Becomes null when findStoreById finds no store for the selected id.
     */
    val storeName = MutableLiveData<String?>()

    fun trackStoreConfirmationAppear() {
        trackingClient.logViewAppearEventWithName("dallaBex-introduction-storeConfirmation")
    }

    fun trackStoreConfirmationDisappear() {
        trackingClient.logViewDisappearEventWithName("dallaBex-introduction-storeConfirmation")
    }

    fun trackStoreConfirmationStart() {
        trackingClient.logViewActionEventWithName("dallaBex-introduction-storeConfirmation-start")
    }

    fun loadStoreName() {
        launch {
            val storeId = getSelectedStore().id
            // The store is looked up again by the selected store's id; the name is taken from that
            // lookup.
            val store = findStoreById(storeId)
            storeName.value = store?.name
        }
    }

    /**
     * Reads the depot flag at call time, the same flag that picks the cancel event in onCancel.
     */
    fun isNotDepot() = !getSelectedStore().isDepot

    /**
     * Depot stores log the address variant of the cancel event; all other stores log the store
     * variant.
     */
    fun onCancel() = with(getSelectedStore()) {
        val action = if (isDepot) {
            "dallaBex-introduction-storeConfirmation-cancel-address"
        } else {
            "dallaBex-introduction-storeConfirmation-cancel-store"
        }
        trackingClient.logViewActionEventWithName(action)
    }

    fun onChoose() = trackingClient.logViewActionEventWithName(
        "dallaBex-introduction-storeConfirmation-choose"
    )
}
