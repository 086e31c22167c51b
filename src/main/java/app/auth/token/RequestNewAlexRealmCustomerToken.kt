package app.auth.token

import app.auth.BearerToken
import app.auth.Credentials
import app.auth.Realm
import app.idam.token.TokenRepository

/**
 * Requests a new ALEX realm customer token for these credentials, skipping the stored one, without
 * storing the result.
 */
class RequestNewAlexRealmCustomerToken(private val tokenRepository: TokenRepository) {
    suspend operator fun invoke(credentials: Credentials): Result<BearerToken> =
        tokenRepository.storeTokens(Realm.ALEX, credentials, skipCache = true, save = false)
}
