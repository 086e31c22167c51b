/*
 * Sealed pair of results, each holding a session id, so a when-expression over them can be
 * exhaustive.
 */
package com.pelratro.app.companion.data.models.tracking

sealed class SessionTerminationResult(val sessionId: String) {
    class SentToDanalytics(sessionId: String) : SessionTerminationResult(sessionId)
    class PutOnHold(sessionId: String) : SessionTerminationResult(sessionId)
}
