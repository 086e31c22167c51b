package app.store

import app.business.AddressManager
import app.companion.util.SelectedStoreNameUpdater
import app.storage.StoreSelectionPreferences
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.stores.Store
import com.pelratro.app.companion.data.models.stores.StoreUpdateSource

internal class StoreUpdater(
    private val preferences: StoreSelectionPreferences,
    private val addressManager: AddressManager,
) : SelectStoreUseCase {

    override suspend fun selectStore(store: Store, customer: CustomerUi?, source: StoreUpdateSource) {
        preferences.setSelectedStore(store.id)
        // Clearing the flag makes StoreProvider return selectedStore; selectedDepot stays stored.
        preferences.setDepot(false)
        // A chosen store replaces the delivery address, whose selection is cleared only when a
        // customer ui is given.
        customer?.also { addressManager.clearSelection(it) }

        // Runs after both preferences are written.
        SelectedStoreNameUpdater.onStoreUpdated(source)
    }
}
