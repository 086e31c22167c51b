/*
 * Serves paged article search results to the Paging library, first from a cache and otherwise from
 * a network search. Each load builds cache query parameters from the selected store, the country
 * and the active business customer, and tries the cache for the requested page. If the cache has
 * nothing, it calls the assortment search. Either result passes through loadPageResults, which
 * filters the articles, adds them to a running list, stores categories and the total count on page
 * 1, sends empty-search or page-load events to DataDog, and sets the next key. The load counter,
 * trace id and running list persist across loads of one source instance.
 */
package app.search

import androidx.paging.PagingState
import app.blockstatus.MShopBlockStatusRepository
import app.category.CategoryType
import app.tallevik.CountryRepository2
import app.datadog.DataDogEventSender
import app.eligibility2.GetSelectedCustomer
import app.errors.ApiException
import app.filter.FilterManager
import app.logging2.logErrorByName
import app.store.GetSelectedStore
import app.webshop.filter.AssortmentFilter
import app.webshop.search.WebshopArticleSearch
import app.webshop.search2.GetWebshopSearch
import com.google.gson.Gson
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.errors.MshopError
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.datadog.DataDogEvent
import com.pelratro.app.companion.data.models.stores.Store
import com.pelratro.app.companion.data.models.webshop.AssortmentCacheQueryParams
import com.pelratro.app.companion.data.models.webshop.AssortmentQueryParameters
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.models.webshop.WebshopSearch
import paging.CountryPagingSource
import paging.PagingError.EmptyResult
import paging.PagingError.PageError

/**
 * Tags attached to the two kinds of DataDog event sent by this source, so the events can be
 * filtered by reason.
 */
private const val REASON_TAG_NEXT_PAGE_LOAD = "reason:nextpageload"
private const val REASON_TAG_EMPTY_SEARCH = "reason:searchzero"

abstract class ArticleSearchFactory {
    companion object {
        /**
         * Factory for creating search paging source instances
         */
        fun createSearchPagingSource(
            searchTerm: String,
            categoryId: String,
            searchFilters: Set<CategoryType>,
            countryManager: CountryRepository2,
            getArticlesFromCache: GetWebshopSearch,
            searchAssortment: WebshopArticleSearch,
            getSelectedStore: GetSelectedStore,
            getSelectedCustomer: GetSelectedCustomer,
            sendDataDogEvent: DataDogEventSender,
            filterManager: FilterManager,
            mshopBlockStatusManager: MShopBlockStatusRepository,
        ): CountryPagingSource {
            // The arguments are passed by position in the private constructor's order, which
            // differs from the order of this function's parameters, so a reordering must change
            // both.
            return ArticleSearchPagingSource(
                countryManager,
                getSelectedStore,
                getArticlesFromCache,
                searchTerm,
                categoryId,
                searchFilters,
                searchAssortment,
                getSelectedCustomer,
                filterManager,
                mshopBlockStatusManager,
                sendDataDogEvent
            )
        }
    }

    /**
     * Keeps mutable state across calls to load, so the Paging library should create a new instance
     * for each new search.
     */
    private class ArticleSearchPagingSource(
        private val countryRepository: CountryRepository2,
        private val getSelectedStore: GetSelectedStore,
        private val getArticlesFromCache: GetWebshopSearch,
        private val searchTerm: String,
        private val categoryId: String,
        private val searchFilters: Set<CategoryType>,
        private val searchAssortment: WebshopArticleSearch,
        private val getSelectedCustomer: GetSelectedCustomer,
        private val filterManager: FilterManager,
        private val mshopBlockStatusManager: MShopBlockStatusRepository,
        private val dataDogEventSender: DataDogEventSender,
    ) : CountryPagingSource(countryRepository) {

        /**
         * Counts every call to load, including cache hits and failures, and is reported as "count"
         * in next-page events.
         */
        private var loadCount: Int = 0
        /**
         * Set from the first "Calltreeid" header of the latest cache or network result, and set to
         * null when that header is absent. A failed load leaves it unchanged.
         */
        private var traceId: String? = null
        /**
         * Filtered articles from every page this instance has loaded. It decides whether a later
         * empty page counts as an empty search, and whether a failure is retryable.
         */
        private val results = mutableListOf<WebshopArticle>()

        /**
         * A refresh always restarts at page 1, whatever the current scroll position.
         */
        override fun getRefreshKey(state: PagingState<Int, WebshopArticle>): Int? =
            1

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WebshopArticle> {
            loadCount += 1
            val selectedStore = getSelectedStore()
            val selectedCountry = countryRepository.country.codeLowerCase
            val customerId = fetchActiveCustomer()?.cardHolderId
            val cacheParams =
                AssortmentCacheQueryParams(
                    searchTerm,
                    selectedStore,
                    selectedCountry,
                    categoryId,
                    customerId,
                    searchFilters,
                    AssortmentFilter.queryParamsFor(
                        countryRepository,
                        Feature.Search,
                        selectedStore.isDepot
                    )
                )
            // Keys are 1-based page numbers, and a null key is treated as page 1. For example, key
            // 3 requests offset 3.
            val offset = (params.key ?: 1)
            // The cache fetch may return null, so this list holds zero or one search result.
            val cachedItems = listOfNotNull(getArticlesFromCache.fetch(cacheParams, offset))
            if (cachedItems.isNotEmpty()) {
                val cachedResult = cachedItems.first()
                // A cache hit returns without calling checkCustomerCard. loadPageResults still
                // stores page-1 categories and the total count.
                traceId = cachedResult.headers?.get("Calltreeid")?.firstOrNull()
                return loadPageResults(params, cachedResult)
            }

            // Promotion is requested only when the key is exactly 1. A null key also loads offset
            // 1, but with promotion set to null.
            val searchResult =
                searchAssortment.search(
                    searchTerm,
                    offset,
                    categoryId,
                    promotion = if (params.key == 1) true else null,
                    searchFilters
                )
            // The return inside this lambda leaves load itself, so onFailure and the final line
            // run only when no success value exists.
            searchResult.onSuccess { result ->
                if (params.key == 1) {
                    filterManager.saveCategories(result.categories)
                    filterManager.setTotalAmount(result.totalCount)
                }
                traceId = result.headers?.get("Calltreeid")?.firstOrNull()
                if (params.key == 1) {
                    // A successful first page clears the stored block entry for the selected card.
                    checkCustomerCard()
                }
                return loadPageResults(params, result)
            }.onFailure { e ->
                when (e) {
                    is ApiException.ForbiddenException -> handleBlockingError(e.errorMessage)
                    is ApiException.UnauthorizedException -> handleBlockingError(e.errorMessage)
                }
                // The error is retryable when page 1 failed or nothing has loaded yet. For
                // example, if page 3 fails after pages 1 and 2 produced articles, retryable is
                // false.
                val isEmptyResult = params.key == 1 || results.isEmpty()
                return LoadResult.Error(
                    throwable = PageError(
                        cause = e,
                        page = params.key ?: 1,
                        retryable = isEmptyResult
                    )
                )
            }
            // Reached only if neither callback returned.
            return LoadResult.Error(Throwable())
        }

        /**
         * Shared by the cache and network paths, and turns a search response into the result the
         * Paging library expects.
         */
        private suspend fun loadPageResults(
            params: LoadParams<Int>,
            result: WebshopSearch
        ): LoadResult<Int, WebshopArticle> {
            val selectedStore = getSelectedStore()
            // The articles are filtered by the depot flag and by whether the promotion filter is
            // selected, before any emptiness check.
            val pageItems =
                filterArticles(
                    isDepot = selectedStore.isDepot,
                    isPromoSearch = searchFilters.contains(CategoryType.PROMOTION),
                    articles = result.result
                )
            // Added before the checks below, so results already includes this page when its
            // emptiness is tested.
            results += pageItems

            if (params.key == 1) {
                filterManager.saveCategories(result.categories)
                filterManager.setTotalAmount(result.totalCount)
                // An empty page 1 counts as an empty search only when the server offers no next
                // page. With a next link, an empty page is returned with next key 2.
                if (pageItems.isEmpty() && result.links.next == null) {
                    val assortmentFilter =
                        AssortmentFilter.queryParamsFor(
                            countryRepository,
                            Feature.Search,
                            selectedStore.isDepot
                        )
                    trackEmptySearch(
                        searchTerm = searchTerm,
                        selectedStore = selectedStore,
                        queryParameters =
                            AssortmentQueryParameters(
                                selectedStore,
                                categoryId,
                                searchFilters,
                                assortmentFilter
                            )
                    )
                    return LoadResult.Error(EmptyResult)
                }
            } else if (pageItems.isEmpty() && results.isEmpty() && result.links.next == null) {
                val assortmentFilter =
                    AssortmentFilter.queryParamsFor(
                        countryRepository,
                        Feature.Search,
                        selectedStore.isDepot
                    )
                trackEmptySearch(
                    searchTerm = searchTerm,
                    selectedStore = selectedStore,
                    queryParameters =
                        AssortmentQueryParameters(
                            selectedStore,
                            categoryId,
                            searchFilters,
                            assortmentFilter
                        )
                )
                return LoadResult.Error(EmptyResult)
            } else {
                // a later page with articles or more pages to come: record the page load
                val nextPageLoadOffset: Int = params.key ?: 1
                trackNextPageLoad(nextPageLoadOffset)
            }

            // There is no previous key, so paging runs forward only. A prepend returns Invalid,
            // which makes the Paging library discard this source.
            return when (params) {
                is LoadParams.Refresh, is LoadParams.Append -> {
                    LoadResult.Page(
                        data = pageItems,
                        prevKey = null,
                        nextKey = nextPageKey(result, params)
                    )
                }
                is LoadParams.Prepend -> {
                    LoadResult.Invalid()
                }
            }
        }

        /**
         * Example: key 2 with a next link gives 3. Without a next link, or with a null key, paging
         * stops.
         */
        private fun nextPageKey(
            result: WebshopSearch,
            params: LoadParams<Int>
        ): Int? = if (result.links.next != null) {
            params.key?.let { it + 1 }
        } else {
            null // all pages are loaded
        }

        /**
         * Does nothing when no customer or card is selected.
         */
        private suspend fun checkCustomerCard() {
            val barcodeNumber = getSelectedCustomer().getOrNull()?.selectedCard?.barcodeNumber ?: return
            mshopBlockStatusManager.removeEntry(barcodeNumber)
        }

        /**
         * Only a customer with an active business passes a cardHolderId into the cache parameters.
         * Otherwise the id is null.
         */
        private suspend fun fetchActiveCustomer(): CustomerUi? =
            getSelectedCustomer().getOrNull()?.takeIf { it.hasActiveBusiness() }

        /**
         * Expects the message to be JSON for MshopError. Parse errors are logged and not rethrown,
         * so load still returns its Error result.
         */
        private suspend fun handleBlockingError(message: String?) {
            if (message.isNullOrBlank()) return
            try {
                val mshopError = Gson().fromJson(message, MshopError::class.java) ?: return
                // A card is blocked only when the parsed error has a non-empty dravaNex.
                val isBlocked = !mshopError.data?.dravaNex.isNullOrEmpty()
                if (!isBlocked) return
                // Without a selected card, nothing is blocked.
                val barcode: String = getSelectedCustomer().getOrNull()?.selectedCard?.barcodeNumber ?: return
                mshopBlockStatusManager.block(barcode)
            } catch (e: Exception) {
                e.logErrorByName("Error While Processing error in search")
            }
        }

        /**
         * Sends one INFO event whose text is newline-joined lines, for example "index: 2", "count:
         * 3", "store: depot" and the trace id.
         */
        private suspend fun trackNextPageLoad(offset: Int) {
            val message = listOf(
                "index: $offset",
                "count: $loadCount",
                "store: ${if (getSelectedStore().isDepot) "depot" else "store"}",
                "trace-id: $traceId"
            )
            val dataDogEvent = DataDogEvent.Simplified(
                title = "NextPageLoad",
                text = message.joinToString(separator = "\n"),
                tags = listOf(REASON_TAG_NEXT_PAGE_LOAD),
                eventType = DataDogEvent.Type.INFO
            )
            dataDogEventSender.sendEvent(dataDogEvent)
        }

        /**
         * Called only for page-1 or accumulated-empty searches. It reports the term, both filter
         * parts, the store type and the last trace id.
         */
        private suspend fun trackEmptySearch(
            searchTerm: String,
            selectedStore: Store,
            queryParameters: AssortmentQueryParameters
        ) {
            val message = listOf(
                "term: $searchTerm",
                "filters: ${queryParameters.filter}, ${queryParameters.other}",
                "store: ${if (selectedStore.isDepot) "depot" else "store"}",
                "trace-id: $traceId"
            )
            val dataDogEvent = DataDogEvent.Simplified(
                title = "Empty Search Results",
                text = message.joinToString(separator = "\n"),
                tags = listOf(REASON_TAG_EMPTY_SEARCH),
                eventType = DataDogEvent.Type.INFO
            )
            dataDogEventSender.sendEvent(dataDogEvent)
        }
    }
}
