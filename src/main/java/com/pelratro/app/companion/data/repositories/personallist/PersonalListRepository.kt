/*
 * Declares a repository for personal article lists, covering cached and remote reads, creating,
 * updating and deleting lists, and adding, changing or removing articles. Remote operations take a
 * BearerToken, a country code and a cardholder id, and report their outcome as a Result. The
 * cached getters and the bundle checks need no token and return plain values. action exposes
 * PersonalListsAction values as a Flow for collectors.
 */
package com.pelratro.app.companion.data.repositories.personallist

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.personallist.ChangeArticlesInListResult
import com.pelratro.app.companion.data.models.personallist.PersonalListsAction
import com.pelratro.app.companion.data.models.stores.Store
import com.pelratro.app.companion.data.repositories.personallist.uimodels.ChangeArticlesInListUi
import com.pelratro.app.companion.data.repositories.personallist.uimodels.PersonalListUi
import com.pelratro.app.companion.data.services.tailoredAssortment.model.CreateListBody
import kotlinx.coroutines.flow.Flow

interface PersonalListRepository {
    val action: Flow<PersonalListsAction>

    /**
     * A null result differs from an empty list, so callers have to handle both.
     */
    suspend fun getCachedLists(storeId: Int): List<PersonalListUi>?

    suspend fun getCachedList(listId: String): PersonalListUi?

    suspend fun clear()

    suspend fun getLists(
        refresh: Boolean,
        token: BearerToken,
        storeId: Int,
        countryCode: String,
        cardholderId: String,
    ): Result<List<PersonalListUi>>

    /**
     * Takes a whole Store, whereas getLists takes only an Int storeId.
     */
    suspend fun getList(
        refresh: Boolean,
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        listId: String,
        store: Store,
    ): Result<PersonalListUi>

    /**
     * store is nullable here, unlike in migrateShoppingList, and a success carries a String.
     */
    @Suppress("LongParameterList")
    suspend fun createList(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        globallyVisible: Boolean,
        name: String,
        readOnlyForEmployees: Boolean,
        store: Int?,
    ): Result<String>

    /**
     * Reuses CreateListBody as the update payload and returns only Unit, so no updated list comes
     * back.
     */
    suspend fun updateList(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        listId: String,
        createListBody: CreateListBody,
    ): Result<Unit>

    suspend fun deleteList(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        listId: String,
    ): Result<Unit>

    /**
     * Needs both shopVariantId and shopBundleId, while deleteArticleFromList identifies the
     * article by bundleId alone.
     */
    suspend fun addArticleToList(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        listId: String,
        shopVariantId: String,
        shopBundleId: String,
    ): Result<ChangeArticlesInListResult>

    suspend fun changeArticlesInLists(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        changeArticlesInList: ChangeArticlesInListUi,
    ): Result<ChangeArticlesInListResult>

    suspend fun deleteArticleFromList(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        listId: String,
        bundleId: String,
    ): Result<Unit>

    suspend fun migrateShoppingList(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        listName: String,
        store: Int,
    ): Result<Unit>

    /**
     * Takes no token or cardholder and returns a plain Boolean, so it reports no failure.
     */
    suspend fun isBundleInAnyList(
        articleId: String,
        bundleId: String,
    ): Boolean

    /**
     * Runs the same check limited to one listId, which comes first in the parameter order.
     */
    suspend fun isBundleInCurrentList(
        listId: String,
        articleId: String,
        bundleId: String,
    ): Boolean
}
