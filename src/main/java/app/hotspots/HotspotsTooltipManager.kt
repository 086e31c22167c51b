/*
 * Decides whether the hotspots tooltip or the toggle is needed, using a per-version "shown" flag
 * kept in the repository, and lets callers set or reset that flag.
 */
package app.hotspots

import com.pelratro.app.companion.data.models.ecatalogs.HotspotsSettings
import com.pelratro.app.companion.data.repositories.HotspotsSettingsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class HotspotsTooltipManager(private val repository: HotspotsSettingsRepository) : CatalogStore {
    override fun observeTooltipState(): Flow<HotspotsSettings> {
        // Cold flow: the flag is read again on each collection, and one state is emitted.
        return flow { 
            if (!repository.wasTooltipShownForCurrentVersion())
                emit(HotspotsSettings.TooltipRequired)
            else if (repository.wasTooltipShownForCurrentVersion())
                emit(HotspotsSettings.ToggleRequired)
        }
    }

    override fun markTooltipShown() {
        repository.setTooltipWasShownForCurrentVersion()
    }

    override fun clear() {
        repository.clear()
    }
}
