/*
 * Holds an error reply's description, error and exception name; each may be null.
 */
package com.pelratro.app.companion.data.services.companioncard.model

data class UserInfoErrorResponse(
    val description: String?,
    val error: String?,
    val exceptionName: String?,
)
