/*
 * Confirmation action that marks the store selection as not confirmed in preferences.
 */
package app.store

import app.storage.StoreSelectionPreferences

internal class DisableStoreSelectionAction(
    private val preferences: StoreSelectionPreferences,
) : RemoveStoreSelectionConfirmation {

    override operator fun invoke() {
        preferences.setSelectionConfirmed(false)
    }
}
