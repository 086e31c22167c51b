/*
 * Loads the depot list for a country code and keeps it in an expiring cache backed by storage;
 * refresh updates the cache and storage only when the call succeeds.
 */
package com.pelratro.app.companion.data.services.depots

import app.storage.DepotListStore
import com.pelratro.app.companion.data.services.depots.models.DepotList
import com.pelratro.app.companion.networking.errorOrNull
import com.pelratro.app.companion.networking.requireBody
import com.pelratro.app.companion.utils.base.ExpiringCache
import java.util.concurrent.TimeUnit

class DepotRepository(
    private val service: DepotService,
    private val storage: DepotListStore,
) : ExpiringCache<String, DepotList>(storage) {

    init {
        cacheLifeTime(TimeUnit.DAYS, 1)
    }

    override suspend fun refresh(args: String): Result<DepotList> {
        val response = service.load(args)

        // A failed response returns its own error, or a generic exception when it carries none,
        // and the cache and storage stay unchanged.
        if (!response.isSuccess) return Result.failure(
            response.errorOrNull() ?: Exception("Error in: refresh")
        )

        val content = DepotList(response.requireBody().toMutableList())
        setCache(content)
        storage.save(content)

        return Result.success(content)
    }
}
