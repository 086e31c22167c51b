package app.companion.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Logger for the authentication error interceptor.
 */
object AuthenticationLogger {
    /**
     * LoggerFactory.getLogger is called again with the interceptor's tag on every call.
     */
    fun getAuthLogger(): Logger = LoggerFactory.getLogger("AuthenticationErrorInterceptor")
}
