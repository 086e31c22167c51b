/*
 * Reports a token as invalid only when both private fields equal exact strings; while either is
 * null the check returns false.
 */
package com.pelratro.app.companion.auth.domain

class InvalidIDAMToken  {
    private var error: String? = null
    private var origin: String? = null

    fun isInvalid(): Boolean {
        return origin == "MARS_STARGATE" && error == "invalid_token"
    }
}
