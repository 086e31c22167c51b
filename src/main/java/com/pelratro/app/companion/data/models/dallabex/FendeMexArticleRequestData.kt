/*
 * Bundles the inputs for an article lookup by barcode; only sessionId may be null.
 */
package com.pelratro.app.companion.data.models.dallabex

import java.util.Locale

data class FendeMexArticleRequestData (
    val sessionId: String?,
    val customerNumber: String,
    val storeNumber: String,
    val countryCode: String,
    val locale: Locale,
    val barcode: String
)
