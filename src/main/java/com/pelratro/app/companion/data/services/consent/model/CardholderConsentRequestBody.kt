/*
 * Payload for setCardholderConsent, naming cardholder, customer, country and store plus the
 * permissions to record.
 */
package com.pelratro.app.companion.data.services.consent.model

data class CardholderConsentRequestBody(
    val cardholder: String,
    val country: String,
    val customer: String,
    val permissions: List<ConsentPermission>,
    val source: String,
    val store: String
)
