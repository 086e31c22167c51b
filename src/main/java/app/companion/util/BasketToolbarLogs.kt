package app.companion.util

import org.slf4j.LoggerFactory

object BasketToolbarLogs {
  /**
   * A custom getter, so every read calls LoggerFactory.getLogger again instead of caching the result.
   */
  val logger
    get() = LoggerFactory.getLogger("BasketToolbarViewModel")
}
