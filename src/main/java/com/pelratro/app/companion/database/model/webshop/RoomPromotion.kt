package com.pelratro.app.companion.database.model.webshop

import androidx.room.Relation
import java.util.Date
import java.util.UUID

/**
 * Read model for one promotion and its labels; the list comes back empty when nothing matches.
 */
class RoomPromotion(
    promotionId: String = UUID.randomUUID().toString(),
    priceId: String,
    applied: Boolean?,
    startDate: Date?,
    endDate: Date?,
    @Relation(
        parentColumn = "promotionId",
        entityColumn = "promotionId",
        entity = RoomLabelEntity::class,
    )
    var labels: List<RoomLabelEntity>?,
) : RoomPromotionEntity(
    promotionId = promotionId,
    priceId = priceId,
    applied = applied,
    startDate = startDate,
    endDate = endDate
)
