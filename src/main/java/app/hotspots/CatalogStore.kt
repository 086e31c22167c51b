package app.hotspots

import com.pelratro.app.companion.data.models.ecatalogs.HotspotsSettings
import kotlinx.coroutines.flow.Flow

/**
 * Keeps whether the catalogue hotspots tooltip was shown: observed as the settings state the
 * catalogue screen needs, marked once shown, and cleared to show it again.
 */
interface CatalogStore {
    fun observeTooltipState(): Flow<HotspotsSettings>

    fun markTooltipShown()

    fun clear()
}
