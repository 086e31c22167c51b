package app.store

/**
 * Confirms the store selection; EnableStoreSelectionAction sets the confirmation in the
 * preferences.
 */
interface StoreAction {
    operator fun invoke()
}
