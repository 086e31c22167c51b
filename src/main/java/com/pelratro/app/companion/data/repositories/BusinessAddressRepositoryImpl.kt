/*
 * Moves customer business addresses between the webshop address endpoint, local business-address
 * storage and the Address model, with separate mapping code for each direction.
 * requestBusinessAddresses only fetches and writes nothing to storage.
 * saveCustomerCardAddressWithMerge replaces a customer's stored list while keeping the currently
 * selected address. Selection is kept in storage as a per-record isSelected flag, which
 * setSelected, clearSelectionForCustomer and isAddressSelected rewrite or query.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.address.Address
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.services.webshop.WebshopMarsService
import com.pelratro.app.companion.database.model.businessAddress.RoomBusinessAddressEntity
import com.pelratro.app.companion.networking.NetworkResponse
import app.storage.BusinessAddressRepository2
import app.companion.util.BarcodeParser

class BusinessAddressRepositoryImpl(
    private val webShopMarsService: WebshopMarsService,
    private val businessAddressStorage: BusinessAddressRepository2,
) : BusinessAddressRepository {

    /**
     * Only two address lines come from storage, so line3 and line4 are always null here. No stored
     * records gives an empty list.
     */
    override suspend fun getCustomerCardAddresses(customerId: String): List<Address> {
        val addresses = businessAddressStorage.getAddresses(customerId)
        return addresses
            .map { address ->
                Address(
                    addressId = address.addressId,
                    country = address.country,
                    line1 = address.line1,
                    line2 = address.line2,
                    line3 = null,
                    line4 = null,
                    name = address.name,
                    storeNumber = address.storeNumber,
                    isSelected = address.isSelected
                )
            }
    }

    /**
     * This returns null when storage reports no selected address for the customer. Otherwise it
     * maps the record the same way as getCustomerCardAddresses.
     */
    override suspend fun getSelectedAddressWithCustomerId(customerId: String): Address? {
        val address = businessAddressStorage.getSelectedAddress(customerId)
        return address?.let {
            Address(
                addressId = it.addressId,
                country = it.country,
                line1 = it.line1,
                line2 = it.line2,
                line3 = null,
                line4 = null,
                name = it.name,
                storeNumber = it.storeNumber,
                isSelected = it.isSelected
            )
        }
    }

    /**
     * Every stored record is rewritten so that only records whose addressId matches are selected.
     * For example, ids A, B, C with B give false, true, false. An id that matches nothing clears
     * every selection.
     */
    override suspend fun setSelected(customerId: String, addressId: String) {
        val addresses = businessAddressStorage.getAddresses(customerId)
        addresses.forEach { address ->
            address.isSelected = address.addressId == addressId
        }
        // The loaded records were changed in place, and these same objects are written back.
        businessAddressStorage.addAddresses(addresses)
    }

    override suspend fun requestBusinessAddresses(
        token: BearerToken,
        customerId: String
    ): Result<List<Address>> {
        // The Address built on success leaves isSelected at the Address default.
        val addressesResult = webShopMarsService.customerAddresses(token, customerId)

        // A Success with a null body, or any response that is neither Success nor Error, becomes a
        // failure holding a bare Throwable with no message. A body whose addresses list is null
        // yields an empty list.
        when (addressesResult) {
            is NetworkResponse.Success -> {
                addressesResult.body?.let {
                    return Result.success(
                        it.addresses
                            ?.map { address ->
                                Address(
                                    addressId = address.addressId,
                                    country = address.country,
                                    line1 = address.line1,
                                    line2 = address.line2,
                                    line3 = address.line3,
                                    line4 = address.line4,
                                    name = address.name,
                                    storeNumber = address.storeNumber
                                )
                            } ?: emptyList()
                    )
                } ?: return Result.failure(Throwable())
            }
            is NetworkResponse.Error -> {
                // The API error from the response is passed through as the failure cause.
                return Result.failure(addressesResult.apiError)
            }
            else -> return Result.failure(Throwable())
        }
    }

    /**
     * The stored selection survives a refresh. The first incoming address whose addressId and
     * storeNumber both match the stored selected one is marked selected. All other incoming
     * addresses keep their own isSelected.
     */
    override suspend fun saveCustomerCardAddressWithMerge(
        customerId: String,
        addresses: List<Address>
    ) {
        // Storage has to be read before removeAddress below, or the previous selection would
        // already be gone.
        val addressesFromStorage = getCustomerCardAddresses(customerId)
        val selectedAddress = addressesFromStorage.firstOrNull { it.isSelected }
        if (selectedAddress != null) {
            addresses
                .firstOrNull {
                    it.addressId == selectedAddress.addressId && it.storeNumber == selectedAddress.storeNumber
                }
                ?.let { it.isSelected = selectedAddress.isSelected }
        }

        // This removes what is stored under customerId before the insert, so addresses absent from
        // the new list do not remain.
        businessAddressStorage.removeAddress(customerId)

        // Incoming line3 and line4 values are dropped, because the entity is built without them.
        val addressesToStorage: List<RoomBusinessAddressEntity> = addresses
            .map {
                RoomBusinessAddressEntity(
                    customerId = customerId,
                    isSelected = it.isSelected,
                    addressId = it.addressId,
                    country = it.country,
                    line1 = it.line1,
                    line2 = it.line2,
                    name = it.name,
                    storeNumber = it.storeNumber
                )
            }
        businessAddressStorage.addAddresses(addressesToStorage)
    }

    override suspend fun clearSelectionForCustomer(customerId: String) {
        businessAddressStorage.unselectAllForCustomer(customerId)
    }

    override suspend fun deleteAll() {
        businessAddressStorage.removeAllAddresses()
    }

    override suspend fun isAddressSelected(customerId: String): Boolean {
        return businessAddressStorage.hasSelectedAddress(customerId)
    }

    override suspend fun deleteCustomerCardAddresses(customer: CustomerUi) {
        // It returns only when hasActiveBusiness() is false. A null result falls through and
        // continues.
        if (customer.hasActiveBusiness() == false)
            return

        // A null or empty selected card barcode ends the call without touching storage.
        val barcode =
            customer.selectedCardBarcodeNumber?.takeIf { it.isNotEmpty() } ?: return

        // The store number parsed from the barcode becomes the key passed to removeAddress. As a
        // result, addresses stored under that number's string form are the ones removed.
        val storeNumber = BarcodeParser.parseStoreNumber(barcode)
        businessAddressStorage.removeAddress(storeNumber.toString())
    }
}
