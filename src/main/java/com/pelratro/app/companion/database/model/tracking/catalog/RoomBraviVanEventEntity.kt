/*
 * Defines the Room table row for one catalog tracking event, linked to its session row through
 * sessionId.
 */
package com.pelratro.app.companion.database.model.tracking.catalog

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.pelratro.app.companion.core.Timestamp
import java.util.UUID

/**
 * Deleting or rekeying the parent session row cascades to its event rows, so removing a session
 * also removes its events.
 */
@Entity(
    tableName = "catalog_tracking_event",
    foreignKeys = [
        ForeignKey(
            entity = RoomBraviVanSessionEntity::class,
            parentColumns = ["sessionId"],
            childColumns = ["sessionId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
/**
 * eventId defaults to a fresh random UUID string, so each event built without an id gets its own
 * key.
 */
data class RoomBraviVanEventEntity(
    @field:PrimaryKey val eventId: String = UUID.randomUUID().toString(),
    val sessionId: String,
    val catalogId: Int,
    val title: String?,
    val eventType: String,
    val hotspotType: String?,
    val hotspotUrl: String?,
    val interaction: String?,
    val position: Int?,
    val targetPage: Int?,
    val timestamp: Timestamp
)
