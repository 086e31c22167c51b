package app.store

import com.pelratro.app.companion.data.models.stores.StoreUpdateSource

/**
 * Makes the depot of a delivery address the selected store; StoreSourceUpdater implements it.
 */
interface SetDeliveryDepotUseCase {
    suspend fun selectDepot(depotId: Int, source: StoreUpdateSource)
}
