/*
 * Declares the person sign-up call, which posts credentials for a given country and returns the
 * typed sign-up reply wrapped in NetworkResponse.
 */
package com.pelratro.app.companion.data.services.signup

import api.Endpoint
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import com.pelratro.app.companion.data.services.signup.models.PersonSignUpRequestData
import com.pelratro.app.companion.data.services.signup.models.PersonSignUpResponseData
import com.pelratro.app.companion.networking.NetworkResponse

interface SignUpService {

    /**
     * Unlike the other sign-up calls, this one sends no Authorization header, and its path has no
     * leading slash, so Retrofit resolves it against the base URL's path.
     */
    @Headers("X-API-Consumer: M.COMPANION")
    @POST("signup/api/v1/{country}/person")
    @Endpoint("signup/api/v1/{country}/person")
    suspend fun signUpPerson(
        @Path("country") country: String,
        @Body credentials: PersonSignUpRequestData
    ):
        NetworkResponse<PersonSignUpResponseData>
}
