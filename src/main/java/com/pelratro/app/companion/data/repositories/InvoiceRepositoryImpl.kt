/*
 * Fetches invoice pages from the network, caches each page in a Room table and answers questions
 * about the current customer from whatever is cached for today. loadMrInvoices clears the cache
 * and stores the first page, nextMrInvoices appends later pages, and both go through
 * cacheAndReturnInvoice so callers get the same mapped model a cache read would give. The read
 * paths (getCachedInvoiced and the card-holder checks) go through getMrInvoices, which deletes
 * rows not stamped today on every call. The customer checks use the selected customer from
 * customerRepository and quietly answer false, 0 or null when that lookup fails or the customer
 * has no active business.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import app.errors2.isSameDay
import app.errors2.orFalse
import app.errors2.startOfDay
import app.logging2.logErrorByName
import app.companion.util.BarcodeParser
import com.pelratro.app.companion.data.database.room.model.toDomain
import com.pelratro.app.companion.data.database.room.model.toEntity
import com.pelratro.app.companion.data.errors.invoice.InvoiceErrors
import com.pelratro.app.companion.data.models.models.InvoicesFilter
import com.pelratro.app.companion.data.models.mrinvoices.models.MrInvoiceArticlesWrapperUi
import com.pelratro.app.companion.data.models.mrinvoices.models.MrInvoicesWrapperUi
import com.pelratro.app.companion.data.services.mrinvoices.MrInvoiceService
import com.pelratro.app.companion.data.services.mrinvoices.models.MrInvoicesWrapper
import com.pelratro.app.companion.database.model.invoices.InvoiceRoomDao
import com.pelratro.app.companion.database.model.invoices.RoomInvoiceItemEntity
import com.pelratro.app.companion.database.model.invoices.RoomMrInvoicesToInvoiceItems
import com.pelratro.app.companion.networking.NetworkResponse
import java.util.Date

internal class InvoiceRepositoryImpl(
    private val customerRepository: CustomerRepository,
    private val countryRepository: CountryRepository,
    private val service: MrInvoiceService,
    private val invoiceRoomDao: InvoiceRoomDao
) : InvoiceRepository {

    /**
     * fun used to save the response from server my response wrapper model , and populate and return
     * response wrapper model back.
     */
    private suspend fun cacheAndReturnInvoice(response: MrInvoicesWrapper): MrInvoicesWrapperUi {
        // The entity is mapped once, and that same object is both inserted and turned into the
        // returned model, so what the caller sees matches what was cached.
        val savedResponse = response.toEntity()
        invoiceRoomDao.insert(savedResponse)
        return savedResponse.toDomain()
    }

    /**
     * Return a list of invoice items, if available, for the current date.
     */
    private suspend fun getAllInvoicesItems(): List<RoomInvoiceItemEntity> {
        // Null from getMrInvoices (nothing cached for today) becomes an empty list here, so
        // callers only have to test for emptiness.
        val allInvoice = getMrInvoices()
        return allInvoice?.mapNotNull { it.invoices }?.flatten() ?: emptyList()
    }

    /**
     * Fetch saved invoice list; entries not from today are deleted, and today's entries are
     * returned only if some old ones were found.
     */
    private suspend fun getMrInvoices(): List<RoomMrInvoicesToInvoiceItems>? {
        // Every call to this read also prunes the table, so even the check methods delete stale
        // rows as a side effect.
        val savedInvoices = invoiceRoomDao.get()

        val oldInvoiceList = savedInvoices.filter { invoice ->
            /*  check if today is in same date as ot not */
            !invoice.timeStamp.isSameDay()
        }

        // The condition holds when at least one row is from today; only then are today's rows
        // returned. An empty table or a table with only old rows gives null.
        val invoiceList: MutableList<RoomMrInvoicesToInvoiceItems>? =
            if (oldInvoiceList.size < savedInvoices.size) {
                savedInvoices.filter { invoice ->
                    /*  check if today is in same date as ot not */
                    invoice.timeStamp.isSameDay()
                }.toMutableList()
            } else null

        // perform delete the old list.
        invoiceRoomDao.delete(oldInvoiceList)
        // The old rows are deleted before returning in both cases, even when the list is empty.
        return invoiceList
    }

    /**
     * A failed customer lookup goes to the empty failure lambda and falls through to false.
     */
    override suspend fun areInvoiceForCurrentCardHolder(): Boolean {
        val selectedCustomer = customerRepository.getSelectedCustomerAsResult()
        selectedCustomer.fold({
            it.run {
                if (!this.hasActiveBusiness()) return false
                val allInvoices = getAllInvoicesItems()
                // Returns true on the first cached item whose card holder, customer id and home
                // store all match the selected customer; for example cardHolder "3", customerId
                // "123" and store "S1" match an item with 3, 123L and "S1".
                allInvoices.forEach { invoice ->
                    if ((invoice.customerCardholderNumber == this.cardHolder.toInt())
                        && (invoice.customerId == this.customerId.toLong())
                        && (invoice.customerStoreId == this.customerHomeStore)
                    ) {
                        return true
                    }
                }
            }
        }, {})
        return false
    }

    override suspend fun areInvoiceTypeFilterNeeded(): Boolean {
        val selectedCustomer = customerRepository.getSelectedCustomerAsResult()
        selectedCustomer.fold({
            it.run {
                if (!this.hasActiveBusiness()) return false
                val allInvoices = getAllInvoicesItems()
                // Rows from other days have already been removed by getAllInvoicesItems, so only
                // today's items are tested.
                return allInvoices.any { invoice ->
                    invoice.customerCardholderNumber == this.cardHolder.toInt()
                        || invoice.customerId != this.customerId.toLong()
                        || invoice.customerStoreId != this.customerHomeStore
                }.orFalse()
            }
        }, {})
        return false
    }

    override suspend fun areInvoicesEmpty(customerInvoice: Boolean, cardHolderId: Int): Boolean {
        val allInvoices = getAllInvoicesItems()
        // With true, the answer is false as soon as one item has this card holder number; with
        // false, it is false as soon as one item has a different number. For items with card
        // holders [1, 2] and cardHolderId 1, both branches return false; for [1, 1], only the
        // false branch returns true. An empty cache gives true either way.
        when (customerInvoice) {
            true -> {
                if (allInvoices.isEmpty()) {
                    return true
                }
                allInvoices.forEach { invoice ->
                    if (invoice.customerCardholderNumber == cardHolderId) return false
                }
                return true
            }

            false -> {
                if (allInvoices.isEmpty()) {
                    return true
                }
                allInvoices.forEach { invoice ->
                    if (invoice.customerCardholderNumber != cardHolderId) return false
                }
                return true
            }
        }
    }

    override suspend fun areThereCachedInvoices(): Boolean {
        // Passes the millisecond value of the start of today, so the count depends on the DAO
        // query comparing stored timestamps with that bound.
        return invoiceRoomDao.getInvoiceCount(Date().startOfDay().time) > 0
    }

    override suspend fun clear() {
        // loadMrInvoices calls this no-argument delete before caching a fresh first page.
        invoiceRoomDao.delete()
    }

    override suspend fun getCachedInvoiced(): Result<MrInvoicesWrapperUi> {
        // Three outcomes: no row from today gives a plain Exception, mapped data with no customer
        // invoices gives InvoiceErrors.EmptyResponse, otherwise success.
        getMrInvoices()?.toDomain()?.run {
            return if (this.invoices?.customerInvoices?.isNotEmpty() == true) {
                Result.success(this)
            } else Result.failure(InvoiceErrors.EmptyResponse)
        } ?: return Result.failure(Exception())
    }

    override suspend fun getCachedNextMrInvoices(nextUrl: String): Result<MrInvoicesWrapperUi> {
        // Looks up one cached page by the URL it was fetched for, with the same three outcomes as
        // getCachedInvoiced.
        invoiceRoomDao.getByPageUrl(nextUrl)?.toDomain()?.run {
            return if (this.invoices?.customerInvoices?.isNotEmpty() == true) {
                Result.success(this)
            } else Result.failure(InvoiceErrors.EmptyResponse)
        } ?: return Result.failure(Exception())
    }

    /**
     * Returns 0 when the lookup fails or the customer has no active business, so callers should
     * treat 0 as no card holder.
     */
    override suspend fun getCardHolder(): Int {
        val selectedCustomer = customerRepository.getSelectedCustomerAsResult()
        selectedCustomer.fold({
            it.run {
                if (hasActiveBusiness()) return this.cardHolder.toInt()
            }
        }, {})
        return 0
    }

    override suspend fun getInvoiceFilters(): InvoicesFilter? {
        val selectedCustomer = customerRepository.getSelectedCustomerAsResult()
        selectedCustomer.fold({
            it.run {
                if (!hasActiveBusiness()) return null
                // Inside run, it still refers to the customer object, so this reads the selected
                // card of that customer.
                val selectedCard = it.selectedCard ?: return null
                val customerNumber =
                    BarcodeParser.getCustomerNumber(selectedCard.barcodeNumber)
                val storeNumber = BarcodeParser.parseStoreNumber(selectedCard.barcodeNumber)
                // Leading zeros are stripped before parsing, so "0042" becomes 42.
                val cardHolder =
                    BarcodeParser.getCardHolderNumber(selectedCard.barcodeNumber).trimStart('0')
                        .toInt()
                return InvoicesFilter(
                    countryRepository.getCountry(),
                    storeNumber,
                    customerNumber.toLong(),
                    cardHolder
                )
            }
        }, {})
        return null
    }

    /**
     * Article pages are returned straight from the network and are not cached.
     */
    override suspend fun invoiceArticles(
        idamBearerToken: BearerToken,
        url: String
    ): Result<MrInvoiceArticlesWrapperUi> {
        val response = service.invoiceArticles(idamBearerToken, url)
        when (response) {
            is NetworkResponse.Success -> {
                // A success with no body is reported as EmptyResponse, not as success.
                response.body?.run {
                    return Result.success(this.toDomain())
                } ?: return Result.failure(InvoiceErrors.EmptyResponse)
            }

            is NetworkResponse.Error -> {
                return Result.failure(response.apiError)
            }

            else -> return Result.failure(Exception())
        }
    }

    override suspend fun loadMrInvoices(
        idamBearerToken: BearerToken,
        businessId: String?
    ): Result<MrInvoicesWrapperUi> {

        val response = service.loadMrInvoices(idamBearerToken, businessId)
        when (response) {
            is NetworkResponse.Success -> {
                // A missing body here gives a plain Exception, unlike nextMrInvoices, which
                // returns EmptyResponse.
                val body = response.body ?: return Result.failure(Exception())
                // Clearing before caching makes the first page replace earlier content, and later
                // pages are then added on top of it by nextMrInvoices.
                clear()
                return Result.success(cacheAndReturnInvoice(body))
            }

            is NetworkResponse.Error -> {
                val exception = response.apiError
                // Errors are logged before they are returned, so callers do not need to log them
                // again.
                exception.logErrorByName("Error in fetching invoice")
                return Result.failure(exception)
            }

            else -> return Result.failure(Exception())
        }
    }

    override suspend fun nextMrInvoices(
        idamBearerToken: BearerToken,
        nextUrl: String
    ): Result<MrInvoicesWrapperUi> {
        // Nothing is cleared here, so each fetched page is added to the first page already in the
        // cache.
        val response = service.nextMrInvoices(idamBearerToken, nextUrl)
        when (response) {
            is NetworkResponse.Success -> {
                val body = response.body ?: return Result.failure(InvoiceErrors.EmptyResponse)
                return Result.success(cacheAndReturnInvoice(body))
            }

            is NetworkResponse.Error -> {
                val exception = response.apiError
                exception.logErrorByName("Error in fetching invoice next page")
                return Result.failure(exception)
            }

            else -> return Result.failure(Exception())
        }
    }
}
