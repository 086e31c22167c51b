/*
 * Declares the Retrofit calls that read and write a cardholder's consent permissions, each sending
 * a bearer token as the Authorization header and returning its result wrapped in NetworkResponse.
 */
package com.pelratro.app.companion.data.services.consent

import api.Endpoint
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import app.auth.BearerToken
import com.pelratro.app.companion.data.services.consent.model.CardholderConsentRequestBody
import com.pelratro.app.companion.data.services.consent.model.ConsentTrackingResponse
import com.pelratro.app.companion.networking.NetworkResponse

interface ConsentService {

    @GET("/companion-consent-service/v1/cardholder/{country}/{storeId}/{customer}/{cardholder}")
    @Endpoint("/companion-consent-service/v1/cardholder/personalization")
    suspend fun getCardholderConsent(
        @Header("Authorization") token: BearerToken,
        @Path("country") country: String,
        @Path("storeId") storeId: String,
        @Path("customer") customer: String,
        @Path("cardholder") cardholder: String,
    ): NetworkResponse<List<ConsentTrackingResponse>>

    /**
     * Sends the whole consent request as the body; a success carries no payload, hence Unit.
     */
    @POST("/companion-consent-service/v1/cardholder")
    @Endpoint("/companion-consent-service/v1/cardholder")
    suspend fun setCardholderConsent(@Header("Authorization") token: BearerToken, @Body setConsentForCardHolderRequestBody: CardholderConsentRequestBody): NetworkResponse<Unit>
}
