package storeselection

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.pelratro.app.companion.ui.storeselector.SelectorItem

/**
 * Pages the already built rows of the store selector; a key is the index of a page's first row.
 */
class StoreSelectorPagingSource(private val items: List<SelectorItem>) : PagingSource<Int, SelectorItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SelectorItem> {
        val start = (params.key ?: 0).coerceIn(0, items.size)
        val end = (start + params.loadSize).coerceAtMost(items.size)
        return LoadResult.Page(
            data = items.subList(start, end),
            prevKey = if (start == 0) null else (start - params.loadSize).coerceAtLeast(0),
            nextKey = if (end >= items.size) null else end,
        )
    }

    override fun getRefreshKey(state: PagingState<Int, SelectorItem>): Int? =
        state.anchorPosition?.let { anchor -> (anchor - state.config.initialLoadSize / 2).coerceAtLeast(0) }
}
