/*
 * Gates every customer-based address read and write on whether the customer has an active
 * business, and keeps the addresses themselves in the business address repository. Customers
 * without one get null, an empty list or no change; clear() and code-based fetching skip that
 * check. Customer and code lookups both go through one private filter that drops addresses without
 * a store number, so findAddressById and hasAvailableAddresses only ever see addresses that have
 * one.
 */
package app.business

import app.companion.util.BarcodeParser
import com.pelratro.app.companion.data.models.address.Address
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.BusinessAddressRepository

/**
 * Business implementation of [AddressManager] that manages business-specific address logic.
 */
class BusinessAddressManager(
    private val addressesRepository: BusinessAddressRepository,
) : AddressManager {
    override suspend fun getSelectedAddress(customer: CustomerUi): Address? {
        if (!customer.hasActiveBusiness()) return null
        return addressesRepository.getSelectedAddressWithCustomerId(customer.customerId)
    }

    override suspend fun setSelectedAddress(
        customer: CustomerUi,
        address: Address,
    ) {
        if (!customer.hasActiveBusiness()) return
        addressesRepository.setSelected(customerId = customer.customerId, addressId = address.addressId!!)
    }

    override suspend fun findAddressById(
        customer: CustomerUi,
        addressId: String,
    ): Address? {
        if (!customer.hasActiveBusiness()) return null
        // Searches only the filtered card addresses, so an id whose address lacks a store number
        // returns null; if two addresses share the id, the first match wins.
        return fetchCustomerAddresses(customer).find { it.addressId == addressId }
    }

    override suspend fun clear() {
        // Deletes through the repository for all customers at once, with no business check.
        addressesRepository.deleteAll()
    }

    override suspend fun hasAvailableAddresses(customer: CustomerUi): Boolean = fetchCustomerAddresses(customer).isNotEmpty()

    override suspend fun fetchAddressesForCode(code: String?): List<Address> =
        if (code.isNullOrEmpty()) {
            emptyList()
        } else {
            // The code is parsed into a store number, and its text form is used as the customer
            // number for the card-address lookup; null or empty codes never reach the parser.
            fetchCustomerCardAddresses(customerNumber = BarcodeParser.parseStoreNumber(code).toString())
        }

    /**
     * Relies on getSelectedAddress, so a customer without an active business always reports false.
     */
    override suspend fun hasSelectedAddress(customer: CustomerUi): Boolean = getSelectedAddress(customer) != null

    override suspend fun clearSelection(customer: CustomerUi) {
        if (!customer.hasActiveBusiness()) return
        addressesRepository.clearSelectionForCustomer(customer.customerId)
    }

    override suspend fun fetchCustomerAddresses(customer: CustomerUi): List<Address> = if (!customer.hasActiveBusiness()) emptyList() else fetchCustomerCardAddresses(customerNumber = customer.customerId)

    /**
     * Fetches customer card addresses, keeping only those with a store number.
     */
    private suspend fun fetchCustomerCardAddresses(customerNumber: String): List<Address> =
        addressesRepository.getCustomerCardAddresses(customerId = customerNumber).filter { address ->
            !address.storeNumber.isNullOrEmpty()
        }
}
