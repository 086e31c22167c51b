/*
 * Deletes every cached webshop search result through the repository.
 */
package app.webshop.search2

import com.pelratro.app.companion.data.repositories.WebshopSearchRepository

class ClearAllWebshopSearchCache(
    private val webshopSearchRepository: WebshopSearchRepository
) {

    suspend fun clearAll() {
        webshopSearchRepository.deleteAllWebshopSearchCache()
    }
}
