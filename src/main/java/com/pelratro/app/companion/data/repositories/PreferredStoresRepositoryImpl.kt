/*
 * Caches each customer's preferred stores and refreshes them from the service when no entry exists
 * or the entry is more than seven days old. loadStores fetches stores with the uppercase country
 * code, saves a timestamped parent row with one child row per store, then reads the cache back, so
 * the returned value is always what the DAO holds.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import app.errors2.isOlderThan
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.models.preferredstores.PreferredStores
import com.pelratro.app.companion.data.errors.preferredstores.PreferredStoreErrors
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.database.room.model.PreferredStores
import com.pelratro.app.companion.data.services.preferredstores.PreferredStoresService
import com.pelratro.app.companion.database.model.preferredstores.PreferredStoresDao
import com.pelratro.app.companion.database.model.preferredstores.RoomPreferredStoreEntity
import com.pelratro.app.companion.database.model.preferredstores.RoomPreferredStoresEntity
import com.pelratro.app.companion.networking.NetworkResponse
import java.util.Date
import java.util.concurrent.TimeUnit

class PreferredStoresRepositoryImpl(
    private val service: PreferredStoresService,
    private val dao: PreferredStoresDao
) : PreferredStoresRepository {

    /**
     * Failures are an empty body, no rows read back after the insert, the response's apiError, or
     * a bare Throwable for any other response type.
     */
    private suspend fun loadStores(token: BearerToken, country: Country, customerId: String): Result<PreferredStores> {
        val response = service.getStores(token, country.codeUpperCase, customerId)

        if (response is NetworkResponse.Success) {
            val storesResponse = response.body ?: return Result.failure(PreferredStoreErrors.EmptyResponse)

            // The current time in milliseconds becomes the age checked later by
            // updateStoresForCustomer.
            val entry = RoomPreferredStoresEntity(customerId, Timestamp(Date().time))
            val stores = storesResponse.map {
                RoomPreferredStoreEntity(
                    storesEntityId = entry.customerId,
                    storeNumber = it.storeNumber ?: 0,
                    rank = it.rank,
                    frequency = it.frequency,
                )
            }
            dao.insert(entry, stores)

            // The result is read back from the DAO instead of being built from the response, so
            // callers get the same shape as a cache hit.
            val cachedStores = dao.getForCustomer(customerId)
            return if (cachedStores != null) {
                Result.success(PreferredStores(cachedStores))
            } else {
                Result.failure(PreferredStoreErrors.NoSavedStores)
            }
        } else if (response is NetworkResponse.Error) {
            return Result.failure(response.apiError)
        }
        // Reached for any response that is neither Success nor Error.
        return Result.failure(Throwable())
    }

    override suspend fun getStoreForCustomer(customerId: String): PreferredStores? {
        return dao.getForCustomer(customerId)?.let { PreferredStores(it) }
    }

    override suspend fun updateStoresForCustomer(
        token: BearerToken,
        country: Country,
        customerId: String
    ): Result<PreferredStores> {
        val cachedStores = getStoreForCustomer(customerId)
        // With a cached timestamp three days old, the cached stores are returned without a network
        // call. At eight days old, loadStores replaces them.
        return if (cachedStores != null) {
            // Cached stores are reloaded once they are older than a week
            if (Date(cachedStores.timestamp.millis).isOlderThan(7, TimeUnit.DAYS)) {
                // A failed reload returns that failure, not the older cached stores.
                loadStores(token, country, customerId)
            } else {
                Result.success(cachedStores)
            }
        } else {
            // With no cached entry, the service is always called.
            loadStores(token, country, customerId)
        }
    }

    override suspend fun clearStoresForCustomer(customerId: String) {
        dao.deleteForCustomer(customerId)
    }

    override suspend fun clearAllStores() {
        dao.deleteAll()
    }
}
