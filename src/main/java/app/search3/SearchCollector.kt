/*
 * Converts each emitted PagingData of search articles into PagingData of controllers and forwards
 * it to the downstream collector. On every emission it reads the selected store, the Search
 * assortment result for its depot flag, the default price configuration and both access checks.
 */
package app.search3

import androidx.paging.PagingData
import androidx.paging.map
import app.article.price.WebshopArticleController
import app.webshop.filter.AssortmentFilter
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import kotlinx.coroutines.flow.FlowCollector

class SearchCollector(
    private val collector: FlowCollector<PagingData<WebshopArticleController>>,
    private val owner: SearchViewModel
) : FlowCollector<PagingData<WebshopArticle>> {
    override suspend fun emit(value: PagingData<WebshopArticle>) {
        val store = owner.getSelectedStore.invoke()
        val countryManager = owner.countryManager
        val assortment = AssortmentFilter.resultFor(countryManager, Feature.Search, store.isDepot)
        val price = countryManager.loadConfiguration().default.price
        // Both access checks run once per emission; the list result becomes
        // isShoppingListAvailable and the basket result becomes isBasketAvailable in the mapper.
        val listAccess = owner.isPersonalListAvailable.checkUserType()
        val basketAccess = owner.userTypeMatcher.basketAvailableFor()

        val mapped = value.map(
            ArticleCartFlagMapper(owner, store, price, assortment, basketAccess, listAccess)
        )
        collector.emit(mapped)
    }
}
