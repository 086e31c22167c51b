/*
 * Sealed invoice errors with one singleton case for an empty response.
 */
package com.pelratro.app.companion.data.errors.invoice

sealed class InvoiceErrors(message: String) : Throwable(message) {
    object EmptyResponse : InvoiceErrors("Response is empty")
}
