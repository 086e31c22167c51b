/*
 * Holds the invoice list embedded in a page response, which may be null.
 */
package com.pelratro.app.companion.data.services.mrinvoices.models

data class MrInvoices(
    val customerInvoices: List<MrInvoice>?
)
