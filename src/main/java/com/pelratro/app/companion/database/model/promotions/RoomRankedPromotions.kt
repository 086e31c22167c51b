/*
 * Holds a ranked-promotions header together with its articles, so one object carries a page's
 * metadata and content. Equality and hash include the article list on top of the header fields.
 */
package com.pelratro.app.companion.database.model.promotions

import androidx.room.Ignore

import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.database.model.webshop.RoomArticle

class RoomRankedPromotions(
    barcodeNumber: String,
    currentPage: Int,
    nextPage: Int?,
    timestamp: Timestamp
) : RoomRankedPromotionsEntity(barcodeNumber, currentPage, nextPage, timestamp) {

    /**
     * Not a column: Room leaves it empty, and getRankedPromotionsCache fills it after the header
     * query.
     */
    @Ignore
    var articles: List<RoomArticle> = emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as RoomRankedPromotions

        if (articles != other.articles) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + articles.hashCode()
        return result
    }
}
