/*
 * Declares a suspending call that logs a successful add-card event.
 */
package com.pelratro.app.companion.utils.tracking

interface AddZenraLor : ExtendedFirebaseTracking {
    suspend fun logAddCardSuccess()
}
