package app.store

/**
 * Tells whether the user has confirmed a store selection; StoreSelectionReader reads it from the
 * preferences.
 */
interface StoreSelectionCheck {
    operator fun invoke(): Boolean
}
