/*
 * Stores eight nullable string columns for one catalogue spread as a row in the Spread_images
 * table. The spreadId field points to the parent spread, so Room deletes this row when that spread
 * is deleted and rewrites spreadId when the spread's id changes. The class is open rather than a
 * data class, so equality and hashing are written by hand over every column.
 */
package com.pelratro.app.companion.database.model.catalogue

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "Spread_images",
    foreignKeys = [
        ForeignKey(
            entity = RoomCatalogueSpreadEntity::class,
            parentColumns = ["id"],
            childColumns = ["spreadId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
open class RoomImagesEntity (
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val spreadId: Long,
    val at2400: String?,
    val at2000: String?,
    val at1600: String?,
    val at1200: String?,
    val at1000: String?,
    val at800: String?,
    val at600: String?,
    val at200: String?
) {
    /**
     * Two unsaved rows that both have id 0 and the same column values count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An instance of a subclass passes this check, so it can equal a plain RoomImagesEntity
        // that holds the same values.
        if (other !is RoomImagesEntity) return false
        if (id != other.id) return false
        if (spreadId != other.spreadId) return false
        if (at2400 != other.at2400) return false
        if (at2000 != other.at2000) return false
        if (at1600 != other.at1600) return false
        if (at1200 != other.at1200) return false
        if (at1000 != other.at1000) return false
        if (at800 != other.at800) return false
        if (at600 != other.at600) return false
        if (at200 != other.at200) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals, using 0 for a null string, so equal objects always
        // get equal hashes.
        var result = id.hashCode()
        result = 31 * result + spreadId.hashCode()
        result = 31 * result + (at2400?.hashCode() ?: 0)
        result = 31 * result + (at2000?.hashCode() ?: 0)
        result = 31 * result + (at1600?.hashCode() ?: 0)
        result = 31 * result + (at1200?.hashCode() ?: 0)
        result = 31 * result + (at1000?.hashCode() ?: 0)
        result = 31 * result + (at800?.hashCode() ?: 0)
        result = 31 * result + (at600?.hashCode() ?: 0)
        result = 31 * result + (at200?.hashCode() ?: 0)
        return result
    }
}
