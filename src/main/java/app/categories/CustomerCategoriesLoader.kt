/*
 * Serves article categories for the selected customer and store, using the repository cache while
 * it is fresh and reloading from the backend otherwise. getCategories builds a cache key from the
 * card barcode and store id and checks the stored timestamp. fetchCategories chooses a token from
 * the customer's approval, block and B2C checks, asks the repository to load, then reads the same
 * key back.
 */
package app.categories

import app.auth2.CustomerSaver
import app.auth.BettyRealmClientTokenUseCase
import app.blockstatus.MShopBlockStatusRepository
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.errors.categories.CategoriesErrors
import com.pelratro.app.companion.data.models.categories.ArticleCategories
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.CategoriesRepository
import app.customer.country.CustomerCountryUpdater
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.errors2.isOlderThan
import app.webshop.filter.AssortmentFilter
import app.store.GetSelectedStore
import app.companion.util.BarcodeParser
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Customer-scoped category loader. Resolves the selected customer's barcode and calls the
 * repository, refreshing the cached categories when they are missing or older than a day.
 */
class CustomerCategoriesLoader(
    private val categoriesRepository: CategoriesRepository,
    private val selectedCustomerProvider: GetSelectedCustomer,
    private val realmClientTokenProvider: BettyRealmClientTokenUseCase,
    private val customerAccessTokenProvider: CustomerSaver,
    private val countryManager: CountryRepository2,
    private val blockStatusManager: MShopBlockStatusRepository,
    private val b2cManager: CustomerCountryUpdater,
    private val storeProvider: GetSelectedStore,
) {
    suspend fun getCategories(): Result<ArticleCategories> {
        val store = storeProvider()
        val customerResult = selectedCustomerProvider()
        // Any other failure from the customer provider falls through: getOrNull turns it into a
        // null customer, which is handled like a guest.
        if (customerResult.isFailure && customerResult.exceptionOrNull() == null) {
            return Result.failure(Throwable())
        }
        val customer = customerResult.getOrNull()
        // Only customers with an active business get a barcode for the lookup.
        val customerBarcode = customer
            ?.takeIf { it.hasActiveBusiness() }
            ?.let { BarcodeParser.buildCanonicalNumber(it.selectedCard!!.barcodeNumber) }

        // The cache key is the canonical barcode, or an empty string without an active business,
        // plus the store id, so each customer and store pair has its own entry.
        val articleCategories = categoriesRepository.getAllCategories(customerBarcode.orEmpty(), store.id)
        // The cache is used only while its timestamp is under one day old. For example, an entry
        // written 25 hours ago fails this check and triggers a reload.
        if (articleCategories != null &&
            !Date(articleCategories.timestamp.millis).isOlderThan(1, TimeUnit.DAYS)
        ) {
            return Result.success(articleCategories)
        }
        return fetchCategories(customer)
    }

    /** Loads the categories from the backend and reads them back from the cache. */
    private suspend fun fetchCategories(customer: CustomerUi?): Result<ArticleCategories> {
        val store = storeProvider()
        // Only the last query parameter with key "assortment" is used; without one, an empty
        // assortment is sent.
        val filterPair = AssortmentFilter.filtersFor(
            repository = countryManager,
            feature = Feature.OrderLists,
            isCollectAndDeliver = store.isDepot,
        ).collectQueryParams().lastOrNull { it.key == "assortment" }
        val country = countryManager.country.codeLowerCase
        // Barcode of the selected card; null without an active business.
        val customerBarcode = customer
            ?.takeIf { it.hasActiveBusiness() }
            ?.let { BarcodeParser.buildCanonicalNumber(it.selectedCard!!.barcodeNumber) }
        // A failed token lookup returns from fetchCategories at once, so no load is attempted.
        val token = loadCategoriesToken(customer).fold(
            onSuccess = { it },
            onFailure = { return Result.failure(it) },
        )
        // The load result itself is discarded; on success the categories are read back from the
        // repository under the same barcode and store key as getCategories.
        categoriesRepository.loadCategories(
            token = token,
            assortment = filterPair?.value.orEmpty(),
            country = country,
            customerId = customerBarcode.orEmpty(),
            storeId = store.id,
        ).onFailure {
            return Result.failure(it)
        }
        // A successful load that still leaves no entry for this key is reported as EmptyDatabase.
        val loaded = categoriesRepository.getAllCategories(customerBarcode.orEmpty(), store.id)
            ?: return Result.failure(CategoriesErrors.EmptyDatabase)
        return Result.success(loaded)
    }

    /**
     * A customer with no selected card or no barcode counts as not blocked.
     */
    private suspend fun isCardBlocked(customer: CustomerUi): Boolean = customer.selectedCard
        ?.barcodeNumber
        ?.let { blockStatusManager.isBlocked(it) }
        ?: false

    // Picks the customer's access token for non-eligible customers, the realm client token otherwise.
    private suspend fun loadCategoriesToken(customer: CustomerUi?) = if (customer == null) {
        // With no customer, the realm client token is used.
        realmClientTokenProvider()
    } else if (!isCustomerEligible(customer)) {
        // The result of saveCustomer is used directly as the token.
        customerAccessTokenProvider.saveCustomer(customer)
    } else if (isCustomerEligible(customer)) {
        realmClientTokenProvider()
    } else {
        realmClientTokenProvider()
    }

    /**
     * Returns true if any single condition holds: the selected business is not approved, the card
     * is blocked, or updateCountryForB2c reports true.
     */
    private suspend fun isCustomerEligible(customer: CustomerUi): Boolean {
        val isNotApproved = customer.selectedBusinessState != BusinessesState.APPROVED_BUSINESS
        val isBlocked = isCardBlocked(customer)
        val isB2c = b2cManager.updateCountryForB2c(customer)
        return isNotApproved || isBlocked || isB2c
    }
}
