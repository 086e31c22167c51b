package com.pelratro.app.companion.database.model.webshop

import androidx.room.Relation
import java.util.UUID

/**
 * Read model for one nutritional information entry with its three single-row children, each
 * matched on parentId and null when no row matches.
 */
class RoomNutritionalInformation(
    id: String = UUID.randomUUID().toString(),
    bundleId: String,
    label: String?,
    @Relation(
        parentColumn = "id",
        entityColumn = "parentId",
        entity = RoomPer100gEntity::class,
    )
    var per100g: RoomPer100gEntity?,
    @Relation(
        parentColumn = "id",
        entityColumn = "parentId",
        entity = RoomPerServingEntity::class,
    )
    var perServing: RoomPerServingEntity?,
    @Relation(
        parentColumn = "id",
        entityColumn = "parentId",
        entity = RoomGdaEntity::class,
    )
    var gda: RoomGdaEntity?,
) : RoomNutritionalInformationEntity(
    id = id,
    bundleId = bundleId,
    label = label
)
