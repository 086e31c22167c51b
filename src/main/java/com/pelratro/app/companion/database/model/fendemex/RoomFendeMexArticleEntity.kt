/*
 * Defines the Room row for one article in a basket, linked to its basket through basketId.
 * quantity is the only field that can be changed after construction.
 */
package com.pelratro.app.companion.database.model.fendemex

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * The foreign key ties basketId to a basket's uuid: deleting a basket row removes its articles,
 * and changing the uuid rewrites basketId in them.
 */
@Entity(
    tableName = "scan_go_article",
    foreignKeys = [ForeignKey(
        entity = RoomFendeMexBasketEntity::class,
        parentColumns = ["uuid"],
        childColumns = ["basketId"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )]
)
data class RoomFendeMexArticleEntity(
    @PrimaryKey val articleId: String,
    val basketId: String,
    val articleBarcode: String,
    var quantity: Int,
    val articleDescription: String,
    val articleWebshopId: String?,
    val imageUrl: List<String>?,
    val netTotalPrice: Double,
    val grossTotalPrice: Double,
    val weight: Double?,
    val updateTimeStamp: Long,
    val isQuantityChangeAllowed: Boolean,
    val isPromoted: Boolean = false
)
