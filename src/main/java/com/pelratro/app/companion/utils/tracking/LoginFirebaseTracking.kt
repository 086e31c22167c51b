/*
 * Login tracking contract adding suspending calls that log a customer's successful standard or
 * passwordless login.
 */
package com.pelratro.app.companion.utils.tracking

import com.pelratro.app.companion.data.models.customer.CustomerUi

interface LoginFirebaseTracking : ExtendedFirebaseTracking {

    suspend fun logSuccessfulStandartLogin(customer: CustomerUi)

    suspend fun logSuccessfulPasswordlessLogin(customer: CustomerUi)
}
