/*
 * Join row that links one ranked-promotions page to one article id. Each row belongs to a header
 * through the barcode and page columns.
 */
package com.pelratro.app.companion.database.model.promotions

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Page is not in the primary key, so an article appears on one page per barcode; a REPLACE insert
 * moves it to the new page. Header updates and deletes cascade here.
 */
@Entity(
    primaryKeys = ["rankedPromotionsEntityId", "articleEntityId"],
    foreignKeys = [ForeignKey(
        entity = RoomRankedPromotionsEntity::class,
        parentColumns = arrayOf("barcodeNumber", "currentPage"),
        childColumns = arrayOf("rankedPromotionsEntityId", "page"),
        onUpdate = ForeignKey.CASCADE,
        onDelete = ForeignKey.CASCADE
    )],
    tableName = "ranked_promotions_article_cache",
    indices = [Index("rankedPromotionsEntityId", "page")]
)
data class RoomRankedPromotionsArticleCacheEntity(
    val rankedPromotionsEntityId: String,
    val page: Int,
    val articleEntityId: String
)
