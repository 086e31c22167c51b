/*
 * Row of per_100g holding a unit and value as text under one nutritional information row, with a
 * declared cascading foreign key that deletes or rekeys it with that parent. Without a passed key
 * each new object gets a random UUID, so saving it adds a row instead of replacing one.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Nutritional value per 100 g, child of one nutritional information row
 */
@Entity(
    tableName = "per_100g",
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
data class RoomPer100gEntity(
    @PrimaryKey
    val per100gId: String = UUID.randomUUID().toString(),
    val nutritionalInfoId: String,
    var unit: String?,
    var value: String?
)
