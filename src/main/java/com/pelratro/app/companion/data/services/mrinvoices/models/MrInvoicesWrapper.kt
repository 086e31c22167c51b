/*
 * Models one invoice page: the embedded invoices, paging links and counts that Gson reads from the
 * response.
 */
package com.pelratro.app.companion.data.services.mrinvoices.models

import com.google.gson.annotations.SerializedName

data class MrInvoicesWrapper(
    @SerializedName("_embedded") val invoices: MrInvoices?,
    @SerializedName("_links") val links: WrapperLinks?,
    val limit: Int?,
    val numFound: Int?,
    val start: Int?,
    val activationDate: String?
)
