/*
 * Pairs an order list with a title and an amount for display.
 */
package com.pelratro.app.companion.data.models.orderlist

import com.pelratro.app.companion.data.models.webshop.OrderListUi

class SimpleOrderList(
  val title: String,
  val amount: Int,
  val orderList: OrderListUi,
)
