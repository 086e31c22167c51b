package app.storage

import com.pelratro.app.companion.database.model.dallabex.DallaBexRoomDao
import com.pelratro.app.companion.database.model.dallabex.RoomDallaBexEntity

/**
 * Entries are keyed by card holder id. Lookups accept null, but deletes need a non-null id.
 */
class DallaBexRepository2(private val dallaBexDao: DallaBexRoomDao) {
    suspend fun getDallaBex(cardHolderId: String?) = dallaBexDao.get(cardHolderId)

    suspend fun insertDallaBex(dallaBexEntity: RoomDallaBexEntity) {
        dallaBexDao.insert(dallaBexEntity)
    }

    suspend fun deleteAllPriceCheckers() {
        dallaBexDao.deleteAll()
    }


    suspend fun deleteDallaBex(cardHolderId: String) {
        dallaBexDao.delete(cardHolderId)
    }
}
