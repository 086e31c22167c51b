package app.business

import com.pelratro.app.companion.data.models.address.Address
import com.pelratro.app.companion.data.models.customer.CustomerUi

/**
 * The delivery addresses of a customer's business card and the one selected among them.
 * BusinessAddressManager implements it.
 */
interface AddressManager {
    suspend fun getSelectedAddress(customer: CustomerUi): Address?

    suspend fun setSelectedAddress(customer: CustomerUi, address: Address)

    suspend fun findAddressById(customer: CustomerUi, addressId: String): Address?

    suspend fun clear()

    suspend fun hasAvailableAddresses(customer: CustomerUi): Boolean

    suspend fun fetchAddressesForCode(code: String?): List<Address>

    suspend fun hasSelectedAddress(customer: CustomerUi): Boolean

    suspend fun clearSelection(customer: CustomerUi)

    suspend fun fetchCustomerAddresses(customer: CustomerUi): List<Address>
}
