/*
 * Singleton Throwables for this session type: none active, one already active, or finishing
 * failed; each is one shared instance.
 */
package com.pelratro.app.companion.data.errors.tracking

sealed class ZenraLorErrors(message: String) : Throwable(message) {
    object NoActiveSessionFound : ZenraLorErrors(message = "Active session not found")

    object ActiveSessionFound : ZenraLorErrors(message = "Active session found")

    object FinishingFailed : ZenraLorErrors(message = "Can not finish session")
}
