/*
 * Gets a client token, then asks the sign-in repository for the passwordless result for an e-mail;
 * a token failure returns early as a failure.
 */
package signin

import app.auth.GetAlexRealmClientToken
import app.passwordless.PasswordlessLogin
import com.pelratro.app.companion.data.repositories.SignInRepository

class PasswordlessLoginImpl(
    private val getAlexRealmClientToken: GetAlexRealmClientToken,
    private val signInRepository: SignInRepository
) : PasswordlessLogin {

    override suspend operator fun invoke(email: String): Result<Boolean> {
        val token = getAlexRealmClientToken()

        if (token.isFailure) {
            // Uses a bare Throwable if none is attached.
            return Result.failure(token.exceptionOrNull() ?: Throwable())
        } else {
            return signInRepository.getPasswordlessForCustomer(token.getOrThrow(), email)
        }
    }
}
