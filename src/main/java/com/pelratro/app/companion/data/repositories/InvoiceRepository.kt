/*
 * Contract for loading MR invoices and their articles over the network with an IDAM token, paging
 * by next URLs, and reading the same data back from a cache.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.models.InvoicesFilter
import com.pelratro.app.companion.data.models.mrinvoices.models.MrInvoiceArticlesWrapperUi
import com.pelratro.app.companion.data.models.mrinvoices.models.MrInvoicesWrapperUi

interface InvoiceRepository {
    suspend fun invoiceArticles(idamBearerToken: BearerToken, url: String): Result<MrInvoiceArticlesWrapperUi>

    suspend fun loadMrInvoices(idamBearerToken: BearerToken, businessId: String?): Result<MrInvoicesWrapperUi>

    /**
     * Takes a full next URL and not a page number; getCachedNextMrInvoices reads the cached page
     * for the same URL.
     */
    suspend fun nextMrInvoices(idamBearerToken: BearerToken, nextUrl: String): Result<MrInvoicesWrapperUi>

    suspend fun getCachedInvoiced(): Result<MrInvoicesWrapperUi>

    suspend fun getCachedNextMrInvoices(nextUrl: String): Result<MrInvoicesWrapperUi>

    suspend fun getCardHolder(): Int

    suspend fun areThereCachedInvoices(): Boolean

    suspend fun areInvoicesEmpty(customerInvoice: Boolean, cardHolderId: Int): Boolean

    suspend fun areInvoiceForCurrentCardHolder(): Boolean

    suspend fun clear()

    suspend fun getInvoiceFilters(): InvoicesFilter?

    suspend fun areInvoiceTypeFilterNeeded(): Boolean
}
