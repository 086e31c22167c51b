/*
 * Declares the Retrofit GET call that fetches one cardholder's loyalty points. The four path
 * values fill the URL placeholders and the token is sent as the Authorization header. The result
 * is a NetworkResponse wrapping LoyaltyResponse, which LoyaltyRepositoryImpl.requestPoints turns
 * into a Result.
 */
package com.pelratro.app.companion.data.services.loyalty

import api.Endpoint
import app.auth.BearerToken
import com.pelratro.app.companion.data.services.loyalty.models.LoyaltyResponse
import com.pelratro.app.companion.networking.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface LoyaltyService {

    /**
     * The GET path has no leading slash, so Retrofit resolves it against the base URL's path.
     */
    @Endpoint("/loyalty-prime-wrapper/country/{countryCode}/store/{storeNumber}/customer/{customerNumber}/cardholder/{cardholderNumber}")
    @GET("loyalty-prime-wrapper/country/{countryCode}/store/{storeNumber}/customer/{customerNumber}/cardholder/{cardholderNumber}")
    suspend fun getLoyaltyPoints(
        @Header("Authorization") token: BearerToken,
        @Path("countryCode") countryCode: String,
        @Path("storeNumber") storeNumber: String,
        @Path("customerNumber") customerNumber: Int,
        @Path("cardholderNumber") cardholderNumber: Int
    ): NetworkResponse<LoyaltyResponse>

}
