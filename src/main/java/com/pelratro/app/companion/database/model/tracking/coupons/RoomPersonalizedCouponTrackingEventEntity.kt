/*
 * Room row for one coupon tracking event in the coupon_tracking_event table, keyed by eventId.
 */
package com.pelratro.app.companion.database.model.tracking.coupons

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelratro.app.companion.core.Timestamp
import java.util.UUID

/**
 * If eventId is omitted, each instance gets a fresh random UUID string, so separately built events
 * get distinct keys and each insert adds a row.
 */
@Entity(tableName = "coupon_tracking_event")
data class RoomPersonalizedCouponTrackingEventEntity(
    @PrimaryKey val eventId: String = UUID.randomUUID().toString(),
    val timestamp: Timestamp,
    val mediaId: String?,
    val cardHolderId: String?,
    val tier: String,
    val gcn: String?,
    val title: String?,
    val index: Int,
    val eventType: String,
    val country: String,
)
