/*
 * Retrofit call that deletes a user's online account with an authenticated DELETE request.
 */
package com.pelratro.app.companion.data.services.deleteonlineaccount

import api.Endpoint
import app.auth.BearerToken
import com.pelratro.app.companion.networking.NetworkResponse
import okhttp3.ResponseBody
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Path

interface DeleteOnlineAccountService {
    /**
     * With no leading slash, this path resolves under the base URL's own path, and userId fills
     * the placeholder.
     */
    @DELETE("admin/v3/users/{userId}/CUST")
    @Endpoint("/admin/v3/users/{userId}/CUST")
    suspend fun deleteAccount(
        @Header("Authorization") token: BearerToken,
        @Path("userId") userId: String,
    ): NetworkResponse<ResponseBody>
}
