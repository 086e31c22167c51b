/*
 * Models the rows of an order list as headers, article items and a placeholder, each with a
 * comparison for ordering them. Items come before every other row, and items are ordered among
 * themselves by lowercase article name. Headers are ordered by lowercase category name, and the
 * placeholder goes after headers and items.
 */
package com.pelratro.app.companion.data.models.orderlist

import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle

sealed class OrderListItem: Comparable<OrderListItem?> {
  class Header(val category: OrderListCategories): OrderListItem() {
    override fun compareTo(other: OrderListItem?): Int {
      return when(other) {
        null -> 1
        is Header -> category.name.lowercase().compareTo(other.category.name.lowercase())
        is Item -> 1
        is PlaceHolder -> 1
      }
    }
  }

  class Item(val article: WebshopArticle, val bundleType: BundleType): OrderListItem() {
    sealed class BundleType {
      data class Existing(
        val bundle: CompanionBundle
      ): BundleType()

      data class Missing(
        val bundle: CompanionBundle?
      ): BundleType()
    }

    override fun compareTo(other: OrderListItem?): Int {
      return when(other) {
        null -> -1
        is Header -> -1
        is Item -> {
          // A null name on this item yields 0, while a null name on the other item compares as
          // empty text, so "apple" against a null name gives a positive result.
          article.name?.lowercase()?.compareTo(
            other.article.name?.lowercase() ?: ""
          ) ?: 0
        }
        is PlaceHolder -> -1
      }
    }
  }

  object PlaceHolder: OrderListItem() {
    override fun compareTo(other: OrderListItem?): Int {
      return when(other) {
        null -> 1
        is Header -> 1
        is Item -> 1
        is PlaceHolder -> 0
      }
    }
  }
}
