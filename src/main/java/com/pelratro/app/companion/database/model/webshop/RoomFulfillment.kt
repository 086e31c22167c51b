package com.pelratro.app.companion.database.model.webshop

import androidx.room.Relation
import java.util.UUID

/**
 * Read model for one fulfillment with its price (matched on the price's parentId, null when none)
 * and its discount levels (empty when none).
 */
class RoomFulfillment(
    fulfillmentId: String = UUID.randomUUID().toString(),
    bundleId: String,
    fulfillmentTypeRealm: String?,
    deliveryMode: String?,
    deliveryDate: String?,
    availabilityRealm: String?,
    @Relation(
        parentColumn = "fulfillmentId",
        entityColumn = "parentId",
        entity = RoomPriceEntity::class,
    )
    var price: RoomPrice?,
    @Relation(
        parentColumn = "fulfillmentId",
        entityColumn = "fulfillmentId",
        entity = RoomDnrLevelEntity::class,
    )
    var dnrLevels: List<RoomDnrLevelEntity>?,
) : RoomFulfillmentEntity(
    fulfillmentId = fulfillmentId,
    bundleId = bundleId,
    fulfillmentTypeRealm = fulfillmentTypeRealm,
    deliveryMode = deliveryMode,
    deliveryDate = deliveryDate,
    availabilityRealm = availabilityRealm
)
