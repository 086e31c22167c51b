/*
 * Room row for one push notification tracking event, keyed by eventId.
 */
package com.pelratro.app.companion.database.model.tracking.pushnotification

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelratro.app.companion.core.Timestamp
import java.util.UUID

/**
 * If eventId is omitted, each instance gets a fresh random UUID string, which is the key that
 * session state rows point to.
 */
@Entity(tableName = "push_notification_tracking_event")
data class RoomPushNotificationTrackingEventEntity(
    @PrimaryKey val eventId: String = UUID.randomUUID().toString(),
    val appVersion: String,
    val country: String,
    val timestamp: Timestamp,
    val cardHolderId: String?,
    val tier: String,
    val transitionDenied: Boolean,
    val notificationRequestId: String,
)
