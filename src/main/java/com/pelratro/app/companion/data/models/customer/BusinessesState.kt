/*
 * Lists the business states (none, blocked, pending, approved), each paired with a string value.
 */
package com.pelratro.app.companion.data.models.customer

enum class BusinessesState(val value: String) {
    NO_BUSINESS(""),
    BLOCKED_BUSINESS("blockedBusiness"),
    PENDING_BUSINESS("pendingBusiness"),
    APPROVED_BUSINESS("approvedBusiness")
}
