package com.pelratro.app.companion.database.model.webshop

import androidx.room.Relation
import java.util.Date
import java.util.UUID

/**
 * Read model for one promotion and its labels; the list comes back empty when nothing matches.
 */
class RoomPromotion(
    id: String = UUID.randomUUID().toString(),
    priceId: String,
    applied: Boolean?,
    startDate: Date?,
    endDate: Date?,
    @Relation(
        parentColumn = "id",
        entityColumn = "parentId",
        entity = RoomLabelEntity::class,
    )
    var labels: List<RoomLabelEntity>?,
) : RoomPromotionEntity(
    id = id,
    priceId = priceId,
    applied = applied,
    startDate = startDate,
    endDate = endDate
)
