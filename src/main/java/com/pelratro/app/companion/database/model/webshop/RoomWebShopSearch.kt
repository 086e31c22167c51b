package com.pelratro.app.companion.database.model.webshop

import androidx.room.Ignore
import com.pelratro.app.companion.core.Timestamp

/**
 * We send this object out to all who want to do something with the [articles] or want to know the total article count
 * of the search query.
 */
class RoomWebShopSearch(
    queryParameters: String,
    page: Int,
    headers: Map<String, List<String>>?,
    totalCount: Int,
    links: Links,
    timestamp: Timestamp,
    categories: RoomWebShopSearchCategoryEntity?,
) : RoomWebShopSearchEntity(
    queryParameters = queryParameters,
    page = page,
    headers = headers,
    totalCount = totalCount,
    links = links,
    timestamp = timestamp,
    categories = categories,
) {

    /**
     * Room neither stores nor loads this list. It stays empty until the caller assigns it.
     */
    @Ignore
    var articles: List<RoomArticle> = emptyList()

    /**
     * Equal only to another RoomWebShopSearch with the same stored fields and the same articles in
     * the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomWebShopSearch) return false
        if (!super.equals(other)) return false

        if (articles != other.articles) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Articles are hashed too, so that equal objects always give equal hashes.
        result = 31 * result + articles.hashCode()
        return result
    }
}
