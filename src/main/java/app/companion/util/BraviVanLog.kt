package app.companion.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Logger named "BraviVan", looked up again on every access.
 */
object BraviVanLog {
    val logger: Logger
        get() = LoggerFactory.getLogger("BraviVan")
}
