package app.tracking.sessions

/**
 * Sends the tracking sessions and events that were recorded earlier but not sent yet
 * (OldSessionsSender implements it).
 */
interface SessionEventsSender {
    suspend fun sendOldTrackingEvents()
}
