/*
 * Activation reply in which every field is nullable with a null default, so the payload may hold
 * person details, an error, or an expiry date.
 */
package com.pelratro.app.companion.data.services.allowance.models

import com.pelratro.app.companion.data.services.companioncard.model.PersonDetailsResponse

import java.util.Date

data class ActivationResponse(
    val personDetails: PersonDetailsResponse? = null,
    val errorCode: Int? = null,
    val errorMessage: String? = null,
    val expiryDate: Date? = null
)
