package app.orders.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import orders.OrderOverviewManager

/**
 * Create [Pager] object backed by [OrdersPagingSource] and [OrdersRemoteMediator].
 * @param orderOverviewManager data provider of type [OrderOverviewManager].
 * @return configured [Pager] object with [PagingSource] set to [OrdersPagingSource].
 */
@OptIn(ExperimentalPagingApi::class)
fun createPager(orderOverviewManager: OrderOverviewManager): Pager<String, Any> {
  // getOrders never receives a load size, so these values only pace the loads. The first load asks
  // for 2, and appends start within 2 items of the end.
  val config = PagingConfig(
    pageSize = 1,
    initialLoadSize = 2,
    prefetchDistance = 2
  )

  val remoteMediator = OrdersRemoteMediator(orderOverviewManager)

  // A new source is made each time one is invalidated, because a PagingSource cannot be reused.
  return Pager(config = config, pagingSourceFactory = { createPagingSource(orderOverviewManager) }, remoteMediator = remoteMediator)

}

private fun createPagingSource(orderOverviewManager: OrderOverviewManager) : PagingSource<String, Any> {
  return OrdersPagingSource(orderOverviewManager)
}
