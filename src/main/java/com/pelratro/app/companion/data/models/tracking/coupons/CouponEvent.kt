/*
 * Immutable record of one coupon tracking event; eventId defaults to a fresh random UUID per
 * instance.
 */
package com.pelratro.app.companion.data.models.tracking.coupons

import java.util.UUID

data class CouponEvent(
    val eventId: String = UUID.randomUUID().toString(),
    val mediaId: String?,
    val timestamp: Long,
    val gcn: String?,
    val title: String?,
    val index: Int,
    val eventType: CouponSessionEventType
)
