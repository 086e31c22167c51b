/*
 * Room access for personal lists in personal_list and their article links in
 * personal_list_article, plus lookups into the article table. Reads return RoomPersonalList with
 * its links attached, and get goes a step further by resolving those links into RoomArticle rows.
 * articleCount is a stored column rather than a computed one, so it must be refreshed with
 * updateArticleCount whenever links are added or removed.
 */
package com.pelratro.app.companion.database.model.productrecommendations

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.pelratro.app.companion.database.model.webshop.RoomArticle

@Dao
interface PersonalListsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(list: RoomPersonalListEntity, articles: List<RoomPersonalListArticleEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(articles: List<RoomPersonalListArticleEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(bundle: RoomPersonalListArticleEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertArticle(bundle: RoomPersonalListArticleEntity)

    /**
     * Deleting a list also deletes its personal_list_article rows, through the cascade declared in
     * RoomPersonalListArticleEntity.
     */
    @Query("DELETE FROM personal_list WHERE listId = :id")
    suspend fun deletePersonalList(id: String)

    @Query("DELETE FROM personal_list")
    suspend fun deleteAllLists()

    @Transaction
    suspend fun get(id: String): Pair<RoomPersonalList, List<RoomArticle>>? {
        // Returns null when the list is missing. Articles are looked up by each link's
        // shopVariantId, and duplicates collapse in the IN clause. For example, links for variants
        // A, A and B, where B has no article row, yield a single RoomArticle for A, so the two
        // lists need not line up one to one.
        val personalList = getPersonalList(id) ?: return null
        val articles =
            getArticles(personalList.listArticles.map { it.shopVariantId })
        return Pair<RoomPersonalList, List<RoomArticle>>(personalList, articles)
    }

    @Transaction
    @Query("SELECT * FROM personal_list WHERE listId = :id")
    suspend fun getPersonalList(id: String): RoomPersonalList?

    @Query("SELECT * FROM article WHERE shopVariantId in (:ids)")
    @Transaction
    suspend fun getArticles(ids: List<String>): List<RoomArticle>

    /**
     * Returns the lists for the given store plus every globally visible list, sorted by name; a
     * list that matches both conditions appears only once.
     */
    @Transaction
    @Query("SELECT * FROM personal_list WHERE store=:storeId OR globallyVisible = 1 ORDER BY name")
    suspend fun getPersonalLists(storeId: Int): List<RoomPersonalList>

    /**
     * Counts links for a variant and bundle pair across all lists; the in-list variant below adds
     * listId, and because of the composite key it can only return 0 or 1.
     */
    @Query("SELECT count() FROM personal_list_article WHERE shopVariantId=:shopVariantId AND shopBundleId=:shopBundleId")
    suspend fun getArticleBundleCount(shopVariantId: String, shopBundleId: String): Int

    @Delete
    suspend fun delete(personalListArticleEntity: List<RoomPersonalListArticleEntity>)

    @Query("SELECT count() FROM personal_list_article WHERE listId=:listId AND shopVariantId=:shopVariantId AND shopBundleId=:shopBundleId")
    suspend fun getArticleBundleCountInList(
        listId: String,
        shopVariantId: String,
        shopBundleId: String
    ): Int

    /**
     * Recomputes articleCount from the current links with a subquery; a list with no links gets 0,
     * and an unknown listId updates nothing.
     */
    @Query("UPDATE personal_list SET articleCount=(SELECT count() FROM personal_list_article WHERE listId=:listId) WHERE listId=:listId")
    suspend fun updateArticleCount(listId: String)

    /**
     * Matches on shopBundleId only, so every variant under those bundles is removed from that
     * list; articleCount is left as it was.
     */
    @Query("DELETE FROM personal_list_article WHERE shopBundleId in (:ids) AND listId = :listId")
    suspend fun deleteArticlesFromPersonalList(ids:List<String>,listId: String)

    /**
     * Runs the single-list update for each id inside one transaction, so either all the counts
     * refresh or none do; an empty input does nothing.
     */
    @Transaction
    suspend fun updateArticleCount(lists: List<String>) {
        lists.forEach { listId -> updateArticleCount(listId) }
    }

    /**
     * Finds the row by its primary key listId and overwrites every column, articleCount included;
     * if no row matches, nothing changes.
     */
    @Update(entity = RoomPersonalListEntity::class)
    suspend fun updateList(list: RoomPersonalListEntity)

    /**
     * Changes only the name and the two visibility flags, leaving articleCount, the dates and
     * store untouched.
     */
    @Query("Update personal_list SET name = :name, globallyVisible = :globallyVisible, readOnlyForEmployees = :readOnlyForEmployees WHERE listId = :listId")
    suspend fun updateList(
        name: String,
        globallyVisible: Boolean,
        readOnlyForEmployees: Boolean,
        listId: String
    )

}
