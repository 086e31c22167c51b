package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.models.InvoicesFilter

interface InvoiceRepository {
    /**
     * Takes a full url rather than an id.
     */
    suspend fun invoiceArticles(idamBearerToken: BearerToken, url: String): Result<InvoiceArticles>

    suspend fun loadMrInvoices(idamBearerToken: BearerToken, businessId: String): Result<NetworkInvoices>

    suspend fun nextMrInvoices(idamBearerToken: BearerToken, nextUrl: String): Result<NetworkInvoices>

    /**
     * Reads only cached data, so unlike loadMrInvoices it needs no token.
     */
    suspend fun getCachedInvoiced(): Result<Invoices>

    suspend fun getCachedNextMrInvoices(nextUrl: String): Result<Invoices>

    suspend fun getCardHolder(): Int

    suspend fun areThereCachedInvoices(): Boolean

    suspend fun areInvoicesEmpty(customerInvoice: Boolean, cardHolderId: Int): Boolean

    suspend fun areInvoiceForCurrentCardHolder(): Boolean

    suspend fun clear()

    /**
     * Nullable, so callers must handle no filter set.
     */
    suspend fun getInvoiceFilters(): InvoicesFilter?

    suspend fun areInvoiceTypeFilterNeeded(): Boolean
}
