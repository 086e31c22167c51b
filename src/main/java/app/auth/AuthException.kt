/*
 * Defines the closed set of authentication failures: fixed-message singletons for empty or missing
 * responses, a wrapper around another throwable, and a forbidden magic-link error that carries its
 * code.
 */
package app.auth

sealed class AuthException(message: String?, cause: Throwable? = null) : Throwable(message, cause) {

    data object EmptySsoTokenResponse : AuthException("IDAM sso token is empty")

    data object EmptyIDAMAuthResponse : AuthException("IDAM response is empty")

    data object EmptySendMagicLinkResponse : AuthException("Empty send magic link response")

    data object PasswordlessTokenDataIsMissing : AuthException("Passwordless token data is missing")

    /**
     * The message and cause both come from apiError, so the original stack trace stays reachable.
     */
    class WrappedApiError(val apiError: Throwable) : AuthException(apiError.message, apiError)

    data class MagicLinkForbidden(
        val code: String
    ) : AuthException("Magic link forbidden. Code: $code")

}
