package app.auth

/**
 * Where a passwordless (magic link) login redirects back into the app: the app's own scheme and
 * host, the path prefixes of a successful and of an expired link, and the device id the link must
 * carry to count as opened on this device.
 */
interface PasswordlessRedirection {
    val scheme: String
    val host: String
    val successPath: String
    val expiredPath: String
    val deviceUUID: String
}
