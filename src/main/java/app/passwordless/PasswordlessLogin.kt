package app.passwordless

/**
 * Tells whether the account behind an e-mail address signs in without a password (by magic link).
 */
interface PasswordlessLogin {
    suspend operator fun invoke(email: String): Result<Boolean>
}
