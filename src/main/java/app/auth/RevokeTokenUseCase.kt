package app.auth

import app.idam.token.TokenRepository

/**
 * Revokes the refresh token of the given customer token at IDAM, as when the customer's data is
 * deleted from the device.
 */
class RevokeTokenUseCase(private val tokenRepository: TokenRepository) {
    suspend operator fun invoke(token: BearerToken) = tokenRepository.revokeRefreshToken(token)
}
