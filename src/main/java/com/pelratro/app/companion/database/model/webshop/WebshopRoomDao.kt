/*
 * Room DAO that caches webshop data in three groups: articles with their related rows, a
 * per-article cache-validity row, and search results stored per query string and page. Every
 * insert uses REPLACE, so writing a row whose primary key already exists overwrites it rather than
 * failing. Search reads take two steps: fresh search rows come first, then their articles are
 * loaded through the WebShopArticleCache link table. getWebshopSearchCache joins these two steps
 * inside a single transaction.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.pelratro.app.companion.core.Timestamp

@Dao
interface WebshopRoomDao {
    /**
     * Room runs a multi-parameter insert in one transaction, so a failure on any list rolls back
     * every list in the call. An empty list simply writes nothing to its table.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(
            cacheValidity : List<RoomCacheValidityEntity>,
            articles : List<RoomArticleEntity>,
            bundles : List<RoomBundleEntity>,
            prices : List<RoomPriceEntity>,
            promotions : List<RoomPromotionEntity>,
            labels : List<RoomLabelEntity>,
            weightPerPieces : List<RoomWeightPerPieceEntity>,
            netContentWeight : List<RoomNetContentWeightEntity>,
            images : List<RoomImageEntity>,
            info : List<RoomInfoEntity>,
            referenceBundles : List<RoomReferencedBundleIdEntity>,
            nutritional : List<RoomNutritionalInformationEntity>,
            per100gs : List<RoomPer100gEntity>,
            servings : List<RoomPerServingEntity>,
            gda : List<RoomGdaEntity>,
            fulfillments : List<RoomFulfillmentEntity>,
            dnrs : List<RoomDnrLevelEntity>,
            allergies : List<RoomAllergiesEntity>,
            allergiesMetaInfo : List<RoomAllergyMetaInfoEntity>
    )

    /**
     * The single-row inserts below return the SQLite rowid of the stored row. On a key conflict,
     * REPLACE deletes the old row before inserting the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertArticle(roomArticleEntity : RoomArticleEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBundle(roomBundleEntity : RoomBundleEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPrice(roomPriceEntity : RoomPriceEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPromotion(roomPromotionEntity : RoomPromotionEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLabel(roomLabelEntity: RoomLabelEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWeightPerPiece(weightPerPieceEntity : RoomWeightPerPieceEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNetContentWeight(netContentWeightEntity: RoomNetContentWeightEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertImage(roomImageEntity : RoomImageEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertInfo(roomInfoEntity : RoomInfoEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReferenceBundle(roomReferencedBundleIdEntity : RoomReferencedBundleIdEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNutritionalInformation(roomNutritionalInformationEntity : RoomNutritionalInformationEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPer100g(roomPer100gEntity : RoomPer100gEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPerServing(perServingEntity : RoomPerServingEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGda(gdaEntity : RoomGdaEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFulfillment(roomFulfillmentEntity : RoomFulfillmentEntity) : Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDnrLevel(roomDnrLevelEntity : RoomDnrLevelEntity) : Long

    /**
     * After this clear, getCacheValidityById returns null for every id until validity rows are
     * inserted again.
     */
    @Query("DELETE FROM cache_validity")
    suspend fun clearCacheValidity()

    /**
     * The articleId column is matched against the given shop variant id. The result is null when
     * no row matches.
     */
    @Query("SELECT * FROM cache_validity WHERE articleId=:shopVariantId")
    @Transaction
    suspend fun getCacheValidityById(shopVariantId : String) : RoomCacheValidityEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCacheValidity(roomCacheValidityEntity: RoomCacheValidityEntity) : Long

    /**
     * The search row and its article link rows are written together in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWebShopSearch(webShopSearch: RoomWebShopSearchEntity, webShopArticles: List<RoomWebShopArticleCacheEntity>)

    @Query("DELETE FROM price")
    suspend fun clearPrice()

    /**
     * Rows whose feature is in the list are kept. With a non-empty list, rows with a NULL feature
     * are also kept, because NULL NOT IN (...) is not true in SQL.
     */
    @Query("DELETE FROM article WHERE feature not in (:excludeFeatures)")
    suspend fun clearArticle(excludeFeatures: List<String>)

    @Query("SELECT * FROM article WHERE shopVariantId=:shopVariantId")
    @Transaction
    suspend fun getArticleById(shopVariantId : String) : RoomArticle?

    @Query("SELECT * FROM article WHERE shopVariantId in (:shopVariantIds)")
    @Transaction
    suspend fun getArticlesByIds(shopVariantIds : List<String>) : List<RoomArticle>

    /**
     * The comparison is strict, so a row stamped exactly at fromDate counts as stale and is not
     * returned.
     */
    @Query("SELECT * FROM WebShopSearch WHERE `queryParameters`=:queryParameters AND page=:page AND timestamp>:fromDate")
    suspend fun getWebShopSearch(queryParameters: String, page: Int, fromDate: Timestamp): List<RoomWebShopSearch>

    /**
     * Only rows strictly older than beforeDate are removed, and only for this one query string.
     */
    @Query("DELETE FROM WebShopSearch WHERE timestamp<:beforeDate AND queryParameters=:queryParameters")
    suspend fun deleteWebshopSearchCache(queryParameters: String, beforeDate: Timestamp)

    /**
     * Clears cached searches for every query string except those listed.
     */
    @Query("DELETE FROM WebShopSearch WHERE queryParameters NOT IN (:skipWithQueryParameters)")
    suspend fun deleteWebshopSearchCache(skipWithQueryParameters: Array<String>)

    @Query("DELETE FROM WebShopSearch")
    suspend fun deleteFromWebshopSearch()

    /**
     * The link rows use the query string as their search id, and page narrows the match to one
     * page. Without ORDER BY, the order of the returned articles is not fixed.
     */
    @Query(
            "SELECT * FROM article as article " +
                    "INNER JOIN WebShopArticleCache as cache WHERE cache.webShopSearchEntityId=:queryParameters " +
                    "AND cache.page=:page " +
                    "AND cache.articleEntityId=article.shopVariantId"
    )
    suspend fun getWebshopSearchArticles(queryParameters: String, page: Int): List<RoomArticle>

    @Transaction
    suspend fun getWebshopSearchCache(queryParameters: String, page: Int, fromDate: Timestamp): List<RoomWebShopSearch>? {
        // Loads the cached articles for each search page found
        return getWebShopSearch(queryParameters, page, fromDate).onEach {
            // it.page always equals the page argument, because getWebShopSearch has already
            // filtered on it.
            it.articles = getWebshopSearchArticles(queryParameters, it.page)
        }
    }
}
