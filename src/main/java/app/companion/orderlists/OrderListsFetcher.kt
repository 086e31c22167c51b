package app.companion.orderlists

import com.pelratro.app.companion.data.models.webshop.OrderListUi

/**
 * Gives the selected customer's CIP list.
 */
interface OrderListsFetcher {
    suspend fun fetchCustomerOrderLists(forceRefresh: Boolean): Result<OrderListUi?>
}
