package com.pelratro.app.companion.data.services.orderoverview.model

import t1.c_2

/**
 * nextCursorMark may be null, but subOrders is declared non-null.
 */
data class GetOrdersResponse(
    @c_2("nextCursorMark")
    val nextCursorMark: String?,
    @c_2("subOrders")
    val subOrders: List<SubOrderDTO>
)
