/*
 * Invite reply holding the allowance id, an optional url, and optional info and share message
 * texts.
 */
package com.pelratro.app.companion.data.services.allowance.models

data class InvitationResponse(
    val allowanceId: String,
    val url: String? = null,
    val messages: Messages?
) {
    data class Messages(
        val info: String?,
        val share: String?
    )
}
