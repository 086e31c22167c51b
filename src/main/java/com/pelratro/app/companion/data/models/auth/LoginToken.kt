/*
 * Holds an auth token with optional refresh data and expiry, and compares tokens only by type and
 * access token.
 */
package com.pelratro.app.companion.data.models.auth

import java.util.Calendar
import java.util.Date

data class LoginToken(
    val tokenType: String,
    val accessToken: String,
    val refreshToken: String? = null,
    val nativeSsoToken: String? = null,
    val expiresIn: Int? = null,
    val expirationDate: Date? = null
) {
    /**
     * A token with no expirationDate never counts as expired; expiresIn is not consulted here.
     */
    val isExpired: Boolean
        get() = expirationDate != null && Calendar.getInstance().after(expirationDate)

    /**
     * Refresh token, SSO token and expiry are ignored, so two tokens differing only in those
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginToken) return false

        if (accessToken != other.accessToken) return false
        if (tokenType != other.tokenType) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal tokens always get equal hash
     * codes.
     */
    override fun hashCode(): Int {
        var result = tokenType.hashCode()
        result = 31 * result + accessToken.hashCode()
        return result
    }
}
