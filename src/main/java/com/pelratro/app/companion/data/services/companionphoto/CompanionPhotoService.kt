/*
 * Retrofit endpoints for fetching and uploading an account's companion photo; each call sends the
 * bearer token in the Authorization header and the account id as a query parameter, and returns
 * the raw body inside a NetworkResponse.
 */
package com.pelratro.app.companion.data.services.companionphoto

import api.Endpoint
import okhttp3.RequestBody
import okhttp3.ResponseBody
import app.auth.BearerToken
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import com.pelratro.app.companion.networking.NetworkResponse

interface CompanionPhotoService {

    @Endpoint("/companion-photo/v2/image")
    @GET("companion-photo/v2/image")
    suspend fun getPhoto(
        @Header("Authorization") token: BearerToken,
        @Query("accountId") accountId: String
    ): NetworkResponse<ResponseBody>

    /**
     * The RequestBody is sent as given, so the caller sets its media type.
     */
    @Endpoint("/companion-photo/v2/image/create")
    @POST("companion-photo/v2/image/create")
    suspend fun uploadPhoto(
        @Header("Authorization") token: BearerToken,
        @Query("accountId") accountId: String,
        @Body body: RequestBody
    ): NetworkResponse<ResponseBody>

}
