/*
 * Room entity describing one cloud configuration version, stored in cloud_config_metadata.
 */
package com.pelratro.app.companion.database.model.cloudconfigmetadata

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * versionName is the primary key, so at most one row exists per version. timestamp takes the
 * construction time unless a value is passed.
 */
@Entity(tableName = "cloud_config_metadata")
data class RoomCloudConfigurationMetadataEntity(
    @PrimaryKey var versionName: String,
    var commit: String,
    var timestamp: Date = Date(),
    var country: String,
    var fileHash: String
)
