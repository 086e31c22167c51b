package com.pelratro.app.companion.data.services.fendemex.models

import com.pelratro.app.companion.data.models.dallabex.FendeMexArticleRequestData

/**
 * Body of the article-by-barcode calls: the scan session (basket) id, the customer card, store and
 * country, the locale as text (e.g. "de_DE") and the scanned barcode, Base64-encoded by the caller.
 */
data class FendeMexArticleRequestBody(
    val sessionId: String?,
    val customerNumber: String,
    val storeNumber: String,
    val countryCode: String,
    val locale: String,
    val barcode: String
)

/**
 * Same fields; the locale is sent as its text form.
 */
fun FendeMexArticleRequestData.toFendeMexArticleRequestBody(): FendeMexArticleRequestBody =
    FendeMexArticleRequestBody(
        sessionId = sessionId,
        customerNumber = customerNumber,
        storeNumber = storeNumber,
        countryCode = countryCode,
        locale = locale.toString(),
        barcode = barcode
    )
