/*
 * Converts each emitted PagingData of promotion articles into PagingData of controllers and
 * forwards it downstream. For every page emission it fetches the selected store, the Promotions
 * assortment result for that store's depot flag, the default price configuration and the user's
 * list and basket access. It then maps the items through an ArticleCartContinuation built from
 * those values.
 */
package app.search3

import androidx.paging.PagingData
import androidx.paging.map
import app.article.price.WebshopArticleController
import app.webshop.filter.AssortmentFilter
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import kotlinx.coroutines.flow.FlowCollector

class PromotionCollector(
    private val collector: FlowCollector<PagingData<WebshopArticleController>>,
    private val owner: SearchViewModel
) : FlowCollector<PagingData<WebshopArticle>> {
    override suspend fun emit(value: PagingData<WebshopArticle>) {
        val store = owner.getSelectedStore.invoke()
        val countryManager = owner.countryManager
        val assortment = AssortmentFilter.resultFor(countryManager, Feature.Promotions, store.isDepot)
        val price = countryManager.loadConfiguration().default.price
        val listAccess = owner.isPersonalListAvailable.checkUserType()
        val basketAccess = owner.userTypeMatcher.basketAvailableFor()

        val mapped = value.map(
            ArticleCartContinuation(owner, store, price, assortment, basketAccess, listAccess)
        )
        collector.emit(mapped)
    }
}
