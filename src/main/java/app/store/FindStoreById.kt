package app.store

import com.pelratro.app.companion.data.models.stores.MetroStore

/**
 * Looks a store up by its id; null when no known store has it.
 */
interface FindStoreById {
    suspend operator fun invoke(id: Int): MetroStore?
}
