/*
 * Maps the dnr_level table. Each row belongs to the fulfillment row with the same fulfillmentId,
 * and deleting that fulfillment or changing its id cascades to these rows.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * One quantity discount level of a fulfillment
 */
@Entity(
    tableName = "dnr_level",
    foreignKeys = [
        ForeignKey(
            entity = RoomFulfillmentEntity::class,
            parentColumns = ["fulfillmentId"],
            childColumns = ["fulfillmentId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        )
    ]
)
/**
 * Equality in this data class includes dnrId, so two levels built with the default id differ even
 * when their values match.
 */
data class RoomDnrLevelEntity(
    @PrimaryKey
    val dnrId: String = UUID.randomUUID().toString(),
    val fulfillmentId: String,
    var threshold: Double?,
    var singleGross: Double?,
    var singleNet: Double?,
    var relativeDiscount: Double?
)
