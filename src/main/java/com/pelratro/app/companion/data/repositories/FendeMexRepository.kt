package com.pelratro.app.companion.data.repositories

import com.pelratro.app.companion.data.models.fendemex.FendeMexArticle
import com.pelratro.app.companion.data.models.fendemex.FendeMexBasket
import com.pelratro.app.companion.database.model.fendemex.RoomFendeMexBasket
import com.pelratro.app.companion.database.model.fendemex.RoomFendeMexSuperSmartSessionEntity

/**
 * Abstraction for scan and go data.
 */
interface FendeMexRepository {

    /**
     * Insert or update Article.
     * @param[article] to be inserted as [FendeMexArticle]
     */
    suspend fun insertOrUpdateArticle(
        article: FendeMexArticle
    )

    /**
     * Clear all baskets
     */
    suspend fun clearAllBaskets()

    /**
     * Clear basket
     * @param[superSmartId] super smart session id, null by default
     */
    suspend fun clearBasket(superSmartId: String? = null)

    /**
     * Get basket by id
     * @param[basketId] to be retrieved as [String]
     */
    suspend fun getBasketById(
        basketId: String?
    ): RoomFendeMexBasket?

    /**
     * Get the vanilla basket
     */
    suspend fun getVanillaBasket(): RoomFendeMexBasket?

    /**
     * Save the basket.
     * @param[basket] to be saved as [FendeMexBasket]
     */
    suspend fun saveBasket(basket: FendeMexBasket)

    /**
     * Save super smart session.
     * @param[session] to be saved as [RoomFendeMexSuperSmartSessionEntity]
     */
    suspend fun saveSuperSmartSession(session: RoomFendeMexSuperSmartSessionEntity)

    /**
     * Get super smart session by id
     * @param[superSmartId] to be retrieved as [String]
     */
    suspend fun getSupersmartSession(superSmartId: String): RoomFendeMexSuperSmartSessionEntity?

}
