/*
 * A closed set of Throwable errors, so they can be thrown.
 */
package com.pelratro.app.companion.data.models.dallabex

sealed class DallaBexErrors(message: String) : Throwable(message) {
    object EmptyResponse: DallaBexErrors("Response is empty")
}
