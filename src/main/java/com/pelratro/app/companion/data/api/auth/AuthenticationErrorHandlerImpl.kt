/*
 * Turns each reported authentication failure into a Unit emission on a hot shared flow that
 * observers collect.
 */
package com.pelratro.app.companion.data.api.auth

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class AuthenticationErrorHandlerImpl : AuthenticationErrorHandler {
    /**
     * There is no replay, so only collectors subscribed at emission time see a failure; tryEmit
     * drops it when the 10-slot buffer is full.
     */
    private val _notAuthenticated = MutableSharedFlow<Unit>(extraBufferCapacity = 10)
    override fun handleAuthenticationError() {
        _notAuthenticated.tryEmit(Unit)
    }
    override fun getNotAuthenticated(): Flow<Unit?> = _notAuthenticated
}
