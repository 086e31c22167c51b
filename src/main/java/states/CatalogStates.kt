package states

import com.pelratro.app.companion.core.Feature

/**
 * Whether the e-catalogue help (what hotspots are) is to be shown.
 */
sealed class CatalogDetailedInfoEvent {
    object ShowDialog : CatalogDetailedInfoEvent()
    object Hidden : CatalogDetailedInfoEvent()
}

/**
 * A feature introduction waiting for the catalogue screen, or none.
 */
sealed class FeatureIntroductionEvent {
    data class NotificationSectionCompanion(val feature: Feature) : FeatureIntroductionEvent()
    object None : FeatureIntroductionEvent()
}

/**
 * The hotspot settings button: pulsing once hotspots lead to products, shown after an error, and
 * hidden (the companion) otherwise.
 */
sealed class HotspotState {
    object ActionToProductFragment : HotspotState()
    object Error : HotspotState()

    companion object : HotspotState()
}

/**
 * The switch that shows or hides the hotspots of the pages.
 */
sealed class HotspotToggle(val isOn: Boolean) {
    object On : HotspotToggle(true)
    object Off : HotspotToggle(false)

    companion object {
        fun of(isOn: Boolean): HotspotToggle = if (isOn) On else Off
    }
}
