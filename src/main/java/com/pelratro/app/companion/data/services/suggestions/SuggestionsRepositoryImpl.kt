/*
 * Returns tailored article suggestions from a Room table, and calls the tailored-assortment
 * service when nothing is stored or the stored fetch is older than one day. A successful fetch
 * converts each item to a webshop article, puts the articles in the article cache, and replaces
 * the stored suggestion and its article rows. Non-success responses come back as Result failures.
 */
package com.pelratro.app.companion.data.services.suggestions

import app.auth.BearerToken
import app.errors2.isOlderThan
import app.storage.WebshopArticleCache
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.database.room.model.toWebshopArticle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.repositories.SuggestionsRepository
import com.pelratro.app.companion.data.services.tailoredAssortment.TailoredAssortmentService
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.data.services.webshop.models.toWebshopArticle
import com.pelratro.app.companion.database.model.suggestions.RoomSuggestionsArticleEntity
import com.pelratro.app.companion.database.model.suggestions.RoomSuggestionsEntity
import com.pelratro.app.companion.database.model.suggestions.SuggestionsDao
import com.pelratro.app.companion.networking.NetworkResponse
import java.util.concurrent.TimeUnit

class SuggestionsRepositoryImpl(
    private val service: TailoredAssortmentService,
    private val suggestionsDao: SuggestionsDao,
    private val articleCacheStorage: WebshopArticleCache,
) : SuggestionsRepository {

    override suspend fun clear() {
        suggestionsDao.deleteAll()
    }

    /**
     * The DAO returns a pair: the suggestion entity, which holds the fetch date, and its article
     * rows. A null result means nothing is stored, and it triggers a load.
     */
    override suspend fun get(
        token: BearerToken,
        countryCode: String,
        storeNumber: Int,
        cardholderId: String,
        businessId: String,
    ): Result<List<WebshopArticle>> = suggestionsDao.get()?.let { roomSuggestion ->
        if (roomSuggestion.first.fetchDate.isOlderThan(1, TimeUnit.DAYS)) {
            // If the refetch fails, its failure is returned, and the stale stored articles are not
            // used as a fallback.
            loadSuggestions(token, countryCode, storeNumber, cardholderId, businessId)
        } else {
            // Fresh data is served from the database without a network call.
            Result.success(roomSuggestion.second.map { article -> article.toWebshopArticle() })
        }
    } ?: loadSuggestions(token, countryCode, storeNumber, cardholderId, businessId)

    private suspend fun loadSuggestions(
        token: BearerToken,
        countryCode: String,
        storeNumber: Int,
        cardholderId: String,
        businessId: String,
    ): Result<List<WebshopArticle>> {
        val locale = WebshopLocale(countryCode)
        return when (
            val response = service.getSuggestions(
                token,
                countryCode,
                storeNumber,
                locale,
                cardholderId,
                businessId,
            )
        ) {
            is NetworkResponse.Success -> {
                // A null body becomes an empty list, which still wipes and replaces the stored
                // suggestions.
                val articles = response.body?.map { item ->
                    item.article.toWebshopArticle(Feature.PersonalLists)
                }.orEmpty()
                // Cache the fetched articles
                articleCacheStorage.cacheArticles(articles)
                // Persist the new suggestions received to the database
                val roomSuggestion = RoomSuggestionsEntity()
                // Articles without a shopVariantId are returned now but get no row, so a later
                // cached read leaves them out. This filter is what makes the !! below hold.
                val roomSuggestionArticles = articles.filter { it.shopVariantId != null }.map {
                    RoomSuggestionsArticleEntity(
                        suggestionId = roomSuggestion.id,
                        shopVariantId = it.shopVariantId!!,
                    )
                }
                // Deleting first leaves only the latest suggestion stored.
                suggestionsDao.deleteAll()
                suggestionsDao.insert(roomSuggestion, roomSuggestionArticles)
                Result.success(articles)
            }

            is NetworkResponse.Error -> {
                Result.failure(response.apiError)
            }

            else -> {
                // Any other response type yields a failure with a bare Throwable.
                Result.failure(Throwable())
            }
        }
    }
}
