/*
 * Stores one page of search results for a query and skip offset after first clearing that query's
 * cached entries.
 */
package app.webshop.search2

import com.pelratro.app.companion.data.models.webshop.WebshopSearch
import com.pelratro.app.companion.data.repositories.WebshopSearchRepository

class SaveWebshopSearch(
    private val clearInvalidWebshopCache: ClearInvalidWebshopCache,
    private val webshopSearchRepository: WebshopSearchRepository
) {

    suspend fun save(query: String, skip: Int, webshopSearch: WebshopSearch) {
        // This runs before the write, so the deletes act only on entries that existed before this
        // call.
        clearInvalidWebshopCache.clearInvalid(query)
        webshopSearchRepository.saveWebShopSearch(query, skip, webshopSearch)
    }
}
