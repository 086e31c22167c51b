/*
 * Store action that marks the store selection as confirmed in preferences.
 */
package app.store

import app.storage.StoreSelectionPreferences

internal class EnableStoreSelectionAction(
    private val preferences: StoreSelectionPreferences,
) : StoreAction {

    override operator fun invoke() {
        preferences.setSelectionConfirmed(true)
    }
}
