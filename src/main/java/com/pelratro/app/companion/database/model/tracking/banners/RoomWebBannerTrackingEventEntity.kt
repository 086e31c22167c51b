/*
 * Defines the Room table row for one web banner tracking event. It has the same columns as the
 * native banner event except that it stores no link.
 */
package com.pelratro.app.companion.database.model.tracking.banners

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import com.pelratro.app.companion.core.Timestamp

import java.util.UUID

/**
 * These events follow their banner session: they are deleted with it, and their sessionId is
 * updated when the session's sessionId changes.
 */
@Entity(
    tableName = "banner_web_tracking_event",
    foreignKeys = [ForeignKey(
        entity = RoomBannerTrackingSessionEntity::class,
        parentColumns = ["sessionId"],
        childColumns = ["sessionId"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )]
)
data class RoomWebBannerTrackingEventEntity(
    @PrimaryKey val eventId: String = UUID.randomUUID().toString(),
    val sessionId: String,
    val mediaId: String?,
    val customReportId: String?,
    val index: Int,
    val eventType: String,
    val timestamp: Timestamp
)
