package app.configuration

import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.database.model.cloudconfigmetadata.RoomCloudConfigurationMetadataEntity

/**
 * The per-country configuration kept in the cloud, its metadata and the local copy
 * (CloudConfigurationManager2 implements it).
 */
interface CloudConfigurationManager {
    suspend fun ensureUpToDate(country: Country): Result<Unit>
    suspend fun fetchLatestConfiguration(): Result<RoomCloudConfigurationMetadataEntity>
    suspend fun getConfiguration(country: Country): ConfigurationModel
    fun readLocalConfigurationJson(country: Country): String?
    suspend fun clearAndRefresh(country: Country): Result<RoomCloudConfigurationMetadataEntity>
    fun isConfigurationApplied(): Boolean
}
