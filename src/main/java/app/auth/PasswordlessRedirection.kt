package app.auth

/**
 * Where the passwordless (magic link) login sends the user back to the app: the deep link scheme
 * and host, the path of a successful and of an expired link, and this device's UUID, which IDAM
 * returns as device_context.
 */
interface PasswordlessRedirection {
    val scheme: String
    val host: String
    val successPath: String
    val expiredPath: String
    val deviceUUID: String

    /**
     * The deep link IDAM redirects to once the magic link is used, e.g. "scheme://host/success".
     */
    fun makeSuccessRedirectionDeepLink(): String = makeDeepLink(successPath)

    /**
     * The deep link IDAM redirects to when the magic link can no longer be used.
     */
    fun makeExpiredRedirectionDeepLink(): String = makeDeepLink(expiredPath)

    private fun makeDeepLink(path: String): String = "$scheme://$host/${path.removePrefix("/")}"
}
