package app.invoices.printouts

import java.io.Serializable
import java.util.Date

/**
 * One invoice of the list as its detail view needs it: the document and articles download links,
 * the invoice number and VAT transaction id, the article ids, the date and both totals.
 */
data class InvoiceDetail(
    val downloadDocumentUrl: String?,
    val downloadArticlesDocumentUrl: String?,
    val invoiceId: String?,
    val invoiceIdVat: String?,
    val articleIds: List<String>?,
    val invoiceDateTime: Date?,
    val grossAmount: Double?,
    val netAmount: Double?
) : Serializable
