package com.pelratro.app.companion.data.services.fendemex.models

/**
 * Body of the advice note creation for a calculated scan session (basket).
 */
data class FendeMexAdviceNoteRequestBody(
    val sessionId: String,
    val customerNumber: String,
    val storeNumber: String,
    val countryCode: String,
    val locale: String
)
