/*
 * Forwards loyalty entity reads, inserts and deletes to the Room DAO as single suspend calls.
 */
package app.storage

import com.pelratro.app.companion.database.model.loyality.LoyaltyRoomDao
import com.pelratro.app.companion.database.model.loyality.RoomLoyaltyEntity

class LoyaltyRepository2(private val loyaltyDao: LoyaltyRoomDao) {
    suspend fun getLoyalty(id: String?) = loyaltyDao.get(id)
    /**
     * Returns the passed entity after the DAO insert has run.
     */
    suspend fun insertLoyalty(loyalty: RoomLoyaltyEntity) =
        loyalty.also {
            loyaltyDao.insert(it)
        }

    suspend fun deleteAllLoyalties() {
        loyaltyDao.deleteAll()
    }


    suspend fun deleteLoyalty(id: String) {
        loyaltyDao.delete(id)
    }
}
