package app.pushnotification

/**
 * Sends the push notification events that were recorded earlier but not sent yet
 * (FinishedEventsChecker implements it).
 */
interface FinishedEventsCheck {
    suspend fun checkFinishedEvents(): Result<Unit>
}
