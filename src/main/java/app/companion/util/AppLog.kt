package app.companion.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The app's general logger, named "App", looked up again on every call.
 */
object AppLog {
    fun logger(): Logger = LoggerFactory.getLogger("App")
}
