/*
 * Persists the chosen depot id, the chosen store id, an is-depot flag and a selection-confirmed
 * flag in one private preferences file. Each getter returns 0 or false when its value is unset.
 * Clearing removes only the store id and the confirmation, so the depot values survive a reset.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

class StoreSelectionPreferences(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)

    /**
     * A return of 0 also means no depot has been stored.
     */
    fun getSelectedDepot(): Int = prefs.getInt(KEY_SELECTED_DEPOT, 0)
    fun setSelectedDepot(depotId: Int) = prefs.edit().putInt(KEY_SELECTED_DEPOT, depotId).apply()
    fun isDepot(): Boolean = prefs.getBoolean(KEY_IS_DEPOT, false)
    fun setSelectedStore(pickStoreId: Int) = prefs.edit().putInt(KEY_SELECTED_STORE, pickStoreId).apply()
    fun getSelectedStore(): Int = prefs.getInt(KEY_SELECTED_STORE, 0)
    fun setDepot(isDepot: Boolean) = prefs.edit().putBoolean(KEY_IS_DEPOT, isDepot).apply()
    fun isSelectionConfirmed(): Boolean = prefs.getBoolean(KEY_SELECTION_CONFIRMED, false)
    fun setSelectionConfirmed(confirmed: Boolean) =
        prefs.edit().putBoolean(KEY_SELECTION_CONFIRMED, confirmed).apply()

    fun clearSelection() {
        // These are two separate edits. The depot id and the is-depot flag are kept.
        prefs.edit().remove(KEY_SELECTED_STORE).apply()
        prefs.edit().remove(KEY_SELECTION_CONFIRMED).apply()
    }

    private companion object {
        private const val PREFERENCES_FILE_NAME = "Store_Manager_Storage"
        private const val KEY_SELECTED_DEPOT = "selected_depot"
        private const val KEY_IS_DEPOT = "is_a_depot"
        private const val KEY_SELECTED_STORE = "store_selected_store"
        private const val KEY_SELECTION_CONFIRMED = "store_selection_confirmed"
    }
}
