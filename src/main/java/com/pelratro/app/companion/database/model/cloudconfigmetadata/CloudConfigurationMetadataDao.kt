/*
 * Room data-access interface for the cloud_config_metadata table, whose rows are keyed by
 * versionName. Every method is a suspend function, so callers must run it from a coroutine.
 */
package com.pelratro.app.companion.database.model.cloudconfigmetadata

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CloudConfigurationMetadataDao {

    /**
     * Reads every row of the table, with no filter or ordering, and returns an empty list when the
     * table is empty.
     */
    @Query("Select * from cloud_config_metadata")
    suspend fun get(): List<RoomCloudConfigurationMetadataEntity>

    @Query("Select * from cloud_config_metadata")
    suspend fun getAll(): List<RoomCloudConfigurationMetadataEntity>

    /**
     * A row whose versionName already exists is overwritten, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(cloudConfigurationMetadata: RoomCloudConfigurationMetadataEntity)

    @Query("Delete from cloud_config_metadata")
    suspend fun deleteAll()

    @Query("Delete from cloud_config_metadata where versionName=:versionName")
    suspend fun delete(versionName: String)
}
