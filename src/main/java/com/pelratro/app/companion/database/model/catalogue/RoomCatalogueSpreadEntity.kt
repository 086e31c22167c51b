/*
 * Stores one spread of a catalogue, tied to its details row by the pair of detailsId and
 * catalogueId.
 */
package com.pelratro.app.companion.database.model.catalogue

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * The key spans both columns, so a spread points at one details row within one catalogue, and
 * deleting or rekeying that row cascades here.
 */
@Entity(
    tableName = "catalogue_spread",
    foreignKeys = [
        ForeignKey(
            entity = RoomCatalogDetailsEntity::class,
            parentColumns = ["id", "catalogueId"],
            childColumns = ["detailsId", "catalogueId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
/**
 * With the default id of 0, Room treats the key as unset on insert and generates a new one.
 */
open class RoomCatalogueSpreadEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var detailsId: String,
    var catalogueId: Long
) {

    /**
     * catalogueId is left out of equals and hashCode, so rows with the same id and detailsId match
     * whatever their catalogue.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomCatalogueSpreadEntity) return false

        if (id != other.id) return false
        if (detailsId != other.detailsId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + detailsId.hashCode()
        return result
    }
}
