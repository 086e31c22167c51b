/*
 * Maps the net_content_weight table. bundleId links each row to its bundle, and deletes and id
 * changes on that bundle cascade here.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Representation of the net content weight of a bundle
 */
@Entity(
    tableName = "net_content_weight",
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
 * The positional order is value then unit, the opposite of RoomGdaEntity, so named arguments keep
 * the two from being swapped. id defaults to a random UUID.
 */
data class RoomNetContentWeightEntity(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    val bundleId: String,
    var value: String?,
    var unit: String?
)
