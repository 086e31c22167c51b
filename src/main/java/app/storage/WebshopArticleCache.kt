package app.storage

import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.database.model.webshop.RoomCacheValidityEntity
import java.util.Date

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
        // Validity is stored apart from the article; a missing validity entry counts as expired
        // even if the article row exists.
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
        // Writes pass straight to storage without setting or checking validity here.
        webshopArticleStorage.cacheArticle(article)
    }

    /**
     * Adds a list of [WebshopArticle] articles to the Cache.
     * @param articles The list of WebshopArticle objects to be cached.
     */
    fun cacheArticles(articles: List<WebshopArticle>) {
        webshopArticleStorage.cacheArticles(articles)
    }

    private fun isValid(entity: RoomCacheValidityEntity?): Boolean {
        entity ?: return false
        // Age is in milliseconds since insertion. An entry inserted exactly 12 hours ago fails the
        // strict comparison. A future insertionDate gives a negative age and counts as valid.
        val age = Date().time - entity.insertionDate.time
        return age < CACHE_EXPIRATION_SHORT
    }

    companion object {
        /**
         * 12 × 60 × 60 × 1000 = 43,200,000 ms.
         */
        private const val CACHE_EXPIRATION_SHORT: Long = 12 * 60 * 60 * 1000 // twelve hours
    }

}
