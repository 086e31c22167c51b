/*
 * Maps the info table, one row per entry, with bundleId linking it to its bundle through cascading
 * delete and update.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * One info entry of a bundle. Storing value needs the list type converter.
 */
@Entity(
    tableName = "info",
    foreignKeys = [
        ForeignKey(
            entity = RoomBundleEntity::class,
            parentColumns = ["bundleId"],
            childColumns = ["bundleId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        )
    ]
)
/**
 * key, label and value can each be null independently. With the default infoId, every new instance
 * gets its own key.
 */
data class RoomInfoEntity(
    @PrimaryKey
    val infoId: String = UUID.randomUUID().toString(),
    val bundleId: String,
    var key: String?,
    var label: String?,
    var value: List<String>?
)
