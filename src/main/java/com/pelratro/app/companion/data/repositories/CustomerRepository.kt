/*
 * Declares access to stored customers: which one is selected, their login and business state,
 * their cards and barcodes, saving and deleting them, and fetching person details with a bearer
 * token.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.services.companioncard.model.PersonDetailsResponse

interface CustomerRepository {

  suspend fun isCustomerLoggedIn(): Boolean

  suspend fun getCustomer(id: String): CustomerUi?

  suspend fun getSelectedCustomer(): CustomerUi?

  suspend fun isUserLoggedInAndHasBusiness(): Boolean

  /**
   * Takes the customer directly and does not suspend, so it can be called outside a coroutine.
   */
  fun isUserLoggedInAndHasBusiness(customer: CustomerUi): Boolean

  suspend fun isUserWithoutBusiness(): Boolean

  suspend fun isUserWithPendingBusiness(): Boolean

  suspend fun getCustomerBusinessesState(): BusinessesState

  /**
   * Non-suspending overload that computes the BusinessesState for the customer passed in.
   */
  fun getCustomerBusinessesState(customer: CustomerUi): BusinessesState

  suspend fun selectCustomer(customer: CustomerUi)

  suspend fun deleteCustomer(customer: CustomerUi)

  suspend fun saveNewCustomer(): CustomerUi

  suspend fun saveNewPasswordlessCustomer(): CustomerUi

  suspend fun saveCustomer(customer: CustomerUi)

  suspend fun getSelectedCustomerAsResult(): Result<CustomerUi>

  suspend fun getCustomerHomeStore(): Int?

  suspend fun getCardholder(): String?

  suspend fun getSelectedCardBarcodeNumber(): String?

  suspend fun getCardholderId(): String?

  suspend fun deleteAllCustomers()

  suspend fun deleteCards(customerId: String)

  suspend fun getCustomerId(): String?

  suspend fun getPersonDetails(
    token: BearerToken,
    waitingForCard: Boolean?,
  ): Result<PersonDetailsResponse>

  suspend fun getAllCustomers(): List<CustomerUi>

  /**
   * The result is nullable, so callers must handle a barcode number that matches no customer.
   */
  suspend fun getByBarcodeNumber(barcodeNumber: String): CustomerUi?
}
