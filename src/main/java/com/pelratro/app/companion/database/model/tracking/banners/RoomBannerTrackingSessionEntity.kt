/*
 * Room entity for the banner_tracking_session table, keyed by sessionId. It is open so that the
 * relation-loading session class can extend it.
 */
package com.pelratro.app.companion.database.model.tracking.banners

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * A session built without an id gets a random UUID, so two otherwise identical sessions still
 * compare unequal.
 */
@Entity(tableName = "banner_tracking_session")
open class RoomBannerTrackingSessionEntity(
    @PrimaryKey
    val sessionId: String = UUID.randomUUID().toString(),
    val cardHolderId: String?,
    val tier: String,
    val country: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomBannerTrackingSessionEntity) return false
        if (sessionId != other.sessionId) return false
        if (cardHolderId != other.cardHolderId) return false
        // Unlike the assortment session, tier takes part in equality here and in the hash code.
        if (tier != other.tier) return false
        if (country != other.country) return false
        return true
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + (cardHolderId?.hashCode() ?: 0)
        result = 31 * result + tier.hashCode()
        result = 31 * result + country.hashCode()
        return result
    }
}
