/*
 * Retrofit call that fetches the store list for the country given as a path segment, localized by
 * the locale query and authorized through a bearer token in the Authorization header.
 */
package com.pelratro.app.companion.data.services.stores

import com.pelratro.app.companion.data.services.stores.model.ApiStores
import com.pelratro.app.companion.networking.NetworkResponse
import api.Endpoint
import app.auth.BearerToken
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface StoresService {

    @Endpoint("/companion-store/v1/stores")
    @GET("companion-store/v1/stores/{country}")
    suspend fun getStores(
        @Header("Authorization") token: BearerToken,
        @Path("country") country: String,
        @Query("locale") locale: String
    ): NetworkResponse<ApiStores>
}
