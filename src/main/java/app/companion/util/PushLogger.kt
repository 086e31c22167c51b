package app.companion.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Logger named "PushNotificationTracking", looked up again on every access.
 */
object PushLogger {
    val logger: Logger
        get() = LoggerFactory.getLogger("PushNotificationTracking")
}
