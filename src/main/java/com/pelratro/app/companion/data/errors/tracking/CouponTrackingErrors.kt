/*
 * Single Throwable for coupon tracking, raised when finishing an event fails.
 */
package com.pelratro.app.companion.data.errors.tracking

sealed class CouponTrackingErrors(message: String) : Throwable(message) {
    object FinishingFailed : CouponTrackingErrors(message = "Can not finish event")
}
