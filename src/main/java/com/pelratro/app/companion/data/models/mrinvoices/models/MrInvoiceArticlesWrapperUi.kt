/*
 * Immutable holder for invoice article results; every field is nullable, so readers must
 * null-check.
 */
package com.pelratro.app.companion.data.models.mrinvoices.models

data class MrInvoiceArticlesWrapperUi(
        val embedded: EmbeddedUi?,
        val limit: Int?,
        val links: LinksUi?,
        val numFound: Int?,
        val start: Int?,
        val activationDate: String?
)
