/*
 * Declares how webshop articles are fetched for a store: single or batched lookups by id, a cached
 * lookup, paged search, and refreshes by id or subsys id. Most calls take an optional login token
 * and a Feature, and report their outcome as a Result.
 */
package com.pelratro.app.companion.data.repositories

import app.auth.BearerToken
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.stores.Store
import com.pelratro.app.companion.data.models.webshop.AssortmentQueryParameters
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.models.webshop.WebshopSearch

interface WebshopArticleRepository {

    suspend fun getArticle(
        token: BearerToken?,
        id: String,
        customerId: String?,
        storeNumber: Int,
        assortment: String,
        feature: Feature
    ): Result<WebshopArticle?>

    /**
     * The list's elements are nullable, so callers must handle null entries.
     */
    suspend fun getMultiple(
        loginToken: BearerToken?,
        ids: List<String>,
        customerId: String?,
        storeNumber: Int,
        queryParams: Map<String, String>,
        feature: Feature
    ): Result<List<WebshopArticle?>>

    /**
     * Unlike getMultiple, this requires a non-null customerId.
     */
    suspend fun getMultipleFresh(
        loginToken: BearerToken?,
        ids: List<String>,
        customerId: String,
        storeNumber: Int,
        queryParams: Map<String, String>,
        feature: Feature
    ): Result<List<WebshopArticle?>>

    /**
     * Takes no token and returns a plain nullable article rather than a Result, so a miss is a
     * null, not a failure.
     */
    suspend fun getCachedArticleById(id: String): WebshopArticle?

    suspend fun searchArticles(
        token: BearerToken?,
        cardholderId: String?,
        term: String,
        page: Int,
        store: Store,
        promotionSearch: Boolean?,
        categories: Boolean?,
        categoryId: String,
        queryParams: AssortmentQueryParameters,
        feature: Feature,
        cacheResult: Boolean
    ): Result<WebshopSearch>

    /**
     * Takes the same parameters as getArticle, with the token named loginToken.
     */
    suspend fun refresh(
        loginToken: BearerToken?,
        id: String,
        customerId: String?,
        storeNumber: Int,
        assortment: String,
        feature: Feature
    ): Result<WebshopArticle?>

    /**
     * One subsys id can map to several articles; the first one is returned.
     */
    suspend fun refreshBySubsys(
        loginToken: BearerToken?,
        subsysId: String,
        customerId: String,
        storeNumber: Int,
        assortment: String,
        feature: Feature
    ): Result<WebshopArticle?>

    companion object {
        internal const val MULTIPLE_ARTICLES_MAX = 25
    }
}
