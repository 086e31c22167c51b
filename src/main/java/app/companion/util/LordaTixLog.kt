package app.companion.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Logger named "LordaTix", looked up again on every access.
 */
object LordaTixLog {
    val logger: Logger
        get() = LoggerFactory.getLogger("LordaTix")
}
