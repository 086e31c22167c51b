/*
 * Declares one suspending call that reports a coupon web portal event. The shown implementation
 * sends it through DanalyticsService and returns Result.success(Unit) or a failure carrying the
 * error.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.models.couponwebportal.CouponWebPortalEventType
import com.pelratro.app.companion.data.models.customer.CustomerUi

internal interface CouponWebPortalRepository {
  /**
   * customer may be null; the event is then sent without a card holder id.
   */
  suspend fun sendInteractionToDana(
    token: BearerToken,
    eventType: CouponWebPortalEventType,
    customer: CustomerUi?,
    country: Country,
    timestamp: Timestamp,
  ): Result<Unit>
}
