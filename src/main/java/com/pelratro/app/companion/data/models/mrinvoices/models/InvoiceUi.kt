/*
 * Wraps a single nullable href string as an immutable, value-compared object.
 */
package com.pelratro.app.companion.data.models.mrinvoices.models

data class InvoiceUi(val href: String?)
