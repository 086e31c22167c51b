/*
 * Declares registration of sign-up credentials for a country, returning the created person's
 * identifiers or a failure.
 */
package com.pelratro.app.companion.data.repositories

import com.pelratro.app.companion.data.models.signup.PersonSignUp
import com.pelratro.app.companion.data.models.signup.PersonSignUpCredentials

interface SignUpRepository {

    suspend fun registerCredential(
        country: String,
        credentials: PersonSignUpCredentials,
    ): Result<PersonSignUp>
}
