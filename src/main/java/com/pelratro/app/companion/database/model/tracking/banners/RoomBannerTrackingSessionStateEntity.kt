/*
 * Room entity for banner session state rows, linked to banner_tracking_session. Deleting a
 * session, or changing its sessionId, deletes or updates its state rows with it.
 */
package com.pelratro.app.companion.database.model.tracking.banners

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.pelratro.app.companion.database.model.tracking.RoomTrackingState

@Entity(
    tableName = "banner_tracking_session_state",
    foreignKeys = [
        ForeignKey(
            entity = RoomBannerTrackingSessionEntity::class,
            parentColumns = arrayOf("sessionId"),
            childColumns = arrayOf("sessionId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
/**
 * id defaults to 0, which Room treats as unset and replaces with a generated key. As a result, a
 * REPLACE insert adds a new row and does not overwrite an earlier state row.
 */
data class RoomBannerTrackingSessionStateEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val sessionId: String,
    val state: RoomTrackingState,
    val timestamp: Long
)
