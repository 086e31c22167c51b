/*
 * Maps the image table. Rows are tied to a bundle by bundleId and are removed or rekeyed along
 * with it.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * One image of a bundle, in its large and small size
 */
@Entity(
    tableName = "image",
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
 * large and small are independent nullable strings, and imageId defaults to a new random UUID on
 * each construction.
 */
data class RoomImageEntity(
    @PrimaryKey
    val imageId: String = UUID.randomUUID().toString(),
    val bundleId: String,
    var large: String?,
    var small: String?
)
