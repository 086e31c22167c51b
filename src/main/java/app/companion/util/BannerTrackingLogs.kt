package app.companion.util

import M7.e

object BannerTrackingLogs {

  object RepositoryLogs {
    /**
     * A custom getter, so every read calls e.l again instead of caching the result.
     */
    val logger
      get() = e.l("BannerTrackingRepository")
  }

  val logger
    get() = e.l("BannerTracking")
}
