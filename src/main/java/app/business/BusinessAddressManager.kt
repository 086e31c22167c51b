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
    /**
     * Returns null without an active business, so callers can treat "no business" and "nothing
     * selected" the same.
     */
    override suspend fun getSelectedAddress(ui: CustomerUi): Address? {
        if (!ui.hasActiveBusiness()) return null
        return addressesRepository.getSelectedAddressWithCustomerId(ui.customerId)
    }

    override suspend fun setSelectedAddress(
        ui: CustomerUi,
        address: Address,
    ) {
        if (!ui.hasActiveBusiness()) return
        // addressId must be non-null here; the !! throws otherwise.
        addressesRepository.setSelected(customerId = ui.customerId, addressId = address.addressId!!)
    }

    override suspend fun findAddressById(
        ui: CustomerUi,
        addressId: String,
    ): Address? {
        if (!ui.hasActiveBusiness()) return null
        return fetchCustomerAddresses(ui).find { it.addressId == addressId }
    }

    override suspend fun clear() {
        // Clears addresses for every customer, not just one.
        addressesRepository.deleteAll()
    }

    override suspend fun hasAvailableAddresses(ui: CustomerUi): Boolean = fetchCustomerAddresses(ui).isNotEmpty()

    /**
     * Not gated on an active business. The customer number comes from the scanned code rather than
     * the customer.
     */
    override suspend fun fetchAddressesForCode(code: String?): List<Address> =
        if (code.isNullOrEmpty()) {
            emptyList()
        } else {
            fetchCustomerCardAddresses(customerNumber = BarcodeParser.parseStoreNumber(code).toString())
        }

    override suspend fun hasSelectedAddress(ui: CustomerUi): Boolean = getSelectedAddress(ui) != null

    override suspend fun clearSelection(ui: CustomerUi) {
        if (!ui.hasActiveBusiness()) return
        addressesRepository.clearSelectionForCustomer(ui.customerId)
    }

    /**
     * Only addresses with a store number survive, so hasAvailableAddresses is false when none have
     * one.
     */
    override suspend fun fetchCustomerAddresses(ui: CustomerUi): List<Address> = if (!ui.hasActiveBusiness()) emptyList() else fetchCustomerCardAddresses(customerNumber = ui.customerId)

    /**
     * Fetches customer card addresses, keeping only those with a store number.
     */
    private suspend fun fetchCustomerCardAddresses(customerNumber: String): List<Address> =
        addressesRepository.getCustomerCardAddresses(customerId = customerNumber).filter { address ->
            !address.storeNumber.isNullOrEmpty()
        }
}
