/*
 * Keeps one flow with the display name of the selected store and a second flow that announces
 * store changes. Each write to the observable flag, from the object's first use or from
 * onStoreUpdated, launches updateStoreName on the scope taken from Koin. For an approved business,
 * that method uses the text of the selected address. If there is none, it uses the store or depot
 * address that matches the selected store id. Any other customer, or a failed customer lookup,
 * gets the matching store's name from the store list.
 */
package app.companion.util

import app.business.AddressManager
import app.eligibility2.GetSelectedCustomer
import app.store.GetSelectedStore
import app.stores.StoreManager
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.stores.StoreUpdateSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The object outlives a restart of Koin in the same process (the app started again on its host),
 * so it asks the running Koin for its collaborators on each use rather than keeping the first ones.
 */
object SelectedStoreNameUpdater : KoinComponent {
    private val storeManager: StoreManager get() = get()
    private val addressManager: AddressManager get() = get()
    private val getSelectedCustomer: GetSelectedCustomer get() = get()
    private val scope: CoroutineScope get() = get()
    private val selectedStore: GetSelectedStore get() = get()

    /**
     * The stored Boolean is never read. Every assignment, even of the same value, fires the
     * observer and starts a new refresh, so refreshes may overlap and finish in any order.
     */
    private var selectedStoreNameShouldUpdate by Delegates.observable(
        initialValue = true
    ) { _, _, _ ->
        scope.launch {
            updateStoreName()
        }
    }

    init {
        selectedStoreNameShouldUpdate = true
    }

    /**
     * Holds null until the first refresh emits. As a StateFlow it does not deliver again a name
     * equal to the current one.
     */
    private val _storeNameFlow = MutableStateFlow<String?>(null)
    val storeNameFlow: Flow<String?> = _storeNameFlow

    /**
     * With no replay, collectors only see updates sent after they subscribe. The one-slot buffer
     * lets tryEmit succeed without suspending while a collector lags, and a further update is
     * dropped while that slot is full.
     */
    private val _storeUpdateFlow = MutableSharedFlow<StoreUpdateSource>(extraBufferCapacity = 1)
    val storeUpdateFlow: Flow<StoreUpdateSource> = _storeUpdateFlow


    private suspend fun updateStoreName() {
        getSelectedCustomer().fold(
            onSuccess = { customer ->
                if (customer.selectedBusinessState != BusinessesState.APPROVED_BUSINESS) {
                    emitSelectedStoreName()
                } else {
                    val address = addressManager.getSelectedAddress(customer)
                    _storeNameFlow.emit(
                        address?.toConstructedString()
                            ?: getSelectedStoreNameFromCache(customer)
                    )
                }
            }, onFailure = {
                emitSelectedStoreName()
            }
        )
    }

    private suspend fun getSelectedStoreNameFromCache(customer: CustomerUi): String {
        val selectedStoreId = selectedStore().id
        // Depot stores are matched against the customer's addresses by turning each storeNumber
        // into an Int. Other stores are matched by id in the store list. Either path yields an
        // empty string when nothing matches.
        return if (selectedStore().isDepot) {
            val storesAddresses = addressManager.fetchCustomerAddresses(customer)
            val selectedStoreAddress =
                storesAddresses.firstOrNull { it.storeNumber?.toInt() == selectedStoreId }

            return selectedStoreAddress?.toConstructedString() ?: ""
        } else {
            val storeList = storeManager.getStores()

            return storeList.firstOrNull { store ->
                store.id == selectedStoreId
            }?.name ?: ""
        }
    }

    private suspend fun emitSelectedStoreName() {
        val selectedStoreId = selectedStore().id
        val storeList = storeManager.getStores()

        // Falls back to the first store when the selected id is not in the list. An empty list
        // gives an empty name.
        val selectedStoreName = storeList.firstOrNull { store ->
            store.id == selectedStoreId
        } ?: storeList.firstOrNull()

        _storeNameFlow.emit(selectedStoreName?.name ?: "")
    }

    /**
     * Announces the source first, then sets the flag, which starts a new name refresh.
     */
    fun onStoreUpdated(source: StoreUpdateSource) {
        _storeUpdateFlow.tryEmit(source)
        selectedStoreNameShouldUpdate = true
    }

    // Major behavior: `storeNameFlow` - Observable state flow for the current store name.
    // Minor behavior: `storeUpdateFlow` - Observable flow for store changes that have happened.
}
