/*
 * Caches ranked promotions by barcode and page in Room. Each page is a header row in
 * ranked_promotions, plus cache rows that link the page to article ids. getRankedPromotionsCache
 * reads the header first and then attaches the joined articles. insert writes both kinds of row.
 * The delete methods work on headers only, so linked cache rows depend on the foreign key cascade.
 */
package com.pelratro.app.companion.database.model.promotions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.pelratro.app.companion.database.model.webshop.RoomArticle

@Dao
interface RankedPromotionsDao {

    /**
     * Runs in one transaction, so the header and its articles come from the same database state. A
     * missing header gives null, and the article query is then skipped.
     */
    @Transaction
    suspend fun getRankedPromotionsCache(
        barcodeNumber: String,
        page: Int,
        articleLimit: Int? = null
    ): RoomRankedPromotions? =
        getRankedPromotions(barcodeNumber, page)?.apply {
            // SQLite treats LIMIT -1 as no limit, so a null articleLimit returns every cached
            // article for the page.
            articles = getRankedPromotionsArticles(barcodeNumber, page, articleLimit ?: -1)
        }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(
        rankedPromotions: RoomRankedPromotionsEntity,
        rankedPromotionsArticles: List<RoomRankedPromotionsArticleCacheEntity>
    )

    /**
     * Deleting a header removes its cache rows through the CASCADE foreign key declared on the
     * cache entity.
     */
    @Query("DELETE FROM ranked_promotions WHERE barcodeNumber=:barcodeNumber AND currentPage=:page")
    suspend fun delete(barcodeNumber: String, page: Int)

    @Query("DELETE FROM ranked_promotions")
    suspend fun deleteAll()

    @Query("SELECT * FROM ranked_promotions WHERE barcodeNumber=:barcodeNumber AND currentPage=:page")
    suspend fun getRankedPromotions(barcodeNumber: String, page: Int): RoomRankedPromotions?

    @Query("SELECT currentPage FROM ranked_promotions WHERE barcodeNumber=:barcodeNumber ORDER BY currentPage DESC LIMIT 1")
    suspend fun getLatestPageNumber(barcodeNumber: String): Int?

    @Query("SELECT * FROM article as article INNER JOIN ranked_promotions_article_cache as cache WHERE cache.rankedPromotionsEntityId=:barcodeNumber AND cache.page=:page AND cache.articleEntityId=article.shopVariantId LIMIT :limit")
    suspend fun getRankedPromotionsArticles(
        barcodeNumber: String,
        page: Int,
        limit: Int
    ): List<RoomArticle>

    /**
     * This count has no page filter, so it covers all pages for the barcode. It only counts cache
     * rows whose article row exists.
     */
    @Query("SELECT count() FROM article as article INNER JOIN ranked_promotions_article_cache as cache WHERE cache.rankedPromotionsEntityId=:barcodeNumber AND cache.articleEntityId=article.shopVariantId")
    suspend fun articleCount(barcodeNumber: String): Int
}
