/*
 * Defines the Room table row for one native banner tracking event, and each event belongs to a
 * banner tracking session through its sessionId.
 */
package com.pelratro.app.companion.database.model.tracking.banners

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

import com.pelratro.app.companion.core.Timestamp

import java.util.UUID

/**
 * Deleting a session row deletes its events, and changing a session's sessionId rewrites theirs,
 * because of the cascade rules.
 */
@Entity(
    tableName = "banner_native_tracking_event",
    foreignKeys = [ForeignKey(
        entity = RoomBannerTrackingSessionEntity::class,
        parentColumns = ["sessionId"],
        childColumns = ["sessionId"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )]
)
data class RoomNativeBannerTrackingEventEntity(
    @PrimaryKey val eventId: String = UUID.randomUUID().toString(),
    val sessionId: String,
    val mediaId: String?,
    val customReportId: String?,
    val index: Int,
    val eventType: String,
    val link: String?,
    val timestamp: Timestamp
)
