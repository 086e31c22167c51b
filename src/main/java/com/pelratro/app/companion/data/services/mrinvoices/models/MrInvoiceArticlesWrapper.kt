/*
 * Gson-mapped model of one paged response of invoice articles. The wrapper holds an Embedded block
 * with the article list, paging numbers and a Links block of href strings. Every field is
 * nullable, so any key missing from the JSON is left as null and callers must check each value.
 */
package com.pelratro.app.companion.data.services.mrinvoices.models

import com.google.gson.annotations.SerializedName

/**
 * The start, limit and numFound values are kept exactly as the server sends them, and nothing here
 * checks them against the list size.
 */
data class MrInvoiceArticlesWrapper(
    @SerializedName("_embedded") val embedded: Embedded?,
    @SerializedName("limit") val limit: Int?,
    @SerializedName("_links") val links: Links?,
    @SerializedName("numFound") val numFound: Int?,
    @SerializedName("start") val start: Int?,
    @SerializedName("activationDate") val activationDate: String?
) {
    /**
     * The customerArticles list can be null or empty, and callers must handle both cases.
     */
    data class Embedded(
        @SerializedName("customerArticles") val customerArticles: List<CustomerArticle>?
    ) {
        /**
         * The grossAmount property is read from the JSON key totalAmount. The lotNumber and
         * pieceNetWeight fields are typed Any?, so Gson picks their runtime type from the JSON
         * value, such as Double for a number or String for text.
         */
        data class CustomerArticle(
            @SerializedName("articleTransactionId") val articleTransactionId: String?,
            @SerializedName("depositItem") val depositItem: Boolean?,
            @SerializedName("description") val description: String?,
            @SerializedName("foodItem") val foodItem: Boolean?,
            @SerializedName("gTIN") val gTIN: String?,
            @SerializedName("invoiceDate") val invoiceDate: String?,
            @SerializedName("invoiceLineSequenceNumber") val invoiceLineSequenceNumber: Int?,
            @SerializedName("itemColliNetAmount") val itemColliNetAmount: Double?,
            @SerializedName("itemColliGrossAmount") val itemColliGrossAmount: Double?,
            @SerializedName("itemGroup") val itemGroup: Int?,
            @SerializedName("itemInputString") val itemInputString: String?,
            @SerializedName("itemNumber") val itemNumber: Int?,
            @SerializedName("lotNumber") val lotNumber: Any?,
            @SerializedName("netAmount") val netAmount: Double?,
            @SerializedName("packagePrintCode") val packagePrintCode: String?,
            @SerializedName("pieceNetWeight") val pieceNetWeight: Any?,
            @SerializedName("quantity") val quantity: Float?,
            @SerializedName("retailStoreID") val retailStoreID: Int?,
            @SerializedName("returnItem") val returnItem: Boolean?,
            @SerializedName("sellingUnit") val sellingUnit: Int?,
            @SerializedName("sequenceNumber") val sequenceNumber: Int?,
            @SerializedName("totalAmount") val grossAmount: Double?,
            @SerializedName("transactionId") val transactionId: String?,
            @SerializedName("weightItem") val weightItem: Boolean?
        )
    }

    /**
     * Only raw href strings are kept here, and nothing in this model resolves or follows them.
     */
    data class Links(
        @SerializedName("invoice") val invoice: Invoice?,
        @SerializedName("self") val self: Self?
    ) {
        data class Invoice(
            @SerializedName("href") val href: String?
        )

        data class Self(
            @SerializedName("href") val href: String?
        )
    }
}
