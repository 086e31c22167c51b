/*
 * A Flow that, on each collect, collects the upstream paging flow through a new SearchCollector.
 * Downstream collectors receive pages of article controllers, and the context values are re-read
 * for each upstream page emission.
 */
package app.search3

import androidx.paging.PagingData
import app.article.price.WebshopArticleController
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchFlow(
    private val upstream: Flow<PagingData<WebshopArticle>>,
    private val owner: SearchViewModel
) : Flow<PagingData<WebshopArticleController>> {
    override suspend fun collect(collector: FlowCollector<PagingData<WebshopArticleController>>) {
        upstream.collect(SearchCollector(collector, owner))
    }
}
