/*
 * Wraps a Room DAO for a customer's business addresses, adding lookups of the one flagged as
 * selected. Both lookups reload the whole list for the customer and scan its isSelected flags.
 */
package app.storage

import com.pelratro.app.companion.database.model.businessAddress.BusinessAddressRoomDao
import com.pelratro.app.companion.database.model.businessAddress.RoomBusinessAddressEntity

class BusinessAddressRepository2(
   private val dao: BusinessAddressRoomDao,
) {
    suspend fun removeAddress(customerId: String) = dao.delete(customerId)

    suspend fun removeAllAddresses() = dao.deleteAll()

    suspend fun getAddresses(customerId: String): List<RoomBusinessAddressEntity> = dao.get(customerId).toList()

    /**
     * Gives null when none is flagged; with several flagged, the first in DAO order wins.
     */
    suspend fun getSelectedAddress(customerId: String): RoomBusinessAddressEntity? = getAddresses(customerId).firstOrNull { it.isSelected }

    suspend fun hasSelectedAddress(customerId: String): Boolean = getAddresses(customerId).any { it.isSelected }

    suspend fun addAddresses(data: List<RoomBusinessAddressEntity>) = dao.insertAll(data)

    suspend fun unselectAllForCustomer(customerId: String) {
        dao.setAllNotSelectedByCustomerId(customerId)
    }
}
