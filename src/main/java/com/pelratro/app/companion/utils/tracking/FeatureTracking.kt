/*
 * Declares two suspending ways to log a feature event for an optional customer: from a prepared
 * TrackingEvent, or from an explicit feature, page title, event name and parameter bundle.
 */
package com.pelratro.app.companion.utils.tracking

import android.os.Bundle

import com.pelratro.app.companion.data.models.customer.CustomerUi

interface FeatureTracking: ExtendedFirebaseTracking {
    suspend fun logFeatureEvent(customer: CustomerUi?, event: FirebaseEvents.TrackingEvent)
    suspend fun logFeatureEvent(
        customer: CustomerUi?,
        feature: String,
        pageTitle: String,
        event: String,
        paramsBundle: Bundle
    )
}
