/*
 * Models kickback failures as throwables; Empty is raised when the kickback list has no entries.
 */
package com.pelratro.app.companion.data.errors

sealed class KickbackErrors(message: String): Throwable(message) {
    data object Empty: KickbackErrors("Kickback list is empty")
}
