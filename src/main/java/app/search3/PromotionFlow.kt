/*
 * A Flow that, on each collect, collects the upstream paging flow through a new
 * PromotionCollector. Downstream collectors receive mapped controller pages, and the store and
 * configuration lookups run again for every upstream emission.
 */
package app.search3

import androidx.paging.PagingData
import app.article.price.WebshopArticleController
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PromotionFlow(
    private val upstream: Flow<PagingData<WebshopArticle>>,
    private val owner: SearchViewModel
) : Flow<PagingData<WebshopArticleController>> {
    override suspend fun collect(collector: FlowCollector<PagingData<WebshopArticleController>>) {
        upstream.collect(PromotionCollector(collector, owner))
    }
}
