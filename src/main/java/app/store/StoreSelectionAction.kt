package app.store

/**
 * Sets or clears the confirmation of the store selection (EnableStoreSelectionAction,
 * DisableStoreSelectionAction).
 */
interface StoreSelectionAction {
    operator fun invoke()
}
