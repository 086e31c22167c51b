/*
 * Singleton Throwables for this session type: none active, one already active, or finishing the
 * session failed.
 */
package com.pelratro.app.companion.data.errors.tracking

sealed class BraviVanErrors(message: String) : Throwable(message) {
    object NoActiveSessionFound : BraviVanErrors(message = "Active session not found")

    object ActiveSessionFound : BraviVanErrors(message = "Active session found")

    object FinishingFailed : BraviVanErrors(message = "Can not finish session")
}
