/*
 * Manages the stored customer accounts: adding, selecting, switching, refreshing and logging them
 * out, and reporting these changes to the tracking client. Every refresh goes through
 * updateCustomer, which publishes each successful update on customerUpdatesFlow and turns failures
 * into logout handling. Logout paths end by publishing a LogoutReason on logoutEventsFlow, so
 * observers of the two shared flows learn about changes without calling back in. Most queries
 * start from the selected customer and fall back to a fixed default (empty string, false, zero
 * counts) when none can be loaded.
 */
package app.customer.session

import app.auth.DeleteAllTokens
import app.customer.ClearCustomerConnectedData
import app.customer.CustomerDataRemovalUseCase
import app.customer.LogoutAllUser
import app.customer.UpdateCustomerUseCase
import app.eligibility2.GetSelectedCustomer
import app.errors.ApiException
import app.errors.IdamException
import app.errors2.orFalse
import app.logging2.logErrorByName
import app.store.SelectAvailableStore
import app.storage.SecuredStore
import app.storage.StorageException
import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.models.auth.LogoutReason
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.repositories.MetadataRepository
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import org.koin.core.component.KoinComponent

class CustomerSessionManager(
    private val customerRepository: CustomerRepository,
    private val metadataRepository: MetadataRepository,
    private val securedStore: SecuredStore,
    private val trackingClient: TrackingClient,
    private val deleteAllTokens: DeleteAllTokens,
    private val clearCustomerConnectedData: ClearCustomerConnectedData,
    private val logoutAllUser: LogoutAllUser,
    private val logoutCustomerUsingCustomerObject: CustomerDataRemovalUseCase,
    private val updateCustomerUseCase: UpdateCustomerUseCase,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val selectAvailableStore: SelectAvailableStore,
) : KoinComponent {
    /**
     * No replay and no extra buffer: with no collectors an emit is dropped, and with collectors it
     * suspends until each one has taken the value.
     */
    private val _customerUpdatesFlow = MutableSharedFlow<CustomerUi>()
    val customerUpdatesFlow: SharedFlow<CustomerUi> = _customerUpdatesFlow

    /**
     * The one buffer slot lets emitLogout use the non-suspending tryEmit; if a collector has not
     * yet taken the previous reason, tryEmit returns false, and the ignored result means the new
     * reason is lost.
     */
    private val _logoutEventsFlow = MutableSharedFlow<LogoutReason>(extraBufferCapacity = 1)
    val logoutEventsFlow: SharedFlow<LogoutReason> = _logoutEventsFlow

    private fun emitLogout(reason: LogoutReason) {
        _logoutEventsFlow.tryEmit(reason)
    }

    private suspend fun updateCustomer(
        customer: CustomerUi,
        forceRefresh: Boolean = false,
        useToken: Boolean = true,
        waitingForCard: Boolean? = null,
    ): Result<CustomerUi> {
        // On success the updated customer is published before it is returned. On failure the error
        // is logged and handled, but the failure is still returned. A StorageException removes the
        // customer. Other errors go to handleAuthError; an error that is not an ApiException casts
        // to null and is ignored.
        return updateCustomerUseCase(customer, forceRefresh, useToken, waitingForCard)
            .map { updated ->
                _customerUpdatesFlow.emit(updated)
                updated
            }.onFailure { exception ->
                logErrorByName(exception, "UserManagerCompanion", "updateCustomer()")
                when (exception) {
                    is StorageException -> logoutCustomer(customer, LogoutReason.INVALID_CREDENTIALS)
                    else -> handleAuthError(exception as? ApiException)
                }
            }
    }

    /**
     * Only the first five account states and InvalidClientException delete tokens as well. The
     * remaining IDAM errors just emit a reason, and null or any other ApiException does nothing.
     */
    private suspend fun handleAuthError(error: ApiException?) {
        when (error) {
            is IdamException.InvalidCredentialsException,
            is IdamException.UnknownAccountException,
            is IdamException.LockedAccountException,
            is IdamException.BlockedAccountException,
            is IdamException.InactiveStateException,
            -> deleteTokensAndLogout()

            is IdamException.InvalidUserTypeException,
            is IdamException.PasswordExpiredException,
            is IdamException.UserAccountIssueException,
            -> emitLogout(LogoutReason.INVALID_CREDENTIALS)

            is IdamException.InvalidGrantException -> emitLogout(LogoutReason.INVALID_GRANT)

            is IdamException.InvalidClientException -> deleteTokensAndLogout()

            is IdamException.GenericIdamException -> emitLogout(LogoutReason.INVALID_CREDENTIALS)

            else -> Unit
        }
    }

    /**
     * Tokens are deleted before the event is emitted, so collectors reacting to
     * INVALID_CREDENTIALS run after deletion.
     */
    private suspend fun deleteTokensAndLogout() {
        deleteAllTokens()
        emitLogout(LogoutReason.INVALID_CREDENTIALS)
    }

    private fun logBusinessUpdateStarted() {
        trackingClient.logEvent("General.Business.Update", EventParams("startIndex", "anonymous"))
    }

    private suspend fun loadSelectedCustomer(): Result<CustomerUi> = getSelectedCustomer()

    /**
     * The new customer is saved and selected before its credentials are stored under its generated
     * id.
     */
    suspend fun addCustomer(
        externalId: String,
        code: String,
    ) {
        val customer = customerRepository.saveNewCustomer()
        customerRepository.selectCustomer(customer)
        securedStore.saveCredentials(customer.id, externalId, code)
    }

    suspend fun updateCustomerDetails(
        customer: CustomerUi,
        externalId: String,
        code: String,
    ) {
        customerRepository.saveCustomer(customer)
        securedStore.updateCredentials(customer.id, externalId, code)
    }

    /**
     * The flag is set on the passed object before it is selected. The account update is logged
     * last, so its card counts come from the newly selected customer.
     */
    suspend fun switchCustomer(customer: CustomerUi) {
        customer.isSelected = true
        customerRepository.selectCustomer(customer)
        metadataRepository.deleteMetadataForCustomer(customer)
        logAccountUpdate("switch")
    }

    /**
     * With no stored customers nothing is selected and only the business update event is logged.
     */
    suspend fun selectFirstAvailableCustomer() {
        val firstCustomer = customerRepository.getAllCustomers().firstOrNull()
        if (firstCustomer == null) {
            logBusinessUpdateStarted()
            return
        }
        customerRepository.selectCustomer(firstCustomer)
    }

    /**
     * Any failure to load the selected customer is replaced by NoSelectedCustomer, and the
     * original error is dropped. On success the refresh always uses the token.
     */
    suspend fun refreshSelectedCustomer(
        forceRefresh: Boolean = false,
        waitingForCard: Boolean? = null,
    ): Result<CustomerUi> =
        loadSelectedCustomer()
            .fold(
                onSuccess = { customer ->
                    updateCustomer(
                        customer = customer,
                        forceRefresh = forceRefresh,
                        useToken = true,
                        waitingForCard = waitingForCard,
                    )
                },
                onFailure = {
                    Result.failure(CustomerDataError.NoSelectedCustomer)
                },
            )

    /**
     * The selected customer is kept only while its details are not expired; every other customer
     * is always refreshed, with a forced token refresh. The updates run one after another inside
     * this call, not on collection, so the merged flow only hands out finished results.
     */
    suspend fun refreshCustomers(): Flow<Result<CustomerUi>> =
        customerRepository
            .getAllCustomers()
            .filter { customer ->
                !customer.isSelected || !metadataRepository.isCustomerDetailsExpired(customer)
            }.map { customer ->
                flowOf(
                    updateCustomer(
                        customer = customer,
                        forceRefresh = !customer.isSelected,
                        useToken = customer.isSelected,
                        waitingForCard = null,
                    ),
                )
            }.merge()

    /**
     * Returns active cards first, then pending ones. For example, three cards with one pending
     * give 2 to 1. With no selected customer the result is 0 to 0.
     */
    private suspend fun countPendingCards(): Pair<Int, Int> =
        loadSelectedCustomer()
            .map { customer ->
                val activeCards = customer.cards.filterNot(CustomerCardUi::isPendingBusiness).size
                val invalidCards = customer.cards.filter(CustomerCardUi::isPendingBusiness).size
                activeCards to invalidCards
            }.getOrElse { 0 to 0 }

    /**
     * Re-publishes the stored selected customer without a refresh. A load failure emits nothing.
     */
    suspend fun emitSelectedCustomer() {
        loadSelectedCustomer().onSuccess { _customerUpdatesFlow.emit(it) }
    }

    /**
     * Stamps the current time as the selected customer's last details fetch.
     */
    suspend fun markDetailsFetched() {
        loadSelectedCustomer()
            .onSuccess { customer ->
                metadataRepository.updateCustomerDetailsFetchDate(customer, Date())
            }
    }

    suspend fun fetchAllCustomers(): List<CustomerUi> = customerRepository.getAllCustomers()

    /**
     * Returns an empty string when no selected customer can be loaded.
     */
    suspend fun getSelectedCardHolderId(): String =
        loadSelectedCustomer()
            .map { customer -> customer.cardHolderId }
            .getOrElse { "" }

    /**
     * The expiry check uses the passed customer, but an expired one triggers a refresh of the
     * currently selected customer, whose result is returned.
     */
    suspend fun refreshCustomerIfExpired(customer: CustomerUi): Result<CustomerUi> =
        if (metadataRepository.isCustomerDetailsExpired(customer)) {
            refreshSelectedCustomer()
        } else {
            Result.success(customer)
        }

    /**
     * Credentials are read for each customer in list order until the first pair whose first part
     * equals externalId, or null if none matches.
     */
    suspend fun findCustomerByExternalId(externalId: String): CustomerUi? =
        customerRepository.getAllCustomers().firstOrNull { customer ->
            securedStore.getCredentialPair(customer.id).first == externalId
        }

    /**
     * Both parts of the stored pair must match: the first against customerId and the second
     * against externalId.
     */
    suspend fun findCustomerByIdAndCode(
        customerId: String,
        externalId: String,
    ): CustomerUi? =
        customerRepository.getAllCustomers().firstOrNull { customer ->
            val (storedCustomerId, storedExternalId) = securedStore.getCredentialPair(customer.id)
            storedCustomerId == customerId && storedExternalId == externalId
        }

    /**
     * Returns an empty string both when no customer loads and when the selected one has no active
     * business.
     */
    suspend fun getSelectedCustomerId(): String =
        loadSelectedCustomer()
            .map { customer ->
                if (customer.hasActiveBusiness()) customer.customerId else ""
            }.getOrElse { "" }

    /**
     * Reads the repository directly instead of going through the GetSelectedCustomer use case.
     */
    suspend fun hasSelectedCustomer(): Boolean = customerRepository.getSelectedCustomer() != null

    suspend fun isSelectedCustomerB2C(): Boolean = customerRepository.getSelectedCustomer()?.isB2C().orFalse()

    suspend fun hasActiveBusinessSelected(): Boolean =
        loadSelectedCustomer()
            .map(CustomerUi::hasActiveBusiness)
            .getOrDefault(false)

    /**
     * Uses equality (==) against the selected customer. If none loads, removal is reported as
     * remove-other.
     */
    private suspend fun resolveRemoveAction(customer: CustomerUi): String =
        loadSelectedCustomer()
            .map { selectedCustomer ->
                if (customer == selectedCustomer) "remove-current" else "remove-other"
            }.getOrDefault("remove-other")

    /**
     * The accounts count covers every stored customer, while the business counts come only from
     * the selected customer's cards.
     */
    suspend fun logAccountUpdate(action: String) {
        val (activeBusinesses, inactiveBusinesses) = countPendingCards()
        val accounts = fetchAllCustomers().size

        trackingClient.logEvent(
            "General.Account.Update",
            EventParams("accounts", accounts),
            EventParams("activeBusinesses", activeBusinesses),
            EventParams("inactiveBusinesses", inactiveBusinesses),
            EventParams("action", action),
        )
    }

    /**
     * Connected data is cleared and all users are logged out before the store selection is reset.
     * REGULAR_LOGOUT is emitted last, after the tracking event.
     */
    suspend fun logoutCurrentUser() {
        clearCustomerConnectedData()
        logoutAllUser()
        selectAvailableStore(null)
        logBusinessUpdateStarted()
        emitLogout(LogoutReason.REGULAR_LOGOUT)
    }

    /**
     * The checks run in order, so a customer that reports no business is "empty" even if a later
     * check would also match. A customer matching none of them also falls back to "empty".
     */
    fun logBusinessStateEvent(customer: CustomerUi) {
        val state =
            when {
                customer.hasNoBusiness() -> "empty"
                customer.hasPendingBusiness() -> "inactive"
                customer.hasActiveBusiness() -> "active"
                else -> "empty"
            }

        trackingClient.logEvent("General.Business.Update", EventParams("state", state))
    }

    /**
     * The remove action and the counts are computed before any data is cleared or the customer
     * removed, so the tracking event reflects the accounts as they were before this logout.
     */
    suspend fun logoutCustomer(
        customer: CustomerUi,
        reason: LogoutReason = LogoutReason.REGULAR_LOGOUT,
    ) {
        val action = resolveRemoveAction(customer)
        logAccountUpdate(action)
        clearCustomerConnectedData()
        logoutCustomerUsingCustomerObject(customer)
        emitLogout(reason)
    }
}
