/*
 * Pairs a nullable InvoiceUi with a nullable SelfUi, and equality compares both.
 */
package com.pelratro.app.companion.data.models.mrinvoices.models

data class LinksUi(val invoice: InvoiceUi?, val self: SelfUi?)
