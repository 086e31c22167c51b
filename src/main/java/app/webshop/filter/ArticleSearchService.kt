package app.webshop.filter

import app.tallevik.CountryRepository2
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.webshop.WebshopArticle

class ArticleSearchService(
    private val countryManager: CountryRepository2
) {

    suspend fun searchAssortment(
        forceUpdate: Boolean,
        withAvailabilityFilter: Boolean,
        webshopOffers: List<WebshopArticle>?
    ): List<WebshopArticle>? {
        // Uses the Search feature's filters; forceUpdate is passed through, and a null offer list
        // goes to filterArticles unchanged.
        return AssortmentFilter.filtersFor(countryManager, Feature.Search, forceUpdate)
            .filterArticles(webshopOffers, withAvailabilityFilter)
    }
}
