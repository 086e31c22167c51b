/*
 * Retrofit interface for adding and removing a device's push subscription, both at the same
 * subscription path. Subscribe POSTs the full registration body, while unsubscribe sends DELETE
 * and identifies the device only by its UUID query parameter. Both calls suspend, pass the bearer
 * token as the Authorization header, and return a NetworkResponse with no payload.
 */
package com.pelratro.app.companion.data.services.pushregistration

import api.Endpoint

import app.auth.BearerToken

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface PushRegistrationService {
    @POST("/companion-push-registration/v1/subscription")
    @Endpoint("/registration/v1/subscription")
    @Headers("Content-Type: application/json")
    suspend fun subscribe(
        @Header("Authorization") authToken: BearerToken,
        @Body body: PushRegistrationBody
    ): com.pelratro.app.companion.networking.NetworkResponse<Unit>

    @DELETE("/companion-push-registration/v1/subscription")
    @Endpoint("/registration/v1/subscription")
    @Headers("Content-Type: application/json")
    suspend fun unsubscribe(
        @Header("Authorization") authToken: BearerToken,
        @Query("deviceUuid") uuid: String,
    ): com.pelratro.app.companion.networking.NetworkResponse<Unit>
}
