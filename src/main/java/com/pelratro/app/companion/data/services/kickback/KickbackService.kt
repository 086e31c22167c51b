/*
 * Retrofit interface with one suspend call that GETs a customer's loyalty kickback, wrapped in
 * NetworkResponse. Country, store, customer and cardholder fill the path segments, the locale is
 * sent as a query parameter, and the bearer token goes in the Authorization header.
 */
package com.pelratro.app.companion.data.services.kickback

import api.Endpoint
import app.auth.BearerToken
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import com.pelratro.app.companion.data.services.kickback.models.KickbackResponse
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.networking.NetworkResponse

internal interface KickbackService {
    /**
     * The Endpoint annotation repeats the GET path with a leading slash.
     */
    @GET("companion-loyalty-kickback/v1/{countryCode}/{storeNumber}/{customer}/{cardHolder}")
    @Endpoint("/companion-loyalty-kickback/v1/{countryCode}/{storeNumber}/{customer}/{cardHolder}")
    suspend fun fetchKickback(
        @Header("Authorization") idamBearerToken: BearerToken,
        @Path("countryCode") countryCode: String,
        @Path("storeNumber") storeNumber: String,
        @Path("customer") customer: Int,
        @Path("cardHolder") cardholder: String,
        @Query("locale") locale: WebshopLocale
    ): NetworkResponse<KickbackResponse>

}
