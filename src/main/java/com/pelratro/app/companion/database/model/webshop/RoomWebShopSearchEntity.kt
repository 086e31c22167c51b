/*
 * Describes one cached page of web shop search results, keyed by queryParameters together with
 * page, so every page of a query is its own row. equals and hashCode are written by hand because
 * an open class cannot be a data class.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Embedded
import androidx.room.Entity
import com.pelratro.app.companion.core.Timestamp

/**
 * We send this object in to insert / fetch it from the DAO.
 * This is how we save or receive raw search data from the SQLite table.
 */
@Entity(
    tableName = "WebShopSearch",
    primaryKeys = [
        "queryParameters",
        "page",
    ],
)
open class RoomWebShopSearchEntity(
    val queryParameters: String,
    val page: Int,
    val headers: Map<String, List<String>>?,
    val totalCount: Int,
    @Embedded
    val links: Links,
    val timestamp: Timestamp,
    val categories: RoomWebShopSearchCategoryEntity?,
) {

    /**
     * Embedded, so next is stored as a column of the WebShopSearch row rather than in a separate
     * table.
     */
    data class Links(
        val next: String?
    )

    /**
     * Compares all seven fields, so two copies of the same page that differ only in timestamp are
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomWebShopSearchEntity) return false

        if (queryParameters != other.queryParameters) return false
        if (page != other.page) return false
        if (headers != other.headers) return false
        if (totalCount != other.totalCount) return false
        if (links != other.links) return false
        if (timestamp != other.timestamp) return false
        if (categories != other.categories) return false

        return true
    }

    /**
     * Null fields contribute 0, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        var result = queryParameters.hashCode()
        result = 31 * result + page
        result = 31 * result + (headers?.hashCode() ?: 0)
        result = 31 * result + totalCount
        result = 31 * result + links.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (categories?.hashCode() ?: 0)
        return result
    }
}
