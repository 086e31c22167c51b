package app.errors

import java.util.Properties

/**
 * The kinds of IDAM login failure that IdamErrorMapper tells apart by the server's errorCode, each
 * with its codes. The codes are the identity service's own and are not part of the app: they are
 * read from the settings file idam-error-codes.properties (a key a kind, its codes separated by
 * commas). A kind with no codes matches nothing, and the mapper then decides by the error field.
 */
enum class IdamErrorType {
    INVALID_CREDENTIALS,
    UNKNOWN_ACCOUNT,
    LOCKED_ACCOUNT,
    BLOCKED_ACCOUNT,
    INACTIVE_STATE,
    INVALID_USER_TYPE,
    PASSWORD_EXPIRED,
    USER_ACCOUNT_ISSUE;

    val ranges: Set<String> by lazy { codesOf(name) }

    private companion object {
        private val settings: Properties by lazy {
            Properties().apply {
                IdamErrorType::class.java.getResourceAsStream("/idam-error-codes.properties")?.use { load(it) }
            }
        }

        fun codesOf(kind: String): Set<String> =
            settings.getProperty(kind).orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
    }
}
