/*
 * WebshopArticleCache serves an article only if its validity row is less than twelve hours old,
 * and returns null otherwise. Writes go to WebshopArticleCache2, which wraps the Room DAO. There,
 * each write is converted to Room entities, split into one list per child table and stored with a
 * single insertAll call. Writes run in the application coroutine scope on the IO dispatcher. A
 * write that arrives while another is active is chained to run after it, so writes happen one at a
 * time and reads right after a write may miss the new data.
 */
package app.storage

import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.database.room.model.RoomArticle
import com.pelratro.app.companion.data.database.room.model.toWebshopArticle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.database.model.webshop.RoomAllergies
import com.pelratro.app.companion.database.model.webshop.RoomAllergyMetaInfoEntity
import com.pelratro.app.companion.database.model.webshop.RoomArticle
import com.pelratro.app.companion.database.model.webshop.RoomBundle
import com.pelratro.app.companion.database.model.webshop.RoomCacheValidityEntity
import com.pelratro.app.companion.database.model.webshop.RoomDnrLevelEntity
import com.pelratro.app.companion.database.model.webshop.RoomFulfillment
import com.pelratro.app.companion.database.model.webshop.RoomGdaEntity
import com.pelratro.app.companion.database.model.webshop.RoomImageEntity
import com.pelratro.app.companion.database.model.webshop.RoomInfoEntity
import com.pelratro.app.companion.database.model.webshop.RoomLabelEntity
import com.pelratro.app.companion.database.model.webshop.RoomNetContentWeightEntity
import com.pelratro.app.companion.database.model.webshop.RoomNutritionalInformation
import com.pelratro.app.companion.database.model.webshop.RoomPer100gEntity
import com.pelratro.app.companion.database.model.webshop.RoomPerServingEntity
import com.pelratro.app.companion.database.model.webshop.RoomPrice
import com.pelratro.app.companion.database.model.webshop.RoomPromotion
import com.pelratro.app.companion.database.model.webshop.RoomReferencedBundleIdEntity
import com.pelratro.app.companion.database.model.webshop.RoomWeightPerPieceEntity
import com.pelratro.app.companion.database.model.webshop.WebshopRoomDao
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Caches [WebshopArticle] objects in a way that they are available
 * without access to the server.
 * A cache entry is valid for 12 hours.
 */
class WebshopArticleCache(private val webshopArticleStorage: WebshopArticleCache2) {

    /**
     * Retrieves a webshop article from the cache.
     * @param articleId The article ID for the webshop item.
     * @return The WebshopArticle or null if the object is not cached or the object in
     * the cache is too old.
     */
    suspend fun getCachedArticle(articleId: String): WebshopArticle? {
        // The validity row is checked first. When it is missing or expired, the article table is
        // never queried.
        val validity = webshopArticleStorage.getCacheValidity(articleId)
        if (!isValid(validity))
            return null

        return webshopArticleStorage.findWebshopArticle(articleId)
    }

    /**
     * Retrieves a webshop article from the cache.
     * @param articleId The article ID for the webshop item.
     * @return The WebshopArticle or null if the object is not cached or the object in
     * the cache is too old.
     */
    suspend fun getCachedArticleIfValid(articleId: String): WebshopArticle? {
        // The steps are the same as in getCachedArticle.
        val validity = webshopArticleStorage.getCacheValidity(articleId)
        if (!isValid(validity))
            return null

        return webshopArticleStorage.findWebshopArticle(articleId)
    }

    /**
     * Adds a [WebshopArticle] to the Cache.
     * @param article The WebshopArticle to be cached.
     */
    fun cacheArticle(article: WebshopArticle) {
        // This returns at once while the insert runs in the background.
        webshopArticleStorage.cacheArticle(article)
    }

    /**
     * Adds a list of [WebshopArticle] articles to the Cache.
     * @param articles The list of WebshopArticle objects to be cached.
     */
    fun cacheArticles(articles: List<WebshopArticle>) {
        webshopArticleStorage.syncArticles(articles)
    }

    private fun isValid(entity: RoomCacheValidityEntity?): Boolean {
        // With no validity row, the article counts as not cached.
        entity ?: return false
        val age = Date().time - entity.insertionDate.time
        // The check is strict. For example, an entry inserted 11 hours ago has an age of
        // 39,600,000 ms, below 43,200,000, so it is valid. At exactly 12 hours it is no longer
        // valid.
        return age < CACHE_EXPIRATION_SHORT
    }

    companion object {
        /**
         * Here 12*60*60*1000 = 43,200,000 ms. This fits in Int before being widened to Long.
         */
        private const val CACHE_EXPIRATION_SHORT: Long = 12 * 60 * 60 * 1000 // twelve hours
    }

}

class WebshopArticleCache2(
    private val webshopRoomDao: WebshopRoomDao,
    private val applicationCoroutineScope: CoroutineScope,
) {
    /**
     * Holds the most recently launched write job, which later calls check to decide whether to
     * chain.
     */
    private var syncJob: Job? = null

    suspend fun clearPersonalLists() {
        webshopRoomDao.clearArticle(listOf(Feature.PersonalLists.key))
    }

    /**
     * Returns null when the article has no validity row.
     */
    suspend fun getCacheValidity(articleId: String) = webshopRoomDao.getCacheValidityById(articleId)

    /**
     * The article is read without any age check. WebshopArticleCache applies the validity rule.
     */
    suspend fun findWebshopArticle(articleId: String): WebshopArticle? =
        webshopRoomDao.getArticleById(articleId)?.toWebshopArticle()

    suspend fun findWebshopArticles(articleIds: List<String>): List<WebshopArticle> =
        webshopRoomDao.getArticlesByIds(articleIds).map { it.toWebshopArticle() }

    fun cacheArticle(webshopArticle: WebshopArticle) {
        syncArticles(listOf(webshopArticle))
    }

    fun syncArticles(articles: List<WebshopArticle>) {
        // While a previous sync is still running, retry once it has completed.
        syncJob
            ?.takeIf { it.isActive }
            ?.let {
                // The handler runs when the job completes, fails or is cancelled, so the queued
                // list is still written. If several calls are waiting, the first one starts a new
                // job and the rest chain onto that job.
                syncJob?.invokeOnCompletion { syncArticles(articles) }
                return
            }

        // Using the application scope lets the write outlive the caller. The IO dispatcher keeps
        // Room work off the main thread.
        syncJob = applicationCoroutineScope.launch {
            withContext(Dispatchers.IO) {
                insertArticleGraph(articles.map { RoomArticle(it) })
            }
        }
    }

    @Suppress("LongMethod")
    private suspend fun insertArticleGraph(articles: List<RoomArticle>) {
        // One validity row is built per article from its shopVariantId, and it is written in the
        // same insertAll call as the article.
        val cacheValidityEntities: List<RoomCacheValidityEntity> = articles
            .map { RoomCacheValidityEntity(it.shopVariantId) }
        // mapNotNull skips articles with no bundles and flatten merges the rest. For example,
        // articles with 2 bundles, null and 3 bundles give 5 bundles.
        val roomBundles: List<RoomBundle> = articles
            .mapNotNull(RoomArticle::bundles)
            .flatten()
        // At most one price per bundle; bundles without a price add nothing.
        val roomPrices: List<RoomPrice> = roomBundles
            .mapNotNull(RoomBundle::price)
        val roomPromotions: List<RoomPromotion> = roomPrices
            .mapNotNull(RoomPrice::promotion)
        val roomLabels: List<RoomLabelEntity> = roomPromotions
            .mapNotNull(RoomPromotion::labels)
            .flatten()
        val roomWeightPerPieces: List<RoomWeightPerPieceEntity> = roomBundles
            .mapNotNull(RoomBundle::weightPerPiece)
        val roomNetContentWeights: List<RoomNetContentWeightEntity> = roomBundles
            .mapNotNull(RoomBundle::netContentWeight)
        val roomImages: List<RoomImageEntity> = roomBundles
            .mapNotNull(RoomBundle::images)
            .flatten()
        val roomInfos: List<RoomInfoEntity> = roomBundles
            .mapNotNull(RoomBundle::info)
            .flatten()
        val roomReferencedBundleIds: List<RoomReferencedBundleIdEntity> = roomBundles
            .mapNotNull(RoomBundle::referencedBundleIds)
            .flatten()
        val roomNutritionalInformations: List<RoomNutritionalInformation> = roomBundles
            .mapNotNull(RoomBundle::nutritionalInformation)
            .flatten()
        val roomPer100gs: List<RoomPer100gEntity> = roomNutritionalInformations
            .mapNotNull(RoomNutritionalInformation::per100g)
        val roomPerServings: List<RoomPerServingEntity> = roomNutritionalInformations
            .mapNotNull(RoomNutritionalInformation::perServing)
        val roomGdas: List<RoomGdaEntity> = roomNutritionalInformations
            .mapNotNull(RoomNutritionalInformation::gda)
        // Fulfillments carry their own price, promotion and label chain. These are added to the
        // bundle-level lists in insertAll.
        val roomFulfillments: List<RoomFulfillment> = roomBundles
            .mapNotNull(RoomBundle::fulfillment)
            .flatten()
        val fulfillmentPrices: List<RoomPrice> = roomFulfillments
            .mapNotNull(RoomFulfillment::price)
        val fulfillmentPromotions: List<RoomPromotion> = fulfillmentPrices
            .mapNotNull(RoomPrice::promotion)
        val fulfillmentPromotionLabels: List<RoomLabelEntity> = fulfillmentPromotions
            .mapNotNull(RoomPromotion::labels)
            .flatten()
        val roomDnrLevels: List<RoomDnrLevelEntity> = roomFulfillments
            .mapNotNull(RoomFulfillment::dnrLevels)
            .flatten()
        // Allergy meta info is reached through each bundle's allergies object and its
        // allergyValues list.
        val roomAllergies: List<RoomAllergies> = roomBundles
            .mapNotNull(RoomBundle::allergies)
        val roomAllergyMetaInfos: List<RoomAllergyMetaInfoEntity> = roomAllergies
            .mapNotNull(RoomAllergies::allergyValues)
            .flatten()

        // Every entity list goes into this single DAO call. A new child table needs its list
        // derived above and passed here.
        webshopRoomDao.insertAll(
            cacheValidity = cacheValidityEntities,
            articles = articles,
            bundles = roomBundles,
            prices = roomPrices + fulfillmentPrices,
            promotions = roomPromotions + fulfillmentPromotions,
            labels = roomLabels + fulfillmentPromotionLabels,
            weightPerPieces = roomWeightPerPieces,
            netContentWeight = roomNetContentWeights,
            images = roomImages,
            info = roomInfos,
            referenceBundles = roomReferencedBundleIds,
            nutritional = roomNutritionalInformations,
            per100gs = roomPer100gs,
            servings = roomPerServings,
            gda = roomGdas,
            fulfillments = roomFulfillments,
            dnrs = roomDnrLevels,
            allergies = roomAllergies,
            allergiesMetaInfo = roomAllergyMetaInfos,
        )
    }
}
