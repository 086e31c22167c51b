/*
 * Header row for one page of ranked promotions for a barcode. The key is barcode plus page, and
 * the row also stores the following page number and a timestamp.
 */
package com.pelratro.app.companion.database.model.promotions

import androidx.room.Entity

import com.pelratro.app.companion.core.Timestamp

@Entity(
    primaryKeys = ["barcodeNumber", "currentPage"],
    tableName = "ranked_promotions"
)
open class RoomRankedPromotionsEntity(
    val barcodeNumber: String,
    val currentPage: Int,
    val nextPage: Int?,
    val timestamp: Timestamp
) {
    /**
     * Timestamp is left out, so the same page fetched at different times compares equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RoomRankedPromotionsEntity

        if (barcodeNumber != other.barcodeNumber) return false
        if (currentPage != other.currentPage) return false
        if (nextPage != other.nextPage) return false

        return true
    }

    /**
     * A null nextPage hashes as 0, so null and 0 collide, but equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = barcodeNumber.hashCode()
        result = 31 * result + currentPage
        result = 31 * result + (nextPage ?: 0)
        return result
    }
}
