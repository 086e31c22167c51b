/*
 * Stores one fetched catalogue list per row, with the store it belongs to and when it was last
 * fetched.
 */
package com.pelratro.app.companion.database.model.catalogue

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Room only generates a key when id is 0, so the default of 1 makes an insert that omits id write
 * key 1. lastFetchDate needs a Date type converter.
 */
@Entity(tableName = "Catalogues_entity")
open class RoomCataloguesEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 1,
    val lastFetchDate: Date?,
    val storeId: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomCataloguesEntity) return false

        if (id != other.id) return false
        if (lastFetchDate != other.lastFetchDate) return false
        if (storeId != other.storeId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (lastFetchDate?.hashCode() ?: 0)
        result = 31 * result + storeId
        return result
    }
}
