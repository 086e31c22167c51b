/*
 * Declares the Retrofit calls that load and replace customer settings at one shared path. Both
 * calls take a bearer token as the Authorization header and return the reply wrapped in
 * NetworkResponse of CustomerSettingsResponse.
 */
package com.pelratro.app.companion.data.services.invoicesSettings

import app.auth.BearerToken
import api.Endpoint
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query
import com.pelratro.app.companion.data.services.invoicesSettings.models.CustomerSettingsBody
import com.pelratro.app.companion.data.services.invoicesSettings.models.CustomerSettingsResponse
import com.pelratro.app.companion.networking.NetworkResponse

interface InvoicesSettingsService {

    /**
     * All cardholder ids travel as one String query value, so the caller must join several ids
     * before calling.
     */
    @Endpoint("/v1/settings/customer")
    @GET("/v1/settings/customer")
    suspend fun loadCustomerSettings(
        @Header("Authorization") token: BearerToken,
        @Query("cardholderIds") cardholderIds: String,
    ): NetworkResponse<CustomerSettingsResponse>

    /**
     * The update sends the whole CustomerSettingsBody as the request body and gets back the same
     * response type as the load call.
     */
    @Endpoint("/v1/settings/customer")
    @PUT("/v1/settings/customer")
    suspend fun putSettings(
        @Header("Authorization") token: BearerToken,
        @Body body: CustomerSettingsBody,
    ): NetworkResponse<CustomerSettingsResponse>
}
