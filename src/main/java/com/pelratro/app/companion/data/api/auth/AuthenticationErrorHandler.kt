/*
 * Contract for reporting an authentication failure and observing those reports as a flow.
 */
package com.pelratro.app.companion.data.api.auth

import kotlinx.coroutines.flow.Flow

interface AuthenticationErrorHandler {
    fun handleAuthenticationError(): Unit
    fun getNotAuthenticated(): Flow<Unit?>
}
