package app.sso

import app.auth.BearerToken
import app.auth.Credentials
import app.idam.token.TokenRepository

/**
 * The native SSO token of a customer in the given realm: from a password login, or the stored
 * customer token for other credentials.
 */
class RequestNativeSsoToken(private val tokenRepository: TokenRepository) {
    suspend fun requestToken(realmId: String, credentials: Credentials): Result<BearerToken> =
        tokenRepository.resolveCustomerToken(realmId, credentials)
}
