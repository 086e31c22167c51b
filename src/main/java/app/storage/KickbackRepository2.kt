/*
 * Passes kickback reads, inserts and deletes to the DAO, where one kickback is stored as a parent
 * entity together with a list of target entities.
 */
package app.storage

import com.pelratro.app.companion.database.model.kickback.KickbackRoomDao
import com.pelratro.app.companion.database.model.kickback.RoomKickbackEntity
import com.pelratro.app.companion.database.model.kickback.RoomTargetEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class KickbackRepository2(
    private val kickbackDao: KickbackRoomDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun getKickback(id: String?) = kickbackDao.getKickback(id)

    /**
     * Parent and its targets go to the DAO in a single call instead of being inserted separately.
     */
    suspend fun insertKickback(parent: RoomKickbackEntity, children: List<RoomTargetEntity>) {
        kickbackDao.insertKickback(parent, children)
    }

    suspend fun deleteAllKickbacks() {
        kickbackDao.deleteAllKickback()
    }


    suspend fun deleteKickback(id: String) {
        kickbackDao.deleteKickback(id)
    }
}
