/*
 * Names order-list categories, with a fixed no_category entry or any named category.
 */
package com.pelratro.app.companion.data.models.orderlist

sealed class OrderListCategories(val name: String) {
  object NoCategory: OrderListCategories("no_category")
  class Item(name: String): OrderListCategories(name)
}
