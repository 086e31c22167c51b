/*
 * Coupon session event kinds, each carrying an identical string rawValue.
 */
package com.pelratro.app.companion.data.models.tracking.coupons

enum class CouponSessionEventType(val rawValue: String) {
    VISIBLE("VISIBLE"),
    DETAILS("DETAILS")
}
