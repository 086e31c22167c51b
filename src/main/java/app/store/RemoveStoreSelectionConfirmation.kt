package app.store

/**
 * Clears the confirmation of the store selection; DisableStoreSelectionAction clears it in the
 * preferences.
 */
interface RemoveStoreSelectionConfirmation {
    operator fun invoke()
}
