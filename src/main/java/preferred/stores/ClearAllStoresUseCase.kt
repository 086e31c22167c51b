/*
 * Asks the repository to clear all saved preferred stores, suspending until clearAllStores
 * returns.
 */
package preferred.stores

import com.pelratro.app.companion.data.repositories.PreferredStoresRepository

class ClearAllStoresUseCase(private val repository: PreferredStoresRepository) {
    suspend operator fun invoke() {
        repository.clearAllStores()
    }
}
