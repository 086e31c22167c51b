package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import dates.isOlderThan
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
        // The DAO's cardholderId key receives the barcode or "anonymous"; the cardholderId
        // argument only reaches the service call.
        val cachedPage = rankedPromotionsDao.getRankedPromotionsCache(
            cardholderId = barcode,
            pageNumber = pageNumber,
            articleCountLimit = articleLimit,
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
            // The stale row is removed before reloading, so it stays gone even when the reload
            // fails.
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
            Result.success(
                RankedPromotionPage(
                    pageNumber = pageNumber,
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
        businessId: String,
        barcodeNumber: String?,
        cardholderId: String,
        store: Store,
        filter: List<String>,
        otherParameters: Map<String, String>,
        pageNumber: Int,
        articleLimit: Int?,
    ): Result<RankedPromotionPage> {
        val response = tailoredAssortmentService.getRankedPromotionsV2(
            token = token,
            company = countryRepository.country.codeLowerCase,
            shopId = store.id,
            locale = WebshopLocale(countryRepository.country.codeLowerCase),
            mediaNames = filter,
            parameters = otherParameters,
            businessIdentifier = businessId,
            cardholderId = cardholderId,
            pageIndex = pageNumber,
            shopType = if (store.isDepot) "address" else "store"
        )
        when (response) {
            is NetworkResponse.Success -> {
                val body = response.body
                    ?: return Result.failure(RankedPromotionsV2Errors.EmptyResponse)

                val articles = body.articleResults.map { webshopArticle ->
                    webshopArticle.toWebshopArticle(source = Feature.Promotions)
                }
                // Every article is synced to storage, including those without a shopVariantId that
                // are left out of the page cache.
                webshopArticleStorage.syncArticles(articles = articles)

                // The key must match the one getPromotedArticles reads with, so the null fallback
                // repeats "anonymous".
                val rankedPromotion = RoomRankedPromotionsEntity(
                    barcodeNumber = barcodeNumber ?: "anonymous",
                    pageNumber = pageNumber,
                    nextPage = body.nextPage,
                    timestamp = Timestamp(millis = Date().time)
                )
                // Only the shopVariantId is cached per article, in the order the service returned
                // them.
                val articleCache = articles.asSequence().mapNotNull { it.shopVariantId }
                    .map {
                        RoomRankedPromotionsArticleCacheEntity(
                            cardholderId = rankedPromotion.barcodeNumber,
                            rankedPromotionsPageNumber = pageNumber,
                            articleId = it
                        )
                    }.toList()
                rankedPromotionsDao.insert(
                    rankedPromotionsPages = rankedPromotion,
                    rankedPromotionsArticles = articleCache
                )

                // The limit trims only the returned list; the whole page is cached. With 30
                // articles and a limit of 10, 10 are returned and up to 30 ids are stored.
                val limitedArticles = articleLimit?.let { articles.take(it) } ?: articles
                return Result.success(
                    RankedPromotionPage(
                        pageNumber = pageNumber,
                        nextPage = body.nextPage,
                        articles = limitedArticles
                    )
                )
            }
            is NetworkResponse.Error -> {
                return Result.failure(response.apiError)
            }
            else -> {
                // Any NetworkResponse variant other than Success or Error becomes a failure
                // carrying a bare Throwable.
                return Result.failure(Throwable())
            }
        }
    }

    override suspend fun getLatestPageNumber(barcodeNumber: String?): Int? {
        return rankedPromotionsDao.getLatestPageNumber(
            cardholderId = barcodeNumber ?: "anonymous"
        )
    }

    override suspend fun areThereAnyPromotedArticles(barcodeNumber: String?): Boolean {
        // Counts cached articles under this barcode across all pages, so any nonzero count is
        // enough.
        return rankedPromotionsDao.articleCount(
            cardholderId = barcodeNumber ?: "anonymous"
        ) > 0
    }

    override suspend fun isFirstPageExpired(barcodeNumber: String?): Boolean {
        return rankedPromotionsDao.getRankedPromotions(
            cardholderId = barcodeNumber ?: "anonymous",
            pageNumber = 1
        )?.let {
            // Uses the same one-day age rule as getPromotedArticles, so both agree on when the
            // first page is stale.
            Date(it.timestamp.millis).isOlderThan(1, TimeUnit.DAYS)
        } ?: true
    }

    override suspend fun deleteAll() {
        rankedPromotionsDao.deleteAll()
    }
}
