/*
 * Row of per_serving holding a unit and value as text under one nutritional information row; the
 * declared cascading foreign key deletes or rekeys it with that parent. A new object gets a random
 * UUID id unless one is passed.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Nutritional value per serving, child of one nutritional information row
 */
@Entity(
    tableName = "per_serving",
    foreignKeys = [
        ForeignKey(
            entity = RoomNutritionalInformationEntity::class,
            parentColumns = ["nutritionalInfoId"],
            childColumns = ["nutritionalInfoId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        )
    ]
)
data class RoomPerServingEntity(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    val nutritionalInfoId: String,
    var unit: String?,
    var value: String?
)
