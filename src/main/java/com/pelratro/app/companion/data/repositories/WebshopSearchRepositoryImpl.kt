/*
 * Stores webshop search pages through WebshopRoomDao and reads them back as WebshopSearch models.
 * Saving splits a search into one search entity plus one cache row for each non-null article,
 * linked by the query string and page. Reads and deletes go straight to the DAO, with results
 * wrapped into models.
 */
package com.pelratro.app.companion.data.repositories

import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.models.webshop.RoomWebShopSearchCategoryEntity
import com.pelratro.app.companion.data.models.webshop.WebshopSearch
import com.pelratro.app.companion.database.model.webshop.RoomWebShopArticleCacheEntity
import com.pelratro.app.companion.database.model.webshop.RoomWebShopSearchEntity
import com.pelratro.app.companion.database.model.webshop.WebshopRoomDao

class WebshopSearchRepositoryImpl(
    private val webshopRoomDao: WebshopRoomDao,
) : WebshopSearchRepository {

    override suspend fun deleteWebshopSearchCache(queryParameters: String, beforeDate: Timestamp) {
        return webshopRoomDao.deleteWebshopSearchCache(queryParameters, beforeDate)
    }

    override suspend fun deleteWebshopSearchCache(skipWithQueryParameters: Array<String>) {
        return webshopRoomDao.deleteWebshopSearchCache(skipWithQueryParameters)
    }

    override suspend fun deleteAllWebshopSearchCache() {
        return webshopRoomDao.deleteFromWebshopSearch()
    }

    override suspend fun getWebShopSearch(
        queryParameters: String,
        page: Int,
        fromDate: Timestamp,
    ): List<WebshopSearch> {
        // A null result from the DAO becomes an empty list, and each stored entity is wrapped in a
        // WebshopSearch.
        return webshopRoomDao.getWebshopSearchCache(queryParameters, page, fromDate).orEmpty().map {
            WebshopSearch(it)
        }
    }

    override suspend fun saveWebShopSearch(
        queryParameters: String,
        page: Int,
        webshopSearch: WebshopSearch,
    ) {
        val webshopRoomEntity = RoomWebShopSearchEntity(
            queryParameters = queryParameters,
            page = page,
            headers = webshopSearch.headers,
            totalCount = webshopSearch.totalCount,
            links = RoomWebShopSearchEntity.Links(webshopSearch.links.next),
            timestamp = webshopSearch.timestamp,
            categories = RoomWebShopSearchCategoryEntity(webshopSearch.categories)
        )
        // Null results are dropped. For example, a page 2 result of [a, null, b] writes two cache
        // rows, both with page 2 and the query string as their search id.
        val articleCacheEntities = webshopSearch.result.filterNotNull().map { webshopArticle ->
            RoomWebShopArticleCacheEntity(
                webShopSearchEntityId = webshopRoomEntity.queryParameters,
                page = page,
                articleEntityId = webshopArticle.shopVariantId.orEmpty()
            )
        }

        // The search entity and its article rows are handed to the DAO in a single call.
        webshopRoomDao.insertWebShopSearch(webshopRoomEntity, articleCacheEntities)
    }
}
