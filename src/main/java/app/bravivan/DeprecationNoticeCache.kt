/*
 * Fetches a deprecation notice for a key from the remote service, using a channel derived from the
 * app's build type. On success it stores the notice in the inherited expiring cache and in the
 * notice repository, along with the fetch time. Failed or bodiless responses leave both the cache
 * and the storage untouched.
 */
package app.bravivan

import app.logging2.BuildInfo
import app.logging2.BuildInfo.BuildType
import app.storage.DeprecationNoticeRepository
import com.pelratro.app.companion.data.services.configuration.DeprecationService
import com.pelratro.app.companion.database.model.depricationnotice.RoomDeprecationNoticeEntity
import com.pelratro.app.companion.networking.errorOrNull
import com.pelratro.app.companion.networking.successBody
import com.pelratro.app.companion.utils.base.ExpiringCache
import java.util.concurrent.TimeUnit

class DeprecationNoticeCache(
    private val storage: DeprecationNoticeRepository,
    private val service: DeprecationService,
    private val versionProvider: BuildInfo,
) : ExpiringCache<String, RoomDeprecationNoticeEntity>(storage) {

    init {
        cacheLifeTime(TimeUnit.DAYS, 1)
    }

    override suspend fun refresh(key: String): Result<RoomDeprecationNoticeEntity> {
        val buildType = versionProvider.buildType.resolveBuildType()
        val response = service.getDeprecationNotice(buildType.value, key)

        if (!response.isSuccess) {
            return Result.failure(response.errorOrNull() ?: Exception())
        }

        // A successful status with a null body is still reported as a failure, falling back to a
        // bare Exception when no error is attached.
        val message = response.successBody() ?: return Result.failure(response.errorOrNull() ?: Exception())

        setCache(message)
        storage.save(message)
        storage.setLastUpdateTime(System.currentTimeMillis())
        return Result.success(message)
    }

    /**
     * Maps each build type onto one of three service channels, e.g. DEBUG shares NIGHTLY and
     * STAGING shares RELEASE; the when is exhaustive, so a new BuildType must be added here.
     */
    private fun BuildType.resolveBuildType() = when (this) {
        BuildType.DEBUG -> DeprecationService.DeprecationBuildType.NIGHTLY
        BuildType.NIGHTLY -> DeprecationService.DeprecationBuildType.NIGHTLY
        BuildType.BETA -> DeprecationService.DeprecationBuildType.BETA
        BuildType.STAGING -> DeprecationService.DeprecationBuildType.RELEASE
        BuildType.RELEASE -> DeprecationService.DeprecationBuildType.RELEASE
    }
}
