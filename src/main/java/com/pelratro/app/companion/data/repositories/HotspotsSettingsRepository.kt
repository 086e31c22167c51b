/*
 * Contract for a per-app-version tooltip-shown flag and its reset.
 */
package com.pelratro.app.companion.data.repositories

interface HotspotsSettingsRepository {
    fun setTooltipWasShownForCurrentVersion()

    fun wasTooltipShownForCurrentVersion(): Boolean

    fun clear()
}
