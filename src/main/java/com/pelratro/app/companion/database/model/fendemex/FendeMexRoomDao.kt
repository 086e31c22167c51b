/*
 * Declares the suspend operations over the scan_go_basket, scan_go_article and
 * scan_go_supersmart_session tables: upserts, lookups by key, deletes of given rows and deletes of
 * whole tables. Basket reads return RoomFendeMexBasket, which the implementation assembles under
 * one transaction from the basket row plus its articles and session.
 */
package com.pelratro.app.companion.database.model.fendemex

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface FendeMexRoomDao {
    /**
     * REPLACE makes each insert an upsert: a row that clashes on a unique key is overwritten
     * instead of raising an error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBasket(basket: RoomFendeMexBasketEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertArticleList(articles: List<RoomFendeMexArticleEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertArticle(article: RoomFendeMexArticleEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSuperSmartSession(session: RoomFendeMexSuperSmartSessionEntity)

    /**
     * Returns null when no session has this id.
     */
    @Query("SELECT * FROM scan_go_supersmart_session WHERE id=:id")
    suspend fun getSupersmartSessionById(id: String): RoomFendeMexSuperSmartSessionEntity?

    @Transaction
    @Query("SELECT * FROM scan_go_basket WHERE uuid=:uuid")
    suspend fun getBasketById(uuid: String): RoomFendeMexBasket?

    @Transaction
    @Query("SELECT * FROM scan_go_basket")
    suspend fun getBasketList(): List<RoomFendeMexBasket>?

    @Delete
    suspend fun deleteArticles(articles: List<RoomFendeMexArticleEntity>)

    /**
     * The implementation deletes by id alone; other fields of the passed session are not compared.
     */
    @Delete
    suspend fun deleteSupersmartSession(session: RoomFendeMexSuperSmartSessionEntity)

    @Delete
    suspend fun deleteBasket(basket: RoomFendeMexBasketEntity)

    /**
     * Clears the whole table regardless of basket.
     */
    @Query("DELETE FROM scan_go_article")
    suspend fun deleteAllArticles()

    @Query("DELETE FROM scan_go_supersmart_session")
    suspend fun deleteAllSupersmartSessions()

    @Query("DELETE FROM scan_go_basket")
    suspend fun deleteAllBaskets()
}
