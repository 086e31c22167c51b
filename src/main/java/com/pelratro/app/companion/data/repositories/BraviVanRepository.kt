/*
 * Declares suspend operations for catalog tracking sessions. They start a session from a
 * CatalogSession, add CatalogEvents, stop one session by id with a bearer token, and check, stop
 * or delete sessions in bulk.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.tracking.SessionTerminationResult
import com.pelratro.app.companion.data.models.tracking.catalog.CatalogEvent
import com.pelratro.app.companion.data.models.tracking.catalog.CatalogSession

interface BraviVanRepository {

    /**
     * The session identifier is a nullable String with no Result wrapper, so a null carries no
     * error detail.
     */
    suspend fun startSession(catalogSession: CatalogSession): String?

    suspend fun stopSession(token: BearerToken, sessionId: String): Result<SessionTerminationResult>

    suspend fun checkForFinishedSessions(token: BearerToken): Result<Unit>

    suspend fun addEvent(catalogEvent: CatalogEvent): Result<String>

    suspend fun stopAllSessions()

    suspend fun deleteAllSessions()
}
