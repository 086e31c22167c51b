/*
 * Retrofit interface with one suspend call that fetches the caller's allow lists for a given
 * country, using the supplied bearer token and returning a NetworkResponse.
 */
package com.pelratro.app.companion.data.services.allowlist

import app.auth.BearerToken
import com.pelratro.app.companion.data.services.allowlist.models.AllowListResponse
import com.pelratro.app.companion.networking.NetworkResponse
import api.Endpoint
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface AllowListService {

    @Endpoint("/allowlist/v1/{country}/self")
    @GET("allowlist/v1/{country}/self")
    suspend fun getAllowLists(
        @Header("Authorization") bearerToken: BearerToken,
        @Path("country") country: String
    ): NetworkResponse<AllowListResponse>

}
