/*
 * Singleton Throwables with fixed messages for banner tracking: no active session, or finishing an
 * event failed.
 */
package com.pelratro.app.companion.data.errors.tracking

sealed class BannerTrackingErrors(message: String) : Throwable(message) {
    object NoActiveSessionFound : BannerTrackingErrors(message = "Active session not found")

    object FinishingFailed : BannerTrackingErrors(message = "Can not finish event")
}
