package app.idam.token

import app.auth.BearerToken
import app.auth.Credentials
import app.auth.Realm

/**
 * Access to the IDAM tokens of the app: the client token of a realm, the customer tokens, their
 * refresh and revocation, and removing them all (logout).
 */
interface TokenRepository {

    /**
     * The valid client token of the realm, requested anew when none is stored or it expires.
     */
    suspend fun resolveAccessToken(realm: Realm): Result<BearerToken>

    /**
     * Revokes the refresh token of the given token at IDAM.
     */
    suspend fun revokeRefreshToken(token: BearerToken): Result<Unit>

    /**
     * The customer token for the credentials: logged in with a password, or the stored one.
     */
    suspend fun resolveCustomerToken(realm: String, credentials: Credentials): Result<BearerToken>

    /**
     * Gets (unless skipCache), refreshes or requests the customer token and stores it when save.
     */
    suspend fun storeTokens(
        realm: Realm,
        credentials: Credentials,
        skipCache: Boolean,
        save: Boolean,
    ): Result<BearerToken>

    suspend fun deleteAllTokens()
}
