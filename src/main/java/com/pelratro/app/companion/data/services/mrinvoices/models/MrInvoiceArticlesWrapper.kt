package com.pelratro.app.companion.data.services.mrinvoices.models

import t1.c_2

/**
 * Every field is nullable, so callers must handle null for each one, including the paging counts.
 */
data class MrInvoiceArticlesWrapper(
    @c_2("_embedded") val embedded: Embedded?,
    @c_2("limit") val limit: Int?,
    @c_2("_links") val links: Links?,
    @c_2("numFound") val numFound: Int?,
    @c_2("start") val start: Int?,
    @c_2("activationDate") val activationDate: String?
) {
    data class Embedded(
        @c_2("customerArticles") val customerArticles: List<CustomerArticle>?
    ) {
        /**
         * lotNumber and pieceNetWeight are typed Any?, so callers must check the runtime type
         * before use. grossAmount is tagged "totalAmount", not "grossAmount", and is separate from
         * itemColliGrossAmount.
         */
        data class CustomerArticle(
            @c_2("articleTransactionId") val articleTransactionId: String?,
            @c_2("depositItem") val depositItem: Boolean?,
            @c_2("description") val description: String?,
            @c_2("foodItem") val foodItem: Boolean?,
            @c_2("gTIN") val gTIN: String?,
            @c_2("invoiceDate") val invoiceDate: String?,
            @c_2("invoiceLineSequenceNumber") val invoiceLineSequenceNumber: Int?,
            @c_2("itemColliNetAmount") val itemColliNetAmount: Double?,
            @c_2("itemColliGrossAmount") val itemColliGrossAmount: Double?,
            @c_2("itemGroup") val itemGroup: Int?,
            @c_2("itemInputString") val itemInputString: String?,
            @c_2("itemNumber") val itemNumber: Int?,
            @c_2("lotNumber") val lotNumber: Any?,
            @c_2("netAmount") val netAmount: Double?,
            @c_2("packagePrintCode") val packagePrintCode: String?,
            @c_2("pieceNetWeight") val pieceNetWeight: Any?,
            @c_2("quantity") val quantity: Float?,
            @c_2("retailStoreID") val retailStoreID: Int?,
            @c_2("returnItem") val returnItem: Boolean?,
            @c_2("sellingUnit") val sellingUnit: Int?,
            @c_2("sequenceNumber") val sequenceNumber: Int?,
            @c_2("totalAmount") val grossAmount: Double?,
            @c_2("transactionId") val transactionId: String?,
            @c_2("weightItem") val weightItem: Boolean?
        )
    }

    /**
     * Invoice and Self have the same shape but are distinct types, so one cannot be passed where
     * the other is expected.
     */
    data class Links(
        @c_2("invoice") val invoice: Invoice?,
        @c_2("self") val self: Self?
    ) {
        data class Invoice(
            @c_2("href") val href: String?
        )

        data class Self(
            @c_2("href") val href: String?
        )
    }
}
