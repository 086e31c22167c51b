/*
 * Declares the tracking-session lifecycle for assortment features: starting and stopping sessions,
 * checking for finished ones, recording events and deleting stored sessions.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.tracking.SessionTerminationResult
import com.pelratro.app.companion.data.models.tracking.assortment.AssortmentEvent
import com.pelratro.app.companion.data.models.tracking.assortment.AssortmentSession
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature

interface AssortmentTrackingRepository {
    suspend fun deleteAllSessions()
    suspend fun startSession(assortmentSession: AssortmentSession) : String
    /**
     * Stopping needs a bearer token and names the feature whose session ends.
     */
    suspend fun stopSession(token: BearerToken, feature: SessionFeature): Result<SessionTerminationResult>

    suspend fun checkForFinishedSessions(token: BearerToken): Result<Unit>
    suspend fun stopAllSessions()
    /**
     * Each event is tied to a feature and yields a String on success.
     */
    suspend fun addEvent(assortmentEvent: AssortmentEvent, feature: SessionFeature): Result<String>
}
