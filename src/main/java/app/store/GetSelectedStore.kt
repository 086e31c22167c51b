package app.store

import com.pelratro.app.companion.data.models.stores.Store

/**
 * Gives the store (or depot) the user has selected; StoreProvider reads it from the preferences.
 */
interface GetSelectedStore {
    operator fun invoke(): Store
}
