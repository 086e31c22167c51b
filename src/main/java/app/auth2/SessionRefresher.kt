package app.auth2

/**
 * Refreshes the session. It suspends until the refresh ends.
 */
interface SessionRefresher {

    suspend fun refreshSession()
}
