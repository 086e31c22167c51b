package app.companion.util

import M7.c_2
import M7.e

/**
 * The getter runs on every access, so each read calls e.l again instead of caching.
 */
internal object StoreLocatorLogger {
    val logger: c_2
        get() = e.l("Store locator")
}
