/*
 * Defines one singleton throwable error, raised when a response is empty.
 */
package com.pelratro.app.companion.data.errors.fendemex

sealed class FendeMexErrors(message: String): Throwable(message) {
    object EmptyResponse: FendeMexErrors("Response is empty")
}
