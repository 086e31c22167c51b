/*
 * Wraps the consent metadata DAO, keyed by card holder. Only saving switches to the injected
 * dispatcher, by default Dispatchers.IO, and it hands back the same entity it was given.
 */
package app.storage

import com.pelratro.app.companion.database.model.consent.ConsentMetadataDao
import com.pelratro.app.companion.database.model.consent.RoomConsentMetadataEntity

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConsentMetadataRepository(
    private val dao: ConsentMetadataDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun deleteMetadata(cardHolder: String) = dao.deleteConsentMetadata(cardHolder)

    suspend fun deleteAllMetadata() = dao.deleteAllConsentMetadata()

    suspend fun getMetadata(cardHolder: String) = dao.getConsentMetadata(cardHolder)

    suspend fun saveMetadata(metadata: RoomConsentMetadataEntity): RoomConsentMetadataEntity {
        return withContext(dispatcher) {
            // If the insert throws, the exception propagates and nothing is returned.
            dao.insertConsentMetadata(metadata)
            metadata
        }
    }
}
