/*
 * Fetches up to five promoted webshop articles for the selected store, paging through the ranked
 * promotions repository. invoke builds the query parameters and picks a bearer token. With a
 * selected customer it uses the token returned by saving that customer; otherwise it uses a client
 * token. fetchPromotionsPage then recurses page by page, filtering each page through the
 * country-based promotion filter and accumulating results. A token or page failure ends the fetch
 * with that failure.
 */
package app.promotions

import app.auth.GetAlexRealmClientToken
import app.auth.BearerToken
import app.auth2.CustomerSaver
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.store.GetSelectedStore
import app.webshop.filter.AssortmentFilter
import app.webshop.filter.PromotedArticleFilter
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.stores.Store
import com.pelratro.app.companion.data.models.webshop.AssortmentQueryParameters
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.repositories.RankedPromotionsV2Repository

class RankedPromotionsFetcher internal constructor(
    private val getAlexRealmClientToken: GetAlexRealmClientToken,
    private val getCustomerAccessToken: CustomerSaver,
    private val getSelectedStore: GetSelectedStore,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val countryManager: CountryRepository2,
    private val rankedPromotionsV2Repository: RankedPromotionsV2Repository,
) {

    /**
     * Built once per instance from the country repository and reused to filter every page.
     */
    private val countryFilter = PromotedArticleFilter(
        countryManager,
    )

    /**
     * Returns at most five filtered promoted articles, or the first failure from getting a token
     * or from a page request.
     */
    suspend operator fun invoke(): Result<List<WebshopArticle>> {
        val store = getSelectedStore()

        // The webshop parameters depend on the country, the Promotions feature and whether the
        // selected store is a depot. They are wrapped with the depot flag and reused unchanged for
        // every page.
        val webshopQueryParams = AssortmentFilter.queryParamsFor(
            countryManager,
            Feature.Promotions,
            store.isDepot
        )

        val queryParams = AssortmentQueryParameters(
            webshopQueryParams,
            store.isDepot,
        )

        return getSelectedCustomer().fold(
            onSuccess = { customer ->
                var cardIcaId: String? = null
                var cardBusinessId: String? = null
                var cardHolderId: String? = null

                if (customer.hasActiveBusiness() == true) {
                    // Card and cardholder identifiers are sent only for customers with an active
                    // business. A false or null result leaves all three null, as in the
                    // client-token path.
                    cardBusinessId = customer.selectedCard?.businessId
                    cardIcaId = customer.selectedCard?.barcodeNumber
                    cardHolderId = customer.cardHolderId
                }

                getCustomerAccessToken.saveCustomer(customer).fold(
                    onSuccess = { token ->
                        // start with the first page and no collected articles
                        fetchPromotionsPage(
                            bearerToken = token,
                            store = store,
                            businessId = cardBusinessId,
                            icaId = cardIcaId,
                            cardHolderId = cardHolderId,
                            pageNumber = 1,
                            parameters = queryParams,
                            articles = emptyList(),
                        )
                    },
                    onFailure = { return Result.failure(it) }
                )

            },

            onFailure = { throwable ->
                throwable ?: return Result.failure(Throwable())

                // no selected customer -> fetch with the client token instead
                getAlexRealmClientToken().fold(
                    onSuccess = { token ->
                        fetchPromotionsPage(
                            bearerToken = token,
                            store = store,
                            businessId = null,
                            icaId = null,
                            cardHolderId = null,
                            pageNumber = 1,
                            parameters = queryParams,
                            articles = emptyList(),
                        )
                    },
                    onFailure = { return Result.failure(it) }
                )
            }
        )
    }

    /**
     * Fetches one page and appends its filtered articles to those collected so far. It recurses
     * with the next page number until a stop condition holds.
     */
    private suspend fun fetchPromotionsPage(
        bearerToken: BearerToken,
        store: Store,
        businessId: String?,
        icaId: String?,
        cardHolderId: String?,
        pageNumber: Int,
        parameters: AssortmentQueryParameters,
        articles: List<WebshopArticle>,
    ): Result<List<WebshopArticle>> {
        // A failed page request aborts the whole fetch, discarding articles collected from earlier
        // pages.
        val response = rankedPromotionsV2Repository.getPromotedArticles(
            token = bearerToken,
            businessId = businessId,
            barcodeNumber = icaId,
            cardholderId = cardHolderId,
            store = store,
            filter = parameters.filter,
            otherParameters = parameters.other,
            pageNumber = pageNumber,
        ).getOrElse { return Result.failure(it) }

        val fetchedArticles = resolvePromotedArticles(
            isDepot = store.isDepot,
            articles = response.articles
        )

        val fetchedPromotionArticles = articles + fetchedArticles

        // Stops when this page alone yields at least five filtered articles or there is no next
        // page. For example, page 1 yields 2 articles and points to page 2, and page 2 yields 6.
        // The first 5 of the 8 collected are returned: 2 from page 1 and 3 from page 2.
        if (fetchedArticles.size >= 5 || response.nextPage == null) {
            val list = fetchedPromotionArticles.take(5)
            return Result.success(list)
        }

        // nextPage is non-null here because the null case returned above.
        return fetchPromotionsPage(
            bearerToken = bearerToken,
            store = store,
            businessId = businessId,
            icaId = icaId,
            cardHolderId = cardHolderId,
            pageNumber = response.nextPage!!,
            parameters = parameters,
            articles = fetchedPromotionArticles,
        )
    }

    /**
     * The store's depot flag is passed as the filter's collect-and-deliver flag.
     */
    suspend fun resolvePromotedArticles(isDepot: Boolean, articles: List<WebshopArticle>) =
        countryFilter.filterPromotedArticles(
            isCollectAndDeliver = isDepot,
            webshopOffers = articles,
        )
}
