/*
 * Declares storage of customers' card addresses, including each customer's selected address and a
 * token-authenticated request for business addresses.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.address.Address
import com.pelratro.app.companion.data.models.customer.CustomerUi

interface BusinessAddressRepository {

    suspend fun saveCustomerCardAddressWithMerge(
        customerId: String,
        addresses: List<Address>
    )

    suspend fun getCustomerCardAddresses(customerId: String): List<Address>

    /**
     * The return type is nullable, so callers must handle a customer with no selected address.
     */
    suspend fun getSelectedAddressWithCustomerId(customerId: String): Address?

    suspend fun setSelected(customerId: String, addressId: String)

    suspend fun clearSelectionForCustomer(customerId: String)

    suspend fun isAddressSelected(customerId: String): Boolean

    suspend fun deleteAll()

    /**
     * Takes the whole CustomerUi rather than a customer id like the other methods.
     */
    suspend fun deleteCustomerCardAddresses(customer: CustomerUi)

    /**
     * This is the only method here returning a Result, so callers must handle its failure case.
     */
    suspend fun requestBusinessAddresses(token: BearerToken, customerId: String): Result<List<Address>>
}
