/*
 * Room entity for a session's tracking state and its timestamp, stored in
 * card_tracking_session_state. A foreign key on sessionId ties each row to a parent session row.
 */
package com.pelratro.app.companion.database.model.tracking.card

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.pelratro.app.companion.database.model.tracking.RoomTrackingState

/**
 * With CASCADE, deleting a session removes its state rows, and changing the session's id rewrites
 * their sessionId.
 */
@Entity(
    tableName = "card_tracking_session_state",
    foreignKeys = [
        ForeignKey(
            entity = RoomZenraLorSessionEntity::class,
            parentColumns = arrayOf("sessionId"),
            childColumns = arrayOf("sessionId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
data class RoomZenraLorSessionStateEntity (
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val sessionId: String,
    val state: RoomTrackingState,
    val timestamp: Long
)
