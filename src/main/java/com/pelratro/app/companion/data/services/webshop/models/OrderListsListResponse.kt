package com.pelratro.app.companion.data.services.webshop.models

/**
 * The customer's shopping lists; lists is null when the response has none.
 */
data class OrderListsListResponse(
    var lists: List<OrderListResponse>?
)
