package app.store

/**
 * Tells whether the user has confirmed a store selection; StoreSelectionReader reads it from the
 * preferences.
 */
interface IsStoreSelectionConfirmed {
    operator fun invoke(): Boolean
}
