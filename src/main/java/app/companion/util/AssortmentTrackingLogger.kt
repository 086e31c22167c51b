package app.companion.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object AssortmentTrackingLogger {

    /**
     * This is a getter, so LoggerFactory.getLogger runs again on every access.
     */
    val assortmentLogger: Logger
        get() = LoggerFactory.getLogger("AssortmentTracking")

    object RepositoryLogger {

        val repositoryLogger: Logger
            get() = LoggerFactory.getLogger("AssortmentTrackingRepository")
    }
}
