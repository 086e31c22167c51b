/*
 * Holds the account status reply, whose single flag says whether the account data is up to date.
 */
package com.pelratro.app.companion.data.services.signup.models

data class AccountStatusResponseBody(
    val upToDate: Boolean
)
