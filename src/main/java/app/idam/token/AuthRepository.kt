package app.idam.token

/**
 * Passwordless login: asks IDAM to email a magic link. Failures come back as a failed Result.
 */
interface AuthRepository {
    suspend fun sendMagicLink(
        email: String,
        deviceContext: String,
        realmId: String,
        countryCode: String,
        localeId: String
    ): Result<Unit>
}
