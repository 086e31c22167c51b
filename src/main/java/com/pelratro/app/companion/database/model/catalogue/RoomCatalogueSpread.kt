/*
 * Loads a spread row together with its page images and hotspots, which Room fills in by querying
 * the rows whose spreadId equals this spread's id.
 */
package com.pelratro.app.companion.database.model.catalogue

import androidx.room.Relation

class RoomCatalogueSpread(
    id: Long,
    detailsId: String,
    catalogueId: Long,
    @Relation(entity = RoomImagesEntity::class, parentColumn = "id", entityColumn = "spreadId")
    var pages: List<RoomImagesEntity>,
    @Relation(entity = RoomCatalogueHotspotEntity::class, parentColumn = "id", entityColumn = "spreadId")
    var hotspots: List<RoomCatalogueHotspot>
) : RoomCatalogueSpreadEntity(id, detailsId, catalogueId) {

    /**
     * Only hotspots are compared beyond the base fields, so two spreads that differ only in pages
     * are equal, and hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomCatalogueSpread) return false
        if (!super.equals(other)) return false

        if (hotspots != other.hotspots) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + hotspots.hashCode()
        return result
    }
}
