package app.stores

import android.location.Location
import com.pelratro.app.companion.data.models.stores.MetroStore
import com.pelratro.app.companion.data.storages.models.StoreSelectable

/**
 * The known stores and the user's store selection; StoreManagerImpl (StoreManager2.kt) serves it
 * from the stores repository and the selection preferences.
 */
interface StoreManager {
    /** Whether the selected, not yet confirmed store may be picked for [selectable]. */
    suspend fun isSelectable(selectable: StoreSelectable?): Boolean

    /** Whether the selected store lies within [distanceInMeters] of [userLocation]. */
    suspend fun findNearbyStore(userLocation: Location, distanceInMeters: Double): Boolean

    /** The store with this id, or null when none has it. */
    suspend fun getStoreById(id: Int): MetroStore?

    /** Forgets the store selection. */
    fun reset()

    suspend fun clearStores()

    suspend fun getStores(): List<MetroStore>
}
