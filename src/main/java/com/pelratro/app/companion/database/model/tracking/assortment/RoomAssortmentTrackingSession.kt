/*
 * Room result type that loads one assortment tracking session row together with its state and its
 * events. Room fills both from their child tables by matching sessionId. The base fields pass
 * straight to the entity superclass, and equality adds the two relations to the base comparison.
 */
package com.pelratro.app.companion.database.model.tracking.assortment

import androidx.room.Relation
import com.pelratro.app.companion.database.model.tracking.RoomTrackingDeviceEntity

/**
 * state is a single object, yet the state table is keyed by a generated id, so it can hold several
 * rows for the same sessionId.
 */
class RoomAssortmentTrackingSession(
    sessionId: String,
    feature: String,
    scope: String,
    selectedStoreId: Int,
    device: RoomTrackingDeviceEntity,
    cardHolderId: String?,
    tier: String,
    country: String,
    @Relation(
        entity = RoomAssortmentTrackingSessionStateEntity::class,
        parentColumn = "sessionId",
        entityColumn = "sessionId",
    )
    val state: RoomAssortmentTrackingSessionStateEntity,
    @Relation(
        entity = RoomAssortmentTrackingEventEntity::class,
        parentColumn = "sessionId",
        entityColumn = "sessionId",
    )
    val events: List<RoomAssortmentTrackingEventEntity>
) : RoomAssortmentTrackingSessionEntity(
    sessionId = sessionId,
    feature = feature,
    scope = scope,
    selectedStoreId = selectedStoreId,
    device = device,
    cardHolderId = cardHolderId,
    tier = tier,
    country = country
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomAssortmentTrackingSession) return false
        // The base check skips tier, so two sessions that differ only in tier still compare equal
        // here.
        if (!super.equals(other)) return false
        if (state != other.state) return false
        // List equality depends on order, so the same events in a different order make the
        // sessions unequal.
        if (events != other.events) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + events.hashCode()
        return result
    }
}
