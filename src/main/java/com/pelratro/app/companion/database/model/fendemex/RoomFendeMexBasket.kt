/*
 * Extends the basket row with the articles and session that belong to it. Room fills both through
 * @Relation by matching each child's basketId to this basket's uuid.
 */
package com.pelratro.app.companion.database.model.fendemex

import androidx.room.Relation
import java.util.UUID

/**
 * Each basket built without a uuid gets a fresh random one.
 */
class RoomFendeMexBasket(
    uuid: String = UUID.randomUUID().toString(),
    totalSalePrice: Double,
    totalNetPrice: Double,
    wasPurchased: Boolean,
    items: List<RoomFendeMexArticleEntity>,
    superSmartSession: RoomFendeMexSuperSmartSessionEntity?
) : RoomFendeMexBasketEntity(uuid, totalSalePrice, totalNetPrice, wasPurchased) {

    @Relation(
        parentColumn = "uuid",
        entityColumn = "basketId",
        entity = RoomFendeMexArticleEntity::class
    )
    /**
     * The constructor only sets this list; Room replaces it with the rows whose basketId equals
     * uuid.
     */
    var items: List<RoomFendeMexArticleEntity> = items

    @Relation(
        parentColumn = "uuid",
        entityColumn = "basketId",
        entity = RoomFendeMexSuperSmartSessionEntity::class
    )
    var superSmartSession: RoomFendeMexSuperSmartSessionEntity? = superSmartSession
}
