/*
 * Groups order lists for display: an optional recently bought list, an optional cip list and all
 * other lists. Only as many of the other lists are peeked as fit beside the optional lists under
 * MAX_LISTS.
 */
package com.pelratro.app.companion.data.models.orderlist

import com.pelratro.app.companion.data.models.webshop.OrderListUi
import kotlin.math.min

class OrderListTriple(
  val recentlyBoughtList: OrderListUi?,
  val cipList: OrderListUi?,
  val allOtherLists: List<OrderListUi>,
) {
  private companion object {
    @Deprecated("Hardcoded maximum number of lists shown")
    const val MAX_LISTS = 5
  }

  /**
   * With both optional lists present and seven other lists, the slice is 0..<3 and
   * showAllAvailable is true because 3 < 7.
   */
  val peekOtherLists: List<OrderListUi> = allOtherLists.slice(
    0..<min(MAX_LISTS - count(recentlyBoughtList) - count(cipList), allOtherLists.size)
  )

  private fun count(orderList: OrderListUi?): Int {
    return if(orderList != null) 1 else 0
  }

  /**
   * True if more lists are available than are peeked.
   */
  val showAllAvailable: Boolean = (MAX_LISTS - count(
    recentlyBoughtList) - count(cipList)) < allOtherLists.size

  fun hasAnyContent(): Boolean = recentlyBoughtList != null || cipList != null || allOtherLists.isNotEmpty()

}
