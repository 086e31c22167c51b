/*
 * Declares a cache of webshop search results keyed by query string and page. It covers reads with
 * a timestamp bound, saving one page, and deleting by query and timestamp, everything except the
 * given queries, or everything.
 */
package com.pelratro.app.companion.data.repositories

import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.models.webshop.WebshopSearch

interface WebshopSearchRepository {
    suspend fun getWebShopSearch(
        queryParameters: String,
        page: Int,
        fromDate: Timestamp
    ): List<WebshopSearch>

    suspend fun saveWebShopSearch(
        queryParameters: String,
        page: Int,
        webshopSearch: WebshopSearch
    )

    suspend fun deleteWebshopSearchCache(queryParameters: String, beforeDate: Timestamp)
    suspend fun deleteWebshopSearchCache(skipWithQueryParameters: Array<String>)
    suspend fun deleteAllWebshopSearchCache()
}
