/*
 * Removes cached search results for one query by running a delete keyed only by the query, then a
 * delete bounded by a cutoff time.
 */
package app.webshop.search2

import app.logging2.toTimestamp
import com.pelratro.app.companion.data.models.webshop.WebshopSearch
import com.pelratro.app.companion.data.repositories.WebshopSearchRepository
import java.util.Calendar

class ClearInvalidWebshopCache(
    private val webshopSearchRepository: WebshopSearchRepository
) {

    suspend fun clearInvalid(query: String) {
        // setting HOUR_OF_DAY to -4 rolls back to 20:00 of the previous day
        val invalidTimestamp = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, -WebshopSearch.CACHE_VALIDITY_HOURS) }.toTimestamp()
        webshopSearchRepository.deleteWebshopSearchCache(arrayOf(query))
        webshopSearchRepository.deleteWebshopSearchCache(query, invalidTimestamp)
    }
}
