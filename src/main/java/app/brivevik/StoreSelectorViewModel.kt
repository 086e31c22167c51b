/*
 * Drives a store-selection view. Public LiveData fields hold the selection state, the store name,
 * a message resource id and a confirmation flag, and ConsumableValue events signal availability,
 * depot visibility, the allowed store list and an unavailable store. Public methods launch
 * coroutines that look up the selected store through storeManager and then call private helpers,
 * which rewrite the state fields together. Whether a chosen store is allowed comes from
 * collectStoreIds, which merges per-feature store lists from the country config. The tracking
 * methods log named view events through the base class.
 */
package app.brivevik

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.companion.util.CustomerFeatureChecker
import app.tallevik.CountryRepository2
import app.errors2.ConsumableValue
import app.store.GetSelectedStore
import app.storelist.StoreIds
import app.stores.StoreManager
import com.google.android.gms.location.LocationResult
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.stores.MetroStore
import com.pelratro.app.companion.utils.customviews.SelectedStoreView
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.launch

class StoreSelectorViewModel(
    private val countryManager: CountryRepository2,
    private val userTypeMatcher: CustomerFeatureChecker,
    trackingClient: TrackingClient,
    private val storeManager: StoreManager,
    getSelectedStore: GetSelectedStore
): FendeMexBaseViewModel(trackingClient, countryManager, getSelectedStore) {

    /**
     * Starts at NO_STORE; the helpers below switch it between STORE_SELECTED,
     * STORE_LOCATION_MISMATCH and NO_STORE.
     */
    val storeSelectionState = MutableLiveData(SelectedStoreView.StoreState.NO_STORE)
    val selectedStoreName = MutableLiveData<String>()
    /**
     * Holds a string resource id, not text, and is set only on a location mismatch or a cleared
     * selection.
     */
    val confirmationMessage = MutableLiveData<Int>()
    val storeConfirmed = MutableLiveData(false)

    /**
     * Private mutable backing fields sit behind read-only LiveData, so only this class posts these
     * events.
     */
    private val _availability = MutableLiveData<ConsumableValue<Boolean>>()
    val availability: LiveData<ConsumableValue<Boolean>> = _availability
    private val _depotVisibility = MutableLiveData<ConsumableValue<Boolean>>()
    val depotVisibility: LiveData<ConsumableValue<Boolean>> = _depotVisibility
    private val _storeList = MutableLiveData<ConsumableValue<StoreIds>>()
    val storeList: LiveData<ConsumableValue<StoreIds>> = _storeList
    private val _unavailable = MutableLiveData<ConsumableValue<Pair<Int, String>>>()
    val unavailable: LiveData<ConsumableValue<Pair<Int, String>>> = _unavailable

    // Store ids allowed for the user's Scan & Go types; null when no list applies.
    private suspend fun collectStoreIds(): List<Int>? {
        // Each list is read only when its user check passes; a missing config or list gives null
        // for that feature.
        val vanillaStores = if(userTypeMatcher.zalmeLiaVanillaAvailableFor()) {
            countryManager.loadZalmeLiaConfig()?.vanilla?.stores
        } else {
            null
        }
        val supersmartStores = if(userTypeMatcher.zalmeLiaSupersmartAvailableFor()) {
            countryManager.loadZalmeLiaConfig()?.supersmart?.stores
        } else {
            null
        }
        // Example: vanilla [1, 2] and supersmart null give [1, 2], while both null give null,
        // which onStoreSelected treats as no restriction; ids in both lists are kept twice.
        if(vanillaStores != null || supersmartStores != null) {
            val stores = mutableListOf<Int>()
            vanillaStores?.let(stores::addAll)
            supersmartStores?.let(stores::addAll)
            return stores
        }
        return null
    }

    private suspend fun markStoreLocationMismatch() {
        // If no store matches the selected id, no field changes.
        storeManager.getStoreById(getSelectedStore().id)?.let { selectedStore ->
            storeConfirmed.value = true
            selectedStoreName.value = selectedStore.name
            storeSelectionState.value = SelectedStoreView.StoreState.STORE_LOCATION_MISMATCH
            confirmationMessage.value = R.string.ZalmeLia_StoreConfirmation_StoreSelection_ChangeStore
        }
    }

    private fun clearStoreSelection() {
        storeConfirmed.value = false
        storeSelectionState.value = SelectedStoreView.StoreState.NO_STORE
        confirmationMessage.value = R.string.ZalmeLia_StoreConfirmation_StoreSelection_NoStore
    }

    private suspend fun confirmSelectedStore() {
        storeManager.getStoreById(getSelectedStore().id)?.let { selectedStore ->
            storeConfirmed.value = true
            selectedStoreName.value = selectedStore.name
            storeSelectionState.value = SelectedStoreView.StoreState.STORE_SELECTED
        }
    }

    /**
     * Used when a store object is already at hand, so no lookup by id is needed.
     */
    private fun setStoreName(name: String) {
        storeConfirmed.value = true
        selectedStoreName.value = name
        storeSelectionState.value = SelectedStoreView.StoreState.STORE_SELECTED
    }

    private suspend fun showStoreUnavailable() {
        storeManager.getStoreById(getSelectedStore().id)?.let { selectedStore ->
            storeConfirmed.value = false
            storeSelectionState.value = SelectedStoreView.StoreState.NO_STORE
            _unavailable.value = ConsumableValue(Pair(R.string.ZalmeLia_StoreConfirmation_StoreSelection_NotAvailable, selectedStore.name))
        }
    }

    fun trackCancel() {
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-storeSelector-cancel"))
    }

    fun trackChange() {
        // The log call below does not wait for this coroutine, so the list may be posted after the
        // event is logged.
        launch {
            val stores = collectStoreIds()
            _storeList.value = ConsumableValue(StoreIds(stores))
        }
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-storeSelector-change"))
    }

    fun trackChoose() {
        launch {
            val stores = collectStoreIds()
            _storeList.value = ConsumableValue(StoreIds(stores))
        }
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-storeSelector-choose"))
    }

    /**
     * Only ever posts true; nothing in this class posts false.
     */
    fun showDepotVisibility() {
        _depotVisibility.value = ConsumableValue(true)
    }

    fun onLocationResult(result: LocationResult) {
        launch {
            // An empty result falls back to confirming the stored selection without a distance
            // check.
            if(result.locations.isEmpty()) {
                confirmSelectedStore()
            } else {
                val location = result.locations.first()
                // Within 1000 m the selected store counts as the current one.
                if(storeManager.findNearbyStore(location, 1000.0)) {
                    confirmSelectedStore()
                } else {
                    markStoreLocationMismatch()
                }
            }
        }
    }

    fun trackStart() {
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-storeSelector-start"))
    }

    /**
     * No location is used here; it only re-reads and confirms the selected store.
     */
    fun refreshStoreByLocation() {
        launch {
            confirmSelectedStore()
        }
    }

    fun onStoreSelected(store: MetroStore?) {
        launch {
            // A null store or a depot selection clears the state before any store list is loaded.
            if (store == null || getSelectedStore().isDepot) {
                clearStoreSelection()
            } else {
                val stores = collectStoreIds()

                // No store list means every store is allowed.
                if (stores?.contains(store.id) != false) {
                    setStoreName(store.name)
                    _availability.value = ConsumableValue(true)
                } else {
                    showStoreUnavailable()
                }
            }
            // Logged on every call, after whichever branch ran.
            logEventWithParams("View.Appear", EventParams("name", "zalmeLia-storeSelector"))
        }
    }

    fun trackDisappear() {
        logEventWithParams("View.Disappear", EventParams("name", "zalmeLia-storeSelector"))
    }

    companion object
}
