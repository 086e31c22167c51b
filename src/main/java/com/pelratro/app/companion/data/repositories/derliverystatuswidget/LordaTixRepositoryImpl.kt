/*
 * Fetches a LordaTixResponse from LordaTixService and caches it as JSON through LordaTixDao.
 * refresh touches storage only after a successful reply with a body. It calls deleteLordaTix on
 * MetadataRepository, replaces every DAO row with one entity for the cardholder, then records the
 * current Date as the fetch time. getCached parses that stored JSON back, and clear removes all
 * rows.
 */
package com.pelratro.app.companion.data.repositories.derliverystatuswidget

import app.auth.BearerToken
import app.errors2.Json
import app.errors2.toJson
import com.google.gson.reflect.TypeToken
import com.pelratro.app.companion.data.repositories.MetadataRepository
import com.pelratro.app.companion.data.services.lordatix.LordaTixResponse
import com.pelratro.app.companion.data.services.lordatix.LordaTixService
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.database.model.lordatix.LordaTixDao
import com.pelratro.app.companion.database.model.lordatix.LordaTixEntity
import com.pelratro.app.companion.networking.NetworkResponse
import java.util.Date

class LordaTixRepositoryImpl(
    private val metadataRepository: MetadataRepository,
    private val lordaTixDao: LordaTixDao,
    private val service: LordaTixService,
) : LordaTixRepository {
    override suspend fun clear() {
        lordaTixDao.deleteAll()
    }

    override suspend fun refresh(
        token: BearerToken,
        customerId: String,
        cardholder: String,
        businessId: String,
        country: String,
        store: Int,
    ): Result<LordaTixResponse> {
        when (
            val response =
                service.getStatus(
                    token = token,
                    businessId = businessId,
                    cardholder = cardholder,
                    locale = WebshopLocale(country),
                    store = store,
                )
        ) {
            is NetworkResponse.Error -> {
                // A network error returns its apiError and leaves the cache and metadata
                // untouched.
                return Result.failure(response.apiError)
            }
            is NetworkResponse.Success -> {
                // A success with a null body is also a failure, so an empty reply never wipes the
                // existing cache.
                val body = response.body ?: return Result.failure(Exception())

                metadataRepository.deleteLordaTix(customerId)

                // deleteAll runs before insert, so data for an earlier cardholder is dropped
                // rather than kept beside the new entity.
                lordaTixDao.deleteAll()
                lordaTixDao.insert(
                    LordaTixEntity(
                        cardholder = cardholder,
                        content = body.toJson(),
                    )
                )

                metadataRepository.updateLordaTixFetchData(customerId, Date())
                return Result.success(body)
            }
            else -> {
                // Any other NetworkResponse variant also becomes a failure.
                return Result.failure(Exception())
            }
        }
    }

    override suspend fun getCached(cardholderId: String): LordaTixResponse? {
        val cached = lordaTixDao.get(cardholderId)

        return cached?.let {
            // The anonymous TypeToken gives Gson the full LordaTixResponse type, so it can read
            // back the toJson form that refresh wrote.
            Json.gson.fromJson(it.content, object: TypeToken<LordaTixResponse>() {}.type)
        }
    }
}
