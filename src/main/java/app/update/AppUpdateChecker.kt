/*
 * Decides whether the app needs an update by comparing its version code with the deprecation
 * notice cached for the current country. Both methods read the cache with the lowercase country
 * code. checkUpdateType maps the notice's error and warning thresholds to an UpdateType, and
 * fetchDeprecationNotice returns the raw entity.
 */
package app.update

import app.bravivan.DeprecationNoticeCache
import app.tallevik.CountryRepository2
import com.google.android.play.core.install.model.AppUpdateType
import com.pelratro.app.companion.database.model.depricationnotice.RoomDeprecationNoticeEntity

class AppUpdateChecker(
    private val countryManager: CountryRepository2,
    private val repository: DeprecationNoticeCache,
) {

    /**
     * Each constant pairs a Play Core AppUpdateType value with a display string. NO_UPDATE_NEEDED
     * uses -1 and an empty string.
     */
    enum class UpdateType(val appUpdateType: Int, val appUpdateTypeString: String) {
        NO_UPDATE_NEEDED(-1, ""),
        FLEXIBLE_UPDATE_POSSIBLE(AppUpdateType.FLEXIBLE, "Flexible"),
        IMMEDIATE_UPDATE_NECESSARY(AppUpdateType.IMMEDIATE, "Immediate")
    }

    /*
        Determine what type of update should happen, if any.
     */
    suspend fun checkUpdateType(versionCode: Int): Result<UpdateType> {
        return repository.get(countryManager.country.codeLowerCase).fold(
            onSuccess = { deprecationNotice ->
                val updateType =
                    deprecationNotice?.run { // a notice is present -> compare its thresholds with the version code
                        when {
                            // Error is checked first, so a version at or below both thresholds
                            // gets an immediate update. With error 10 and warning 12, version 10
                            // is immediate, 11 is flexible and 13 needs none.
                            error >= versionCode -> UpdateType.IMMEDIATE_UPDATE_NECESSARY
                            warning >= versionCode -> UpdateType.FLEXIBLE_UPDATE_POSSIBLE
                            else -> UpdateType.NO_UPDATE_NEEDED
                        }
                    } ?: // no notice available -> return a failure
                    return Result.failure(Throwable())

                Result.success(updateType)
            },
            onFailure = { return Result.failure(it) }
        )
    }

    suspend fun fetchDeprecationNotice(): Result<RoomDeprecationNoticeEntity?> {
        return repository.get(countryManager.country.codeLowerCase)
    }
}
