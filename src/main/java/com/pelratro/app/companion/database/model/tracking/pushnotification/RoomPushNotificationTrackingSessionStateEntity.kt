/*
 * Stores tracking states of push notification events. One event can have several rows, since id is
 * the key and eventId is not unique.
 */
package com.pelratro.app.companion.database.model.tracking.pushnotification

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.pelratro.app.companion.database.model.tracking.RoomTrackingState

/**
 * The foreign key ties each row to an existing event by eventId. Deleting that event removes its
 * rows, and changing its eventId rewrites theirs.
 */
@Entity(
    tableName = "push_notification_tracking_session_state", foreignKeys = [
        ForeignKey(
            entity = RoomPushNotificationTrackingEventEntity::class,
            parentColumns = ["eventId"],
            childColumns = ["eventId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        ),
    ]
)
/**
 * An id of 0 lets Room generate the key on insert.
 */
data class RoomPushNotificationTrackingSessionStateEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val eventId: String,
    val state: RoomTrackingState,
    val timestamp: Long,
)
