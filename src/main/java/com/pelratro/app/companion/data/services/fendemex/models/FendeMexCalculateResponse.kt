package com.pelratro.app.companion.data.services.fendemex.models

import com.pelratro.app.companion.data.services.fendemex.models.supersmart.SuperSmartValidateResponseBody

/**
 * The calculated basket: its session id and the net and gross totals.
 */
data class FendeMexCalculateResponse(
    val sessionId: String?,
    val total: SuperSmartValidateResponseBody.Total
)
