/*
 * Selects a delivery depot: sets the depot flag and the depot id in preferences, then notifies the
 * store name updater of the update source.
 */
package app.store

import app.companion.util.SelectedStoreNameUpdater
import app.storage.StoreSelectionPreferences
import com.pelratro.app.companion.data.models.stores.StoreUpdateSource

internal class StoreSourceUpdater(
    private val preferences: StoreSelectionPreferences,
) : SetDeliveryDepotUseCase {

    override suspend fun selectDepot(depotId: Int, source: StoreUpdateSource) {
        preferences.setDepot(true)
        preferences.setSelectedDepot(depotId)

        SelectedStoreNameUpdater.onStoreUpdated(source)
    }
}
