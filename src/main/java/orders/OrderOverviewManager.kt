package orders

import com.pelratro.app.companion.data.models.orderoverview.OverviewOrderProduct
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrder
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrdersPage
import kotlinx.coroutines.flow.Flow

/**
 * Source of the orders overview of the selected customer: pages of orders (cached first, the
 * network on a miss), single orders and the products of an order. OrderOverviewSourceImpl holds
 * the behaviour.
 */
interface OrderOverviewManager {

    /** Whether the address of the selected customer passes the address check; false without one. */
    suspend fun checkAddress(): Boolean

    /** One order; [refresh] forces the network, otherwise the cached order is used when present. */
    fun getOrderFlow(refresh: Boolean, orderId: String): Flow<Result<OverviewOrder>>

    /** True when no order is cached. */
    suspend fun isOrderListEmpty(): Boolean

    /** The page after [cursor] (null: the first page), from the cache or else the network. */
    suspend fun getCachedOrders(cursor: String?): Result<OverviewOrdersPage>

    /** The first page of the overview, as [getCachedOrders] with no cursor gives it. */
    suspend fun loadOverview(): Result<OverviewOrdersPage> = getCachedOrders(null)

    /** Drops every cached order. */
    suspend fun deleteAll()

    /**
     * Refreshes the overview when its first page is not cached from today: drops the cache and
     * fetches the first page again. True when such a refresh was made.
     */
    suspend fun fetchAndRefresh(): Boolean

    /** How many orders are loaded (cached) now; 0 before the first page is in. */
    suspend fun cachedOrderCount(): Int

    suspend fun getProductsForOrder(orderId: String): Result<List<OverviewOrderProduct>>
}
