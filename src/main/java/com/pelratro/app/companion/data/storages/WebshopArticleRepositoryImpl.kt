/*
 * Fetches webshop articles by id, by subsys id or through a tailored-assortment search, and fills
 * a shared article cache with whatever comes back. Single-article reads check the cache before
 * calling the webshop service, while the refresh methods always call the network and cache what
 * they get. Multi-article reads split ids into chunks of
 * WebshopArticleRepository.MULTIPLE_ARTICLES_MAX and send each chunk through fetchArticlesChunk,
 * then merge the successful responses. Every request takes its country and locale from
 * CountryRepository at call time. Failed responses become Result.failure values, except in the
 * multi-article reads, where a failed chunk is only logged and its ids stay null or drop out.
 */
package com.pelratro.app.companion.data.storages

import app.auth.BearerToken
import app.errors.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.logging2.logErrorByName
import app.storage.WebshopArticleCache
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.errors.webshop.WebshopError
import com.pelratro.app.companion.data.models.stores.Store
import com.pelratro.app.companion.data.models.webshop.AssortmentQueryParameters
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.models.webshop.WebshopCategories
import com.pelratro.app.companion.data.models.webshop.WebshopSearch
import com.pelratro.app.companion.data.repositories.CountryRepository
import com.pelratro.app.companion.data.repositories.WebshopArticleRepository
import com.pelratro.app.companion.data.services.tailoredAssortment.TailoredAssortmentService
import com.pelratro.app.companion.data.services.webshop.WebshopMarsService
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.data.services.webshop.models.toWebshopArticle
import com.pelratro.app.companion.networking.NetworkResponse
import com.pelratro.app.companion.networking.errorOrNull
import com.pelratro.app.companion.networking.successBody
import java.util.Date

/**
 * Holds no state of its own besides the injected collaborators; every read and refresh path shares
 * webshopArticleCacheStorage.
 */
class WebshopArticleRepositoryImpl(
    private val webshopMarsService: WebshopMarsService,
    private val tailoredAssortmentService: TailoredAssortmentService,
    private val countryManager: CountryRepository,
    private val webshopArticleCacheStorage: WebshopArticleCache,
) : WebshopArticleRepository {
    /**
     * Read on every request rather than stored, so a country change takes effect on the next call;
     * the lowercase code serves both as the country parameter and as the WebshopLocale input.
     */
    private fun getCountryCode(): String = countryManager.getCountry().codeLowerCase

    /**
     * Maps a successful body with the given feature and caches it before returning it. A success
     * whose body is absent or maps to null becomes WebshopCallArticlesEmptyException, an error
     * response passes its apiError on, and any other response kind becomes
     * WebshopCallFailedException.
     */
    private suspend fun fetchArticle(
        articleId: String,
        bearerToken: BearerToken?,
        customerId: String?,
        storeNumber: Int,
        assortment: String,
        feature: Feature,
    ): Result<WebshopArticle> {
        val countryCode = getCountryCode()
        val response =
            webshopMarsService.getArticleById(
                bearerToken = bearerToken,
                country = countryCode,
                id = articleId,
                webshopLocale = WebshopLocale(getCountryCode()),
                customerId = customerId,
                store = storeNumber,
                assortment = assortment,
            )

        return when (response) {
            is NetworkResponse.Success -> {
                val article = response.body?.toWebshopArticle(feature)
                if (article != null) {
                    // Caching here means both getArticle and refresh leave the fetched article in
                    // the cache.
                    webshopArticleCacheStorage.cacheArticle(article)
                    Result.success(article)
                } else {
                    Result.failure(WebshopCallArticlesEmptyException())
                }
            }
            is NetworkResponse.Error -> Result.failure(response.apiError)
            else -> Result.failure(WebshopCallFailedException())
        }
    }

    /**
     * Runs one chunk on the IO dispatcher and returns the raw NetworkResponse, so each caller
     * decides how to merge it. An error is logged rather than raised; a successful body is mapped
     * and cached as a side effect, and callers map the body again themselves.
     */
    private suspend fun fetchArticlesChunk(
        articleIds: List<String>,
        customerId: String?,
        storeNumber: Int,
        queryParams: Map<String, String>,
        bearerToken: BearerToken?,
        feature: Feature,
    ) = coroutineScope {
        withContext(Dispatchers.IO) {
            if (articleIds.size > WebshopArticleRepository.MULTIPLE_ARTICLES_MAX) {
                // Result is discarded; callers already chunk ids to at most 25
                NetworkResponse.Error(ApiException.UnknownException(Throwable(), -1, "call is limited to 25 ids"))
            }

            val countryCode = getCountryCode()
            val response =
                webshopMarsService.getArticlesById(
                    bearerToken = bearerToken,
                    country = countryCode,
                    webshopLocale = WebshopLocale(getCountryCode()),
                    store = storeNumber,
                    customerId = customerId,
                    id = articleIds,
                    otherParameters = queryParams,
                )

            when (response) {
                is NetworkResponse.Error -> {
                    logErrorByName(response.apiError, "WebshopArticleRepository", "getArticlesById")
                }
                is NetworkResponse.Success -> {
                    val articles = response.body?.map { it.toWebshopArticle(feature) }
                    if (articles != null) {
                        webshopArticleCacheStorage.cacheArticles(articles)
                    }
                }
            }

            return@withContext response
        }
    }

    override suspend fun getArticle(
        bearerToken: BearerToken?,
        articleId: String,
        customerId: String?,
        storeNumber: Int,
        assortment: String,
        feature: Feature,
    ): Result<WebshopArticle> {
        // Check the cache first
        val articleFromMem = webshopArticleCacheStorage.getCachedArticle(articleId)

        // A hit returns at once with no network call; this lookup uses getCachedArticle, not the
        // getCachedArticleIfValid lookup used by getCachedArticleById and getMultiple.
        if (articleFromMem != null) {
            return Result.success(articleFromMem)
        }

        val fetchedArticle =
            fetchArticle(
                articleId = articleId,
                bearerToken = bearerToken,
                customerId = customerId,
                storeNumber = storeNumber,
                assortment = assortment,
                feature = feature,
            )
        // Because the result type is non-null, a success always carries an article and a failure
        // always carries its exception, so a WebshopCallArticlesEmptyException from fetchArticle
        // reaches the caller unchanged.
        return when {
            fetchedArticle.isSuccess -> {
                val article = fetchedArticle.getOrNull()
                if (article != null) {
                    Result.success(article)
                } else {
                    Result.failure(WebshopCallFailedException())
                }
            }
            fetchedArticle.isFailure -> {
                val exception = fetchedArticle.exceptionOrNull()
                if (exception != null) {
                    Result.failure(exception)
                } else {
                    Result.failure(WebshopCallFailedException())
                }
            }
            else -> Result.failure(WebshopCallFailedException())
        }
    }

    /**
     * Cache-only: never calls the network, and returns null when getCachedArticleIfValid has
     * nothing for the id.
     */
    override suspend fun getCachedArticleById(articleId: String): WebshopArticle? =
        webshopArticleCacheStorage.getCachedArticleIfValid(articleId)

    /**
     * Returns one slot per requested id, in request order, serving cached entries and fetching
     * only the missing ones. Example: for ids [a, b, c] with only b cached, one chunk [a, c] is
     * fetched; if a's chunk fails or no returned article has shopVariantId a, the first slot is
     * null. Both return paths give Result.success.
     */
    override suspend fun getMultiple(
        bearerToken: BearerToken?,
        articleIds: List<String>,
        customerId: String?,
        storeNumber: Int,
        queryParams: Map<String, String>,
        feature: Feature,
    ): Result<List<WebshopArticle?>> {
        // Duplicate ids collapse into one key, so each distinct id is looked up and fetched once,
        // yet every occurrence in articleIds still gets that entry in the output.
        val idsMap =
            articleIds
                .associateWith { id ->
                    webshopArticleCacheStorage.getCachedArticleIfValid(id)
                }.toMutableMap()

        val missingEntries = idsMap.filterValues { it == null }.keys

        // With every id a cache hit, no request is made; mapNotNull drops nothing here because all
        // values are non-null.
        if (missingEntries.isEmpty()) {
            return Result.success(articleIds.mapNotNull { id -> idsMap[id] })
        }

        // Each suspend call completes before map moves on, so chunks are fetched one after
        // another; 60 missing ids with the 25-id limit give three calls of 25, 25 and 10.
        val deferredResults =
            missingEntries.chunked(WebshopArticleRepository.MULTIPLE_ARTICLES_MAX).map { ids ->
                fetchArticlesChunk(
                    articleIds = ids,
                    customerId = customerId,
                    storeNumber = storeNumber,
                    queryParams = queryParams,
                    bearerToken = bearerToken,
                    feature = feature,
                )
            }

        deferredResults.forEach {
            // Returned articles are matched back to requested ids by shopVariantId; articles
            // without one are skipped, and a response that is not a Success leaves its ids null.
            if (it is NetworkResponse.Success) {
                it.body?.forEach { webshopArticle ->
                    webshopArticle.shopVariantId?.let { key ->
                        idsMap[key] = webshopArticle.toWebshopArticle(feature)
                    }
                }
            }
        }

        return Result.success(articleIds.map { id -> idsMap[id] })
    }

    /**
     * Skips the cache read and fetches every id, chunked like getMultiple, though fetched articles
     * are still cached by fetchArticlesChunk. The list is not aligned to articleIds: it holds the
     * articles of successful chunks in chunk and response order, so failed chunks or ids the
     * service omits shorten it.
     */
    override suspend fun getMultipleFresh(
        bearerToken: BearerToken?,
        articleIds: List<String>,
        customerId: String,
        storeNumber: Int,
        queryParams: Map<String, String>,
        feature: Feature,
    ): Result<List<WebshopArticle?>> {
        val deferredResults =
            articleIds.chunked(WebshopArticleRepository.MULTIPLE_ARTICLES_MAX).map { ids ->
                fetchArticlesChunk(
                    articleIds = ids,
                    customerId = customerId,
                    storeNumber = storeNumber,
                    queryParams = queryParams,
                    bearerToken = bearerToken,
                    feature = feature,
                )
            }
        val articles = mutableListOf<WebshopArticle?>()

        deferredResults.forEach {
            if (it is NetworkResponse.Success) {
                // A success with a null body adds nothing instead of failing the whole call.
                articles.addAll(it.body?.map { article -> article.toWebshopArticle(feature) } ?: emptyList())
            }
        }

        return Result.success(articles)
    }

    /**
     * Always calls the network, skipping the cache read that getArticle does, and caches the new
     * article through fetchArticle.
     */
    override suspend fun refresh(
        bearerToken: BearerToken?,
        articleId: String,
        customerId: String?,
        storeNumber: Int,
        assortment: String,
        feature: Feature,
    ): Result<WebshopArticle> = fetchArticle(
        articleId = articleId,
        bearerToken = bearerToken,
        customerId = customerId,
        storeNumber = storeNumber,
        assortment = assortment,
        feature = feature,
    )

    /**
     * Like refresh but looks the article up by subsys id; only the first article of the body is
     * mapped and cached, and an empty or absent body gives WebshopCallArticlesEmptyException.
     */
    override suspend fun refreshBySubsys(
        bearerToken: BearerToken?,
        subsysId: String,
        customerId: String,
        storeNumber: Int,
        assortment: String,
        feature: Feature,
    ): Result<WebshopArticle> {
        val countryCode = getCountryCode()
        val response =
            webshopMarsService.getArticleBySubsysId(
                bearerToken = bearerToken,
                country = countryCode,
                subsysId = subsysId,
                webshopLocale = WebshopLocale(getCountryCode()),
                customerId = customerId,
                store = storeNumber,
                assortment = assortment,
            )

        return when (response) {
            is NetworkResponse.Success -> {
                val article = response.body?.firstOrNull()?.toWebshopArticle(feature)
                if (article != null) {
                    webshopArticleCacheStorage.cacheArticle(article)
                    Result.success(article)
                } else {
                    Result.failure(WebshopCallArticlesEmptyException())
                }
            }
            is NetworkResponse.Error -> Result.failure(response.apiError)
            else -> Result.failure(WebshopCallFailedException())
        }
    }

    /**
     * Runs one page of a tailored-assortment search and wraps the mapped hits together with the
     * response headers, the next link, the total count and the categories.
     */
    override suspend fun searchArticles(
        bearerToken: BearerToken?,
        cardholderId: String?,
        term: String,
        page: Int,
        store: Store,
        promotionSearch: Boolean?,
        categories: Boolean?,
        categoryId: String,
        queryParams: AssortmentQueryParameters,
        feature: Feature,
        cacheResult: Boolean,
    ): Result<WebshopSearch> {
        val countryCode = countryManager.getCountry().codeLowerCase
        val storesId = store.id
        val webshopLocale = WebshopLocale(countryCode)
        val filter = queryParams.filter
        val params = queryParams.other
        // "0" means no category filter and is sent as null.
        val parsedCategoryId = categoryId.takeIf { it != "0" }
        val isDepotSearch = store.isDepot
        // Depot stores search by address scope, all other stores by store scope.
        val searchLocation = if (isDepotSearch) "address" else "store"
        val mappedSearchFeature = feature.key

        return when (
            val response =
                tailoredAssortmentService.search(
                    country = countryCode,
                    bearerToken = bearerToken,
                    categories = categories,
                    storeId = storesId,
                    webshopLocale = webshopLocale,
                    page = page,
                    query = term,
                    filter = filter,
                    cardholderId = cardholderId,
                    categoryId = parsedCategoryId,
                    promotions = promotionSearch,
                    scope = searchLocation,
                    feature = mappedSearchFeature,
                    otherParameters = params,
                )
        ) {
            is NetworkResponse.Success -> {
                val headers = response.headers
                // A success without a body becomes WebshopError.EmptySearchResponse rather than an
                // empty result.
                val tailoredAssortmentResponse =
                    response.successBody()
                        ?: return Result.failure(WebshopError.EmptySearchResponse)
                // Null entries are dropped before mapping, so result can be shorter than the page
                // the service returned.
                val webshopArticles =
                    tailoredAssortmentResponse.results.asSequence().filterNotNull().map { magnoliaResult ->
                        magnoliaResult.toWebshopArticle(feature)
                    }.toList()

                // The timestamp is local wall-clock time in epoch milliseconds at the moment the
                // response is processed.
                val result =
                    WebshopSearch(
                        headers = headers.toMultimap(),
                        result = webshopArticles,
                        links =
                            WebshopSearch.Links(
                                tailoredAssortmentResponse.links.next,
                            ),
                        totalCount = tailoredAssortmentResponse.totalCount,
                        categories = tailoredAssortmentResponse.categories?.let(::WebshopCategories),
                        timestamp = Timestamp(Date().time),
                    )

                // Every successful page puts its mapped hits into the article cache before the
                // result is returned.
                webshopArticleCacheStorage.cacheArticles(webshopArticles)

                Result.success(result)
            }

            is NetworkResponse.Error -> return Result.failure(response.errorOrNull() ?: Throwable())
        }
    }

    /**
     * Occurs when a webshop call yields neither an article nor a specific error
     */
    class WebshopCallFailedException : Exception("Webshop call failed")

    /**
     * Occurs when a webshop call returns no article
     */
    class WebshopCallArticlesEmptyException : Exception("Webshop call articles are empty")
}
