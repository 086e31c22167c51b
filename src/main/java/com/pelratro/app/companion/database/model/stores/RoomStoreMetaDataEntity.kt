package com.pelratro.app.companion.database.model.stores

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * When the stored store list was fetched from the API; a null date marks bundled data.
 */
@Entity(tableName = "store_metadata")
data class RoomStoreMetaDataEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val lastFetchDate: Date?,
)
