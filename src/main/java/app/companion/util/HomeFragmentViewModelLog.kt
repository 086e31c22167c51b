/*
 * Logger named "HomeFragmentViewModel", looked up again on every access.
 */
package app.companion.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object HomeFragmentViewModelLog {
    val logger: Logger
        get() = LoggerFactory.getLogger("HomeFragmentViewModel")
}
