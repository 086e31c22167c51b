/*
 * Reports whether the store selection is confirmed, reading it from preferences on each call.
 */
package app.store

import app.storage.StoreSelectionPreferences

internal class StoreSelectionReader(
    private val preferences: StoreSelectionPreferences,
) : IsStoreSelectionConfirmed {

    override operator fun invoke(): Boolean {
        return preferences.isSelectionConfirmed()
    }
}
