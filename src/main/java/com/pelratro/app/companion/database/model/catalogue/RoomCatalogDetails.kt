/*
 * Combines a catalogue-details row with its spreads. Equality chains to the parent's, so two
 * instances match only when catalogueId, lastFetchDate and spreads all match, and id is still
 * ignored.
 */
package com.pelratro.app.companion.database.model.catalogue

import java.util.Date

class RoomCatalogDetails(
    id: String,
    catalogueId: Long,
    lastFetchDate: Date?,
    var spreads: List<RoomCatalogueSpread>
):RoomCatalogDetailsEntity(id = id, catalogueId = catalogueId, lastFetchDate = lastFetchDate) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomCatalogDetails) return false
        if (!super.equals(other)) return false
        if (spreads != other.spreads) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + spreads.hashCode()
        return result
    }
}
