/*
 * Serves ranked promotion pages from a Room cache keyed by barcode number and page, and falls back
 * to the tailored assortment service when a page is missing or more than a day old. A network load
 * converts the results to webshop articles and syncs them into the shared article cache. It then
 * stores one page row plus one link row per article variant id before returning the page. Each
 * method that takes a barcode number maps null to the same "anonymous" key. The helper queries
 * read that cache without calling the network.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import app.errors2.isOlderThan
import app.storage.WebshopArticleCache2
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.database.room.model.toWebshopArticle
import com.pelratro.app.companion.data.errors.promotions.RankedPromotionsV2Errors
import com.pelratro.app.companion.data.models.promotions.RankedPromotionPage
import com.pelratro.app.companion.data.models.stores.Store
import com.pelratro.app.companion.data.services.tailoredAssortment.TailoredAssortmentService
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.data.services.webshop.models.toWebshopArticle
import com.pelratro.app.companion.database.model.promotions.RankedPromotionsDao
import com.pelratro.app.companion.database.model.promotions.RoomRankedPromotionsArticleCacheEntity
import com.pelratro.app.companion.database.model.promotions.RoomRankedPromotionsEntity
import com.pelratro.app.companion.networking.NetworkResponse
import java.util.Date
import java.util.concurrent.TimeUnit

class RankedPromotionsV2RepositoryImpl(
    private val tailoredAssortmentService: TailoredAssortmentService,
    private val rankedPromotionsDao: RankedPromotionsDao,
    private val webshopArticleStorage: WebshopArticleCache2,
    private val countryRepository: CountryRepository,
) : RankedPromotionsV2Repository {

    override suspend fun getPromotedArticles(
        token: BearerToken,
        businessId: String?,
        barcodeNumber: String?,
        cardholderId: String?,
        store: Store,
        filter: List<String>,
        otherParameters: Map<String, String>,
        pageNumber: Int,
        articleLimit: Int?,
    ): Result<RankedPromotionPage> {
        // Cache entries without a barcode are stored under "anonymous"
        val barcode = barcodeNumber ?: "anonymous"
        // The lookup also passes articleLimit, so the limit is applied by the DAO query on the
        // cached path and by take() on the network path.
        val cachedPage = rankedPromotionsDao.getRankedPromotionsCache(
            barcodeNumber = barcode,
            page = pageNumber,
            articleLimit = articleLimit,
        ) ?: return loadPromotedArticles(
            token = token,
            businessId = businessId,
            barcodeNumber = barcodeNumber,
            cardholderId = cardholderId,
            store = store,
            filter = filter,
            otherParameters = otherParameters,
            pageNumber = pageNumber,
            articleLimit = articleLimit
        )

        // Cached pages older than one day are dropped and reloaded
        if (Date(cachedPage.timestamp.millis).isOlderThan(1, TimeUnit.DAYS)) {
            // The stale page row is removed before reloading, so the insert in
            // loadPromotedArticles writes fresh rows for this barcode and page.
            rankedPromotionsDao.delete(barcode, pageNumber)
            return loadPromotedArticles(
                token = token,
                businessId = businessId,
                barcodeNumber = barcodeNumber,
                cardholderId = cardholderId,
                store = store,
                filter = filter,
                otherParameters = otherParameters,
                pageNumber = pageNumber,
                articleLimit = articleLimit
            )
        }

        return if (!Date(cachedPage.timestamp.millis).isOlderThan(1, TimeUnit.DAYS)) {
            // Cached articles come back through the Room model conversion rather than the network
            // mapping. Only articles that had a shopVariantId were linked when the page was
            // stored, so a cached page can hold fewer articles than the original response.
            Result.success(
                RankedPromotionPage(
                    currentPage = pageNumber,
                    nextPage = cachedPage.nextPage,
                    articles = cachedPage.articles.map { it.toWebshopArticle() }
                )
            )
        } else {
            Result.failure(RankedPromotionsV2Errors.PageLoadError(pageNumber))
        }
    }

    private suspend fun loadPromotedArticles(
        token: BearerToken,
        businessId: String?,
        barcodeNumber: String?,
        cardholderId: String?,
        store: Store,
        filter: List<String>,
        otherParameters: Map<String, String>,
        pageNumber: Int,
        articleLimit: Int?,
    ): Result<RankedPromotionPage> {
        // The country is read twice, once for the lowercase country code and once for the locale
        // built from that same code. Depot stores query with scope "address" and all other stores
        // with scope "store".
        val response = tailoredAssortmentService.getRankedPromotionsV2(
            token = token,
            countryCode = countryRepository.getCountry().codeLowerCase,
            storeNumber = store.id,
            locale = WebshopLocale(countryRepository.getCountry().codeLowerCase),
            filter = filter,
            otherParameters = otherParameters,
            businessId = businessId,
            cardholderId = cardholderId,
            pageNumber = pageNumber,
            scope = if (store.isDepot) "address" else "store"
        )
        when (response) {
            is NetworkResponse.Success -> {
                // A successful response without a body fails with EmptyResponse, and nothing is
                // cached in that case.
                val body = response.body
                    ?: return Result.failure(RankedPromotionsV2Errors.EmptyResponse)

                val articles = body.articleResults.map { webshopArticle ->
                    webshopArticle.toWebshopArticle(feature = Feature.Promotions)
                }
                // The articles are synced to the shared article store before the page rows are
                // written, so the page links point at articles that have already been stored.
                webshopArticleStorage.syncArticles(articles = articles)

                // The timestamp is the current time. getPromotedArticles and isFirstPageExpired
                // compare it against the one-day expiry.
                val rankedPromotion = RoomRankedPromotionsEntity(
                    barcodeNumber = barcodeNumber ?: "anonymous",
                    currentPage = pageNumber,
                    nextPage = body.nextPage,
                    timestamp = Timestamp(millis = Date().time)
                )
                // Articles with a null shopVariantId are dropped here. For example, 20 results
                // with 3 missing ids give 17 link rows, each keyed by the barcode string and this
                // page.
                val articleCache = articles.asSequence().mapNotNull { it.shopVariantId }
                    .map {
                        RoomRankedPromotionsArticleCacheEntity(
                            rankedPromotionsEntityId = rankedPromotion.barcodeNumber,
                            page = pageNumber,
                            articleEntityId = it
                        )
                    }.toList()
                rankedPromotionsDao.insert(
                    rankedPromotions = rankedPromotion,
                    rankedPromotionsArticles = articleCache
                )

                // The cache keeps every article, and only the returned page is trimmed. For
                // example, 20 articles with articleLimit 5 return the first 5, and a null limit
                // returns all 20.
                val limitedArticles = articleLimit?.let { articles.take(it) } ?: articles
                return Result.success(
                    RankedPromotionPage(
                        currentPage = pageNumber,
                        nextPage = body.nextPage,
                        articles = limitedArticles
                    )
                )
            }
            is NetworkResponse.Error -> {
                // The service's apiError is passed through unchanged as the failure.
                return Result.failure(response.apiError)
            }
            else -> {
                // Any other response kind fails with a plain Throwable that has no message.
                return Result.failure(Throwable())
            }
        }
    }

    /**
     * Reads the highest stored page number for the barcode from the DAO, using the same
     * "anonymous" key for a null barcode.
     */
    override suspend fun getLatestPageNumber(barcodeNumber: String?): Int? {
        return rankedPromotionsDao.getLatestPageNumber(
            barcodeNumber = barcodeNumber ?: "anonymous"
        )
    }

    /**
     * True only when the DAO counts at least one cached article row for this barcode.
     */
    override suspend fun areThereAnyPromotedArticles(barcodeNumber: String?): Boolean {
        return rankedPromotionsDao.articleCount(
            barcodeNumber = barcodeNumber ?: "anonymous"
        ) > 0
    }

    override suspend fun isFirstPageExpired(barcodeNumber: String?): Boolean {
        // A missing first page counts as expired, so callers treat it the same as a stale one. For
        // example, a page 1 stored 25 hours ago returns true, and one stored an hour ago returns
        // false.
        return rankedPromotionsDao.getRankedPromotions(
            barcodeNumber = barcodeNumber ?: "anonymous",
            page = 1
        )?.let {
            Date(it.timestamp.millis).isOlderThan(1, TimeUnit.DAYS)
        } ?: true
    }

    /**
     * Clears the ranked promotion cache through the DAO, with no barcode filter.
     */
    override suspend fun deleteAll() {
        rankedPromotionsDao.deleteAll()
    }
}
