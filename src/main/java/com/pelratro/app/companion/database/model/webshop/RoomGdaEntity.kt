/*
 * Maps the gda table. Its rows follow their nutritional information row through cascading deletes
 * and id changes.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Guideline daily amount, child of one nutritional information row
 */
@Entity(
    tableName = "gda",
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
/**
 * The positional order is unit then value, the reverse of RoomNetContentWeightEntity. Both are
 * nullable text, and id defaults to a fresh random UUID.
 */
data class RoomGdaEntity(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    val nutritionalInfoId: String,
    var unit: String?,
    var value: String?
)
