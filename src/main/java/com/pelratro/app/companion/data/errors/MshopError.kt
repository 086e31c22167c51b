/*
 * Carries an error payload with code, description and request id, where the nested details may be
 * absent.
 */
package com.pelratro.app.companion.data.errors

data class MshopError(
    val code: String,
    val data: Data?,
    val description: String,
    val requestId: String
)
