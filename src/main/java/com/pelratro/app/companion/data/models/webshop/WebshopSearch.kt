/*
 * Holds one page of webshop search results with headers, next-page link, total count, optional
 * category tree and a mutable timestamp.
 */
package com.pelratro.app.companion.data.models.webshop

import com.pelratro.app.companion.core.Timestamp

data class WebshopSearch(
    val headers: Map<String, List<String>>? = null,
    val result: List<WebshopArticle>,
    val links: Links,
    val totalCount: Int,
    val categories: WebshopCategories? = null,
    var timestamp: Timestamp,
) {
    companion object {
        /**
         * Time in hours for which webshop search results are cached
         */
        const val CACHE_VALIDITY_HOURS = 4
    }

    /**
     * Only the next-page link is kept, and it may be null.
     */
    data class Links(
        val next: String?
    )
}
