package app.orders.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.pelratro.app.companion.data.errors.ordersoverview.OverviewErrors
import orders.OrderOverviewManager

/**
 * Manages communication between data type provider and the Paging library.
 *
 * @param orderOverviewManager provider of order pages.
 */
class OrdersPagingSource(
  private val orderOverviewManager: OrderOverviewManager
) : PagingSource<String, Any>() {


  /**
   * Always null, so a refresh starts again from the first page.
   */
  override fun getRefreshKey(state: PagingState<String, Any>): String? = null

  override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> {

    val pageKey: String? = params.key

    orderOverviewManager.getCachedOrders(pageKey).onSuccess {
      val nextCursorKey = it.nextCursorMark

      // An empty first page (null key) is reported as EmptyOrders instead of an empty list.
      return if (pageKey == null && it.subOrders.isEmpty()) {
        LoadResult.Error(OverviewErrors.EmptyOrders)
      } else {
        // prevKey is the cursor that loaded this page, which OrdersRemoteMediator reads. A "*"
        // cursor means no further page, so appending stops.
        LoadResult.Page(it.subOrders, pageKey, if (nextCursorKey == "*") null else nextCursorKey)
      }
    }.onFailure { throwable: Throwable ->
      return throwable.let {
        val listEmpty = orderOverviewManager.isOrderListEmpty()
        // an EmptyOrders failure is only shown as an error when the whole list is empty,
        // otherwise paging ends with an empty page
        if (it is OverviewErrors.EmptyOrders) {
          if (listEmpty) {
            LoadResult.Error(OverviewErrors.EmptyOrders)
          } else {
            LoadResult.Page(emptyList(), pageKey, null)
          }
        } else {
          LoadResult.Error(OverviewErrors.DataError(listEmpty))
        }
      }
    }

    return LoadResult.Error(Throwable())
  }

}
