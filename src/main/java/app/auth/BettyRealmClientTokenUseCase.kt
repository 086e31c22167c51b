package app.auth

import app.idam.token.TokenRepository

/**
 * The client token of the BETTY realm (no customer attached): a valid stored one, else requested
 * anew and stored.
 */
class BettyRealmClientTokenUseCase(private val tokenRepository: TokenRepository) {
    suspend operator fun invoke(): Result<BearerToken> = tokenRepository.resolveAccessToken(Realm.BETTY)
}
