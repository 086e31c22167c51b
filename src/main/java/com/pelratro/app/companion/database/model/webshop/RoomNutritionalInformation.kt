package com.pelratro.app.companion.database.model.webshop

import androidx.room.Relation
import java.util.UUID

/**
 * Read model for one nutritional information entry with its three single-row children, each
 * matched on parentId and null when no row matches.
 */
class RoomNutritionalInformation(
    nutritionalInfoId: String = UUID.randomUUID().toString(),
    bundleId: String,
    label: String?,
    @Relation(
        parentColumn = "nutritionalInfoId",
        entityColumn = "nutritionalInfoId",
        entity = RoomPer100gEntity::class,
    )
    var per100g: RoomPer100gEntity?,
    @Relation(
        parentColumn = "nutritionalInfoId",
        entityColumn = "nutritionalInfoId",
        entity = RoomPerServingEntity::class,
    )
    var perServing: RoomPerServingEntity?,
    @Relation(
        parentColumn = "nutritionalInfoId",
        entityColumn = "nutritionalInfoId",
        entity = RoomGdaEntity::class,
    )
    var gda: RoomGdaEntity?,
) : RoomNutritionalInformationEntity(
    nutritionalInfoId = nutritionalInfoId,
    bundleId = bundleId,
    label = label
)
