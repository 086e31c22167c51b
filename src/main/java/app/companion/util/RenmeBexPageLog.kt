package app.companion.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Logger named "RenmeBex page", looked up again on every access.
 */
object RenmeBexPageLog {
    val logger: Logger
        get() = LoggerFactory.getLogger("RenmeBex page")
}
