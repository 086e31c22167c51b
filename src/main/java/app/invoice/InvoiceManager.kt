package app.invoice

import app.auth2.CustomerSaver
import app.companion.util.InvoiceManagerLog
import app.eligibility2.GetSelectedCustomer
import app.errors.ApiException
import app.auth.DeleteAllTokens
import com.pelratro.app.companion.data.models.mrinvoices.models.MrInvoiceArticlesWrapperUi
import com.pelratro.app.companion.data.models.mrinvoices.models.MrInvoicesWrapperUi
import com.pelratro.app.companion.data.repositories.InvoiceRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * InvoiceManager is responsible for managing invoice-related operations in the application.
 * It handles loading and clearing invoice data, using access tokens of the selected customer.
 *
 * @property invoiceRepository The repository for managing invoice data.
 * @property getSelectedCustomer Use case for retrieving the currently selected customer.
 * @property getCustomerAccessToken Use case for obtaining access tokens for customers.
 * @property deleteAllTokens Use case for deleting all access tokens.
 */

class InvoiceManager(
    private val invoiceRepository: InvoiceRepository,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val getCustomerAccessToken: CustomerSaver,
    private val deleteAllTokens: DeleteAllTokens
) : InvoiceStore {
    private val logger = InvoiceManagerLog.logger

    /**
     * Counts consecutive unauthorized responses in loadInvoices; any successful loadInvoices, or a
     * cached next page, resets it to 0. Writes go through the mutex.
     */
    private var errorCount = 0
    private val mutex = Mutex()

    /**
     * Loads invoices for the currently selected customer.
     * First, attempts to retrieve cached invoices. If the cache retrieval fails,
     * it attempts to obtain an access token and load invoices from the repository.
     *
     * @return A [Result] containing [MrInvoicesWrapperUi] if successful, or an error if the operation fails.
     */
    override suspend fun loadInvoices(): Result<MrInvoicesWrapperUi> {
        // Failing to resolve the selected customer returns that error before the cache is read.
        val selectedCustomer = getSelectedCustomer().getOrElse { return Result.failure(it) }

        // The cache is tried before any token is requested, so a cache hit needs no token.
        val cachedInvoices = invoiceRepository.getCachedInvoiced()
        if (cachedInvoices.isSuccess) {
            mutex.withLock {
                errorCount = 0
            }
            return Result.success(cachedInvoices.getOrThrow())
        }

        cachedInvoices.exceptionOrNull() ?: return Result.failure(Exception())

        val accessToken = getCustomerAccessToken.saveCustomer(selectedCustomer)
            .getOrElse { return Result.failure(it) }
        // B2C customers use "personal". Others use the selected card's businessId only when a card
        // is selected; it is null when there is no card object or no card selected.
        val businessId =
            if (selectedCustomer.isB2C()) "personal"
            else if (selectedCustomer.isCardSelected()) selectedCustomer.selectedCard?.businessId
            else null

        val invoices = invoiceRepository.loadMrInvoices(accessToken, businessId)
        if (invoices.isSuccess) {
            mutex.withLock {
                errorCount = 0
            }
            return Result.success(invoices.getOrThrow())
        }

        val exception = invoices.exceptionOrNull() ?: return Result.failure(Exception())
        if (exception !is ApiException.UnauthorizedException) {
            return Result.failure(exception)
        } else {
            // Unauthorized: drop all tokens and retry until the error count reaches 2
            mutex.withLock {
                errorCount++
            }
            // Tokens are deleted before the retry, which fetches the access token again through
            // saveCustomer.
            deleteAllTokens()

            // The retry runs loadInvoices again from the start. Example: the first 401 makes the
            // count 1, so it retries; a second 401 makes it 2, so it stops and returns that
            // exception.
            val currentErrorCount = errorCount
            if (currentErrorCount < 2) {
                logger.info("Error 401 in invoice manager. Error count is $currentErrorCount. Continue")
                return loadInvoices()
            } else {
                logger.info("Error 401 in invoice manager. Error count is $currentErrorCount. Abort")
                return Result.failure(exception)
            }
        }
    }

    /**
     * Checks if there are any cached invoices available.
     */
    override suspend fun areThereCachedInvoices() = invoiceRepository.areThereCachedInvoices()

    /**
     * Loads the next set of invoices.
     * First, tries to retrieve cached invoices. If unsuccessful, obtains an access token
     * and loads additional invoices from the repository.
     *
     * @return A [Result] containing [MrInvoicesWrapperUi] if successful, or an error if the operation fails.
     */
    override suspend fun loadNextInvoices(lastInvoiceId: String): Result<MrInvoicesWrapperUi> {
        val selectedCustomer = getSelectedCustomer().getOrElse { return Result.failure(it) }

        // This cache lookup is keyed only by lastInvoiceId, not by customer.
        val cachedInvoices = invoiceRepository.getCachedNextMrInvoices(lastInvoiceId)
        if (cachedInvoices.isSuccess) {
            mutex.withLock {
                errorCount = 0
            }
            return Result.success(cachedInvoices.getOrThrow())
        }

        cachedInvoices.exceptionOrNull() ?: return Result.failure(Exception())

        val accessToken = getCustomerAccessToken.saveCustomer(selectedCustomer)
            .getOrElse { return Result.failure(it) }

        // Every failure here, including unauthorized, is returned as is, with no token deletion or
        // retry. A network success here leaves errorCount unchanged.
        val invoices = invoiceRepository.nextMrInvoices(accessToken, lastInvoiceId)
        if (invoices.isSuccess) {
            return Result.success(invoices.getOrThrow())
        }

        val exception = invoices.exceptionOrNull() ?: return Result.failure(Exception())
        return Result.failure(exception)
    }

    /**
     * Loads the articles associated with a specific invoice.
     *
     * @param invoiceId The ID of the invoice.
     * @return A [Result] containing [MrInvoiceArticlesWrapperUi] if successful, or an error if the operation fails.
     */
    override suspend fun loadInvoiceArticles(invoiceId: String): Result<MrInvoiceArticlesWrapperUi> {
        val selectedCustomer = getSelectedCustomer().getOrElse { return Result.failure(it) }
        val accessToken = getCustomerAccessToken.saveCustomer(selectedCustomer)
            .getOrElse { return Result.failure(it) }

        // Articles have no cache, so each call requests a token first.
        return invoiceRepository.invoiceArticles(accessToken, invoiceId)
    }

    /**
     * Clears the invoice data held by the repository.
     */
    override suspend fun clearCache() {
        invoiceRepository.clear()
    }

    /**
     * Retrieves invoice filter options from the repository.
     */
    override suspend fun getInvoiceFilters() = invoiceRepository.getInvoiceFilters()

    companion object
}
