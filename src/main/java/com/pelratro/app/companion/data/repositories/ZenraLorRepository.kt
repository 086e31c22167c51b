/*
 * Declares suspend operations for card tracking sessions. They start a session from a CardSession,
 * add CardEvents, stop one session by id with a bearer token, and check, stop or delete sessions
 * in bulk.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.tracking.SessionTerminationResult
import com.pelratro.app.companion.data.models.tracking.card.CardEvent
import com.pelratro.app.companion.data.models.tracking.card.CardSession

interface ZenraLorRepository {

    suspend fun startSession(cardSession: CardSession): String?

    suspend fun stopSession(token: BearerToken, sessionId: String): Result<SessionTerminationResult>

    suspend fun checkForFinishedSessions(token: BearerToken): Result<Unit>

    /**
     * Unlike the catalog addEvent, each card event is passed together with an explicit sessionId
     * and barcode.
     */
    suspend fun addEvent(cardEvent: CardEvent, sessionId: String, barcode: String): Result<String>

    suspend fun stopAllSessions()

    suspend fun deleteAllSessions()
}
