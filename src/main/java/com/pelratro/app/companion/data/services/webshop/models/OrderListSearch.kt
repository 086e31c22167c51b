/*
 * Bundles order list items with a separate totalCount and the categories; only items is a var and
 * can be replaced later.
 */
package com.pelratro.app.companion.data.services.webshop.models

import com.pelratro.app.companion.data.models.orderlist.OrderListCategories
import com.pelratro.app.companion.data.models.orderlist.OrderListItem

data class OrderListSearch(
    var items: List<OrderListItem>,
    val totalCount: Int,
    val categories: List<OrderListCategories>
)
