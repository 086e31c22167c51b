package app.depots

import com.pelratro.app.companion.data.services.depots.models.DepotList

/**
 * The depots of the selected country, as DepotListCacheRepository serves them.
 */
interface DepotManager {
    suspend fun fetchDepotsForCountry(): Result<DepotList>
    suspend fun getDepots(): Result<DepotList>
    suspend fun clear()
}
