/*
 * Fetches feature-introduction entries from VeldeVoService, flattens them into RoomVeldeVo rows
 * and keeps them both in the ExpiringCache and in storage. refresh turns each feature of each
 * country, then each top-level feature, into a row stamped with the current app version and its
 * message entities, then passes the list to updateWithNewData. That method keeps wasShown flags
 * from stored rows of the same version, then sets the cache, inserts the rows and records the
 * update time. Entries count as stale after one day or when the cached rows carry another app
 * version; the other methods delegate directly to storage.
 */
package com.pelratro.app.companion.data.services.veldeVo

import android.annotation.SuppressLint
import app.logging2.BuildInfo
import app.errors2.BooleanChecks
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.database.room.model.RoomVeldeVo
import com.pelratro.app.companion.data.database.room.model.RoomVeldeVoMessageEntity
import com.pelratro.app.companion.database.model.veldevo.RoomVeldeVoMessageEntity
import com.pelratro.app.companion.database.model.veldevo.RoomVeldeVo
import com.pelratro.app.companion.database.model.veldevo.RoomVeldeVoEntity
import com.pelratro.app.companion.networking.errorOrNull
import com.pelratro.app.companion.networking.successBody
import com.pelratro.app.companion.utils.base.ExpiringCache
import app.storage.VeldeVoRepository2
import java.util.concurrent.TimeUnit

class VeldeVoRepository(
    val storage: VeldeVoRepository2,
    val service: VeldeVoService,
    private val appVersionProvider: BuildInfo,
) : ExpiringCache<String, List<RoomVeldeVo>>(
    storage,
) {
    init {
        // Sets a one-day lifetime on the base cache.
        cacheLifeTime(
            TimeUnit.DAYS,
            1,
        )
    }

    /**
     * args is used as the request URL. On a failed response the call returns early, so storage and
     * cache are left unchanged.
     */
    override suspend fun refresh(args: String): Result<List<RoomVeldeVo>> {
        val response = service.loadVeldeVo(args)
        if (!response.isSuccess) {
            // Falls back to a generic exception when the response has no error.
            return Result.failure(response.errorOrNull() ?: Exception("Error while refresh refresh"))
        }
        val featureRoomItems = mutableListOf<RoomVeldeVo>()
        // A null body adds nothing, and updateWithNewData then still runs with an empty list.
        // Example: two countries with three features each plus one top-level feature give seven
        // rows.
        response.successBody()?.countries?.forEach { country ->
            country.features.forEach {
                val feature = RoomVeldeVo(
                    feature = it,
                    country = country.country,
                    appVersion = getVersionName(),
                )
                // Messages take feature.id, so the row must be built first.
                feature.messages = it.messages.map { message ->
                    RoomVeldeVoMessageEntity(
                        featureId = feature.id,
                        message = message,
                    )
                }
                featureRoomItems.add(feature)
            }
        }
        // Top-level features get a null country.
        response.successBody()?.features?.forEach {
            val feature = RoomVeldeVo(
                feature = it,
                country = null,
                appVersion = getVersionName(),
            )
            feature.messages = it.messages.map { message ->
                RoomVeldeVoMessageEntity(
                    featureId = feature.id,
                    message = message,
                )
            }
            featureRoomItems.add(feature)
        }
        updateWithNewData(featureRoomItems)
        return Result.success(featureRoomItems)
    }

    suspend fun getByAppVersion(appVersion: String): List<RoomVeldeVo> {
        return storage.getByAppVersion(appVersion)
    }

    suspend fun getFeatureById(featureId: String): RoomVeldeVo? {
        return storage.getById(featureId)
    }

    suspend fun clearAndResetTime() {
        storage.clearAndResetTime()
    }

    suspend fun getAllUnseenFeatures(appVersion: String): List<RoomVeldeVo> {
        // A null result from storage becomes an empty list.
        return storage.getUnSeenFeatures(appVersion).orEmpty()
    }

    suspend fun updateFeatureSeenStatus(
        feature: RoomVeldeVoEntity,
        featureSeenStatus: Boolean,
    ) {
        storage.updateSeenStatus(feature, featureSeenStatus)
    }

    suspend fun setAllFeatureSeen(seen: Boolean) {
        storage.updateAllSeenStatus(seen)
    }

    suspend fun getFeatureByType(feature: Feature): List<RoomVeldeVo> {
        return storage.getVeldeVo(feature).orEmpty()
    }

    /**
     * Version at UP_TO_MINOR level, stamped on every row and compared in isCacheExpired and
     * updateWithNewData.
     */
    fun getVersionName() =
        appVersionProvider.getAppVersion(BuildInfo.VersionLevel.UP_TO_MINOR)

    override fun isCacheExpired(): Boolean {
        val cache = getCache()
        val firstEntry = cache?.firstOrNull()
        // With an empty or null cache, firstEntry is null and cannot equal the version, so the
        // cache is expired. Example: rows stamped "3.4" under version "3.5" expire within the day.
        return super.isCacheExpired() || firstEntry?.appVersion != getVersionName()
    }

    @SuppressLint("CheckResult")
    suspend fun updateWithNewData(newData: List<RoomVeldeVo>) {
        val oldData = storage.get()
        // Same app version: replace the stored data but keep which features were already shown
        if (BooleanChecks.isTrue(oldData.isNotEmpty()) && (oldData.firstOrNull()?.appVersion
                ?: "") == getVersionName()
        ) {
            // Storage is cleared only in this branch; on a version change old rows are not cleared
            // here and no flags carry over.
            storage.clear()
            val shownIds = oldData.filter { it.wasShown }.map { it.id }
            // Example: old A (shown) and B, new A and C: A stays shown, C is not.
            newData.forEach { it.wasShown = BooleanChecks.isTrue(shownIds.contains(it.id)) }
        }
        // The cache is set before the insert, and the update time is recorded last.
        setCache(newData)
        storage.insertFeatureIntroductions(newData)
        storage.setUpdateTime(System.currentTimeMillis())
    }
}
