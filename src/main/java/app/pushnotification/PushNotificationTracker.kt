package app.pushnotification

import com.pelratro.app.companion.data.models.tracking.pushnotification.PushNotificationEvent

/**
 * Reports what happened to a push notification; PushNotificationEventTracker implements it.
 */
interface PushNotificationTracker {
    suspend fun trackEvent(event: PushNotificationEvent): Result<Unit>
}
