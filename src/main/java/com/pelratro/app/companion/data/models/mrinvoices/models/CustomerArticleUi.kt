/*
 * Carries one customer article line of an invoice as an immutable value, and as a data class it
 * compares, hashes and copies by all its properties.
 */
package com.pelratro.app.companion.data.models.mrinvoices.models

/**
 * Any property may be null, and lotNumber and pieceNetWeight are typed Any?, so readers must check
 * their runtime type.
 */
data class CustomerArticleUi(
    val articleTransactionId: String?,
    val depositItem: Boolean?,
    val description: String?,
    val foodItem: Boolean?,
    val gTIN: String?,
    val invoiceDate: String?,
    val invoiceLineSequenceNumber: Int?,
    val itemColliNetAmount: Double?,
    val itemColliGrossAmount: Double?,
    val itemGroup: Int?,
    val itemInputString: String?,
    val itemNumber: Int?,
    val lotNumber: Any?,
    val netAmount: Double?,
    val packagePrintCode: String?,
    val pieceNetWeight: Any?,
    val quantity: Float?,
    val retailStoreID: Int?,
    val returnItem: Boolean?,
    val sellingUnit: Int?,
    val sequenceNumber: Int?,
    val grossAmount: Double?,
    val transactionId: String?,
    val weightItem: Boolean?
)
