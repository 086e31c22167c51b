package com.pelratro.app.companion.database.model.webshop

import androidx.room.Relation
import java.util.UUID

/**
 * Read model for one price and its promotion, matched on the promotion's priceId. The promotion
 * is null when no row matches.
 */
class RoomPrice(
    priceId: String = UUID.randomUUID().toString(),
    parentId: String,
    articleGross: Double?,
    articleNet: Double?,
    articleVatAmount: Double?,
    strikeThroughNet: Double?,
    strikeThroughGross: Double?,
    appliedAdjustments: List<String>?,
    depositGross: Double?,
    depositNet: Double?,
    currency: String?,
    shelfPrice: Double?,
    @Relation(
        parentColumn = "priceId",
        entityColumn = "priceId",
        entity = RoomPromotionEntity::class,
    )
    var promotion: RoomPromotion?,
) : RoomPriceEntity(
    priceId = priceId,
    parentId = parentId,
    articleGross = articleGross,
    articleNet = articleNet,
    articleVatAmount = articleVatAmount,
    strikeThroughNet = strikeThroughNet,
    strikeThroughGross = strikeThroughGross,
    appliedAdjustments = appliedAdjustments,
    depositGross = depositGross,
    depositNet = depositNet,
    currency = currency,
    shelfPrice = shelfPrice
)
