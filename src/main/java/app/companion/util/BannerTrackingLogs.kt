package app.companion.util

import org.slf4j.LoggerFactory

object BannerTrackingLogs {

  object RepositoryLogs {
    /**
     * A custom getter, so every read calls LoggerFactory.getLogger again instead of caching the result.
     */
    val logger
      get() = LoggerFactory.getLogger("BannerTrackingRepository")
  }

  val logger
    get() = LoggerFactory.getLogger("BannerTracking")
}
