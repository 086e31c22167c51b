/*
 * Runs article searches against the tailored assortment service for the selected store and
 * country, and turns the response into a WebshopSearch. search splits the incoming filters into
 * "filter"-keyed values and other key/value parameters, then picks a card holder id and a bearer
 * token before calling the service. A failed token lookup or a failed call becomes Result.failure.
 * On success the articles are cached, and the page may also be saved under a key built from the
 * search inputs. buildSearchFilters assembles the Filter list that search later partitions.
 */
package app.searchhint

import app.auth.BettyRealmClientTokenUseCase

import app.auth.BearerToken
import app.category.CategoryType
import app.tallevik.CountryRepository2
import app.customer.country.CustomerCountryUpdater
import app.eligibility2.GetSelectedCustomer
import app.logging2.logErrorByName
import app.auth2.CustomerSaver
import app.store.GetSelectedStore
import app.storage.WebshopArticleCache
import app.webshop.search2.SaveWebshopSearch

import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.models.webshop.Filter
import com.pelratro.app.companion.data.models.webshop.WebshopCategories
import com.pelratro.app.companion.data.models.webshop.WebshopSearch
import com.pelratro.app.companion.data.services.tailoredAssortment.TailoredAssortmentService
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.data.services.webshop.models.toWebshopArticle
import com.pelratro.app.companion.networking.NetworkResponse
import com.pelratro.app.companion.networking.errorOrNull
import com.pelratro.app.companion.networking.requireBody

import java.util.Date

import kotlinx.coroutines.runBlocking

/**
 * Repository for searching articles
 */
class WebshopSearchRepository2(
    private val tailoredAssortmentService: TailoredAssortmentService,
    private val countryManager: CountryRepository2,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val webshopArticleCacheStorage: WebshopArticleCache,
    private val b2cManager: CustomerCountryUpdater,
    private val saveWebshopSearch: SaveWebshopSearch,
    private val getSelectedStore: GetSelectedStore,
    private val getBettyRealmClientToken: BettyRealmClientTokenUseCase,
    private val getCustomerAccessToken: CustomerSaver
) : WebshopSearchSource {

    private fun buildCacheKey(
        query: String,
        depotId: Int,
        country: String,
        excludeFilters: List<String>,
        filterParameters: Map<String, String>,
        cardHolderId: String?
    ): String {
        // A blank query and a null card holder id both become "empty". For example, query "",
        // depot 12, "se", excludeFilters ["promotion:true","fsd:true"], parameters {sort=price}
        // and no card holder give "empty&12&se&promotion:true&fsd:true&{sort=price}&empty".
        return "${query.takeIf { it.isNotBlank() } ?: "empty"}&$depotId&$country&${excludeFilters.joinToString("&")}&$filterParameters&${cardHolderId ?: "empty"}"
    }

    override suspend fun search(
        query: String,
        currentPage: Int,
        searchFilters: List<Filter>,
        promotions: Boolean?,
        includeCategories: Boolean,
        categoryId: String,
        feature: Feature,
        addToCache: Boolean
    ): Result<WebshopSearch> {
        val store = getSelectedStore.invoke()
        val country = countryManager.country.codeLowerCase

        // Filters keyed "filter" are sent as the filter list, and all others become
        // otherParameters. If a key is duplicated, associate keeps its last value.
        val (excludeFilters, restFilters) = searchFilters.partition { it.key == "filter" }
        val excludeFiltersValues = excludeFilters.map { it.value }
        val restFiltersMap = restFilters.associate { it.key to it.value }

        val cardHolderId = fetchCardHolderId()
        val accessTokenResult = fetchAccessToken()
        // No service call is made without a token, so a token failure returns here.
        if (!accessTokenResult.isSuccess) {
            return Result.failure(accessTokenResult.exceptionOrNull() ?: Exception("Error while retrieving IDAM token"))
        }
        val lastAccessToken = accessTokenResult.getOrThrow()

        // A categoryId of "0" is sent as null, and depot stores search with scope "address"
        // instead of "store".
        val searchResult = tailoredAssortmentService.search(
            country = country,
            bearerToken = lastAccessToken,
            categories = includeCategories,
            storeId = store.id,
            webshopLocale = WebshopLocale(country),
            page = currentPage,
            query = query,
            filter = excludeFiltersValues,
            cardholderId = cardHolderId,
            categoryId = if (categoryId == "0") null else categoryId,
            promotions = promotions,
            scope = if (store.isDepot) "address" else "store",
            feature = feature.key,
            otherParameters = restFiltersMap
        )

        if (searchResult.isSuccess) {
            // The cast relies on isSuccess meaning the response is the Success subtype, which
            // carries the headers and body used below.
            val successResponse =
                searchResult as NetworkResponse.Success<com.pelratro.app.companion.data.services.webshop.models.WebshopSearch>
            val search = successResponse.requireBody()
            // Null entries stay null here and are dropped by filterNotNull when building the
            // result and the cache.
            val articles = search.results.map { it?.toWebshopArticle(feature) }
            val webshopSearch = WebshopSearch(
                headers = successResponse.headers.toMultimap(),
                result = articles.filterNotNull(),
                links = WebshopSearch.Links(
                    next = search.links.next
                ),
                totalCount = search.totalCount,
                timestamp = Timestamp(Date().time),
                categories = search.categories?.let { WebshopCategories(it) }
            )
            // Articles are cached on every successful search, whatever the value of addToCache.
            webshopArticleCacheStorage.cacheArticles(articles.filterNotNull())

            if (addToCache) {
                // The selected store's id fills the depotId slot of the key, and the page is saved
                // separately under that key.
                val key = buildCacheKey(query, store.id, country, excludeFiltersValues, restFiltersMap, cardHolderId)
                saveWebshopSearch.save(key, currentPage, webshopSearch)
            }
            return Result.success(webshopSearch)
        }

        // Uses the response's error when there is one, and otherwise a generic exception.
        return Result.failure(searchResult.errorOrNull() ?: Exception("Error while retrieving search result"))
    }

    private suspend fun fetchCardHolderId(): String? {
        // Null when the customer cannot be read or has no active business, so the search then goes
        // without a card holder id.
        return getSelectedCustomer().getOrNull()?.takeIf { it.hasActiveBusiness() }?.cardHolderId
    }

    /**
     * Uses the Betty realm client token when the B2C manager asks for it or no customer
     * can be read; otherwise the selected customer's access token.
     */
    private suspend fun fetchAccessToken(): Result<BearerToken> {
        if (b2cManager.updateCountryForUserManager()) return getBettyRealmClientToken()
        // On success the customer is handed to saveCustomer, and its Result is returned as the
        // token. This reads the selected customer a second time, separately from
        // fetchCardHolderId.
        return getSelectedCustomer()
            .onFailure {
                // The failure is only logged here, and the fold below still falls back to the
                // realm client token.
                logErrorByName(it, "SearchManager", "getSelectedCustomerAsResult(), " + "retrieveIdamAccessToken()")
            }.fold(
                onSuccess = {
                    getCustomerAccessToken.saveCustomer(it)
                },
                onFailure = {
                    getBettyRealmClientToken()
                }
            )
    }

    /**
     * Builds filters in a fixed order: promotion, category, depot, then the configured filters.
     */
    override fun buildSearchFilters(
        searchFiltersEnabled: Boolean,
        categoryId: String,
        searchFilters: MutableSet<CategoryType>,
        searchFiltersConfig: Set<Filter>
    ): List<Filter> {
        val promotionFilters = when {
            searchFilters.contains(CategoryType.PROMOTION) -> {
                listOf(Filter("filter", "promotion:true"))
            }

            else -> emptyList()
        }

        val categoryIdFilters = when {
            // Unlike the promotion filter, the category filter also needs searchFiltersEnabled and
            // a categoryId other than "0".
            searchFiltersEnabled && searchFilters.contains(CategoryType.CATEGORIES) && categoryId != "0" -> {
                listOf(Filter("filter", "category:$categoryId"))
            }

            else -> emptyList()
        }

        // runBlocking blocks the calling thread until the selected store is read.
        val fsdFilter = when (runBlocking { getSelectedStore().isDepot }) {
            true -> listOf(Filter("filter", "fsd:true"))
            else -> emptyList()
        }

        // distinct drops repeats by Filter equality and keeps the first one. For example,
        // PROMOTION selected plus a configured Filter("filter","promotion:true") yields that
        // filter once, if Filter compares by value.
        return (emptySequence<Filter>() + promotionFilters + categoryIdFilters + fsdFilter + searchFiltersConfig).distinct().toList()
    }
}
