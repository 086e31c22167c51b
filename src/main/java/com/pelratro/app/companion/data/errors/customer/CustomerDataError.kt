/*
 * Sealed errors about the selected customer or business; being sealed, a when over these three
 * cases can be exhaustive.
 */
package com.pelratro.app.companion.data.errors.customer

sealed class CustomerDataError(message: String) : Throwable(message) {
    data object NoSelectedCustomer : CustomerDataError("No selected customer")
    data object NoSelectedBusiness : CustomerDataError("No selected business")
    data object PendingBusiness : CustomerDataError("Selected business is pending")
}
