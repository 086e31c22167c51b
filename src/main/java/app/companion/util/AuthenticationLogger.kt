package app.companion.util

/**
 * Logger for the authentication error interceptor.
 */
object AuthenticationLogger {
    /**
     * M7.e.l is called again with the interceptor's tag on every call.
     */
    fun getAuthLogger(): M7.c_2 = M7.e.l("AuthenticationErrorInterceptor")
}
