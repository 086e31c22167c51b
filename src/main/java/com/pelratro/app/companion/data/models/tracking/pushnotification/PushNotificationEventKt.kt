/*
 * Maps a PushNotificationEvent to its Room entity, copying the event's own fields and filling app
 * version, country, cardholder and tier from the caller, since the event itself does not carry
 * them.
 */
package com.pelratro.app.companion.data.models.tracking.pushnotification

import com.pelratro.app.companion.database.model.tracking.pushnotification.RoomPushNotificationTrackingEventEntity

fun PushNotificationEvent.toEntity(
    appVersion: String,
    country: String,
    cardholderId: String?,
    tier: String
): RoomPushNotificationTrackingEventEntity {
    return RoomPushNotificationTrackingEventEntity(
        eventId = this.eventId,
        appVersion = appVersion,
        country = country,
        timestamp = this.timestamp,
        cardHolderId = cardholderId,
        tier = tier,
        transitionDenied = this.transitionDenied,
        notificationRequestId = this.notificationRequestId
    )
}
