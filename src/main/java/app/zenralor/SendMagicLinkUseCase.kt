package app.zenralor

import app.idam.token.AuthRepository

/**
 * Asks IDAM to e-mail a magic link for a passwordless login; countryCode is the upper-case country code.
 */
class SendMagicLinkUseCase(private val authRepository: AuthRepository) {
    suspend operator fun invoke(
        emailAddress: String,
        deviceUId: String,
        realmId: String,
        countryCode: String,
        locale: String,
    ): Result<Unit> = authRepository.sendMagicLink(
        email = emailAddress,
        deviceContext = deviceUId,
        realmId = realmId,
        countryCode = countryCode,
        localeId = locale,
    )
}
