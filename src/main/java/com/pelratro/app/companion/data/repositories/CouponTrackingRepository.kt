/*
 * Declares coupon tracking: sending one event, with an optional customer and a country code, and
 * checking for finished events, each reporting its outcome through Result.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.tracking.coupons.CouponEvent

interface CouponTrackingRepository {

    suspend fun sendEvent(token: BearerToken, couponEvent: CouponEvent, customer: CustomerUi?, countryCode: String): Result<Unit>

    suspend fun checkForFinishedEvents(token: BearerToken): Result<Unit>

}
