/*
 * Singleton Throwables with fixed messages for assortment tracking: no active session, or
 * finishing a session failed.
 */
package com.pelratro.app.companion.data.errors.tracking

sealed class AssortmentTrackingErrors(message: String) : Throwable(message) {
    object NoActiveSessionFound : AssortmentTrackingErrors(message = "Active session not found")

    object FinishingFailed : AssortmentTrackingErrors(message = "Can not finish session")
}
