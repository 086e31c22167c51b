/*
 * Holds access, refresh and id tokens with their lifetime, and bases equality and hashing on the
 * two main token strings alone.
 */
package app.auth

import java.util.Date

data class BearerToken(
    val accessToken: String,
    val refreshToken: String? = null,
    val idToken: String? = null,
    val expiresIn: Int,
    val expiresAt: Date
) {

    /**
     * Only accessToken and refreshToken are compared, so two tokens that differ only in idToken,
     * expiresIn or expiresAt are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BearerToken
        if (accessToken != other.accessToken) return false
        if (refreshToken != other.refreshToken) return false
        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal tokens hash alike; a null
     * refreshToken contributes 0.
     */
    override fun hashCode(): Int {
        var result = accessToken.hashCode()
        result = 31 * result + (refreshToken?.hashCode() ?: 0)
        return result
    }

    /**
     * Formats the token as a bearer authorization value; for example, accessToken abc gives
     * "Bearer abc".
     */
    override fun toString(): String {
        return "Bearer $accessToken"
    }

    companion object

}
