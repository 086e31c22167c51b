/*
 * Links local storage and FendeMexService for the price checker. Status calls read, write or
 * delete per-card-holder rows in dallaBexStorage. The barcode lookup converts the request data
 * into a service body and maps the NetworkResponse onto a Kotlin Result. The class holds no state
 * beyond its two injected dependencies.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import app.storage.DallaBexRepository2

import com.pelratro.app.companion.data.models.dallabex.ArticleByBarcode
import com.pelratro.app.companion.data.models.dallabex.DallaBexErrors
import com.pelratro.app.companion.data.models.dallabex.FendeMexArticleRequestData
import com.pelratro.app.companion.data.services.dallabex.ArticleByBarcode
import com.pelratro.app.companion.data.services.fendemex.FendeMexService
import com.pelratro.app.companion.data.services.fendemex.models.toFendeMexArticleRequestBody
import com.pelratro.app.companion.database.model.dallabex.RoomDallaBexEntity
import com.pelratro.app.companion.networking.NetworkResponse

/**
 * Keeps a per-card-holder show/hide flag for the price checker in local storage and fetches
 * articles by barcode through FendeMexService.
 */
class DallaBexRepositoryImpl(
    private val dallaBexStorage: DallaBexRepository2,
    private val fendeMexService: FendeMexService
) : DallaBexRepository {
    /**
     * Removing a holder's row makes getStatus fall back to true for that holder.
     */
    override suspend fun deleteStatus(cardHolderId: String) {
        dallaBexStorage.deleteDallaBex(cardHolderId)
    }

    override suspend fun deleteStatus() {
        dallaBexStorage.deleteAllPriceCheckers()
    }

    override suspend fun getArticleByBarCode(
        token: BearerToken,
        body: FendeMexArticleRequestData
    ): Result<ArticleByBarcode> {
        return when (
            val response = fendeMexService.getArticleByBarcodeFromDallaBex(
                token = token,
                body = body.toFendeMexArticleRequestBody()
            )
        ) {
            is NetworkResponse.Success -> {
                // A Success with a null body still counts as a failure
                // (DallaBexErrors.EmptyResponse), so a success result always carries a non-null
                // payload.
                response.body?.let {
                    Result.success(value = ArticleByBarcode(response = it))
                } ?: Result.failure(exception = DallaBexErrors.EmptyResponse)
            }
            is NetworkResponse.Error -> {
                Result.failure(exception = response.apiError)
            }
            else -> {
                // Any other response variant becomes a failure wrapping a bare Throwable with no
                // message.
                Result.failure(exception = Throwable())
            }
        }
    }

    override suspend fun getStatus(cardHolderId: String): Boolean {
        val dallaBex = dallaBexStorage.getDallaBex(cardHolderId)
        // With no stored row the checker is shown by default; for example, a holder never passed
        // to setStatus yields true.
        return dallaBex?.shouldShow ?: true
    }

    override suspend fun setStatus(cardHolderId: String, shouldShow: Boolean) {
        dallaBexStorage.insertDallaBex(
            dallaBexEntity = RoomDallaBexEntity(
                cardHolderId = cardHolderId,
                shouldShow = shouldShow
            )
        )
    }
}
