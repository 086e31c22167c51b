package app.business

import com.pelratro.app.companion.data.models.address.Address
import com.pelratro.app.companion.data.models.customer.CustomerUi

/**
 * The delivery addresses of a customer's business card and the one selected among them.
 * BusinessAddressManager implements it.
 */
interface AddressManager {
    suspend fun getSelectedAddress(ui: CustomerUi): Address?

    suspend fun setSelectedAddress(ui: CustomerUi, address: Address)

    suspend fun findAddressById(ui: CustomerUi, addressId: String): Address?

    suspend fun clear()

    suspend fun hasAvailableAddresses(ui: CustomerUi): Boolean

    suspend fun fetchAddressesForCode(code: String?): List<Address>

    suspend fun hasSelectedAddress(ui: CustomerUi): Boolean

    suspend fun clearSelection(ui: CustomerUi)

    suspend fun fetchCustomerAddresses(ui: CustomerUi): List<Address>
}
