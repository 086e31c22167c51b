/*
 * Defines the Room table kickback: one row per customerId, holding current kickback, current
 * revenue, and embedded start and end date columns. Equality and hash are written by hand over all
 * four fields, because an open class cannot be a data class, and RoomKickback builds on both.
 */
package com.pelratro.app.companion.database.model.kickback

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "kickback")
open class RoomKickbackEntity(
    @PrimaryKey
    var customerId: String,
    var currentKickback: Float,
    var currentRevenue: Float,
    @Embedded
    var date: KickbackDateRoomEntity
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomKickbackEntity) return false

        if (customerId != other.customerId) return false
        if (currentKickback != other.currentKickback) return false
        if (currentRevenue != other.currentRevenue) return false
        // date is a data class, so start and end compare by value.
        if (date != other.date) return false

        return true
    }

    /**
     * All fields are var, so changing one after the object is placed in a hash set or map changes
     * its hash.
     */
    override fun hashCode(): Int {
        var result = customerId.hashCode()
        result = 31 * result + currentKickback.hashCode()
        result = 31 * result + currentRevenue.hashCode()
        result = 31 * result + date.hashCode()
        return result
    }
}
