/*
 * Declares a Retrofit call that posts an array of email addresses with a bearer token to the
 * versioned email validation endpoint. It returns the raw body wrapped in NetworkResponse.
 */
package com.pelratro.app.companion.data.services.signup

import api.Endpoint
import okhttp3.ResponseBody
import app.auth.BearerToken
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import com.pelratro.app.companion.networking.NetworkResponse

interface EmailValidationService {

    @Endpoint("/email-validation-api/v2.3/email-validation")
    @POST("/email-validation-api/v2.3/email-validation")
    suspend fun validateEmail(@Header("Authorization") token: BearerToken, @Body emails: Array<String>): NetworkResponse<ResponseBody>
}
