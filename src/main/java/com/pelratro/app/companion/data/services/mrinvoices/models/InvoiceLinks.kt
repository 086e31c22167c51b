/*
 * Holds an invoice's article, download and self links, serializable along with MrInvoice.
 */
package com.pelratro.app.companion.data.services.mrinvoices.models

import java.io.Serializable

data class InvoiceLinks(
    val articles: Link?,
    val download: Link?,
    val self: Link?
) : Serializable
