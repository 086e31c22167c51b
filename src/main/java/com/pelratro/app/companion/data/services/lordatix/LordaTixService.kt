/*
 * Retrofit call that fetches delivery status as a LordaTixResponse, with a bearer token header and
 * cardholder, business, locale and store queries.
 */
package com.pelratro.app.companion.data.services.lordatix

import api.Endpoint
import app.auth.BearerToken
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.networking.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface LordaTixService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @GET("/companion-order/v1/delivery-status")
    @Endpoint("/companion-order/v1/delivery-status")
    suspend fun getStatus(
        @Header("Authorization") token: BearerToken,
        @Query(value = "cardholder") cardholder: String,
        @Query(value = "businessId") businessId: String,
        @Query(value = "locale") locale: WebshopLocale,
        @Query(value = "store") store: Int,
    ): NetworkResponse<LordaTixResponse>
}
