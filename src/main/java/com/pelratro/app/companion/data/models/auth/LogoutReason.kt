/*
 * Lists four distinct causes of a logout, from a regular logout to an invalid grant.
 */
package com.pelratro.app.companion.data.models.auth

enum class LogoutReason {
    CREDENTIALS_BROKEN,
    INVALID_CREDENTIALS,
    REGULAR_LOGOUT,
    INVALID_GRANT,
}
