/*
 * Defines the table of state entries recorded for a session, each holding a state value and a Long
 * timestamp.
 */
package com.pelratro.app.companion.database.model.tracking.catalog

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.pelratro.app.companion.database.model.tracking.RoomTrackingState

@Entity(
    tableName = "catalog_tracking_session_state",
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
data class RoomBraviVanSessionStateEntity(
    @field:PrimaryKey(autoGenerate = true) val id: Long = 0,
    val sessionId: String,
    val state: RoomTrackingState,
    val timestamp: Long
)
