/*
 * Request body that activates an allowance for a device in a given language.
 */
package com.pelratro.app.companion.data.services.allowance.models

data class ActivationRequest(
    val allowanceId: String,
    val deviceUuid: String,
    val language: String
)
