package com.pelratro.app.companion.data.services.fendemex.models

import com.pelratro.app.companion.data.services.fendemex.models.supersmart.SuperSmartValidateRequestBody

/**
 * Body of the basket calculation: the scan session (basket) and who/where it belongs to, as in
 * FendeMexArticleRequestBody, and the scanned articles with their amount or weight.
 */
data class FendeMexCalculateRequestBody(
    val sessionId: String?,
    val customerNumber: String,
    val storeNumber: String,
    val countryCode: String,
    val locale: String,
    val items: List<SuperSmartValidateRequestBody.ItemDetails>
)
