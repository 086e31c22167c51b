/*
 * Singleton Throwables for push notification tracking, separating tracking being disabled from
 * tracking that ran and failed.
 */
package com.pelratro.app.companion.data.errors.tracking

sealed class PushNotificationTrackingErrors(message: String) : Throwable(message) {
    object TrackingDisabled : PushNotificationTrackingErrors(message = "Tracking is disabled")

    object TrackingFailed : PushNotificationTrackingErrors(message = "Tracking failed")
}
