/*
 * Models allowance activation failures as throwables; each case is a singleton data object, raised
 * for a missing allowance id or an empty response.
 */
package com.pelratro.app.companion.data.errors.allowance

sealed class ActivateAllowanceError(message: String): Throwable(message) {

    data object EmptyAllowanceId : ActivateAllowanceError("Allowance id is empty for allowance activation")
    data object EmptyResponse : ActivateAllowanceError("Empty response for allowance activation")
}
