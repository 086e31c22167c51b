package app.companion.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The getter runs on every access, so each read calls LoggerFactory.getLogger again instead of caching.
 */
internal object StoreRepositoryLogger {
    val logger: Logger
        get() = LoggerFactory.getLogger("StoreRepository")
}
