package app.storage

import com.pelratro.app.companion.database.model.dallabex.DallaBexRoomDao
import com.pelratro.app.companion.database.model.dallabex.RoomDallaBexEntity

/**
 * Entries are keyed by product number. Lookups accept null, but deletes need a non-null number.
 */
class DallaBexRepository2(private val dallaBexDao: DallaBexRoomDao) {
    suspend fun getDallaBex(productNumber: String?) = dallaBexDao.get(productNumber)

    suspend fun insertDallaBex(dallaBexEntity: RoomDallaBexEntity) {
        dallaBexDao.insert(dallaBexEntity)
    }

    suspend fun deleteAllPriceCheckers() {
        dallaBexDao.deleteAll()
    }


    suspend fun deleteDallaBex(productNumber: String) {
        dallaBexDao.delete(productNumber)
    }
}
