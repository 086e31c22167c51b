/*
 * Declares Retrofit calls for the native sign-up flow: adding a card, setting the person's name,
 * asking which cards can be added, and reading whether account data is up to date. Every call
 * sends a bearer token as Authorization and fills the country segment of its path from the
 * caller's argument. Replies come back wrapped in NetworkResponse, raw for adding a card and
 * untyped for the name update.
 */
package com.pelratro.app.companion.data.services.signup

import api.Endpoint
import okhttp3.RequestBody
import okhttp3.ResponseBody
import app.auth.BearerToken
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import com.pelratro.app.companion.data.services.signup.models.AccountStatusResponseBody
import com.pelratro.app.companion.data.services.signup.models.AddCardBody
import com.pelratro.app.companion.data.services.signup.models.CardToBeAddedResponse
import com.pelratro.app.companion.data.services.signup.models.PersonSignUpNameBody
import com.pelratro.app.companion.networking.NetworkResponse

interface NativeSignUpService {
    @Headers("X-API-Consumer: M.COMPANION")
    @POST("/register/api/v2/{country}/add-cards")
    @Endpoint("/register/api/v2/de/add-cards")
    suspend fun addCard(
        @Header("Authorization") token: BearerToken,
        @Path("country") country: String,
        @Body body: RequestBody
    ): NetworkResponse<ResponseBody>

    /**
     * Sent as a PUT carrying the name body; the reply is read as Any because no typed model is
     * bound.
     */
    @Headers("X-API-Consumer: M.COMPANION")
    @PUT("/personal/api/v1/{country}/person")
    @Endpoint("/personal/api/v1/de/person")
    suspend fun setPersonName(
        @Header("Authorization") token: BearerToken,
        @Path("country") country: String,
        @Body personSignUpNameBody: PersonSignUpNameBody
    ): NetworkResponse<Any>

    /**
     * Posts the card number and optional PIN; the typed reply lists the main, existing and
     * recurvable cards.
     */
    @Headers("X-API-Consumer: M.COMPANION")
    @POST("/register/api/v2/{country}/cards-to-be-added")
    @Endpoint("/register/api/v2/de/cards-to-be-added")
    suspend fun setCardTobeAdded(
        @Header("Authorization") token: BearerToken,
        @Path("country") country: String,
        @Body addCardBody: AddCardBody
    ): NetworkResponse<CardToBeAddedResponse>

    /**
     * A GET with no body; only the upToDate flag of the reply is modelled.
     */
    @Headers("X-API-Consumer: M.COMPANION")
    @GET("/personal/api/v1/{country}/account-flyout-data/status")
    @Endpoint("/personal/api/v1/de/account-flyout-data/status")
    suspend fun getAccountStatus(
        @Header("Authorization") token: BearerToken,
        @Path("country") country: String
    ): NetworkResponse<AccountStatusResponseBody>
}
