/*
 * Adds a suspend tier-3 login event to the extended Firebase tracking contract.
 */
package com.pelratro.app.companion.utils.tracking

import com.pelratro.app.companion.data.models.customer.CustomerUi

interface Tier3LoginTracking : ExtendedFirebaseTracking {
    suspend fun logTier3Login(customer: CustomerUi)
}
