/*
 * Thin suspend wrapper that passes each read, insert and delete of customer metadata entities
 * straight to the DAO, one call per method.
 */
package app.storage

import com.pelratro.app.companion.database.model.metadata.CustomerMetadataDao
import com.pelratro.app.companion.database.model.metadata.RoomCustomerMetaDataEntity

class CustomerMetadataRepository(private val customerMetadataDao: CustomerMetadataDao) {
    suspend fun getMetadata(customerId: String) = customerMetadataDao.get(customerId)

    /**
     * Returns the same entity it was given once the DAO insert has finished, so callers can chain
     * on it.
     */
    suspend fun insertMetadata(metadata: RoomCustomerMetaDataEntity) =
        metadata.also {
            customerMetadataDao.insert(it)
        }

    suspend fun deleteAllMetadata() {
        customerMetadataDao.deleteAll()
    }


    suspend fun deleteMetadata(id: String) {
        customerMetadataDao.delete(id)
    }
}
