/*
 * Serves promoted webshop articles page by page for a paging list, and on the first page also
 * refreshes the promotion categories and total count held by the filter manager. Each load runs a
 * categories step and an articles step and waits for both. It logs any category failure and
 * returns only the article result, so category problems never fail the page. Articles are fetched
 * with a customer token when a customer is selected and a client token otherwise. They are then
 * filtered for the store type and added to a list that the empty-result check reads across pages.
 */
package app.search

import app.auth.GetAlexRealmClientToken
import androidx.paging.PagingState
import app.auth2.CustomerSaver
import app.category.CategoryType
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.filter.FilterManager
import app.logging2.logErrorByName
import app.store.GetSelectedStore
import app.webshop.filter.AssortmentFilter
import app.webshop.search.WebshopArticleSearch
import app.webshop.search2.GetWebshopSearch
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.promotions.RankedPromotionPage
import com.pelratro.app.companion.data.models.webshop.AssortmentCacheQueryParams
import com.pelratro.app.companion.data.models.webshop.AssortmentQueryParameters
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.repositories.RankedPromotionsV2Repository
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import paging.PagingError
import paging.RepositoryPagingSource

class RankedPromotionsPagingSource(
    private val countryManager: CountryRepository2,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val getAlexRealmClientToken: GetAlexRealmClientToken,
    private val getCustomerAccessToken: CustomerSaver,
    private val getSelectedStore: GetSelectedStore,
    private val rankedPromotionsRepository: RankedPromotionsV2Repository,
    private val getArticlesFromCache: GetWebshopSearch,
    private val filterManager: FilterManager,
    private val searchAssortment: WebshopArticleSearch,
) : RepositoryPagingSource(countryManager) {

    /**
     * Holds every filtered article from every page this source has loaded; it is only ever added
     * to, and later pages read it to tell an empty promotion list from a list that has just run
     * out.
     */
    private val collectedArticles = mutableListOf<WebshopArticle>()

    /**
     * A refresh always restarts from page 1, whatever position the list had reached.
     */
    override fun getRefreshKey(state: PagingState<Int, WebshopArticle>): Int = 1

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WebshopArticle> {
        // Each helper wraps its work in coroutineScope, which waits for its async child to finish,
        // so the categories step completes before the articles step begins and awaitAll receives
        // two finished results.
        val deferredCategories = loadCategories(params)
        val deferredArticles = loadArticles(params)

        // Index 0 holds the categories result, index 1 the articles page
        val results = awaitAll(deferredCategories, deferredArticles)

        (results[0] as Result<Unit>).exceptionOrNull()?.let {
            // A category failure is only logged; the article page below is still returned as
            // usual.
            logErrorByName(it, "RankedPromotionsV2PagingSource", "callForCategories()")
        }

        // The cast relies on the articles result being second in the awaitAll call.
        return results[1] as LoadResult<Int, WebshopArticle>
    }

    private suspend fun loadArticles(params: LoadParams<Int>): Deferred<LoadResult<Int, WebshopArticle>> =
        coroutineScope {
            async {

                val selectedCustomer = getCustomer()

                // With no selected customer, including a failed lookup that getCustomer turns into
                // null, the client token is used; otherwise saveCustomer supplies the customer's
                // access token, and a failure of either becomes an Error result.
                val token = when (selectedCustomer) {
                    null -> getAlexRealmClientToken()
                    else -> getCustomerAccessToken.saveCustomer(selectedCustomer)
                }.getOrElse {
                    return@async LoadResult.Error(it)
                }

                val selectedStore = getSelectedStore()

                // Article queries use the Promotions feature settings while the categories step
                // uses Search; in both, the store's depot flag selects collect-and-deliver
                // parameters.
                val queryParams = AssortmentFilter.queryParamsFor(
                    repository = countryManager,
                    feature = Feature.Promotions,
                    isCollectAndDeliver = selectedStore.isDepot,
                )
                val filter = AssortmentQueryParameters(queryParams, selectedStore.isDepot)

                val businessId = selectedCustomer?.selectedCard?.businessId
                val clubCard = selectedCustomer?.selectedCard?.barcodeNumber
                // The card holder id is only sent for active businesses with a 22-digit card barcode
                val cardholderId =
                    if (selectedCustomer?.hasActiveBusiness() == true && clubCard?.length == 22) selectedCustomer.cardHolderId else null

                // A missing key yields an empty page with no next key, which ends paging.
                val pageIndex = params.key ?: return@async LoadResult.Page(
                    data = emptyList(),
                    prevKey = null,
                    nextKey = null
                )

                val articlesPage: RankedPromotionPage = rankedPromotionsRepository.getPromotedArticles(
                    token = token,
                    businessId = businessId,
                    barcodeNumber = clubCard,
                    cardholderId = cardholderId,
                    store = selectedStore,
                    filter = filter.filter,
                    otherParameters = filter.other,
                    pageNumber = pageIndex,
                ).getOrElse {
                    return@async LoadResult.Error(it)
                }

                // Only the filtered articles count from here on, both for the accumulated list and
                // for the emptiness checks below.
                val loadedArticles = filterArticles(
                    isDepot = selectedStore.isDepot,
                    articles = articlesPage.articles
                )

                collectedArticles.addAll(loadedArticles)

                // Page 1 with nothing left after filtering and no next page is reported as
                // PagingError.EmptyResult. Later pages also need collectedArticles to be empty,
                // and it already includes this page. For example, if page 1 stored 5 articles and
                // page 2 filters to 0 with no next page, the size is 5, so an empty page with
                // nextKey null is returned and the list simply ends.
                if (pageIndex == 1) {
                    if (loadedArticles.isEmpty() && articlesPage.nextPage == null)
                        return@async LoadResult.Error(PagingError.EmptyResult)
                } else {
                    if (loadedArticles.isEmpty() && collectedArticles.isEmpty() && articlesPage.nextPage == null) {
                        return@async LoadResult.Error(PagingError.EmptyResult)
                    }
                }

                // Refresh and Append build the same page with prevKey null, so nothing ever loads
                // backwards; a Prepend is answered with Invalid.
                when (params) {
                    is LoadParams.Refresh -> LoadResult.Page(
                        data = loadedArticles,
                        prevKey = null,
                        nextKey = articlesPage.nextPage
                    )

                    is LoadParams.Append -> LoadResult.Page(
                        data = loadedArticles,
                        prevKey = null,
                        nextKey = articlesPage.nextPage
                    )

                    is LoadParams.Prepend -> LoadResult.Invalid()
                }
            }
        }

    private suspend fun loadCategories(params: LoadParams<Int>): Deferred<Result<Unit>> =
        coroutineScope {
            async {
                val pageIndex = params.key

                // Categories are only refreshed for the first page
                if (pageIndex == null || pageIndex != 1) return@async Result.success(Unit)

                val store = getSelectedStore()
                val agent = getCustomer()

                // Unlike the article query, the card holder id here needs only an active business,
                // with no barcode length check.
                val cardholderId =
                    if (agent?.hasActiveBusiness() == true) agent.cardHolderId else null

                val countryCode = countryManager.country.codeLowerCase

                // Both the cache query and the live search are limited to the PROMOTION category
                // type, with an empty search term and category "0".
                val assortmentLabels = setOf(CategoryType.PROMOTION)
                val queryParams = AssortmentFilter.queryParamsFor(
                    repository = countryManager,
                    feature = Feature.Search,
                    isCollectAndDeliver = store.isDepot,
                )

                val cacheQueryParams = AssortmentCacheQueryParams(
                    searchTerm = "",
                    store = store,
                    countryCode = countryCode,
                    categoryId = "0",
                    cardholderId = cardholderId,
                    searchFilters = assortmentLabels,
                    assortmentFilters = queryParams,
                )

                // The cache is asked for page 1; a null answer leaves the list empty, which sends
                // the code on to the live search below.
                val articlesFromCache =
                    listOfNotNull(getArticlesFromCache.fetch(cacheQueryParams, 1))

                // A cache hit supplies the categories and total count from its first entry and
                // skips the network search.
                if (articlesFromCache.isNotEmpty()) {
                    val firstArticle =
                        articlesFromCache.firstOrNull() ?: return@async Result.failure(Throwable())
                    filterManager.saveCategories(firstArticle.categories)
                    filterManager.setTotalAmount(firstArticle.totalCount)
                    return@async Result.success(Unit)
                }

                // The fallback search does not write its response to the cache, and its failure is
                // returned as a failed Result that load only logs.
                val response = searchAssortment.search(
                    query = "",
                    page = 1,
                    category = "0",
                    promotion = true,
                    categories = setOf(CategoryType.PROMOTION),
                    saveToCache = false,
                ).getOrElse {
                    return@async Result.failure(it)
                }

                filterManager.saveCategories(response.categories)
                filterManager.setTotalAmount(response.totalCount)
                Result.success(Unit)
            }
        }

    /**
     * Any failure from the customer lookup becomes null, so callers treat it as no selected
     * customer.
     */
    suspend fun getCustomer(): CustomerUi? {
        return getSelectedCustomer().getOrNull()
    }
}
