/*
 * Decides whether the introduction is due by comparing the running app version against a stored
 * version, both taken at the UP_TO_MINOR level. It is due when no version is stored or when the
 * current version is greater, so an equal version is not due. setAppVersionForFutureIntroduction
 * writes the stored value that later checks compare against.
 */
package app.version

import app.logging2.BuildInfo
import com.pelratro.app.companion.data.storages.models.AppVersionPreference

class AppVersionPolicy(
    private val appVersionPreference: AppVersionPreference,
    private val appVersionProvider: BuildInfo
) {

    fun getAppVersionForFutureIntroduction(): String? =
        appVersionPreference.getAppVersionForFutureIntroduction()

    fun isIntroductionDue(): Boolean {
        val appVersionAtLevel = appVersionProvider.getAppVersion(BuildInfo.VersionLevel.UP_TO_MINOR)
        val appVersionForFutureIntroduction = appVersionPreference.getAppVersionForFutureIntroduction()
        return appVersionForFutureIntroduction == null || appVersionAtLevel > appVersionProvider.getVersionAtLevel(
            appVersionForFutureIntroduction,
            BuildInfo.VersionLevel.UP_TO_MINOR
        )
    }

    fun setAppVersionForFutureIntroduction(versionName: String) {
        appVersionPreference.setAppVersionForFutureIntroduction(versionName)
    }
}
