/*
 * Defines the Room table row for one card tracking event, which may name a card and is owned by a
 * card tracking session.
 */
package com.pelratro.app.companion.database.model.tracking.card

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import com.pelratro.app.companion.core.Timestamp

import java.util.UUID

@Entity(
    tableName = "card_tracking_event",
    foreignKeys = [ForeignKey(
        entity = RoomZenraLorSessionEntity::class,
        parentColumns = ["sessionId"],
        childColumns = ["sessionId"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )]
)
/**
 * Each new instance gets a random UUID key unless one is passed in, and copy() keeps the existing
 * key.
 */
data class RoomZenraLorEventEntity(
    @PrimaryKey val eventId: String = UUID.randomUUID().toString(),
    val sessionId: String,
    val cardNumber: String?,
    val eventType: String,
    val timestamp: Timestamp
)
