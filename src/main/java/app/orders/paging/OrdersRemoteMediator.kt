/*
 * Tells the Paging library whether more order pages exist by asking the order manager for the page
 * at a cursor. A cursor of "*" marks the end of the list.
 */
package app.orders.paging

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import orders.OrderOverviewManager

@OptIn(ExperimentalPagingApi::class)
class OrdersRemoteMediator(
  private val orderOverviewManager: OrderOverviewManager
) : RemoteMediator<String, Any>() {


  override suspend fun initialize(): InitializeAction {
    return InitializeAction.SKIP_INITIAL_REFRESH
  }

  override suspend fun load(loadType: LoadType, state: PagingState<String, Any>): MediatorResult {

    val nextKey: String? = when (loadType) {
      LoadType.REFRESH -> null
      LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
      LoadType.APPEND -> {
        // The paging source stores each page's own load key as its prevKey, so that key is read
        // here. With no pages loaded, the cursor is null.
        val lastPageKey = state.pages.lastOrNull()?.prevKey
        // stop appending if we don't have any more data left
        if (lastPageKey == "*") {
          return MediatorResult.Success(endOfPaginationReached = true)
        }
        lastPageKey
      }
    }

    // Success only reports the end flag; the pages themselves reach the list through the paging
    // source.
    orderOverviewManager.getCachedOrders(nextKey).onSuccess {
      return MediatorResult.Success(endOfPaginationReached = it.nextCursorMark == "*")
    }.onFailure {
      return MediatorResult.Error(it)
    }

    return MediatorResult.Error(Throwable())

  }

}
