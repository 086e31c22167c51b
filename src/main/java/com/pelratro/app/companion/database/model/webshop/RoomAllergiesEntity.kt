/*
 * Table of allergy headers, each owned by one bundle through bundleId; deleting or rekeying that
 * bundle cascades here and on to allergy_meta_info.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    tableName = "allergies",
    foreignKeys = [
        ForeignKey(
            entity = RoomBundleEntity::class,
            parentColumns = arrayOf("bundleId"),
            childColumns = arrayOf("bundleId"),
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]

)
/**
 * Open so RoomAllergies can inherit these columns and add its relation.
 */
open class RoomAllergiesEntity(
    @PrimaryKey
    val allergiesId: String = UUID.randomUUID().toString(),
    val bundleId: String,
    val key: String?,
    val label: String?,
)
