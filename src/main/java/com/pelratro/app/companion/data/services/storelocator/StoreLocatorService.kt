/*
 * Retrofit calls, each taking a full URL at call time, that stream a map file or probe it with a
 * body-less HEAD request.
 */
package com.pelratro.app.companion.data.services.storelocator

import com.pelratro.app.companion.networking.NetworkResponse
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Streaming
import retrofit2.http.Url

interface StoreLocatorService {

    @GET
    @Streaming
    suspend fun getMap(@Url url: String): NetworkResponse<ResponseBody>

    @HEAD
    suspend fun checkMapAvailability(@Url url: String): NetworkResponse<Void>
}
