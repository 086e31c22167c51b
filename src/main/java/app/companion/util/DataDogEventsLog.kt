/*
 * Logger named "DataDogEvents", looked up again on every access.
 */
package app.companion.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object DataDogEventsLog {
    val logger: Logger
        get() = LoggerFactory.getLogger("DataDogEvents")
}
