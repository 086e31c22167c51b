/*
 * Combines invoices, links and an activation date, each of which may be null.
 */
package com.pelratro.app.companion.data.models.mrinvoices.models

import java.util.Date

data class MrInvoicesWrapperUi(
        val invoices: MrInvoicesUi?,
        val links: WrapperLinksUi?,
        val activationDate: Date?
)
