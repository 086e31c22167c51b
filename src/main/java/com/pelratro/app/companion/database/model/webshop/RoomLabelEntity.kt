/*
 * Maps the label table. promotionId ties each row to a promotion, and deleting or rekeying that
 * promotion cascades here.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * One label of a promotion
 */
@Entity(
    tableName = "label",
    foreignKeys = [
        ForeignKey(
            entity = RoomPromotionEntity::class,
            parentColumns = ["promotionId"],
            childColumns = ["promotionId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        )
    ]
)
/**
 * labelId defaults to a fresh random UUID, so rebuilding the same label without passing its id
 * yields a new key.
 */
data class RoomLabelEntity(
    @PrimaryKey
    val labelId: String = UUID.randomUUID().toString(),
    val promotionId: String,
    var text: String?,
    var key: String?
)
