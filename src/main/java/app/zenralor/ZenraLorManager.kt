package app.zenralor

import com.pelratro.app.companion.data.models.tracking.SessionTerminationResult
import com.pelratro.app.companion.data.models.tracking.card.CardEvent
import kotlinx.coroutines.flow.Flow

/**
 * Card tracking sessions of the selected customer (ZenraLorUseCase implements it). Each call gives
 * a cold flow that emits the outcome as one Result.
 */
interface ZenraLorManager {
    /** Sends the sessions that finished earlier but were not sent yet. */
    fun checkFinishedSessions(): Flow<Result<Unit>>

    /** Opens a session; the result holds its id. */
    fun startSession(): Flow<Result<String?>>

    fun stopSession(sessionId: String): Flow<Result<SessionTerminationResult>>

    fun addEvent(event: CardEvent, sessionId: String): Flow<Result<String>>
}
