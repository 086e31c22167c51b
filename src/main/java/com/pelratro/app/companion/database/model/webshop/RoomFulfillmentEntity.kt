/*
 * Maps the fulfillment table, with each row tied to a bundle row by bundleId. Deleting the bundle
 * or changing its id cascades here, and dnr_level rows reference fulfillmentId.
 */
package com.pelratro.app.companion.database.model.webshop

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * One fulfillment option of a bundle; its price and quantity discount levels are child rows.
 */
@Entity(
    tableName = "fulfillment",
    foreignKeys = [
        ForeignKey(
            entity = RoomBundleEntity::class,
            parentColumns = ["bundleId"],
            childColumns = ["bundleId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
        )
    ]
)
/**
 * This is open rather than a data class so that RoomFulfillment can extend it. Equality is
 * therefore by reference, and an omitted fulfillmentId becomes a new random UUID.
 */
open class RoomFulfillmentEntity(
    @PrimaryKey
    val fulfillmentId: String = UUID.randomUUID().toString(),
    val bundleId: String,
    var fulfillmentTypeRealm: String?,
    var deliveryMode: String?,
    var deliveryDate: String?,
    var availabilityRealm: String?,
)
