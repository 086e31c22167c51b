/*
 * Pairs a session row with its state row and its event rows, which Room fills through the two
 * relations matching on sessionId. The base session fields are passed straight to the session
 * entity constructor.
 */
package com.pelratro.app.companion.database.model.tracking.catalog

import androidx.room.Relation
import com.pelratro.app.companion.database.model.tracking.RoomTrackingDeviceEntity

class RoomBraviVanSession(
    sessionId: String,
    scope: String,
    selectedStoreId: Int,
    device: RoomTrackingDeviceEntity,
    cardHolderId: String?,
    tier: String,
    country: String,
    @Relation(
        parentColumn = "sessionId",
        entityColumn = "sessionId",
        entity = RoomBraviVanSessionStateEntity::class
    ) val state: RoomBraviVanSessionStateEntity,
    @Relation(
        parentColumn = "sessionId",
        entityColumn = "sessionId",
        entity = RoomBraviVanEventEntity::class
    )val events: List<RoomBraviVanEventEntity>
) : RoomBraviVanSessionEntity(
    sessionId,
    scope,
    selectedStoreId,
    device,
    cardHolderId,
    tier,
    country
) {

    /**
     * Two instances are equal only when their base session fields match and their state and event
     * lists also match, with events compared element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomBraviVanSession) return false
        if (!super.equals(other)) return false

        if (state != other.state) return false
        if (events != other.events) return false

        return true
    }

    /**
     * Extends the base hash with state and events using the same 31 multiplier, so it uses the
     * same fields as equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + events.hashCode()
        return result
    }
}
