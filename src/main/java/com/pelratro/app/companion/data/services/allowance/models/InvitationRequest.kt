/*
 * Request body that asks for an invite for a customer number in a given language.
 */
package com.pelratro.app.companion.data.services.allowance.models

data class InvitationRequest(
    val customerNumber: String,
    val language: String
)
