/*
 * Stores referenced bundle IDs, each row tied to an existing bundle through bundleId; deleting
 * that bundle, or changing its bundleId, cascades to these rows.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Represents one of the possible referenced bundle IDs.
 */
@Entity(
    tableName = "reference_bundle_id",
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
 * The key defaults to a new random UUID, so each new instance is a separate row.
 */
data class RoomReferencedBundleIdEntity(
    @PrimaryKey
    val referenceBundleId: String = UUID.randomUUID().toString(),
    val bundleId: String,
    var mgbId: String?,
    var subsysId: String?
)
