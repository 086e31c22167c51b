package app.invoice

import com.pelratro.app.companion.data.models.models.InvoicesFilter
import com.pelratro.app.companion.data.models.mrinvoices.models.MrInvoiceArticlesWrapperUi
import com.pelratro.app.companion.data.models.mrinvoices.models.MrInvoicesWrapperUi

/**
 * The invoices of the selected customer, page by page, with their articles and filters.
 * InvoiceManager implements it.
 */
interface InvoiceStore {
    suspend fun loadInvoices(): Result<MrInvoicesWrapperUi>

    suspend fun areThereCachedInvoices(): Boolean

    suspend fun loadNextInvoices(lastInvoiceId: String): Result<MrInvoicesWrapperUi>

    suspend fun loadInvoiceArticles(invoiceId: String): Result<MrInvoiceArticlesWrapperUi>

    suspend fun clearCache()

    suspend fun getInvoiceFilters(): InvoicesFilter?
}
