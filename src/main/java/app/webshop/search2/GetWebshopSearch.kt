/*
 * Reads one cached webshop search page for a query and skip offset, using a freshness cutoff
 * computed the same way as in ClearInvalidWebshopCache.
 */
package app.webshop.search2

import app.logging2.toTimestamp
import com.pelratro.app.companion.data.models.webshop.WebshopSearch
import com.pelratro.app.companion.data.repositories.WebshopSearchRepository
import java.util.Calendar

class GetWebshopSearch(
    private val webshopSearchRepository: WebshopSearchRepository
) {

    suspend fun fetch(query: String, skip: Int): WebshopSearch? {
        // setting HOUR_OF_DAY to -4 rolls back to 20:00 of the previous day
        val invalidTimestamp = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, -WebshopSearch.CACHE_VALIDITY_HOURS) }.toTimestamp()
        // firstOrNull returns null when the repository finds no row, so a cache miss never throws
        // here.
        return webshopSearchRepository.getWebShopSearch(query, skip, invalidTimestamp).firstOrNull()
    }
}
