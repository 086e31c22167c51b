/*
 * Loads a hotspot product row together with at most one product detail row, which Room finds
 * through the relation on productId.
 */
package com.pelratro.app.companion.database.model.catalogue

import androidx.room.Relation

/**
 * renmeBexProduct is the row whose productId equals this id. It is null when no such row exists.
 */
class RoomHotspotProduct(
    id: Long,
    hotspotId: Int,
    stub: String,
    @Relation(
        entity = RoomRenmeBexProductEntity::class,
        parentColumn = "id",
        entityColumn = "productId")
    var renmeBexProduct: RoomRenmeBexProductEntity?
) : RoomHotspotProductEntity(id, hotspotId, stub) {


    /**
     * Beyond the base fields, equality also needs the loaded detail rows to match, with both null
     * counting as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomHotspotProduct) return false
        if (!super.equals(other)) return false

        if (renmeBexProduct != other.renmeBexProduct) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (renmeBexProduct?.hashCode() ?: 0)
        return result
    }
}
