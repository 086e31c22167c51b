/*
 * Stores assortment tracking events, each linked to a session by sessionId, with optional product,
 * position and cart details.
 */
package com.pelratro.app.companion.database.model.tracking.assortment

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import com.pelratro.app.companion.core.Timestamp

import java.util.UUID

/**
 * Deleting a session, as the DAO's delete queries do, also deletes its events, and changing a
 * session's id updates theirs.
 */
@Entity(
    tableName = "Assortment_tracking_event",
    foreignKeys = [
        ForeignKey(
            entity = RoomAssortmentTrackingSessionEntity::class,
            parentColumns = ["sessionId"],
            childColumns = ["sessionId"],
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.CASCADE
        )
    ],
)
/**
 * eventId defaults to a new random UUID, so a REPLACE insert overwrites a row only when the caller
 * reuses an id.
 */
data class RoomAssortmentTrackingEventEntity(
    @PrimaryKey val eventId: String = UUID.randomUUID().toString(),
    val sessionId: String,
    val parentEventId: String?,
    val eventType: String,
    val interaction: String?,
    val productId: String?,
    val productTitle: String?,
    val productPrice: Double?,
    val productStrikeThroughPrice: Double?,
    val timestamp: Timestamp,
    val position: Int?,
    val hasImage: Boolean?,
    val isAvailable: Boolean?,
    val onPromotion: Boolean?,
    val onBMPL: Boolean?,
    val cartId: String?
)
