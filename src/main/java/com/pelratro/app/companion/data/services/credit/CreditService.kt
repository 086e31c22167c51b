/*
 * Retrofit call that fetches a cardholder's credit figures for one country, store and customer,
 * authenticated by a bearer token header.
 */
package com.pelratro.app.companion.data.services.credit

import api.Endpoint
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import app.auth.BearerToken
import com.pelratro.app.companion.data.services.credit.model.CreditResponseBody
import com.pelratro.app.companion.networking.NetworkResponse

interface CreditService {

    @GET("/companion-card/v1/credit/{country}/{store}/{customer}/{cardholder}")
    @Endpoint("/v1/credit/{country}/{store}/{customer}/{cardholder}")
    suspend fun getCustomerCredit(
        @Header("Authorization") token: BearerToken,
        @Path("country") country: String,
        @Path("store") storeId: String,
        @Path("customer") customer: String,
        @Path("cardholder") cardholder: String,
    ): NetworkResponse<CreditResponseBody>
}
