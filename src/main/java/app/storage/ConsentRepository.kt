/*
 * Forwards consent reads, saves and per-card-holder or bulk deletes straight to the consent DAO,
 * running each on the caller's coroutine context.
 */
package app.storage

import com.pelratro.app.companion.database.model.consent.ConsentDao
import com.pelratro.app.companion.database.model.consent.RoomConsentEntity

class ConsentRepository(private val dao: ConsentDao) {
    suspend fun removeConsent(cardHolder: String) = dao.deleteConsent(cardHolder)

    suspend fun removeAllConsents() = dao.deleteAllConsent()

    suspend fun getConsent(cardHolder: String) = dao.getConsent(cardHolder)

    suspend fun saveConsent(consent: RoomConsentEntity) = dao.insertConsent(consent)
}
