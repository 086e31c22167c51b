package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * One nutritional information entry of a bundle; its values per 100 g, per serving and the
 * guideline daily amount are child rows.
 */
@Entity(
    tableName = "nutritional_information",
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
open class RoomNutritionalInformationEntity(
    @PrimaryKey
    val nutritionalInfoId: String = UUID.randomUUID().toString(),
    val bundleId: String,
    var label: String?,
)
