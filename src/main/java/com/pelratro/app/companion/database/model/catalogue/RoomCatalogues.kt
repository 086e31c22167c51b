/*
 * Loads a catalogue list row with every catalogue whose listId matches its id, gathered by Room
 * through the relation.
 */
package com.pelratro.app.companion.database.model.catalogue

import androidx.room.Relation
import java.util.Date

class RoomCatalogues(
    id: Long,
    lastFetchDate: Date?,
    storeId: Int,
    @Relation(entity = RoomCatalogueEntity::class, parentColumn = "id", entityColumn = "listId")
    var catalogues: List<RoomCatalogueEntity>
) : RoomCataloguesEntity(id, lastFetchDate, storeId) {

    /**
     * Equality adds the loaded catalogues to the base fields, so the same list row with different
     * children compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomCatalogues) return false
        if (!super.equals(other)) return false

        if (catalogues != other.catalogues) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + catalogues.hashCode()
        return result
    }
}
