package com.pelratro.app.companion.data.repositories.personallist

import app.auth.BearerToken
import com.pelratro.app.companion.data.models.stores.Store
import com.pelratro.app.companion.data.repositories.personallist.uimodels.ChangeArticlesInListUi
import com.pelratro.app.companion.data.repositories.personallist.uimodels.PersonalListArticleUi
import com.pelratro.app.companion.data.repositories.personallist.uimodels.PersonalListUi
import com.pelratro.app.companion.data.repositories.personallist.uimodels.PersonalListsUi
import com.pelratro.app.companion.data.services.tailoredAssortment.model.CreateListBody
import kotlinx.coroutines.flow.Flow

interface PersonalListRepository {
    fun getAction(): Flow<List<UpdateAction>?>

    suspend fun getCachedLists(storeId: Int): List<PersonalListUi>

    /**
     * Returns null when nothing is cached for listId. Unlike the network calls, it does not wrap
     * the value in a Result.
     */
    suspend fun getCachedList(listId: String): PersonalListUi?

    suspend fun clear()

    suspend fun getLists(
        refresh: Boolean,
        token: BearerToken,
        storeId: Int,
        countryCode: String,
        cardholderId: String,
    ): Result<List<PersonalListUi>>

    suspend fun getList(
        refresh: Boolean,
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        listId: String,
        store: Store,
    ): Result<PersonalListUi>

    /**
     * Suppresses the LongParameterList static-analysis warning for this seven-parameter signature.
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
    ): Result<PersonalListUi>

    suspend fun updateList(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        listId: String,
        createListBody: CreateListBody,
    ): Result<PersonalListUi>

    suspend fun deleteList(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        listId: String,
    ): Result<EmptyResponse>

    suspend fun addArticleToList(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        listId: String,
        shopVariantId: String,
        shopBundleId: String,
    ): Result<PersonalListArticleUi>

    suspend fun changeArticlesInLists(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        changeArticlesInList: ChangeArticlesInListUi,
    ): Result<PersonalListsUi>

    suspend fun deleteArticleFromList(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        listId: String,
        bundleId: String,
    ): Result<PersonalListUi>

    suspend fun migrateShoppingList(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        listName: String,
        store: Int,
    ): Result<EmptyResponse>

    suspend fun isBundleInAnyList(
        articleId: String,
        bundleId: String,
    ): Boolean

    suspend fun isBundleInCurrentList(
        listId: String,
        articleId: String,
        bundleId: String,
    ): Boolean
}
