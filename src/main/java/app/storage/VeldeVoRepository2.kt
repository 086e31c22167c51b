package app.storage

import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.database.model.veldevo.VeldeVoRoomDao
import com.pelratro.app.companion.database.model.veldevo.RoomVeldeVo
import com.pelratro.app.companion.database.model.veldevo.RoomVeldeVoEntity
import storage.cache.CloudConfigurationStore

/**
 * Feature introductions live in Room, but their update time is kept in UpdateTimePreferences, so
 * clearing touches both stores.
 */
class VeldeVoRepository2(
    private val veldeVoDao: VeldeVoRoomDao,
    private val updateTimePreferences: UpdateTimePreferences,
) : CloudConfigurationStore<List<RoomVeldeVo>> {
    override suspend fun get() = veldeVoDao.getAllVeldeVo()

    /**
     * A null id becomes the string "null" through toString(), so it is looked up as that literal
     * id.
     */
    suspend fun getById(id: String?) = veldeVoDao.getVeldeVoById(id.toString())

    suspend fun getVeldeVo(feature: Feature) =
        veldeVoDao.getVeldeVo(
            feature.key
        )

    suspend fun getByAppVersion(appVersion: String) =
        veldeVoDao.getAllVeldeVoByAppVersion(
            appVersion
        )

    suspend fun getUnSeenFeatures(appVersion: String) =
        veldeVoDao.getUnSeenFeatures(appVersion = appVersion)

    /**
     * Sets the seen state of the given feature introduction
     */
    suspend fun updateSeenStatus(
        feature: RoomVeldeVoEntity,
        seen: Boolean,
    ) {
        veldeVoDao.updateVeldeVoSeenStatus(seen, feature.id)
    }

    /**
     * Each introduction's messages are flattened into one list, and introductions with null
     * messages add none. Parents and messages go to the DAO in a single call.
     */
    suspend fun insertFeatureIntroductions(featureIntroductions: List<RoomVeldeVo>) {
        veldeVoDao.insertVeldeVo(
            featureIntroductions,
            featureIntroductions.mapNotNull { it.messages }.flatten()
        )
    }

    /**
     * Rows are deleted before the update time is reset to 0, in the same steps as clear().
     */
    suspend fun clearAndResetTime() {
        // delete all feature introductions
        veldeVoDao.deleteAllVeldeVo()

        // once all feature introductions are deleted
        // - reset the update time
        updateTimePreferences.setVeldeVoUpdateTime(0)
    }

    // clear all local feature introductions
    // and sets the time to 0
    override suspend fun clear() {
        // delete all feature introductions
        veldeVoDao.deleteAllVeldeVo()
        // once all feature introductions are deleted
        // - reset the update time
        updateTimePreferences.setVeldeVoUpdateTime(0)
    }

    /**
     * Same as updateAllSeenStatus(false).
     */
    suspend fun markAllUnseen() {
        veldeVoDao.updateAllVeldeVoSeen(false)
    }

    suspend fun updateAllSeenStatus(seen: Boolean) {
        veldeVoDao.updateAllVeldeVoSeen(seen)
    }

    /**
     * Reads from the preferences, not from the DAO.
     */
    override fun lastUpdated() = updateTimePreferences.getVeldeVoUpdateTime()

    fun setUpdateTime(time: Long) {
        updateTimePreferences.setVeldeVoUpdateTime(time)
    }
}
