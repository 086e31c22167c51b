/*
 * Finds a store by id in the repository list, giving null when the list is null or nothing
 * matches.
 */
package app.store

import com.pelratro.app.companion.data.models.stores.MetroStore
import com.pelratro.app.companion.data.repositories.StoresRepository

internal class StoreLookup(
    private val repository: StoresRepository,
) : FindStoreById {

    override suspend operator fun invoke(id: Int): MetroStore? {
        return repository.get()?.firstOrNull { it.id == id }
    }
}
