/*
 * Child table of allergies rows: each entry holds a label and meta-info text and points at its
 * parent through allergiesId, so removing the parent removes its entries.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    tableName = "allergy_meta_info",
    foreignKeys = [
        ForeignKey(
            entity = RoomAllergiesEntity::class,
            parentColumns = arrayOf("allergiesId"),
            childColumns = arrayOf("allergiesId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
/**
 * The default id is random, so each new instance inserts as a fresh row.
 */
data class RoomAllergyMetaInfoEntity(
    @PrimaryKey
    val id: String = UUID.randomUUID().toString(),
    val allergiesId: String,
    val label: String?,
    val metaInfo: String?
)
