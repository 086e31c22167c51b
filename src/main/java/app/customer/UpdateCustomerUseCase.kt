package app.customer

import app.auth.BearerToken
import com.pelratro.app.companion.data.errors.KickbackErrors
import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.models.allowList.AllowListBusiness
import com.pelratro.app.companion.data.models.customer.AllowListUi
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.customer.PendingBusiness
import com.pelratro.app.companion.data.repositories.AllowListRepository
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.repositories.MetadataRepository
import com.pelratro.app.companion.data.services.companioncard.model.PersonDetailsResponse
import app.tallevik.CountryRepository2
import app.errors.ApiException
import app.errors2.orFalse
import app.kickback.CustomerSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.logging2.logErrorByName
import app.logging2.logInfoByName
import app.loyalty.points.LoyaltyPointsInteractor
import app.auth.DeleteAllTokens
import app.settings.SettingsStore
import app.store.SelectAvailableStore
import app.auth2.CustomerDeleter
import app.auth2.CustomerLoader
import app.auth2.CustomerSaver
import app.companion.util.BarcodeParser
import app.companion.util.CustomerFeatureChecker
import java.util.Date
import kotlin.coroutines.coroutineContext

/**
 * Refreshes a [CustomerUi] with the latest data from the API and persists it.
 *
 * This use-case implements [BundleInAnyListContract] and orchestrates the
 * sequential calls required to build a complete [CustomerUi] model:
 *
 * 1. Obtain an access token: the cached one, a newly requested one, or a newly
 *    requested one that is also saved, depending on the flags.
 * 2. Fetch person details (name, tier, cards) from the backend.
 * 3. Fetch the allow-list for the current country.
 * 4. Merge API data with any locally-known [CustomerCardUi] objects, adding
 *    cards that are returned by the API but do not yet exist locally and
 *    updating existing ones.
 * 5. Persist the enriched [CustomerUi] to [customerRepository].
 * 6. Update side-effects: addresses, loyalty points, Kickback data, store selection.
 *
 * Automatic retry: if fetching person details or the allow-list fails with
 * [ApiException.UnauthorizedException], all tokens are deleted and the
 * entire flow is run again while fewer than two such failures were counted.
 *
 * @property debugPreferences Debug preference toggles; not read by this use-case.
 * @property customerRepository Source of truth for customer persistence.
 * @property allowListRepository Fetches the allow-lists.
 * @property metadataRepository Stores metadata such as last fetch date.
 * @property countryManager Provides the current country code for the allow-list request.
 * @property loyaltyPointsManager Checks for and refreshes loyalty points.
 * @property updateCustomerAddresses Updates the customer's addresses.
 * @property requestCustomerNewAccessTokenAndSave Requests a new access token and stores it.
 * @property requestCustomerNewAccessToken Requests a new access token.
 * @property getCustomerAccessToken Returns the customer's access token.
 * @property deleteAllTokens Clears all stored tokens (used during retry).
 * @property clearCustomerConnectedData Wipes any data connected to the
 *   selected customer.
 * @property kickbackManager Manages Kickback loyalty data.
 * @property userTypeMatcher Returns whether Kickback data should be fetched
 *   for the current user type.
 * @property setAvailableStore Sets the available store for a customer.
 */
class UpdateCustomerUseCase(
    private val debugPreferences: SettingsStore,
    private val customerRepository: CustomerRepository,
    private val allowListRepository: AllowListRepository,
    private val metadataRepository: MetadataRepository,
    private val countryManager: CountryRepository2,
    private val loyaltyPointsManager: LoyaltyPointsInteractor,
    private val updateCustomerAddresses: BundleInCurrentListContract,
    private val requestCustomerNewAccessTokenAndSave: CustomerLoader,
    private val requestCustomerNewAccessToken: CustomerDeleter,
    private val getCustomerAccessToken: CustomerSaver,
    private val deleteAllTokens: DeleteAllTokens,
    private val clearCustomerConnectedData: ClearCustomerConnectedData,
    private val kickbackManager: CustomerSource,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val setAvailableStore: SelectAvailableStore,
) :
    BundleInAnyListContract {

    /** Counts unauthorized responses; reset to 0 after a successful call. */
    private var retryCount = 0

    /** Guards updates of [retryCount] across coroutines. */
    private val mutex = Mutex()

    /**
     * Public entry point. Runs [runUpdate] inside its own [coroutineScope].
     */
    override suspend fun updateCustomer(
        customer: CustomerUi,
        forceRefresh: Boolean,
        useToken: Boolean,
        waitingForCard: Boolean?,
    ): Result<CustomerUi> {
        return coroutineScope { runUpdate(customer, forceRefresh, useToken, waitingForCard) }
    }

    /**
     * Core update flow. Called from [updateCustomer]; the 401 retry path
     * re-enters through [updateCustomer].
     */
    private suspend fun runUpdate(
        customer: CustomerUi,
        forceRefresh: Boolean,
        useToken: Boolean,
        waitingForCard: Boolean?,
    ): Result<CustomerUi> {
        // -- Step 1 : Resolve the access token -------------------------------
        // Either the cached token, a newly requested one, or a newly requested
        // one that is saved as well.
        val tokenResult = when {
            // Cached token when no refresh is forced. The else branch covers !forceRefresh &&
            // !useToken and also uses the cached token.
            !forceRefresh && useToken -> getCustomerAccessToken.saveCustomer(customer)
            // Forced refresh without useToken requests a new token without saving it.
            forceRefresh && !useToken -> requestCustomerNewAccessToken.deleteCustomer(customer)
            forceRefresh && useToken -> requestCustomerNewAccessTokenAndSave.loadCustomer(customer)
            else -> getCustomerAccessToken.saveCustomer(customer)
        }

        // A failed token lookup skips every network call and returns the token error below.
        if (tokenResult.isSuccess) {
            val token = tokenResult.getOrThrow()
            try {
                // -- Step 2 : Fetch person details from the backend ----------
                val personDetailsResult = customerRepository.getPersonDetails(token, waitingForCard)
                val personDetailsError = personDetailsResult.exceptionOrNull()
                if (personDetailsError is ApiException.UnauthorizedException) {
                    // Checked before any success handling, so a 401 never reaches the generic
                    // failure return below.
                    return retryAfterUnauthorized(customer, forceRefresh, useToken, personDetailsError)
                }
                if (personDetailsResult.isSuccess) {
                    // A success of either call resets the shared counter. The limit of two
                    // therefore counts only consecutive 401s, across every caller of this
                    // instance.
                    mutex.withLock { retryCount = 0 }
                }

                // The allow-list is fetched even when person details failed with a non-401 error.
                // A non-401 allow-list failure is tolerated and treated as an empty list.
                val allowListsResult = allowListRepository.getAllowList(
                    token,
                    countryManager.country.codeLowerCase
                )

                // If the allowlist call also returns 401 we enter the same retry path.
                val allowListError = allowListsResult.exceptionOrNull()
                if (allowListError is ApiException.UnauthorizedException) {
                    return retryAfterUnauthorized(customer, forceRefresh, useToken, allowListError)
                }
                if (allowListsResult.isSuccess) {
                    mutex.withLock { retryCount = 0 }
                }

                // The person-details failure is returned only after the allow-list request, so
                // that request still runs and a 401 from it still triggers the retry.
                if (!personDetailsResult.isSuccess) {
                    val error = personDetailsResult.exceptionOrNull()
                    return if (error == null) {
                        Result.failure(Throwable("Empty error"))
                    } else {
                        logErrorByName(error, "UserManagerCompanion", "updateCustomer(), person details")
                        Result.failure(error)
                    }
                }
                // Cannot throw, since failure was returned above.
                val response = personDetailsResult.getOrThrow()

                // -- Step 3 : Build the enriched customer model --------------
                val allowlist = allowListsResult.getOrNull() ?: emptyList()
                // A pending-business mapping failure is treated as having no pending businesses.
                val pendingBusiness = response.mappedPendingBusinessAsResult().getOrNull()
                    ?: PendingBusiness(emptyList())

                // Evaluated before mergeCustomerCards, which overwrites fields of matching local
                // cards in place. Run afterwards, the comparison would see the already-updated
                // values.
                val barcodeChanged = BarcodeParser.hasConflictingCard(customer, response)
                val convertedCards = mergeCustomerCards(customer, response, pendingBusiness, allowlist)

                customer.apply {
                    firstName = response.firstName
                    middleName = response.middleName
                    lastname = response.lastName
                    fullname = response.fullName
                    tier = response.tier
                    // Matching local cards are reused as the same objects, so this mostly detects
                    // added, dropped or reordered cards. Stored cards are deleted before the new
                    // list is assigned and saved.
                    if (this.cards != convertedCards) {
                        customerRepository.deleteCards(id)
                    }
                    this.cards = convertedCards
                }

                // -- Side effect: if nothing is selected yet, auto-pick first card --
                val shouldSelect1stBusiness =
                    customer.isSelected && customer.cards.isNotEmpty() && !customer.isCardSelected()

                if (shouldSelect1stBusiness) {
                    customer.cards.first().isSelected = true
                    // This can run a second time below when the barcode also changed.
                    clearCustomerConnectedData()
                }

                // -- Side effect: if the barcode changed, clear stale data ----------
                if (barcodeChanged && customer.isSelected) {
                    clearCustomerConnectedData()
                }

                // -- Persist & finalise --------------------------------------
                customerRepository.saveCustomer(customer = customer)
                // The fetch date is written only after the customer has been saved.
                metadataRepository.updateCustomerDetailsFetchDate(
                    customer = customer,
                    date = Date()
                )

                // Address, loyalty and Kickback updates run only for customers with an active
                // business.
                if (customer.hasActiveBusiness()) {
                    // Each helper wraps launch in coroutineScope, which returns only once that
                    // child has finished. The returned Jobs are therefore already complete, the
                    // three updates run one after another, and joinAll has nothing left to wait
                    // for.
                    joinAll(
                        updateAddressesFor(token, customer),
                        updateLoyaltyPointsFor(customer),
                        updateKickbackFor(customer)
                    )
                }

                // Store selection runs whether or not the customer has an active business.
                setAvailableStore(customer)
                return Result.success(customer)
            } catch (ex: CancellationException) {
                // Cancellation is not rethrown here. The surrounding context is cancelled and
                // execution falls through past the try block, where the successful token makes the
                // call return CustomerDataError.NoSelectedCustomer.
                coroutineContext.cancel(ex)
            } catch (e: Exception) {
                logErrorByName(e, "UserManagerCompanion", "Error during customer update")
                return Result.failure(e)
            }
        }

        val tokenError = tokenResult.exceptionOrNull()
        if (tokenError != null) {
            return Result.failure(tokenError)
        }
        // Reached only after the cancellation path above, because a failed Result always carries
        // an exception.
        return Result.failure(CustomerDataError.NoSelectedCustomer)
    }

    /**
     * Shared retry handler: increments the 401 counter, deletes all tokens and
     * re-enters [updateCustomer] if fewer than two failures were counted.
     */
    private suspend fun retryAfterUnauthorized(
        customer: CustomerUi,
        forceRefresh: Boolean,
        useToken: Boolean,
        error: Throwable,
    ): Result<CustomerUi> {
        // deleteAllTokens runs on every 401, including the one that ends the retries.
        mutex.withLock { retryCount++ }
        deleteAllTokens()
        // retryCount is read outside the lock. The first 401 makes it 1 and retries; a second 401
        // makes it 2 and returns the error. waitingForCard is not passed on, so the retry uses the
        // parameter's default from the contract.
        return if (retryCount < 2) updateCustomer(
            customer,
            forceRefresh,
            useToken
        ) else Result.failure(error)
    }

    /** Runs the address update sub-task in its own scope. */
    private suspend fun updateAddressesFor(token: BearerToken, customer: CustomerUi): Job =
        coroutineScope {
            launch { updateCustomerAddresses.updateAddresses(token, customer) }
        }

    /** Runs the loyalty-points update sub-task in its own scope. */
    private suspend fun updateLoyaltyPointsFor(customer: CustomerUi): Job = coroutineScope {
        launch {
            if (!customer.hasActiveBusiness()) return@launch
            // Refresh is skipped when loyalty points are not available.
            if (!loyaltyPointsManager.hasLoyaltyPoints()) return@launch
            loyaltyPointsManager.refreshLoyaltyPoints(customer)
                .onFailure { e -> logErrorByName(e, "UpdateCustomerUseCase", "updateLoyaltyPoints()") }
        }
    }

    /**
     * Runs the Kickback sub-task in its own scope.
     *
     * Skipped silently when the customer is not selected or the app user type
     * does not support Kickback.
     */
    private suspend fun updateKickbackFor(customer: CustomerUi): Job = coroutineScope {
        launch {
            if (!customer.isSelected) return@launch
            if (!userTypeMatcher.kickbackAvailableFor()) return@launch
            // An empty Kickback result is logged as info; every other failure is logged as an
            // error. Neither fails the update.
            kickbackManager.refreshKickback().onFailure { e ->
                when (e) {
                    is KickbackErrors.Empty ->
                        logInfoByName(e, "UpdateCustomerUseCase", "updateKickback()")
                    else ->
                        logErrorByName(e, "UpdateCustomerUseCase", "updateKickback()")
                }
            }
        }
    }

    /**
     * Merges three sources into a single flat list of [CustomerCardUi]:
     *
     * 1. **Response cards** – cards returned by the backend API. If a matching
     *    local card already exists its fields are updated in-place; otherwise a
     *    new [CustomerCardUi] is created.
     * 2. **Pending businesses** – businesses that have not yet returned a card.
     *    A placeholder [CustomerCardUi] is appended so the UI can show
     *    "pending" state.
     * 3. **Allow lists** – per-business allow-list data is attached to the
     *    first matching card.
     */
    private fun mergeCustomerCards(
        customer: CustomerUi,
        response: PersonDetailsResponse,
        pendingBusiness: PendingBusiness,
        allowList: List<AllowListBusiness>,
    ): List<CustomerCardUi> {
        val cards = mutableListOf<CustomerCardUi>()
        // Pending placeholders have an empty barcode and are never matched. They are rebuilt on
        // every refresh, and only cards the API returns can be updated in place.
        val localCards = customer.cards.filter { it.barcodeNumber.length > 0 }

        // -- 1. Map API response cards ---------------------------------------
        response.cards.forEach { card ->
            val matchingLocalCard = localCards.find { it.isEqualToCardFromResponse(card) }
            if (matchingLocalCard != null) {
                // Update existing card with fresh API data
                matchingLocalCard.apply {
                    barcodeNumber = card.customerNumber
                    isCreditCustomer = card.isCreditCustomer
                    isHorecaCustomer = card.business?.isHoReCa.orFalse()
                    isFSD = card.business?.isFSD.orFalse()
                    isFoodCustomer = card.isFoodCustomer.orFalse()
                    email = card.email
                    businessName = card.business?.name
                    this.businessBranch = card.business?.branch
                    businessId = card.business?.businessId
                    customerSegmentRealm = card.business?.customerSegment?.name
                    cardType = card.cardType
                    egatBarcodeNumber = card.attributes?.egatCustomerNumber
                    isLegalRepresentative = card.isLegalRepresentative
                    isBlocked = card.isBlocked
                    // A card returned by the API is no longer pending.
                    this.isPendingBusiness = false /*now we have the card*/
                    gracePeriodValidUntilDate = card.gracePeriodValidUntilDate
                }
                cards.add(matchingLocalCard)
            } else {
                // New card – create a fresh CustomerCardUi
                cards.add(
                    CustomerCardUi(
                        cardId = "${card.customerNumber}-${card.business?.businessId}",
                        barcodeNumber = card.customerNumber,
                        isCreditCustomer = card.isCreditCustomer,
                        isHorecaCustomer = card.business?.isHoReCa.orFalse(),
                        isFSD = card.business?.isFSD.orFalse(),
                        customerSegmentRealm = card.business?.customerSegment?.name,
                        isFoodCustomer = card.isFoodCustomer.orFalse(),
                        isLegalRepresentative = card.isLegalRepresentative.orFalse(),
                        isBlocked = card.isBlocked.orFalse(),
                        businessName = card.business?.name,
                        businessBranch = card.business?.branch,
                        businessId = card.business?.businessId,
                        email = card.email,
                        egatBarcodeNumber = card.attributes?.egatCustomerNumber,
                        cardType = card.cardType,
                        loyaltyPoints = null,
                        loyaltyQualificationPoints = null,
                        allowLists = listOf(),
                        gracePeriodValidUntilDate = card.gracePeriodValidUntilDate,
                    )
                )
            }
        }

        // -- 2. Append pending businesses (no card yet) ----------------------
        pendingBusiness.pendingBusinesses.forEach { pb ->
            val foundPibCard = response.cards.find { it.business?.businessId == pb.businessId }
            // A placeholder is added only when the response has no card for that business, so a
            // business never appears as both card and placeholder.
            if (foundPibCard == null) {
                cards.add(
                    CustomerCardUi(
                        cardId = "-${pb.businessId}",
                        barcodeNumber = "",
                        businessName = pb.name,
                        businessBranch = null,
                        businessId = pb.businessId,
                        email = null,
                        egatBarcodeNumber = null,
                        cardType = null,
                        loyaltyPoints = null,
                        loyaltyQualificationPoints = null,
                        customerSegmentRealm = null,
                        isPendingBusiness = true,
                        allowLists = listOf()
                    )
                )
            }
        }

        // -- 3. Attach allow-list data to matching cards ---------------------
        allowList.forEach { ab ->
            val foundCard = cards.find { it.businessId == ab.businessId }
            if (foundCard != null && ab.businessId == foundCard.businessId) {
                // Only the first card with this businessId gets the list. Reused cards without an
                // entry keep their previous allowLists, while new cards start empty.
                foundCard.allowLists = ab.allowlist.map { AllowListUi(it) }
            }
        }

        // Order is response cards in response order, followed by pending placeholders.
        return cards
    }
}
