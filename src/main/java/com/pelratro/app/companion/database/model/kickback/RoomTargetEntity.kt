/*
 * Defines the Room table kickback_target with one row per target, each tied by customerId to a
 * kickback row. Deleting that parent, or changing its customerId, carries over to its targets.
 */
package com.pelratro.app.companion.database.model.kickback

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import java.util.UUID

@Entity(
    tableName = "kickback_target",
    foreignKeys = [
        ForeignKey(
            entity = RoomKickbackEntity::class,
            parentColumns = ["customerId"],
            childColumns = ["customerId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
/**
 * targetId defaults to a new random UUID string, so each constructed target gets a fresh key
 * unless one is passed.
 */
data class RoomTargetEntity(
    @PrimaryKey
    var targetId: String = UUID.randomUUID().toString(),
    var customerId: String,
    val targetBenefitLabel: String,
    val targetPercentage: Float,
    val targetValue: Float,
)
