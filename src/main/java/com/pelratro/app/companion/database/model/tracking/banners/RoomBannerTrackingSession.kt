/*
 * Room result type that pairs a banner tracking session row with its state and with its web and
 * native events, each loaded from its own table by sessionId. The banner DAO's read methods return
 * it. Its equality adds the three relations to the base session comparison.
 */
package com.pelratro.app.companion.database.model.tracking.banners

import androidx.room.Relation

/**
 * state is one object even though the state table can hold several rows for the same sessionId.
 */
class RoomBannerTrackingSession(
    sessionId: String,
    cardHolderId: String?,
    tier: String,
    country: String,
    @Relation(
        entity = RoomBannerTrackingSessionStateEntity::class,
        parentColumn = "sessionId",
        entityColumn = "sessionId",
    )
    val state: RoomBannerTrackingSessionStateEntity,
    @Relation(
        entity = RoomWebBannerTrackingEventEntity::class,
        parentColumn = "sessionId",
        entityColumn = "sessionId",
    )
    val webEvents: List<RoomWebBannerTrackingEventEntity>,
    @Relation(
        entity = RoomNativeBannerTrackingEventEntity::class,
        parentColumn = "sessionId",
        entityColumn = "sessionId",
    )
    val nativeEvents: List<RoomNativeBannerTrackingEventEntity>
) : RoomBannerTrackingSessionEntity(
    sessionId = sessionId,
    cardHolderId = cardHolderId,
    tier = tier,
    country = country
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomBannerTrackingSession) return false
        if (!super.equals(other)) return false
        if (state != other.state) return false
        // Event lists compare element by element, in order.
        if (webEvents != other.webEvents) return false
        if (nativeEvents != other.nativeEvents) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + webEvents.hashCode()
        result = 31 * result + nativeEvents.hashCode()
        return result
    }
}
