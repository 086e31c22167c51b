/*
 * Stores baskets, their articles and supersmart sessions through the Room DAO, and deletes them
 * again. Articles are tied to a basket by its uuid, and a session points to its basket by
 * basketId. A basket without a session is the vanilla basket, which receives single added
 * articles. clearBasket and clearAllBaskets delete articles, then sessions, then baskets.
 */
package com.pelratro.app.companion.data.services.fendemex

import com.pelratro.app.companion.database.model.fendemex.RoomFendeMexArticleEntity
import com.pelratro.app.companion.database.model.fendemex.RoomFendeMexBasketEntity
import com.pelratro.app.companion.data.models.fendemex.FendeMexArticle
import com.pelratro.app.companion.data.models.fendemex.FendeMexBasket
import com.pelratro.app.companion.data.repositories.FendeMexRepository
import com.pelratro.app.companion.data.database.room.model.RoomFendeMexArticleEntity
import com.pelratro.app.companion.data.database.room.model.RoomFendeMexBasketEntity
import com.pelratro.app.companion.database.model.fendemex.RoomFendeMexBasket
import com.pelratro.app.companion.database.model.fendemex.RoomFendeMexSuperSmartSessionEntity
import com.pelratro.app.companion.database.model.fendemex.FendeMexRoomDao

/**
 * Implementation of interface [FendeMexRepository].
 *
 * @property fendeMexRoomDao updates database with new articles.
 */
class FendeMexRepositoryImpl(private val fendeMexRoomDao: FendeMexRoomDao) :
    FendeMexRepository {

    /**
     * Writes the basket row first, then one article entity per item, each tagged with basket.uuid.
     */
    override suspend fun saveBasket(basket: FendeMexBasket) {
        fendeMexRoomDao.insertBasket(RoomFendeMexBasketEntity(basket))

        val articleEntities = basket.getBasketItems(false)
            .map { RoomFendeMexArticleEntity(it, basket.uuid) }
        fendeMexRoomDao.insertArticleList(articleEntities)
    }


    /**
     * Add new [article] to application database.
     */
    override suspend fun insertOrUpdateArticle(article: FendeMexArticle) {
        // If no vanilla basket exists, the article is not stored at all.
        getVanillaBasket()?.let {
            val entity = RoomFendeMexArticleEntity(article, it.uuid)
            fendeMexRoomDao.insertArticle(entity)
        }
    }

    /**
     * Getting the supersmart session with the given id
     *
     * @param superSmartId supersmart session identifier
     * @return supersmart session
     */
    override suspend fun getSupersmartSession(superSmartId: String): RoomFendeMexSuperSmartSessionEntity? {
        return fendeMexRoomDao.getSupersmartSessionById(superSmartId)
    }

    override suspend fun saveSuperSmartSession(session: RoomFendeMexSuperSmartSessionEntity) {
        fendeMexRoomDao.insertSuperSmartSession(session)
    }

    /**
     * Getting the basket with the given id
     *
     * @return basket the basket, or null if [basketId] is null
     */
    override suspend fun getBasketById(basketId: String?): RoomFendeMexBasket? {
        // A null id returns null without a DAO call, so clearBasket can pass on a missing
        // session's basketId.
        return basketId?.let { fendeMexRoomDao.getBasketById(it) }
    }

    /**
     * Returns the first basket that has no supersmart session.
     */
    override suspend fun getVanillaBasket(): RoomFendeMexBasket? {
        // Returns null when the DAO returns no list or when every basket has a session; of several
        // vanilla baskets, only the first in list order is used.
        return fendeMexRoomDao.getBasketList()?.find { it.superSmartSession == null }
    }

    override suspend fun clearBasket(superSmartId: String?) {
        var basket: RoomFendeMexBasket? = null
        // If the session for a given id is not found, basket stays null and nothing is deleted;
        // there is no fallback to the vanilla basket.
        if (superSmartId != null) {
            val session = getSupersmartSession(superSmartId)
            val basketId = session?.basketId
            basket = getBasketById(basketId)
        } else {
            basket = getVanillaBasket()
        }
        if (basket == null) {
            return
        }
        fendeMexRoomDao.deleteArticles(basket.items)
        basket.superSmartSession?.let { fendeMexRoomDao.deleteSupersmartSession(it) }
        fendeMexRoomDao.deleteBasket(basket)
    }

    override suspend fun clearAllBaskets() {
        fendeMexRoomDao.deleteAllArticles()
        fendeMexRoomDao.deleteAllSupersmartSessions()
        fendeMexRoomDao.deleteAllBaskets()
    }
}
