/*
 * Builds the selected Store from preferences: the selected depot with true when the depot flag is
 * set, else the selected store with false.
 */
package app.store

import app.storage.StoreSelectionPreferences
import com.pelratro.app.companion.data.models.stores.Store

internal class StoreProvider(
    private val preferences: StoreSelectionPreferences,
) : GetSelectedStore {

    override operator fun invoke(): Store {
        return if (preferences.isDepot()) {
            Store(preferences.getSelectedDepot(), true)
        } else {
            Store(preferences.getSelectedStore(), false)
        }
    }
}
