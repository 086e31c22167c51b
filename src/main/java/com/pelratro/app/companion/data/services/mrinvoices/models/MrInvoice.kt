/*
 * Models one customer invoice as Gson maps it; every field is nullable, so a missing JSON key
 * leaves null.
 */
package com.pelratro.app.companion.data.services.mrinvoices.models

import java.io.Serializable
import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * Gson fills links from "_links" and grossAmount from "totalAmount".
 */
data class MrInvoice(
    @SerializedName("_links") val links: InvoiceLinks?,
    val articleIdList: List<String>?,
    val currency: String?,
    val customerCardholderNumber: Int?,
    val customerCountryCode: String?,
    val customerId: Long?,
    val customerStoreId: Int?,
    val invoiceDate: Date?,
    val invoiceNumber: String?,
    val netAmount: Double?,
    val orderIdList: List<String>?,
    @SerializedName("totalAmount") val grossAmount: Double?,
    val customerInvoiceType: String?,
    val transactionId: String?
) : Serializable
