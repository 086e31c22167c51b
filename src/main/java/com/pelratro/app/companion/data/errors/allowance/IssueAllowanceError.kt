/*
 * Models allowance issuing failures as throwables, raised when no business is active or the
 * response comes back empty.
 */
package com.pelratro.app.companion.data.errors.allowance

sealed class IssueAllowanceError(message: String): Throwable(message) {

    data object NoActiveBusiness : IssueAllowanceError("Attempt to issue allowance without active business")
    data object EmptyResponse : IssueAllowanceError("Empty response for allowance activation")
}
