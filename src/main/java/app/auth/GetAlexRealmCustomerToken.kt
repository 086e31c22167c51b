package app.auth

import app.idam.token.TokenRepository

/**
 * The customer token of the ALEX realm for these credentials: a valid stored one, else refreshed
 * or newly requested, and stored.
 */
class GetAlexRealmCustomerToken(private val tokenRepository: TokenRepository) {
    suspend operator fun invoke(credentials: Credentials): Result<BearerToken> =
        tokenRepository.storeTokens(Realm.ALEX, credentials, skipCache = false, save = true)
}
