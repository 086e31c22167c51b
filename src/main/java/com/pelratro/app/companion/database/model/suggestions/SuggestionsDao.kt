/*
 * Reads and writes cached suggestions; get loads the suggestions header with its article links,
 * then fetches the matching article rows in the same transaction.
 */
package com.pelratro.app.companion.database.model.suggestions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.pelratro.app.companion.database.model.webshop.RoomArticle

@Dao
interface SuggestionsDao {
    /**
     * The query selects all rows but the method returns one object, so Room gives the first row,
     * or null on an empty table.
     */
    @Transaction
    @Query("SELECT * FROM Suggestions")
    suspend fun getSuggestions(): RoomSuggestions?

    @Transaction
    @Query("SELECT * FROM article WHERE shopVariantId in (:ids)")
    suspend fun getArticles(ids: List<String>): List<RoomArticle>

    /**
     * Variant ids with no row in article are left out, so the article list can be shorter than
     * suggestionArticles.
     */
    @Transaction
    suspend fun get(): Pair<RoomSuggestions, List<RoomArticle>>? {
        val suggestions = getSuggestions() ?: return null
        val ids = suggestions.suggestionArticles.map {
            it.shopVariantId
        }
        val articles = getArticles(ids)

        return Pair(suggestions, articles)
    }

    /**
     * Header and links go in through one call; a row with an existing key is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(suggestions: RoomSuggestionsEntity, articles: List<RoomSuggestionsArticleEntity>)

    /**
     * Clears every header, and through the cascade, their article links.
     */
    @Query("DELETE FROM Suggestions")
    suspend fun deleteAll()
}
