/*
 * Maps sign-up credentials to a request, calls the sign-up service for the given country, and
 * turns the network response into a Result of PersonSignUp built from the response body.
 */
package com.pelratro.app.companion.data.repositories

import com.pelratro.app.companion.data.models.signup.PersonSignUp
import com.pelratro.app.companion.data.models.signup.PersonSignUpCredentials
import com.pelratro.app.companion.data.services.signup.SignUpService
import com.pelratro.app.companion.data.services.signup.models.PersonSignUpRequestData
import com.pelratro.app.companion.networking.NetworkResponse

class SignUpRepositoryImpl(
    private val signUpService: SignUpService,
) : SignUpRepository {

    override suspend fun registerCredential(
        country: String,
        credentials: PersonSignUpCredentials,
    ): Result<PersonSignUp> {
        // The email goes into extMetroSubsysId and the password into credential.
        val requestData = PersonSignUpRequestData(
            extMetroSubsysId = credentials.email,
            credential = credentials.password,
        )
        return when (val response = signUpService.signUpPerson(country, requestData)) {
            is NetworkResponse.Success -> {
                // A success with no body is still reported as a failure, using a bare Throwable
                // that carries no message.
                response.body?.let {
                    Result.success(
                        PersonSignUp(
                            idamUserId = it.idamUserId,
                            cdmPersonId = it.cdmPersonId,
                            challenge = it.challenge,
                        )
                    )
                } ?: Result.failure(Throwable())
            }

            is NetworkResponse.Error -> {
                // The API error is passed through unchanged, so callers can check its type.
                Result.failure(response.apiError)
            }

            else -> {
                Result.failure(Throwable())
            }
        }
    }

}
