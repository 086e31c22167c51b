/*
 * Stores the weight per piece of a bundle as an optional value and unit string; rows cascade when
 * that bundle is deleted or its bundleId changes.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Representation of the weight per piece
 */
@Entity(
    tableName = "weight_per_piece",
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
 * The id defaults to a random UUID for each instance.
 */
data class RoomWeightPerPieceEntity(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    val bundleId: String,
    var value: String?,
    var unit: String?
)
