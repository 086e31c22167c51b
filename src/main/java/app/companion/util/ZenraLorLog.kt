package app.companion.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Logger named "ZenraLor", looked up again on every access.
 */
object ZenraLorLog {
    val logger: Logger
        get() = LoggerFactory.getLogger("ZenraLor")
}
