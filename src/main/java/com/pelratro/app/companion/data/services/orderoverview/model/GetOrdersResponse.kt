/*
 * Gson model of one orders response: its sub-orders plus a nullable next cursor mark.
 */
package com.pelratro.app.companion.data.services.orderoverview.model

import com.google.gson.annotations.SerializedName

data class GetOrdersResponse(
    @SerializedName("nextCursorMark")
    val nextCursorMark: String?,
    @SerializedName("subOrders")
    val subOrders: List<SubOrderDTO>
)
