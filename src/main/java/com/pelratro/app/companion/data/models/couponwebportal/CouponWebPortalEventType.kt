/*
 * Maps the banner shown and tapped events to their raw string values.
 */
package com.pelratro.app.companion.data.models.couponwebportal

enum class CouponWebPortalEventType(val rawValue: String) {
    SHOWN("COUPON-PORTAL-BANNER-SHOWN"),
    TAPED("COUPON-PORTAL-BANNER-TAPPED")
}
