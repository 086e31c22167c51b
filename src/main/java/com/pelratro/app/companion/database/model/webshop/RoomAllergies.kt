/*
 * Query result for one allergies row and its children: Room reads the inherited columns, then
 * fills allergyValues with each allergy_meta_info row whose allergiesId matches this row's.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Relation
import java.util.UUID

class RoomAllergies(
    allergiesId: String = UUID.randomUUID().toString(),
    bundleId: String,
    key: String?,
    label: String?,
    @Relation(
        parentColumn = "allergiesId",
        entityColumn = "allergiesId",
        entity = RoomAllergyMetaInfoEntity::class,
    )
    val allergyValues: List<RoomAllergyMetaInfoEntity>?,
) : RoomAllergiesEntity(
    allergiesId = allergiesId,
    bundleId = bundleId,
    key = key,
    label = label
)
