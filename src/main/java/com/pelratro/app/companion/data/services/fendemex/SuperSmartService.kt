package com.pelratro.app.companion.data.services.fendemex

import api.Endpoint

import app.auth.BearerToken

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import com.pelratro.app.companion.data.services.fendemex.models.supersmart.SuperSmartLookUpOrderRequestBody
import com.pelratro.app.companion.data.services.fendemex.models.supersmart.SuperSmartValidateRequestBody
import com.pelratro.app.companion.data.services.fendemex.models.supersmart.SuperSmartValidateResponseBody
import com.pelratro.app.companion.networking.NetworkResponse

/**
 * Interface which describes the calls for validating and looking up SuperSmart orders.
 */
interface SuperSmartService {

    /**
     * Request for validating an order.
     *
     * @param body Instance of SuperSmartValidateRequestBody which contains all necessary data
     *                                    to send this request
     * @return [NetworkResponse] Containing the response
     */
    @Endpoint("/fendemex/supersmart/validate-order")
    @POST("/fendemex/supersmart/validate-order")
    suspend fun validateOrder(
        @Header("Authorization") token: BearerToken,
        @Body body: SuperSmartValidateRequestBody
    ): NetworkResponse<SuperSmartValidateResponseBody>

    /**
     * Request for looking up an existing order
     * @param body Instance of SuperSmartLookUpOrderRequestBody which contains all necessary data
     *                                    to send this request
     * @return [NetworkResponse] Containing the response
     */
    @Endpoint("/fendemex/supersmart/lookup-order")
    @POST("/fendemex/supersmart/lookup-order")
    suspend fun lookupOrder(
        @Header("Authorization") token: BearerToken,
        @Body body: SuperSmartLookUpOrderRequestBody
    ): NetworkResponse<SuperSmartValidateResponseBody>
}
