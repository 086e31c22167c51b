/*
 * Row of the promotion table tied to one price through priceId; the declared cascading foreign key
 * deletes or rekeys it with that price. Reads attach its labels through RoomPromotion. Applied and
 * both dates may be null, and a new object gets a random UUID key unless one is passed.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.Date
import java.util.UUID

/**
 * The promotion of one price; deleted with its price.
 */
@Entity(
    tableName = "promotion",
    foreignKeys = [
        ForeignKey(
            entity = RoomPriceEntity::class,
            parentColumns = ["priceId"],
            childColumns = ["priceId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        )
    ]
)
open class RoomPromotionEntity(
    @PrimaryKey
    val promotionId: String = UUID.randomUUID().toString(),
    val priceId: String,
    var applied: Boolean?,
    var startDate: Date?,
    var endDate: Date?,
)
