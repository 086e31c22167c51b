/*
 * Serves recommendation pages from a local cache when possible, and otherwise fetches them from
 * the tailored assortment service and writes the results back to the DAO, the article cache and
 * the fetch metadata. Every public operation goes through one RequestQueue built on the
 * application scope. The queue also supplies this class's coroutine context. The private
 * areThereArticles flag is shared state: fetches, first-page failures and clear() all set it, and
 * areThereRecommendedArticles() reads it.
 */
package com.pelratro.app.companion.data.repositories.productrecommendations

import app.auth.BearerToken
import app.logging2.logErrorByName
import app.queue.RequestQueue
import app.storage.WebshopArticleCache2
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.errors.ProductRecommendationsErrors
import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.productrecommendations.ProductRecommendationsPage
import com.pelratro.app.companion.data.models.stores.Store
import com.pelratro.app.companion.data.repositories.MetadataRepository
import com.pelratro.app.companion.data.services.tailoredAssortment.TailoredAssortmentService
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.data.services.webshop.models.toWebshopArticle
import com.pelratro.app.companion.database.model.recommendation.ProductRecommendationEntity
import com.pelratro.app.companion.database.model.recommendation.ProductRecommendationsDao
import com.pelratro.app.companion.networking.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import java.util.Date
import kotlin.coroutines.CoroutineContext

/**
 * Only a failure on this page can turn the unknown recommendation state into false.
 */
private const val FIRST_PAGE = 1

class ProductRecommendationsRepositoryImpl(
    private val applicationScope: CoroutineScope,
    private val metadataRepository: MetadataRepository,
    private val tailoredAssortmentService: TailoredAssortmentService,
    private val recommendationsDao: ProductRecommendationsDao,
    private val webshopArticleStorage: WebshopArticleCache2
) : ProductRecommendationsRepository, CoroutineScope {
    private val requestQueue = RequestQueue(applicationScope)

    override suspend fun getProductRecommendations(
        token: BearerToken,
        customer: CustomerUi?,
        store: Store,
        country: String,
        pageNumber: Int?
    ): Result<ProductRecommendationsPage> = inQueue(
        {
            // A missing selected card, business id or barcode returns the same NoSelectedBusiness
            // failure without touching the cache or the network.
            val businessId = customer?.selectedCard?.businessId
                ?: return@inQueue Result.failure(CustomerDataError.NoSelectedBusiness)

            val cardNumber = customer.selectedCard?.barcodeNumber
                ?: return@inQueue Result.failure(CustomerDataError.NoSelectedBusiness)

            val cardholderId = customer.cardHolderId

            // Once the data has expired, every DAO row is deleted, not just this customer's, along
            // with this customer's metadata, and the request falls through to the network.
            val productRecommendationsExpired =
                metadataRepository.isProductRecommendationstExpired(customer.id)

            var cache: ProductRecommendationsPage? = null
            if (!productRecommendationsExpired) {
                // The card barcode and store id are the lookup key here.
                cache = getCachedRecommendations(store.id, cardNumber, pageNumber)
            } else {
                recommendationsDao.deleteAll()
                metadataRepository.deleteProductRecommendations(customer.id)
            }

            // A cache entry with no articles counts as a miss and triggers a network fetch.
            if (cache != null && cache.articles.isNotEmpty()) {
                areThereArticles = true
                return@inQueue Result.success(cache)
            }

            val result = loadProductRecommendations(
                token, cardNumber, cardholderId, businessId, store, country, pageNumber
            )

            // The flag is set to false only for a first-page failure while it is still null. For
            // example, a failed page 1 with the flag null sets it to false, but a failed page 2
            // leaves it unchanged.
            if (result.exceptionOrNull() != null && onFirstPageError(pageNumber)) {
                areThereArticles = false
            }

            return@inQueue result
        },
        { exception ->
            exception.logErrorByName("ProductRecommendationsRepository", "getProductRecommendations()")
            // Exceptions thrown inside the action land here, and the same first-page rule applies.
            if (onFirstPageError(pageNumber)) areThereArticles = false
        }
    )

    private suspend fun getCachedRecommendations(
        store: Int,
        businessId: String,
        currentPage: Int?
    ): ProductRecommendationsPage? {
        val cache = recommendationsDao.get(businessId, store) ?: return null
        // The page label is the requested page, nextPage comes from the first stored entity, and
        // the articles of every stored entity for this key are merged.
        val nextPage = cache.first().nextPage
        val cachedArticles = cache.flatMap { it.articles }
        // Stored rows hold only shop variant ids as strings, and this call resolves them back to
        // full articles from the article cache.
        val articles = webshopArticleStorage.findWebshopArticles(cachedArticles)
        return ProductRecommendationsPage(currentPage, nextPage, articles)
    }

    private suspend fun loadProductRecommendations(
        token: BearerToken,
        customerId: String,
        cardholderId: String,
        businessId: String,
        store: Store,
        country: String,
        pageNumber: Int?
    ): Result<ProductRecommendationsPage> {
        // Depot stores are located by address, and all other stores by store.
        val locator = if (store.isDepot) "address" else "store"
        val webshopLocale = WebshopLocale(country)
        val response = tailoredAssortmentService.getProductRecommendations(
            token,
            country,
            store.id,
            webshopLocale,
            cardholderId,
            businessId,
            locator,
            pageNumber
        )

        // A success with a null body becomes EmptyResponse, an error passes its apiError on, and
        // any other response variant becomes a plain Throwable.
        val body = when (response) {
            is NetworkResponse.Success -> response.body
                ?: return Result.failure(ProductRecommendationsErrors.EmptyResponse)
            is NetworkResponse.Error -> return Result.failure(response.apiError)
            else -> return Result.failure(Throwable())
        }

        val articles = body.articleResults.map { article ->
            article.toWebshopArticle(Feature.PersonalizedRecommendations)
        }

        // The row is keyed by business id and store and stores only variant ids. The full article
        // objects are synced separately below.
        recommendationsDao.insert(
            ProductRecommendationEntity(
                businessId = businessId.toString(),
                store = store.id,
                currentPage = pageNumber,
                nextPage = body.nextPage,
                articles = articles.map { it.shopVariantId.toString() }
            )
        )

        webshopArticleStorage.syncArticles(articles)

        // The current time is stored as the fetch time under the value received as customerId,
        // which is the card barcode.
        metadataRepository.updateProductRecommendationsFetchData(
            customerId.toString(),
            Date()
        )

        // The flag follows the latest fetched page, so an empty later page sets it to false even
        // after earlier pages had articles.
        areThereArticles = articles.isNotEmpty()

        return Result.success(ProductRecommendationsPage(pageNumber, body.nextPage, articles))
    }

    /**
     * true -> has recommendations
     * false -> doesn't have recommendations
     * null -> not known yet
     */
    private var areThereArticles: Boolean? = null

    /**
     * Reading the flag also goes through the request queue, and errors are logged under this
     * repository's name.
     */
    override suspend fun areThereRecommendedArticles(): Boolean? = inCatchingQueue(
        { areThereArticles },
        { e ->
            e.logErrorByName(
                "ProductRecommendationsRepository",
                "areThereRecommendedArticles()"
            )
        }
    )

    /**
     * This returns true only when the page is exactly 1 and the flag is still null. A null page
     * never qualifies.
     */
    private fun onFirstPageError(page: Int?): Boolean {
        if (page == FIRST_PAGE && areThereArticles == null) {
            return true
        }

        return false
    }

    /**
     * Coroutines launched with this repository as their scope run in the request queue's context.
     */
    override val coroutineContext: CoroutineContext
        get() = requestQueue.coroutineContext

    /**
     * This resets the flag to unknown and empties the DAO. The metadata and the article cache are
     * left as they are.
     */
    override suspend fun clear() {
        areThereArticles = null
        recommendationsDao.deleteAll()
    }

    val queue: Channel<Deferred<*>>
        get() = requestQueue.queue

    val queueScope: CoroutineScope
        get() = requestQueue.queueScope

    /**
     * Returns the plain value from RequestQueue.execute and passes any exception to onError.
     */
    suspend fun <T> inCatchingQueue(
        action: suspend () -> T,
        onError: suspend (Exception) -> Unit
    ): T = requestQueue.execute(action, onError)

    /**
     * The Result-returning counterpart, which delegates to executeResult.
     */
    suspend fun <T> inQueue(
        action: suspend () -> Result<T>,
        onError: suspend (Exception) -> Unit
    ): Result<T> = requestQueue.executeResult(action, onError)
}
