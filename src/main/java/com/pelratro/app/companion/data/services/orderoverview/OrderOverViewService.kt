/*
 * Retrofit interface that fetches one page of a customer's orders. The call is authorised by a
 * bearer header, and the body comes back wrapped in NetworkResponse.
 */
package com.pelratro.app.companion.data.services.orderoverview

import api.Endpoint
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import app.auth.BearerToken
import com.pelratro.app.companion.data.services.orderoverview.model.GetOrdersResponse
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.networking.NetworkResponse

interface OrderOverViewService {

    @Endpoint("/companion-order/v1/orders/{{country}}/{{store}}/{{customer}}/{{cardholderNumber}}")
    @GET("/companion-order/v1/orders/{country}/{store}/{customer}/{cardholderNumber}")
    suspend fun getOrders(
        @Header("Authorization") bearerToken: BearerToken,
        @Path("country") country: String,
        @Path("store") store: String,
        @Path("customer") customer: Int,
        @Path("cardholderNumber") cardholderNumber: Int,
        @Query("locale") locale: WebshopLocale,
        @Query("cursorMark") cursorMark: String?,
    ): NetworkResponse<GetOrdersResponse>
}
