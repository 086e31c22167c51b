/*
 * Tracks a per-shop block flag through a Room DAO and answers whether a shop is blocked today and
 * whether its block is still waiting to be shown. An entry only counts on the day its
 * updateTimeStamp falls on. When the stored entry is from an earlier day, block inserts a new
 * blocked, unshown entity.
 */
package app.blockstatus

import android.text.format.DateUtils
import app.companion.util.DateFormatter
import com.pelratro.app.companion.database.model.mshopblockstatus.MShopBlockStatusDao
import com.pelratro.app.companion.database.model.mshopblockstatus.RoomMShopBlockStatusEntity
import java.util.Date

class MShopBlockStatusRepository(
    private val dao: MShopBlockStatusDao
) {

    private suspend fun loadEntity(mshopId: String): RoomMShopBlockStatusEntity? =
        dao.get(mshopId)

    private suspend fun insertEntity(entity: RoomMShopBlockStatusEntity) {
        dao.insert(entity)
    }

    private fun isToday(timeStamp: Long) =
        DateUtils.isToday(timeStamp)

    /**
     * Compares both dates as formatted text, so a timestamp counts as the same day when
     * formatDotDate gives the same string for it and for now.
     */
    private fun isSameDay(timeStamp: Long) =
        (DateFormatter().formatDotDate(Date(timeStamp)) == DateFormatter().formatDotDate(Date(System.currentTimeMillis())))

    suspend fun removeEntry(mshopId: String) {
        dao.delete(mshopId)
    }

    suspend fun isBlocked(mshopId: String): Boolean = loadEntity(mshopId)?.let {
        it.isBlocked && isToday(it.updateTimeStamp)
    } ?: false

    suspend fun isPendingShow(mshopId: String): Boolean = loadEntity(mshopId)?.let {
        it.isBlocked && it.isShown.not() && isSameDay(it.updateTimeStamp)
    } ?: false

    suspend fun markShown(mshopId: String) {
        dao.update(mshopId, 0, 1)
    }

    suspend fun block(mshopId: String) {
        loadEntity(mshopId)?.let {
            // An entry from another day gets a new blocked, unshown entity, so a shown flag left
            // from that day cannot hide today's block.
            if (isSameDay(it.updateTimeStamp).not()) {
                insertEntity(RoomMShopBlockStatusEntity(mshopId, isBlocked = true, isShown = false))
            } else {
                // On the same day the stored shown flag is carried over, so blocking again does
                // not make an already shown block pending again.
                dao.update(mshopId, 1, if (it.isShown) 1 else 0)
            }
        } ?: run {
            insertEntity(RoomMShopBlockStatusEntity(mshopId, isBlocked = true, isShown = false))
        }
    }
}
