/*
 * Declares a Retrofit suspend call that fetches a customer's preferred stores for a country,
 * sending the bearer token as the Authorization header.
 */
package com.pelratro.app.companion.data.services.preferredstores

import api.Endpoint

import app.auth.BearerToken

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

import com.pelratro.app.companion.data.services.preferredstores.model.PreferredStoreResponse
import com.pelratro.app.companion.networking.NetworkResponse

interface PreferredStoresService {
    /**
     * Endpoint names the path with the country fixed to de, while the GET path takes countryCode
     * from the argument.
     */
    @Endpoint("/preferred-stores/de/customers/{customerId}/preferred-stores")
    @GET("preferred-stores/{countryCode}/customers/{customerId}/preferred-stores")
    suspend fun getStores(@Header("Authorization") token: BearerToken,
                          @Path("countryCode") countryCode: String,
                          @Path("customerId") customerId: String): NetworkResponse<List<PreferredStoreResponse>>

}
