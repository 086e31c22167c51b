package app.webshop.filter

import app.tallevik.CountryRepository2
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.webshop.WebshopArticle

class ArticleSearchService(
    private val countryManager: CountryRepository2
) {

    suspend fun searchAssortment(
        isCollectAndDeliver: Boolean,
        isPromoSearch: Boolean,
        webshopOffers: List<WebshopArticle>?
    ): List<WebshopArticle>? {
        // Uses the Search feature's filters; isCollectAndDeliver is passed through, and a null offer list
        // goes to filterArticles unchanged.
        return AssortmentFilter.filtersFor(countryManager, Feature.Search, isCollectAndDeliver)
            .filterArticles(webshopOffers, isPromoSearch)
    }
}
