package app.tracking.catalog

import com.pelratro.app.companion.data.models.tracking.SessionTerminationResult
import com.pelratro.app.companion.data.models.tracking.catalog.CatalogEvent
import kotlinx.coroutines.flow.Flow

/**
 * Catalogue tracking sessions and their events (CatalogTrackerImpl implements it). Each call gives
 * a cold flow of Results.
 */
interface CatalogTracker {
    /** Sends the sessions that finished earlier but were not sent yet. */
    fun observeFinishedSessions(): Flow<Result<Unit>>

    /** Opens a session; the result holds its id. */
    fun startTracking(): Flow<Result<String?>>

    fun stopTracking(sessionId: String): Flow<Result<SessionTerminationResult>>

    /** Adds an event to its session; the result holds the event's id. */
    fun trackEvent(event: CatalogEvent): Flow<Result<String>>

    /** Closes currentSessionId (when given) and opens a new session; the result holds its id. */
    fun trackSession(currentSessionId: String?): Flow<Result<String?>>
}
