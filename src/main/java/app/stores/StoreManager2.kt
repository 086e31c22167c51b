/*
 * Implements StoreManager by combining the selected store id kept in StoreSelectionPreferences
 * with the store list from StoresRepository. Reading and clearing the repository go through a
 * RequestQueue, so those calls run one at a time in the order they are made. findNearbyStore and
 * getStoreById load the whole list through the queue and search it in memory. The manager's
 * coroutine context is the queue's context, so coroutines launched from this scope share the
 * queue's job and dispatcher.
 */
package app.stores

import android.location.Location
import app.companion.util.haversineDistance
import app.companion.util.MetroGeoPoint
import app.errors2.isTrue
import app.logging2.logErrorByName
import app.queue.RequestQueue
import app.storage.StoreSelectionPreferences
import com.pelratro.app.companion.data.models.stores.MetroStore
import com.pelratro.app.companion.data.repositories.StoresRepository
import com.pelratro.app.companion.data.storages.models.StoreSelectable
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

internal class StoreManagerImpl constructor(
    private val storeSelectionPreferences: StoreSelectionPreferences,
    private val trackingClient: TrackingClient,
    private val storesRepository: StoresRepository,
    private val coroutineScope: CoroutineScope,
) : StoreManager, CoroutineScope {
    private val queue = RequestQueue(coroutineScope)
    override val coroutineContext: CoroutineContext
        get() = queue.coroutineContext

    /**
     * A stored id of 0 means no store is selected. The result is true only when a store is
     * selected, the selection is not yet confirmed and the selectable reports true.
     */
    override suspend fun isSelectable(selectable: StoreSelectable?): Boolean {
        val storeId = storeSelectionPreferences.getSelectedStore()
        return storeId != 0 && !storeSelectionPreferences.isSelectionConfirmed() &&
            selectable?.isStoreSelectable().isTrue()
    }

    override suspend fun findNearbyStore(userLocation: Location, distanceInMeters: Double): Boolean {
        // Returns false when the selected id matches no store in the list.
        val store = getStores().find { it.id == storeSelectionPreferences.getSelectedStore() } ?: return false
        return isWithinRadius(store, userLocation, distanceInMeters)
    }

    override suspend fun getStoreById(id: Int) = getStores().find { it.id == id }

    /**
     * Only the saved selection is cleared; the cached store list stays until clearStores is
     * called.
     */
    override fun reset() {
        storeSelectionPreferences.clearSelection()
    }

    suspend fun <T> executeOnQueue(
        block: suspend () -> T,
        onError: suspend (Exception) -> Unit,
    ) = queue.execute(block, onError)

    private fun isWithinRadius(store: MetroStore, location: Location, radius: Double): Boolean {
        val lat = store.latitude ?: return false
        val lon = store.longitude ?: return false
        // A store with a missing coordinate is never within range. The comparison is strict, so
        // with a radius of 500 a distance of exactly 500 gives false.
        return location.haversineDistance(MetroGeoPoint(lat, lon)) < radius
    }

    /**
     * Queued behind any earlier getStores call, so a read sent earlier still sees the old list.
     */
    override suspend fun clearStores() = executeOnQueue(
       block = {
           storesRepository.clearStores()
       },
       onError = { logErrorByName(it, "StoreManager", "Error in clearStores()") }
    )

    /**
     * A null list from the repository becomes an empty list. Errors are logged and then rethrown
     * to the caller.
     */
    override suspend fun getStores(): List<MetroStore> = executeOnQueue(
        block = {
            storesRepository.get().orEmpty()
        },
        onError = { logErrorByName(it, "StoreManager", "Error in getStores()") }
    )
}
