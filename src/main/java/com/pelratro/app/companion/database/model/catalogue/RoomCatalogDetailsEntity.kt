/*
 * Room entity for catalogue_details, with a composite primary key of id and catalogueId. Two rows
 * that differ only in id are distinct in the table but equal in memory.
 */
package com.pelratro.app.companion.database.model.catalogue

import androidx.room.Entity
import java.util.Date

@Entity(tableName = "catalogue_details", primaryKeys = ["id","catalogueId"])
open class RoomCatalogDetailsEntity(
    var id: String,
    var catalogueId: Long,
    var lastFetchDate: Date?
) {

    // id is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomCatalogDetailsEntity) return false
        if (catalogueId != other.catalogueId) return false
        if (lastFetchDate != other.lastFetchDate) return false
        return true
    }

    override fun hashCode(): Int {
        var result = catalogueId.hashCode()
        // A null lastFetchDate contributes 0, which fits equals treating two nulls as equal.
        result = 31 * result + (lastFetchDate?.hashCode() ?: 0)
        return result
    }
}
