/*
 * Declares push notification tracking: trackEvent reports one event with an optional customer, and
 * checkForFinishedEvents runs separately. Both take a bearer token and return a Result.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken

import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.tracking.pushnotification.PushNotificationEvent

interface PushNotificationTrackingRepository {

    suspend fun trackEvent(
        token: BearerToken,
        event: PushNotificationEvent,
        customer: CustomerUi?,
        codeUpperCase: String
    ): Result<Unit>

    suspend fun checkForFinishedEvents(token: BearerToken): Result<Unit>
}
