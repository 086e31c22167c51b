/*
 * Holds one card tracking session row together with its related state row and event rows, which
 * Room loads by matching sessionId. The base columns are passed to the parent entity's
 * constructor, and only the two relation fields are declared here.
 */
package com.pelratro.app.companion.database.model.tracking.card

import androidx.room.Relation
import com.pelratro.app.companion.database.model.tracking.RoomTrackingDeviceEntity

class RoomZenraLorSession(
    sessionId: String,
    device: RoomTrackingDeviceEntity,
    cardHolderId: String?,
    country: String,

    @Relation(
        parentColumn = "sessionId",
        entityColumn = "sessionId",
        entity = RoomZenraLorSessionStateEntity::class
    )
    val state: RoomZenraLorSessionStateEntity,

    @Relation(
        parentColumn = "sessionId",
        entityColumn = "sessionId",
        entity = RoomZenraLorEventEntity::class
    )
    val events: List<RoomZenraLorEventEntity>
) : RoomZenraLorSessionEntity(sessionId, device, cardHolderId, country) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomZenraLorSession) return false
        // Compares sessionId, device, cardHolderId and country through the parent's check before
        // the relation fields are compared.
        if (!super.equals(other)) return false
        if (state != other.state) return false
        if (events != other.events) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier chaining as the parent, so two equal sessions also hash
        // equally.
        return (super.hashCode() * 31 + state.hashCode()) * 31 + events.hashCode()
    }
}
