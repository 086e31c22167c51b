/*
 * Stores a product linked to a hotspot, keyed by an id the caller supplies rather than one that
 * Room generates.
 */
package com.pelratro.app.companion.database.model.catalogue

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Removing a hotspot deletes its products, and changing the hotspot id updates hotspotId, whose
 * Int type matches the hotspot key.
 */
@Entity(
    tableName = "Hotspot_product",
    foreignKeys = [
        ForeignKey(
            entity = RoomCatalogueHotspotEntity::class,
            parentColumns = ["id"],
            childColumns = ["hotspotId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
open class RoomHotspotProductEntity(
    @PrimaryKey
    val id: Long,
    val hotspotId: Int,
    val stub: String
) {

    /**
     * All three columns take part, so rows with the same id but a different stub are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomHotspotProductEntity) return false

        if (id != other.id) return false
        if (hotspotId != other.hotspotId) return false
        if (stub != other.stub) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + hotspotId.hashCode()
        result = 31 * result + stub.hashCode()
        return result
    }
}
