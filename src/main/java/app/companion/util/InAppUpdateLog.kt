/*
 * Logger named "In-App update", looked up again on every access.
 */
package app.companion.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object InAppUpdateLog {
    val logger: Logger
        get() = LoggerFactory.getLogger("In-App update")
}
