/*
 * Room entity for assortment session state rows, tied to a session by a foreign key. Deleting a
 * session, or changing its sessionId, deletes or updates these rows along with it.
 */
package com.pelratro.app.companion.database.model.tracking.assortment

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.pelratro.app.companion.database.model.tracking.RoomTrackingState

@Entity(
    tableName = "Assortment_tracking_session_state",
    foreignKeys = [
        ForeignKey(
            entity = RoomAssortmentTrackingSessionEntity::class,
            parentColumns = arrayOf("sessionId"),
            childColumns = arrayOf("sessionId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
/**
 * With id left at 0, Room generates a new key on insert, so each insert adds a row instead of
 * replacing an earlier state for that session.
 */
data class RoomAssortmentTrackingSessionStateEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val sessionId: String,
    val state: RoomTrackingState,
    val timestamp: Long
)
