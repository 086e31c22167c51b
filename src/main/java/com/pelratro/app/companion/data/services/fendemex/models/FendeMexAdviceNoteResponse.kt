package com.pelratro.app.companion.data.services.fendemex.models

/**
 * The advice note created for a scan session (basket).
 */
data class FendeMexAdviceNoteResponse(
    val adviceNoteId: Long,
    val sessionId: String
)
