/*
 * Registers a new account for the current country and reports the outcome as a Result in a channel
 * flow. On success, the session manager stores the credentials, marks the details as fetched and
 * emits the selected customer before success is sent. Thrown exceptions are mapped through
 * IdamErrorMapper into a failure.
 */
package app.signup2

import app.tallevik.CountryRepository2
import app.customer.session.CustomerSessionManager
import app.errors.IdamErrorMapper
import com.pelratro.app.companion.data.models.signup.PersonSignUpCredentials
import com.pelratro.app.companion.data.repositories.SignUpRepository
import kotlinx.coroutines.flow.channelFlow

class SignUpUseCase(
	private val repository: SignUpRepository,
	private val countryManager: CountryRepository2,
	private val userManagerCompanion: CustomerSessionManager
) {
	fun signUp(
		email : String,
		password : String
	) = channelFlow {
		try {
			val country = countryManager.country.codeLowerCase
			val credentials = PersonSignUpCredentials(email, password)

			val signUpResult = repository.registerCredential(country, credentials)
			if (signUpResult.isSuccess) {
				userManagerCompanion.addCustomer(email, password)
				userManagerCompanion.markDetailsFetched()
				userManagerCompanion.emitSelectedCustomer()
				send(Result.success(Unit))
			} else if (signUpResult.isFailure) {
				// A failure that carries no exception is reported with a plain Throwable.
				send(Result.failure<Unit>(signUpResult.exceptionOrNull() ?: Throwable()))
			}
		} catch (e: Exception) {
			send(Result.failure<Unit>(IdamErrorMapper.mapThrowable(e)))
		}

	}
}
