/*
 * Loggers named "CouponTracking" and, in the nested object, "CouponTrackingRepository"; each
 * access looks them up again.
 */
package app.companion.util

import org.slf4j.Logger
import org.slf4j.LoggerFactory

object CouponTrackingLog {
    val logger: Logger
        get() = LoggerFactory.getLogger("CouponTracking")

    object CouponTrackingRepositoryLog{
        val logger: Logger
            get() = LoggerFactory.getLogger("CouponTrackingRepository")
    }
}
