package orderlists

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.orderlist.OrderListTriple
import com.pelratro.app.companion.data.models.webshop.Filter
import com.pelratro.app.companion.data.models.webshop.OrderListUi
import com.pelratro.app.companion.data.services.webshop.models.OrderListSearch
import kotlinx.coroutines.flow.Flow

/**
 * The customer's order lists: the recently-bought list, the CIP list and the shopping lists of a
 * store, each from storage while it is fresh and from the webshop otherwise, and the articles of
 * one list grouped by category.
 */
interface OrderListsManager {
    /** The CIP list, refreshed from the webshop when forced or expired. */
    suspend fun fetchOrderLists(
        customer: CustomerUi,
        customerAccessToken: BearerToken,
        forceRefresh: Boolean,
    ): Result<OrderListUi?>

    /** The recently-bought list, refreshed from the webshop when forced or expired. */
    suspend fun refreshOrderLists(
        customer: CustomerUi,
        customerAccessToken: BearerToken,
        forceRefresh: Boolean,
    ): Result<OrderListUi?>

    /** The articles of the CIP list, loaded with filters and grouped by category. */
    suspend fun fetchFeatureOrderLists(
        customer: CustomerUi,
        customerAccessToken: BearerToken,
        filters: List<Filter>,
        forceRefresh: Boolean,
    ): Result<OrderListSearch>

    /** The articles of the recently-bought list, loaded with filters and grouped by category. */
    suspend fun refreshFeatureOrderLists(
        customer: CustomerUi,
        customerAccessToken: BearerToken,
        filters: List<Filter>,
        forceRefresh: Boolean,
    ): Result<OrderListSearch>

    /** The articles of the list orderListId, loaded with filterParams and grouped by category. */
    suspend fun searchOrderLists(orderListId: String?, filterParams: List<Filter>): Result<OrderListSearch>

    /** All order lists of the store storeId, from storage unless refresh is set or they expired. */
    fun getOrderLists(storeId: Int, refresh: Boolean): Flow<Result<OrderListTriple>>
}
