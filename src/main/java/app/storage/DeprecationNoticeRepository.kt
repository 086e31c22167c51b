/*
 * Keeps the deprecation notice in Room and its last update time in UpdateTimePreferences, serving
 * both through the CloudConfigurationStore interface.
 */
package app.storage

import com.pelratro.app.companion.database.model.depricationnotice.DepricationNoticeRoomDao
import com.pelratro.app.companion.database.model.depricationnotice.RoomDeprecationNoticeEntity
import storage.cache.CloudConfigurationStore

class DeprecationNoticeRepository(
    private val deprecationNoticeRoomDao: DepricationNoticeRoomDao,
    private val updateTimePreferences: UpdateTimePreferences
) : CloudConfigurationStore<RoomDeprecationNoticeEntity> {
    
    /**
     * Writes only the notice; the update time stays unchanged until setLastUpdateTime is called.
     */
    suspend fun save(model: RoomDeprecationNoticeEntity) {
        deprecationNoticeRoomDao.insert(model)
    }
    
    override suspend fun get(): RoomDeprecationNoticeEntity? {
        // Only the first stored notice is returned; null when the DAO yields null or an empty
        // list.
        return deprecationNoticeRoomDao.get()?.firstOrNull()
    }
    
    // Removing the notices also resets their last update time.
    override suspend fun clear() {
        deprecationNoticeRoomDao.deleteAll()
        updateTimePreferences.setDeprecationNoticeUpdateTime(0)
    }
    
    fun setLastUpdateTime(millis : Long) {
        updateTimePreferences.setDeprecationNoticeUpdateTime(millis)
    }
    
    override fun lastUpdated(): Long {
        return updateTimePreferences.getDeprecationNoticeUpdateTime()
    }
}
