/*
 * Wraps an optional invoice list, where null differs from an empty list.
 */
package com.pelratro.app.companion.data.models.mrinvoices.models

data class MrInvoicesUi(
        val customerInvoices: List<MrInvoiceUi>?
)
