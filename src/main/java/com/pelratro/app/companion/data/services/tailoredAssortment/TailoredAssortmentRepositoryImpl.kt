/*
 * Fetches one article by its subsys ID through TailoredAssortmentService and caches it on success.
 * The network reply becomes a Result.
 */
package com.pelratro.app.companion.data.services.tailoredAssortment

import app.auth.BearerToken
import app.storage.WebshopArticleCache
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.repositories.TailoredAssortmentRepository
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.data.services.webshop.models.toWebshopArticle
import com.pelratro.app.companion.networking.NetworkResponse

class TailoredAssortmentRepositoryImpl(
    private val service: TailoredAssortmentService,
    private val articleCacheStorage: WebshopArticleCache
) : TailoredAssortmentRepository {

    /**
     * The locale is built from countryCode, and the arguments are reordered to match the service
     * signature. A Success with no body fails with a bare Throwable. An Error passes its apiError
     * on. Any other NetworkResponse case also fails with a bare Throwable.
     */
    override suspend fun getBySubsys(
        token: BearerToken,
        countryCode: String,
        storeNumber: Int,
        cardholderId: String,
        businessId: String,
        subsysId: String,
        scope: String
    ): Result<WebshopArticle> = when (val response = service.getArticleBySubsys(
        token, countryCode, subsysId, storeNumber, WebshopLocale(countryCode), cardholderId, businessId, scope
    )) {
        is NetworkResponse.Success -> response.body
            ?.toWebshopArticle(Feature.Search)
            ?.let { webshopArticle ->
                articleCacheStorage.cacheArticle(webshopArticle)
                // Caching happens only on this success path and before the return, so the cached
                // object is the same one the caller receives.
                Result.success(webshopArticle)
            }
            ?: Result.failure(Throwable())
        is NetworkResponse.Error -> Result.failure(response.apiError)
        else -> Result.failure(Throwable())
    }

}
