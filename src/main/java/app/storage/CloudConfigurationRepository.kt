/*
 * Serves cloud configuration metadata through CloudConfigurationStore, keeping rows in a Room
 * table and the last update time in UpdateTimePreferences. clear resets the rows, the timestamp
 * and the countryConfigurations directory under app files together.
 */
package app.storage

import android.content.Context

import com.pelratro.app.companion.database.model.cloudconfigmetadata.CloudConfigurationMetadataDao
import com.pelratro.app.companion.database.model.cloudconfigmetadata.RoomCloudConfigurationMetadataEntity

import java.io.File

import storage.cache.CloudConfigurationStore

class CloudConfigurationRepository(private val dao: CloudConfigurationMetadataDao,
                                   private val context: Context,
                                   private val updateTimePreferences: UpdateTimePreferences)
    : CloudConfigurationStore<RoomCloudConfigurationMetadataEntity> {
    override suspend fun clear() {
        dao.deleteAll()
        // lastUpdated then returns 0 until setLastUpdateTime is called again.
        setLastUpdateTime(0)
        File(context.filesDir, "countryConfigurations").deleteRecursively()
    }

    fun setLastUpdateTime(time: Long) {
        updateTimePreferences.setCloudConfigMetadataUpdateTime(time)
    }

    override fun lastUpdated(): Long = updateTimePreferences.getCloudConfigMetadataUpdateTime()

    suspend fun insertMetadata(metadata: RoomCloudConfigurationMetadataEntity) =
        dao.insert(metadata)

    /**
     * Null when the DAO gives null or an empty list; any extra rows are ignored.
     */
    override suspend fun get(): RoomCloudConfigurationMetadataEntity? = dao.get()?.firstOrNull()
}
