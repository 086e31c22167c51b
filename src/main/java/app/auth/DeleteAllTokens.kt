package app.auth

import app.idam.token.TokenRepository

/**
 * Removes every stored IDAM token (client and customer ones, in memory and in the database), as
 * on logout or when a session is no longer valid.
 */
class DeleteAllTokens(private val tokenRepository: TokenRepository) {
    suspend operator fun invoke() = tokenRepository.deleteAllTokens()
}
