/*
 * Narrows webshop offers to those that match the delivery mode and fulfillment type that
 * AssortmentFilter gives for the Promotions feature. One filter result is fetched per call, and
 * each offer is then passed lazily through the two private extension checks.
 */
package app.webshop.filter

import app.tallevik.CountryRepository2
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.WebshopArticle

class PromotedArticleFilter(
    private val countryManager: CountryRepository2
) {

    suspend fun filterPromotedArticles(
        isCollectAndDeliver: Boolean,
        webshopOffers: List<WebshopArticle>?
    ): List<WebshopArticle> {
        val searchFilterResult = AssortmentFilter.resultFor(countryManager, Feature.Promotions, isCollectAndDeliver)
        // A null offer list gives an empty list, never null, unlike the search path.
        return webshopOffers?.asSequence()
            ?.filter { it.matchesDeliveryMode(searchFilterResult) }
            ?.filter { it.matchesFulfillmentType(searchFilterResult) }
            ?.toList() ?: emptyList()
    }

    private fun WebshopArticle.matchesDeliveryMode(
        searchFilterResult: AssortmentSearchFilters.Result
    ): Boolean {
        return inDeliveryModes(searchFilterResult.deliveryMode)
    }

    private fun WebshopArticle.matchesFulfillmentType(
        searchFilterResult: AssortmentSearchFilters.Result
    ): Boolean {
        return isPromotedForFulfillmentType(searchFilterResult.fulfillmentType)
    }
}
