package com.pelratro.app.companion.data.services.orderoverview

import annotations.PathTemplate
import T7.f
import T7.i_2
import T7.s_2
import T7.t_2
import app.auth.BearerToken
import com.pelratro.app.companion.data.services.orderoverview.model.GetOrdersResponse
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.networking.NetworkResponse

interface OrderOverViewService {

    /**
     * Both path strings must name the same four placeholders. PathTemplate writes them with double
     * braces and the other path with single braces.
     */
    @PathTemplate("/companion-order/v1/orders/{{country}}/{{store}}/{{customer}}/{{cardholderNumber}}")
    @f("/companion-order/v1/orders/{country}/{store}/{customer}/{cardholderNumber}")
    suspend fun getOrders(
        @i_2("Authorization") bearerToken: BearerToken,
        @s_2("country") country: String,
        @s_2("store") store: String,
        @s_2("customer") customer: Int,
        @s_2("cardholderNumber") cardholderNumber: Int,
        @t_2("locale") local: WebshopLocale,
        @t_2("cursorMark") cursorMark: String?,
    ): NetworkResponse<GetOrdersResponse>
}
