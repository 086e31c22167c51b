/*
 * Immutable invoice record marked java.io.Serializable so instances can pass through object
 * streams; every field is nullable, and serialization succeeds only when each referenced value,
 * including orderIdList elements, is itself serializable at runtime.
 */
package com.pelratro.app.companion.data.models.mrinvoices.models

import java.io.Serializable
import java.util.Date

data class MrInvoiceUi (
    val links: InvoiceLinksUi?,
    val articleIdList: List<String>?,
    val currency: String?,
    val customerCardholderNumber: Int?,
    val customerCountryCode: String?,
    val customerId: Long?,
    val customerStoreId: Int?,
    val invoiceDate: Date?,
    val invoiceNumber: String?,
    val netAmount: Double?,
    val orderIdList: List<Any?>?,
    val grossAmount: Double?,
    val customerInvoiceType: String?,
    val transactionId: String?,
) : Serializable
