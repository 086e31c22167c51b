package app.companion.orderlists

import com.pelratro.app.companion.data.models.webshop.OrderListUi

/**
 * Gives the selected customer's recently-bought list.
 */
interface OrderListsRefresher {
    suspend fun refreshOrderLists(forceRefresh: Boolean): Result<OrderListUi?>
}
