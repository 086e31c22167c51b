/*
 * Room query result that holds a kickback row with every kickback_target row sharing its
 * customerId, loaded into targets. Equality and hash extend the parent's by also covering targets.
 */
package com.pelratro.app.companion.database.model.kickback

import androidx.room.Relation

class RoomKickback(
    customerId: String,
    currentKickback: Float,
    currentRevenue: Float,
    date: KickbackDateRoomEntity,
    @Relation(
        entity = RoomTargetEntity::class,
        parentColumn = "customerId",
        entityColumn = "customerId"
    )
    var targets: List<RoomTargetEntity>
) : RoomKickbackEntity(customerId, currentKickback, currentRevenue, date) {
    /**
     * Targets compare as lists, in order, so the same targets in another order make two objects
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomKickback) return false
        if (!super.equals(other)) return false

        if (targets != other.targets) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Uses the same factor of 31 as the parent to fold the targets list hash into the parent's
        // result.
        result = 31 * result + targets.hashCode()
        return result
    }
}
