/*
 * Keeps the store list in a Room database with an in-memory cache in front of it, filled either
 * from a bundled raw resource or from the stores API. Both initFirstData and refresh run their
 * work through a RequestQueue built on the given scope. Both then call updateWithNewData, which
 * wipes the old rows and the cache before inserting stores with their departments, managers and
 * fuel prices in one DAO call. get serves the cache when it is present and otherwise reads the
 * database and fills the cache, so every write has to clear the cache first, as clearStores does.
 * A metadata row records whether and when data came from the API, and that drives the expiry and
 * initialization checks.
 */
package com.pelratro.app.companion.data.services.stores

import app.auth.BearerToken
import com.google.gson.reflect.TypeToken
import com.pelratro.app.companion.data.models.stores.MetroStore
import com.pelratro.app.companion.data.models.stores.toDomainModel
import com.pelratro.app.companion.data.models.stores.toRoomModel
import com.pelratro.app.companion.data.repositories.StoresRepository
import com.pelratro.app.companion.data.services.stores.model.ApiStores
import com.pelratro.app.companion.database.model.stores.RoomStoreMetaDataEntity
import com.pelratro.app.companion.database.model.stores.StoresRoomDao
import com.pelratro.app.companion.networking.errorOrNull
import com.pelratro.app.companion.networking.successBody
import app.logging2.PreferenceStore
import app.logging2.ValueStore
import app.logging2.logErrorByName
import app.errors2.Json
import app.errors2.isOlderThan
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import app.queue.RequestQueue
import app.companion.util.AvatarFileManager
import app.companion.util.StoreRepositoryLogger

class StoresRepositoryImpl(
    private val storesService: StoresService,
    private val storesDao: StoresRoomDao,
    internal val fileIO: AvatarFileManager,
    private val coroutineScope: CoroutineScope,
) : StoresRepository, CoroutineScope {
    private val requestQueue = RequestQueue(coroutineScope)
    /**
     * get casts whatever this store holds to List<MetroStore>, so only that list type may be set
     * here.
     */
    private val storesCache: ValueStore = PreferenceStore()

    /**
     * Coroutines launched on this repository as a CoroutineScope share the request queue's
     * context.
     */
    override val coroutineContext: CoroutineContext get() = requestQueue.coroutineContext
    val queue get() = requestQueue.queue
    val queueScope get() = requestQueue.queueScope

    suspend fun <T> inCatchingQueue(
        action: suspend () -> T,
        onError: suspend (Exception) -> Unit,
    ) = requestQueue.execute(block = action, onError = onError)

    suspend fun <T> inQueue(
        action: suspend () -> Result<T>,
        onError: suspend (Exception) -> Unit,
    ): Result<T> = requestQueue.executeResult(block = action, onError = onError)

    /**
     * Each child row keeps its position in the store's list and the store id. For example, a store
     * with id 7 and departments [a, b] yields rows (0, 7) and (1, 7), while a null list adds no
     * rows.
     */
    private suspend fun updateWithNewData(newStores: ApiStores, updatedByApiData: Boolean) {
        // Clearing here also empties the cache, so a get() after this update rereads the newly
        // inserted rows.
        clearStores()

        val stores =
            newStores.list.map { it.toRoomModel() }

        val departments = newStores.list.map { it.departments to it.id }
            .map { (departmentList, storeId) ->
                departmentList?.mapIndexed { index, department ->
                    department.toRoomModel(index, storeId)
                } ?: emptyList()
            }
            .flatten()

        val management = newStores.list.map { it.management to it.id }
            .map { (managementList, storeId) ->
                managementList?.mapIndexed { index, manager ->
                    manager.toRoomModel(index, storeId)
                } ?: emptyList()
            }
            .flatten()

        val fuelPrices = newStores.list.map { it.fuelPrices to it.id }
            .map { (fuelPricesList, storeId) ->
                fuelPricesList?.mapIndexed { index, fuelPrice ->
                    fuelPrice.toRoomModel(index, storeId)
                } ?: emptyList()
            }
            .flatten()

        // Only data fetched from the API gets a fetch date; bundled data stays undated
        val dbMetaData = RoomStoreMetaDataEntity(
            lastFetchDate = if (updatedByApiData) Date() else null,
        )
        storesDao.insertStores(dbMetaData, stores, departments, management, fuelPrices)
    }

    override suspend fun clearStores() {
        // Removing the metadata row makes isStoresDataUninitialized return true until the next
        // update writes one.
        storesDao.deleteStoresMetaData()
        storesDao.deleteStores()
        storesCache.clear()
    }

    override suspend fun get(): List<MetroStore> {
        return when (val cache = storesCache.get()) {
            is ValueStore.ValueState.Present -> cache.item as List<MetroStore>
            is ValueStore.ValueState.Absent -> {
                val stores = storesDao.getStores().map { it.toDomainModel() }
                storesCache.set(stores)
                stores
            }
        }
    }

    override suspend fun initFirstData(countryCode: String) {
        inCatchingQueue(
            action = {
                try {
                    // The resource name is built from the country code, so "DE" loads
                    // "store_locator_DE".
                    val storeJson = fileIO.loadRawResourceAsString("store_locator_$countryCode")
                    val storesData: ApiStores = Json.gson.fromJson(storeJson, object : TypeToken<ApiStores>() {}.type)
                    // Bundled data is saved without a fetch date, so isStoresDataExpired keeps
                    // returning true and a refresh stays due; the following get() warms the cache.
                    updateWithNewData(storesData, updatedByApiData = false)
                    get()
                    StoreRepositoryLogger.logger.info("Successfully initialized local stores data")
                } catch (e: Exception) {
                    // Failures in loading, parsing or storing are caught and logged here, so they
                    // never reach the onError handler below.
                    e.logErrorByName("StoreRepository", "updateWithNewData()")
                }
            },
            onError = { e -> e.logErrorByName("StoreRepository", "initFirstData(), inCatchingQueue()") },
        )
    }

    override suspend fun isStoreExist(storeId: Int): Boolean {
        return get().any { it.id == storeId }
    }

    override suspend fun isStoresDataExpired(): Boolean {
        val storesMetaData = storesDao.getStoreMetaData()
        // Data counts as expired when there is no metadata row, when the row has no date (bundled
        // data), or when the date is more than one day old.
        return storesMetaData?.lastFetchDate?.isOlderThan(1, TimeUnit.DAYS) ?: true
    }

    override suspend fun isStoresDataUninitialized(): Boolean {
        val storesMetaData = storesDao.getStoreMetaData()
        return storesMetaData == null
    }

    override suspend fun refresh(
        token: BearerToken,
        country: String,
        locale: String,
    ): Result<List<MetroStore>> = inQueue(
        action = {
            val response = storesService.getStores(token, country, locale)
            if (response.isSuccess) {
                // A successful response with a null body returns a failure and leaves the stored
                // data untouched.
                val newStores = response.successBody()
                    ?: return@inQueue Result.failure(Throwable("Error with API response"))
                updateWithNewData(newStores, updatedByApiData = true)
                // The cache was cleared by the update, so this get() reads the fresh rows from the
                // database.
                Result.success(get())
            } else if (response.isError) {
                // This relies on errorOrNull returning the error whenever isError is true.
                Result.failure(response.errorOrNull()!!)
            } else {
                // Reached when the response reports neither success nor error.
                Result.failure(Throwable("Unknown Error"))
            }
        },
        onError = { e -> e.logErrorByName("StoreRepository", "refresh()") },
    )
}
