/*
 * Caches each customer's kickback in local storage and fetches fresh kickback lists from the
 * network service. refresh only turns the service's network response into a Result of Kickback
 * models and writes nothing to storage. updateWithNewData is what persists data: it deletes the
 * customer's stored kickback, then inserts the new kickback together with its target rows, all
 * keyed by the same customer id. get reads the stored entry back as a domain model, and the clear
 * methods delete one customer's entry or every entry.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import app.storage.KickbackRepository2
import com.pelratro.app.companion.data.database.room.model.RoomKickbackEntity
import com.pelratro.app.companion.data.database.room.model.RoomTargetEntity
import com.pelratro.app.companion.data.database.room.model.toKickBack
import com.pelratro.app.companion.data.models.kickback.Kickback
import com.pelratro.app.companion.data.services.kickback.KickbackService
import com.pelratro.app.companion.data.services.kickback.models.toKickback
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.networking.NetworkResponse

internal class KickbackRepositoryImpl(
    private val kickbackService: KickbackService,
    private val storage: KickbackRepository2
) : KickbackRepository {

    override suspend fun get(customerId: String): Kickback? {
        // Returns null when storage holds no kickback for this customer.
        return storage.getKickback(customerId)?.toKickBack()
    }

    override suspend fun refresh(
        token: BearerToken,
        countryCode: String,
        storeId: String,
        customer: Int,
        cardHolder: String,
        locale: WebshopLocale
    ): Result<List<Kickback>> {
        // An Error becomes a failure carrying its apiError. A Success with a null body, or any
        // other response type, becomes a failure holding a bare Throwable with no message.
        return when (val response = kickbackService.fetchKickback(
            token, countryCode, storeId, customer, cardHolder, locale
        )) {
            is NetworkResponse.Error -> Result.failure(response.apiError)
            is NetworkResponse.Success -> {
                val body = response.body ?: return Result.failure(Throwable())
                Result.success(body.list.map {
                    it.toKickback()
                })
            }
            else -> Result.failure(Throwable())
        }
    }

    override suspend fun updateWithNewData(customerId: String, kickback: Kickback?) {
        // Deleting before the null check means a null kickback clears the customer's stored data,
        // while a non-null one replaces it rather than adding a second entry.
        storage.deleteKickback(customerId)
        kickback?.let {
            val kickbackEntity = RoomKickbackEntity(it, customerId)
            // Each target becomes its own entity tagged with customerId and is inserted in the
            // same call as the kickback.
            val targets = it.targets.map { target ->
                RoomTargetEntity(target, customerId)
            }
            storage.insertKickback(kickbackEntity, targets)
        }
    }

    override suspend fun clearKickbackByCustomer(customerId: String) {
        storage.deleteKickback(customerId)
    }

    override suspend fun clearAll() {
        storage.deleteAllKickbacks()
    }
}
