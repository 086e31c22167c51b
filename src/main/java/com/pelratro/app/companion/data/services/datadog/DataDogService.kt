/*
 * Declares a suspending Retrofit call that posts a DataDogBody as JSON and returns
 * NetworkResponse<DataDogResponse>.
 */
package com.pelratro.app.companion.data.services.datadog

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

import com.pelratro.app.companion.networking.NetworkResponse

interface DataDogService {

    /**
     * The caller passes the API key on every call, and it is sent in a header rather than in the
     * body.
     */
    @POST("api/v1/events")
    @Headers("Content-Type: application/json")
    suspend fun sendEvent(
        @Header("DD-API-KEY") apiKey: String,
        @Body body: DataDogBody
    ): NetworkResponse<DataDogResponse>
}
