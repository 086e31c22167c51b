/*
 * Stores customers locally and exposes the selected customer, its selected card and the business
 * state derived from its cards. getSelectedCustomer is the hub: it runs through a request queue
 * and returns the cached selected customer, or loads it from storage and caches it. Most other
 * methods call it. Values derived from a barcode, such as cardholder, home store and customer id,
 * come from the selected card's barcode number passed through the barcode parser. Writes that
 * touch the selected customer also set or clear the cache, which keeps it in step with storage.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.errors.customer.CustomerDataError
import com.pelratro.app.companion.data.models.customer.AllowListUi
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.services.companioncard.CompanionCardService
import com.pelratro.app.companion.data.services.companioncard.model.PersonDetailsResponse
import com.pelratro.app.companion.networking.NetworkResponse
import app.companion.util.BarcodeParser
import app.logging2.logErrorByName
import app.queue.RequestQueue
import app.state2.StateFlowStore
import app.state2.StateStore
import app.storage.CustomerRepository2
import kotlinx.coroutines.CoroutineScope

/**
 * It's to be noted that all the logic here depends on a single selected logged in user.
 */
class CustomerRepositoryImpl(
  private val companionCardService: CompanionCardService,
  private val barcodeParser: BarcodeParser,
  private val customerStorage: CustomerRepository2,
  private val applicationScope: CoroutineScope,
) : CustomerRepository {
  /**
   * The queue runs on the application scope, and inCatchingQueue sends each action through it
   * together with an error callback.
   */
  private val requestQueue = RequestQueue(applicationScope)

  private suspend fun <T> inCatchingQueue(
    action: suspend () -> T,
    onError: suspend (Exception) -> Unit,
  ): T = requestQueue.execute(action, onError)

  /**
   * Holds at most one item, the selected customer, and is filled by getSelectedCustomer,
   * saveCustomer and selectCustomer.
   */
  private val customerCache: StateStore = StateFlowStore()

  override suspend fun getCustomerBusinessesState(): BusinessesState {
    val user = getSelectedCustomer()
    val cards = user?.cards
    // Covers both a missing selected customer and one with no cards, and each gives NO_BUSINESS.
    if (cards.isNullOrEmpty()) {
      return BusinessesState.NO_BUSINESS
    }

    // Approved takes precedence: cards [pending, not pending] give APPROVED_BUSINESS, and only an
    // all-pending list gives PENDING_BUSINESS.
    return when {
      cards.any { !it.isPendingBusiness } -> BusinessesState.APPROVED_BUSINESS
      cards.any { it.isPendingBusiness } -> BusinessesState.PENDING_BUSINESS
      else -> BusinessesState.NO_BUSINESS
    }
  }

  override suspend fun isUserLoggedInAndHasBusiness(): Boolean {
    val user = getSelectedCustomer()
    return user != null && getCustomerBusinessesState(user) == BusinessesState.APPROVED_BUSINESS
  }

  override fun isUserLoggedInAndHasBusiness(customer: CustomerUi): Boolean {
    return customer != null && getCustomerBusinessesState(customer) == BusinessesState.APPROVED_BUSINESS
  }

  /**
   * Works on the given customer without touching the queue or the cache. An empty card list fails
   * both any checks and falls through to NO_BUSINESS.
   */
  override fun getCustomerBusinessesState(customer: CustomerUi): BusinessesState {
    return when {
      customer.cards.isNotEmpty() && customer.cards.any { !it.isPendingBusiness } ->
        BusinessesState.APPROVED_BUSINESS
      customer.cards.any { it.isPendingBusiness } -> BusinessesState.PENDING_BUSINESS
      else -> BusinessesState.NO_BUSINESS
    }
  }

  override suspend fun deleteAllCustomers() {
    customerStorage.deleteAllCustomers()
    customerCache.clear()
  }

  override suspend fun deleteCards(customerId: String) {
    customerStorage.deleteCardsByCustomerId(customerId)
  }

  override suspend fun deleteCustomer(customer: CustomerUi) {
    // The cache is cleared only when the selected customer is deleted, so getSelectedCustomer
    // cannot keep serving a removed record.
    if (customer.isSelected) {
      customerCache.clear()
    }
    customerStorage.deleteCustomer(customer.id)
  }

  override suspend fun getAllCustomers(): List<CustomerUi> {
    return customerStorage.findAllCustomers()
  }

  override suspend fun getByBarcodeNumber(barcodeNumber: String): CustomerUi? {
    // Returns null when no stored customer matches. Otherwise it builds a new CustomerUi and new
    // card objects with every field copied, and it maps each allow list to an AllowListUi by its
    // id.
    val customerUi = customerStorage.findCustomersByBarcode(barcodeNumber) ?: return null
    return with(customerUi) {
      CustomerUi(
        id = id,
        firstName = firstName,
        middleName = middleName,
        lastname = lastname,
        fullname = fullname,
        tier = tier,
        cards = cards.map { card ->
          CustomerCardUi(
            cardId = card.cardId,
            barcodeNumber = card.barcodeNumber,
            isActive = card.isActive,
            isCreditCustomer = card.isCreditCustomer,
            isHorecaCustomer = card.isHorecaCustomer,
            isFSD = card.isFSD,
            businessName = card.businessName,
            businessBranch = card.businessBranch,
            businessId = card.businessId,
            email = card.email,
            egatBarcodeNumber = card.egatBarcodeNumber,
            cardType = card.cardType,
            isFoodCustomer = card.isFoodCustomer,
            loyaltyPoints = card.loyaltyPoints,
            loyaltyQualificationPoints = card.loyaltyQualificationPoints,
            customerSegmentRealm = card.customerSegmentRealm,
            isLegalRepresentative = card.isLegalRepresentative,
            isBlocked = card.isBlocked,
            isPendingBusiness = card.isPendingBusiness,
            gracePeriodValidUntilDate = card.gracePeriodValidUntilDate,
            isSelected = card.isSelected,
            allowLists = card.allowLists.map { list -> AllowListUi(list.allowListId) }
          )
        },
        isPasswordless = isPasswordless,
        isSelected = isSelected,
      )
    }
  }

  /**
   * This method, getCustomerHomeStore and getCustomerId all throw through
   * getSelectedCardBarcodeNumber when no customer or card is selected.
   */
  override suspend fun getCardholder(): String {
    return barcodeParser.getCardHolderNumber(getSelectedCardBarcodeNumber())
  }

  override suspend fun getCardholderId(): String {
    return barcodeParser.formatBarcodeSummary(getSelectedCardBarcodeNumber())
  }

  override suspend fun getCustomer(id: String): CustomerUi? {
    return customerStorage.findCustomerById(id)
  }

  override suspend fun getCustomerHomeStore(): Int {
    return barcodeParser.parseStoreNumber(getSelectedCardBarcodeNumber())
  }

  override suspend fun getCustomerId(): String {
    return barcodeParser.buildCanonicalNumber(getSelectedCardBarcodeNumber())
  }

  override suspend fun getPersonDetails(
    token: BearerToken,
    waitingForCard: Boolean?
  ): Result<PersonDetailsResponse> {
    // A Success with a body gives success. A Success with a null body, or any other response type,
    // gives a failure with a bare Throwable, while Error passes its apiError through.
    return when (val response = companionCardService.getPersonDetails(token, waitingForCard)) {
      is NetworkResponse.Success -> {
        val person = response.body
        if (person != null) {
          Result.success(person)
        } else {
          Result.failure(Throwable())
        }
      }

      is NetworkResponse.Error -> {
        Result.failure(response.apiError)
      }

      else -> Result.failure(Throwable())
    }
  }

  /**
   * error() throws IllegalStateException, so callers must make sure a customer with a selected
   * card exists.
   */
  override suspend fun getSelectedCardBarcodeNumber(): String {
    return getSelectedCustomer()?.selectedCard?.barcodeNumber
      ?: error("Customer or card not selected")
  }

  override suspend fun getSelectedCustomer(): CustomerUi? {
    // The cache read and the storage load both run inside the queued action, and failures go to
    // the error logger.
    return inCatchingQueue(
      action = {
        // Served from the cache when present, otherwise loaded from storage and cached
        when (val state = customerCache.get()) {
          is StateStore.State2.Empty -> Unit
          is StateStore.State2.Present -> return@inCatchingQueue state.item as CustomerUi
        }
        val customerUi = customerStorage.findSelectedCustomer()
        if (customerUi != null) {
          // Only a found customer is cached. When nothing is found the cache stays empty, so the
          // next call looks in storage again.
          customerCache.setValue(customerUi)
        }
        return@inCatchingQueue customerUi
      },
      onError = { e -> logErrorByName(e, "CustomerRepository", "getSelectedCustomer()") }
    )
  }

  /**
   * Turns the nullable selected customer into a Result, and a missing one becomes
   * CustomerDataError.NoSelectedCustomer.
   */
  override suspend fun getSelectedCustomerAsResult(): Result<CustomerUi> {
    val customer = this.getSelectedCustomer()
    return if (customer == null) {
      Result.failure(CustomerDataError.NoSelectedCustomer)
    } else {
      Result.success(customer)
    }
  }

  override suspend fun isCustomerLoggedIn(): Boolean {
    return getSelectedCustomer() != null
  }

  /**
   * Returns false when nobody is selected, whatever the state of the cards.
   */
  override suspend fun isUserWithPendingBusiness(): Boolean {
    val user = getSelectedCustomer()
    return user != null && getCustomerBusinessesState(user) == BusinessesState.PENDING_BUSINESS
  }

  /**
   * Also false when nobody is selected, so a missing customer does not count as being without a
   * business.
   */
  override suspend fun isUserWithoutBusiness(): Boolean {
    val user = getSelectedCustomer()
    return user != null && getCustomerBusinessesState(user) == BusinessesState.NO_BUSINESS
  }

  /**
   * The record is persisted, and the cache is replaced only when this customer is the selected
   * one.
   */
  override suspend fun saveCustomer(customer: CustomerUi) {
    customerStorage.saveCustomer(customer)
    if (customer.isSelected) {
      customerCache.setValue(customer)
    }
  }

  /**
   * Storage creates and returns the customer, and the flag separates this from the passwordless
   * variant below.
   */
  override suspend fun saveNewCustomer(): CustomerUi {
    return customerStorage.createCustomer(isPasswordless = false)
  }

  override suspend fun saveNewPasswordlessCustomer(): CustomerUi {
    return customerStorage.createCustomer(isPasswordless = true)
  }

  /**
   * The passed instance is changed in place before it is persisted, and that same instance becomes
   * the cached selected customer.
   */
  override suspend fun selectCustomer(customer: CustomerUi) {
    customer.isSelected = true
    customerStorage.selectCustomer(customer)
    customerCache.setValue(customer)
  }
}
