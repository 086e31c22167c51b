/*
 * Sealed orders-overview errors without messages; DataError records whether the orders were empty.
 */
package com.pelratro.app.companion.data.errors.ordersoverview

sealed class OverviewErrors : Throwable() {

    object EmptyOrders : OverviewErrors()
    class DataError(
        val areOrdersEmpty: Boolean
    ) : OverviewErrors()
}
