/*
 * Push notification tracking event; each instance gets its own random UUID eventId unless one is
 * passed.
 */
package com.pelratro.app.companion.data.models.tracking.pushnotification

import com.pelratro.app.companion.core.Timestamp

import java.util.UUID

data class PushNotificationEvent(
    val eventId: String = UUID.randomUUID().toString(),
    val timestamp: Timestamp,
    val transitionDenied: Boolean,
    val notificationRequestId: String
)
