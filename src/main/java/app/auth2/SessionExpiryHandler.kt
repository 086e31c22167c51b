/*
 * Clears all stored tokens each time the authentication error handler reports a not-authenticated
 * event.
 */
package app.auth2

import app.auth.DeleteAllTokens
import com.pelratro.app.companion.data.api.auth.AuthenticationErrorHandler
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SessionExpiryHandler (
    private val authenticationErrorHandler: AuthenticationErrorHandler,
    private val deleteAllTokens: DeleteAllTokens,
) : SessionRefresher {
    override suspend fun refreshSession() {
        // coroutineScope waits for the launched collection, so refreshSession stays suspended
        // until that flow completes or the caller is cancelled.
        coroutineScope {
            authenticationErrorHandler.getNotAuthenticated()
                .onEach { deleteAllTokens() }
                .launchIn(this)
        }
    }
}
