/*
 * Stores the hotspots tooltip flag in a private SharedPreferences file, keyed by the app version
 * cut to minor level.
 */
package com.pelratro.app.companion.data.repositories

import android.content.Context
import android.content.SharedPreferences
import app.logging2.BuildInfo

class HotspotsSettingsRepositoryImpl(
    context: Context,
    private val appVersionProvider: BuildInfo
) : HotspotsSettingsRepository {
    private val preference: SharedPreferences = context.getSharedPreferences(
        "HotspotsStatePreference",
        Context.MODE_PRIVATE
    )

    override fun setTooltipWasShownForCurrentVersion() {
        // Because the key stops at the minor version, a new minor release reads false again until
        // the flag is set; both methods must use the same VersionLevel.
        val appVersion = appVersionProvider.getAppVersion(BuildInfo.VersionLevel.UP_TO_MINOR)

        preference.edit().putBoolean(appVersion, true).apply()
    }

    override fun wasTooltipShownForCurrentVersion(): Boolean {
        val appVersion = appVersionProvider.getAppVersion(BuildInfo.VersionLevel.UP_TO_MINOR)

        return preference.getBoolean(appVersion, false)
    }

    override fun clear() {
        // Removes the flags of every version, not only the current one.
        preference.edit().clear().apply()
    }
}
