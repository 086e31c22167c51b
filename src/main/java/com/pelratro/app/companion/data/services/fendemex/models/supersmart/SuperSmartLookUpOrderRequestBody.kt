package com.pelratro.app.companion.data.services.fendemex.models.supersmart

import java.util.Locale

/**
 * Looks up an order already validated for this card holder by its SuperSmart order id.
 */
data class SuperSmartLookUpOrderRequestBody(
    val cardHolderId: String,
    val country: String,
    val language: Locale,
    val supersmartOrderId: Long
)
