/*
 * Keeps a local Room cache of personal lists in step with a remote tailored-assortment service,
 * and reports changes to observers through a shared flow of PersonalListsAction events. Every
 * method that calls the service first maps its response: Success goes on, Error becomes a failure
 * carrying its apiError, and any other response becomes RequestError. Only after that check does a
 * method write to PersonalListsDao and, for most mutations, emit an event. getList and getLists
 * fetch from the service and rewrite the cache, while getCachedList and getCachedLists read only
 * the cache and return null when isOlderThan reports an entry older than one day.
 * migrateShoppingList creates a remote list, adds the shopping-list items to it, and clears the
 * shopping list store once the add succeeds.
 */
package com.pelratro.app.companion.data.repositories.personallist

import app.auth.BearerToken
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.errors.personallists.PersonalListsErrors.EmptyResponse
import com.pelratro.app.companion.data.errors.personallists.PersonalListsErrors.RequestError
import com.pelratro.app.companion.data.models.personallist.ChangeArticlesInListResult
import com.pelratro.app.companion.data.models.personallist.PersonalListsAction
import com.pelratro.app.companion.data.models.stores.Store
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.repositories.personallist.uimodels.ChangeArticlesInListUi
import com.pelratro.app.companion.data.repositories.personallist.uimodels.PersonalListUi
import com.pelratro.app.companion.data.repositories.personallist.uimodels.toCacheEntity
import com.pelratro.app.companion.data.services.tailoredAssortment.TailoredAssortmentService
import com.pelratro.app.companion.data.services.tailoredAssortment.model.ChangeArticlesInListBody
import com.pelratro.app.companion.data.services.tailoredAssortment.model.CreateListBody
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.data.services.webshop.models.toWebshopArticle
import com.pelratro.app.companion.database.model.productrecommendations.PersonalListsDao
import com.pelratro.app.companion.database.model.productrecommendations.RoomPersonalListArticleEntity
import com.pelratro.app.companion.database.model.productrecommendations.RoomPersonalListEntity
import com.pelratro.app.companion.networking.NetworkResponse.Error
import com.pelratro.app.companion.networking.NetworkResponse.Success
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.storage.ShoppingListStore
import app.storage.WebshopArticleCache2
import app.errors2.isOlderThan

class PersonalListRepositoryImpl(
    private val service: TailoredAssortmentService,
    private val personalListsDao: PersonalListsDao,
    private val articleStorage: WebshopArticleCache2,
    private val shoppingListStorage: ShoppingListStore,
) : PersonalListRepository {

    /**
     * Emissions go through tryEmit, which never suspends. With no collector, an event is dropped.
     * With slow collectors, up to 10 undelivered events are buffered; past that, tryEmit returns
     * false and the event is lost.
     */
    private val _action = MutableSharedFlow<PersonalListsAction>(
        extraBufferCapacity = 10,
    )
    /**
     * Read-only view of _action, so only this repository can emit.
     */
    override val action: Flow<PersonalListsAction>
        get() = _action

    /**
     * Each pair holds (shopVariantId, shopBundleId). Only the bundle ids are sent to the service;
     * both ids are cached. The list must already exist remotely, as migrateShoppingList ensures.
     */
    private suspend fun addArticlesToList(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        listId: String,
        articles: List<Pair<String, String>>,
        listName: String,
    ): Result<Unit> {
        // Adds the bundles to exactly one list and removes them from none.
        val changeArticlesInListBody = ChangeArticlesInListBody(
            addToLists = listOf(listId),
            bundleIds = articles.map { it.second },
            cardholderId = cardholderId,
            removeFromLists = emptyList(),
        )


        val requestResponse = service.changeList(
            token = token,
            countryCode = countryCode,
            cardholderId = cardholderId,
            body = changeArticlesInListBody,
        )

        // Success yields the body. An Error returns its apiError as a failure. Any other response
        // type returns RequestError. Nothing is cached unless the request succeeds.
        val successResponse = when (requestResponse) {
            is Success -> requestResponse.body
            is Error -> return Result.failure(requestResponse.apiError)
            else -> return Result.failure(RequestError)
        }

        // Shadows the parameter, so from here on articles holds the entities. Three input pairs
        // give three entities and an articleCount of 3.
        val articles = articles.map {
            RoomPersonalListArticleEntity(
                listId = listId,
                shopVariantId = it.first,
                shopBundleId = it.second,
            )
        }
        // fetchDate is set to now, so getCachedList treats this entry as fresh for the next day.
        val personalList = RoomPersonalListEntity(
            listId = listId,
            articleCount = articles.size,
            editableByCustomer = true,
            globallyVisible = true,
            fetchDate = Date(),
            lastEditTime = Date(),
            name = listName,
            readOnlyForEmployees = true,
            store = null,
        )
        personalListsDao.insert(personalList, articles)
        _action.tryEmit(PersonalListsAction.ListAdded(listId))
        // The shopping list is only cleared after the remote add succeeded and the new list was
        // cached.
        shoppingListStorage.deleteAll()
        return Result.success(Unit)
    }

    /**
     * Adds one bundle to one list. Per-item errors reported in an otherwise successful response
     * are returned as a WithErrors result instead of a failure.
     */
    override suspend fun addArticleToList(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        listId: String,
        shopVariantId: String,
        shopBundleId: String,
    ): Result<ChangeArticlesInListResult> {
        val changeArticlesInListBody = ChangeArticlesInListBody(
            addToLists = listOf(listId),
            bundleIds = listOf(shopBundleId),
            cardholderId = cardholderId,
            removeFromLists = emptyList(),
        )

        val requestResponse = service.changeList(
            token = token,
            countryCode = countryCode,
            cardholderId = cardholderId,
            body = changeArticlesInListBody,
        )

        val successResponse = when (requestResponse) {
            is Success -> requestResponse.body
            is Error -> return Result.failure(requestResponse.apiError)
            else -> return Result.failure(RequestError)
        }

        // When the body lists any errors, the method returns before touching the cache or emitting
        // an event. Only addToList errors are kept, so errors of other operations yield WithErrors
        // with an empty list.
        successResponse?.errors?.let { errors ->
            if (errors.isNotEmpty()) {
                val errorResults = errors.filter {
                    it.operation == "addToList"
                }.map {
                    ChangeArticlesInListResult.WithErrors.Action.AddToList(
                        bundleId = it.bundleId,
                        listId = it.listId,
                        statusCode = it.statusCode,
                    )
                }
                return Result.success(ChangeArticlesInListResult.WithErrors(errorResults))
            }
        }

        val articleEntity = RoomPersonalListArticleEntity(
            listId = listId,
            shopVariantId = shopVariantId,
            shopBundleId = shopBundleId,
        )
        // updateArticleCount is called after the insert and takes only the list id, so the new row
        // is already stored when it runs.
        personalListsDao.insertArticle(articleEntity)
        personalListsDao.updateArticleCount(listId)

        _action.tryEmit(PersonalListsAction.ListUpdated(listId))
        return Result.success(ChangeArticlesInListResult.Success)
    }

    /**
     * One request adds the same bundles to every list in addToLists and removes them from every
     * list in removeFromLists. The cache then applies the change per list, skipping the lists the
     * response reports as failed.
     */
    override suspend fun changeArticlesInLists(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        changeArticlesInList: ChangeArticlesInListUi,
    ): Result<ChangeArticlesInListResult> {
        val changeArticlesInListBody = ChangeArticlesInListBody(
            addToLists = changeArticlesInList.addToLists,
            bundleIds = changeArticlesInList.articles.map { it.second },
            cardholderId = cardholderId,
            removeFromLists = changeArticlesInList.removeFromLists,
        )

        val requestResponse = service.changeList(
            token = token,
            countryCode = countryCode,
            cardholderId = cardholderId,
            body = changeArticlesInListBody,
        )

        val successResponse = when (requestResponse) {
            is Success -> requestResponse.body
            is Error -> return Result.failure(requestResponse.apiError)
            else -> return Result.failure(RequestError)
        }

        // All four collections default to empty, so when the response has no errors every
        // requested list is written.
        val errors = successResponse?.errors
        var addErrors = emptyList<ChangeArticlesInListResult.WithErrors.Action.AddToList>()
        var adds = emptyList<String>()
        var removeErrors =
            emptyList<ChangeArticlesInListResult.WithErrors.Action.RemoveFromList>()
        var removes = emptyList<String>()

        if (errors.isNullOrEmpty().not()) {
            addErrors = errors?.filter { it.operation == "addToList" }?.map {
                ChangeArticlesInListResult.WithErrors.Action.AddToList(
                    bundleId = it.bundleId,
                    listId = it.listId, statusCode = it.statusCode,
                )
            } ?: emptyList()
            // Collects the ids of lists whose add failed. mapNotNull drops errors without a
            // listId, so such an error excludes no list from the cache write.
            adds = addErrors.mapNotNull { it.listId }
            removeErrors = errors?.filter {
                it.operation == "removeFromList"
            }?.map {
                ChangeArticlesInListResult.WithErrors.Action.RemoveFromList(
                    bundleId = it.bundleId,
                    listId = it.listId,
                    statusCode = it.statusCode,
                )
            } ?: emptyList()
            removes = removeErrors.mapNotNull { it.listId }
        }

        // Builds the cross product of surviving lists and articles. For example, addToLists [A, B]
        // with 2 articles and an add error for B gives 2 entities, both for A.
        val articleEntities = changeArticlesInList.addToLists.filter {
            it !in adds
        }.map {
            changeArticlesInList.articles.map { (shopVariantId, shopBundleId) ->
                RoomPersonalListArticleEntity(
                    listId = it,
                    shopVariantId = shopVariantId,
                    shopBundleId = shopBundleId,
                )
            }
        }.flatten()

        // Same cross product for removals, skipping lists whose removal failed.
        val removals = changeArticlesInList.removeFromLists.filter {
            it !in removes
        }.map {
            changeArticlesInList.articles.map { (shopVariantId, shopBundleId) ->
                RoomPersonalListArticleEntity(
                    listId = it,
                    shopVariantId = shopVariantId,
                    shopBundleId = shopBundleId,
                )
            }
        }.flatten()

        personalListsDao.insert(articleEntities)
        personalListsDao.delete(removals)
        // Counts are recalculated for every list named in the request, including lists whose
        // change failed.
        personalListsDao.updateArticleCount(
            changeArticlesInList.addToLists + changeArticlesInList.removeFromLists,
        )
        // Emits one event per article, whether or not errors occurred. The third component of each
        // article entry is passed as position.
        changeArticlesInList.articles.forEach { (shopVariantId, shopBundleId, quantity) ->
            _action.tryEmit(
                PersonalListsAction.BundleUpdatedInList(
                    position = quantity,
                    articleId = shopVariantId,
                    bundleId = shopBundleId,
                ),
            )
        }

        // WithErrors is returned whenever the error list is non-empty, even if none of its entries
        // matched addToList or removeFromList.
        val withErrors = errors.isNullOrEmpty().not()
        return Result.success(
            if (withErrors) {
                ChangeArticlesInListResult.WithErrors(addErrors + removeErrors)
            } else {
                ChangeArticlesInListResult.Success
            },
        )
    }

    /**
     * Clears only the local cache. No service call is made and no event is emitted.
     */
    override suspend fun clear() {
        personalListsDao.deleteAllLists()
    }

    /**
     * Returns the new list's id from the service and caches an empty list under that id.
     */
    override suspend fun createList(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        globallyVisible: Boolean,
        name: String,
        readOnlyForEmployees: Boolean,
        store: Int?,
    ): Result<String> {
        val createListBody = CreateListBody(
            cardholderId = cardholderId,
            globallyVisible = globallyVisible,
            name = name,
            readOnlyForEmployees = readOnlyForEmployees,
            store = store,
        )

        val requestResponse = service.createList(
            token = token,
            countryCode = countryCode,
            body = createListBody,
        )

        val successResponse = when (requestResponse) {
            is Success -> requestResponse.body
            is Error -> return Result.failure(requestResponse.apiError)
            else -> return Result.failure(RequestError)
        }
        // A missing body or listId gives EmptyResponse, and nothing is cached.
        val listId = successResponse?.listId ?: return Result.failure(EmptyResponse)
        val personalList = RoomPersonalListEntity(
            listId = listId,
            articleCount = 0,
            editableByCustomer = true,
            globallyVisible = globallyVisible,
            fetchDate = Date(),
            lastEditTime = Date(),
            name = name,
            readOnlyForEmployees = readOnlyForEmployees,
            store = store,
        )
        // The list starts with no articles, matching articleCount 0.
        personalListsDao.insert(personalList, emptyList())
        _action.tryEmit(PersonalListsAction.ListAdded(listId))
        return Result.success(listId)
    }

    /**
     * Removes one bundle from one list, remotely first, then in the cache by bundle id.
     */
    override suspend fun deleteArticleFromList(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        listId: String,
        bundleId: String,
    ): Result<Unit> {
        val changeArticlesInListBody = ChangeArticlesInListBody(
            addToLists = emptyList(),
            bundleIds = listOf(bundleId),
            cardholderId = cardholderId,
            removeFromLists = listOf(listId),
        )
        val requestResponse = service.changeList(
            token = token,
            countryCode = countryCode,
            cardholderId = cardholderId,
            body = changeArticlesInListBody,
        )

        // The value of this when is unused; it exists only for its early returns on Error and
        // other non-Success responses.
        when (requestResponse) {
            is Success -> requestResponse.body
            is Error -> return Result.failure(requestResponse.apiError)
            else -> return Result.failure(RequestError)
        }

        personalListsDao.deleteArticlesFromPersonalList(listOf(bundleId), listId)
        personalListsDao.updateArticleCount(listId)

        _action.tryEmit(PersonalListsAction.ListUpdated(listId))
        return Result.success(Unit)
    }

    /**
     * Deletes the list remotely and then from the cache. No PersonalListsAction is emitted for it.
     */
    override suspend fun deleteList(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        listId: String,
    ): Result<Unit> {
        val requestResponse = service.deleteList(
            token = token,
            countryCode = countryCode,
            listId = listId,
            cardholderId = cardholderId,
        )

        when (requestResponse) {
            is Success -> requestResponse.body
            is Error -> return Result.failure(requestResponse.apiError)
            else -> return Result.failure(RequestError)
        }

        personalListsDao.deletePersonalList(listId)
        return Result.success(Unit)
    }

    /**
     * Returns null when the list is missing, older than one day, or any of its articles is missing
     * from the article cache, so the caller can fall back to getList.
     */
    override suspend fun getCachedList(listId: String): PersonalListUi? {
        val list = personalListsDao.getPersonalList(listId) ?: return null

        if (list.fetchDate.isOlderThan(1, TimeUnit.DAYS)) {
            return null
        }

        val articleIds = list.listArticles.map { it.shopVariantId }
        val articles = articleStorage.findWebshopArticles(articleIds)
        // A count mismatch means some article details are not cached, so no partial list is
        // returned.
        if (list.listArticles.size != articles.size) {
            return null
        }
        return PersonalListUi(list, articles)
    }

    /**
     * Returns null rather than an empty list when nothing is cached for the store, so callers can
     * tell a cache miss apart.
     */
    override suspend fun getCachedLists(storeId: Int): List<PersonalListUi>? {
        val lists = personalListsDao.getPersonalLists(storeId)
        if (lists.isEmpty()) {
            return null
        }

        // A single stale list invalidates the whole cache
        lists.forEach { list ->
            if (list.fetchDate.isOlderThan(1, TimeUnit.DAYS)) {
                // deleteAllLists wipes lists of every store, not just storeId, before reporting
                // the miss.
                personalListsDao.deleteAllLists()
                return null
            }
        }

        return lists.map { PersonalListUi(it) }
    }

    /**
     * Fetches one list with article details for a store. It caches both the details and the list,
     * then returns the list.
     */
    override suspend fun getList(
        refresh: Boolean,
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        listId: String,
        store: Store,
    ): Result<PersonalListUi> {
        val requestResponse = service.getListDetails(
            token = token,
            countryCode = countryCode,
            listId = listId,
            cardholderId = cardholderId,
            store = store.id,
            scope = if (store.isDepot) "address" else "store",
            locale = WebshopLocale(countryCode),
        )

        val successResponse = when (requestResponse) {
            is Success -> requestResponse.body
            is Error -> return Result.failure(requestResponse.apiError)
            else -> return Result.failure(RequestError)
        }
        val responseList = successResponse ?: return Result.failure(EmptyResponse)
        val list = PersonalListUi(responseList)
        val articles = mutableListOf<WebshopArticle>()
        // Articles whose articleDetails is null, or that toWebshopArticle does not convert, are
        // left out of the article cache but remain in the list.
        responseList.articles.forEach { article ->
            article.articleDetails?.toWebshopArticle(Feature.PersonalLists)
                ?.let { articles.add(it) }
        }
        // Cache the article details before storing the list
        articleStorage.syncArticles(articles)
        val personalList = list.toCacheEntity()
        // The list is stored together with its own article rows from toCacheEntity.
        personalListsDao.insert(personalList, personalList.listArticles)
        return Result.success(list)
    }

    /**
     * The cache keeps every fetched list, but the result is filtered to lists that are globally
     * visible or belong to storeId, sorted by name. For example, B (store 3), A (global) and C
     * (store 5) with storeId 3 give [A, B].
     */
    override suspend fun getLists(
        refresh: Boolean,
        token: BearerToken,
        storeId: Int,
        countryCode: String,
        cardholderId: String,
    ): Result<List<PersonalListUi>> {
        val requestResponse = service.getLists(
            token = token,
            countryCode = countryCode,
            cardholderId = cardholderId,
        )

        val successResponse = when (requestResponse) {
            is Success -> requestResponse.body
            is Error -> return Result.failure(requestResponse.apiError)
            else -> return Result.failure(RequestError)
        }

        // A null body or null lists gives EmptyResponse before the cache is cleared, so the old
        // cache survives.
        val lists = successResponse?.lists?.map { PersonalListUi(it) }
            ?: return Result.failure(EmptyResponse)
        // Replace the whole cache with the fetched lists
        personalListsDao.deleteAllLists()
        lists.forEach { list ->
            val personalList = list.toCacheEntity()
            personalListsDao.insert(personalList, personalList.listArticles)
        }
        return Result.success(
            lists.filter {
                it.globallyVisible || it.store == storeId
            }.sortedBy { it.name },
        )
    }

    /**
     * True when the variant-bundle pair appears in at least one cached list.
     */
    override suspend fun isBundleInAnyList(
        articleId: String,
        bundleId: String,
    ): Boolean =
        personalListsDao.getArticleBundleCount(
            shopVariantId = articleId,
            shopBundleId = bundleId,
        ) > 0

    /**
     * True when the pair appears in the given cached list.
     */
    override suspend fun isBundleInCurrentList(
        listId: String,
        articleId: String,
        bundleId: String,
    ): Boolean =
        personalListsDao.getArticleBundleCountInList(
            listId = listId,
            shopVariantId = articleId,
            shopBundleId = bundleId,
        ) > 0

    /**
     * Sends the new list properties to the service, then mirrors them in the cache.
     */
    override suspend fun updateList(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        listId: String,
        createListBody: CreateListBody,
    ): Result<Unit> {
        val requestResponse = service.updateList(
            token = token,
            countryCode = countryCode,
            listId = listId,
            cardholderId = cardholderId,
            body = createListBody,
        )

        when (requestResponse) {
            is Success -> requestResponse.body
            is Error -> return Result.failure(requestResponse.apiError)
            else -> return Result.failure(RequestError)
        }

        // Only name, globallyVisible and readOnlyForEmployees are written locally; the store in
        // the body is not.
        personalListsDao.updateList(
            name = createListBody.name,
            globallyVisible = createListBody.globallyVisible,
            readOnlyForEmployees = createListBody.readOnlyForEmployees,
            listId = listId,
        )

        _action.tryEmit(PersonalListsAction.ListUpdated(listId))
        return Result.success(Unit)
    }

    /**
     * Items are sent in the order getSortedItems returns them.
     */
    override suspend fun migrateShoppingList(
        token: BearerToken,
        countryCode: String,
        cardholderId: String,
        listName: String,
        store: Int,
    ): Result<Unit> {
        // Keeps only items with both a non-empty variant id and a non-empty selected bundle id.
        // Both are then non-null, so toString yields the ids themselves.
        val articles = shoppingListStorage.getSortedItems().filter {
            it.shopVariantId.isNullOrEmpty().not() && it.selectedBundleId.isNullOrEmpty().not()
        }.map {
            Pair(it.shopVariantId.toString(), it.selectedBundleId.toString())
        }

        // With nothing to migrate, the method fails before any list is created remotely.
        if (articles.isEmpty()) {
            return Result.failure(RequestError)
        }

        // Migrated lists are always globally visible and read-only for employees.
        val createListBody = CreateListBody(
            cardholderId = cardholderId,
            globallyVisible = true,
            name = listName,
            readOnlyForEmployees = true,
            store = store,
        )

        val requestResponse = service.createList(
            token = token,
            countryCode = countryCode,
            body = createListBody,
        )

        val successResponse = when (requestResponse) {
            is Success -> requestResponse.body
            is Error -> return Result.failure(requestResponse.apiError)
            else -> return Result.failure(RequestError)
        }
        val listId = successResponse?.listId ?: return Result.failure(EmptyResponse)
        // The list is cached and the shopping list cleared only inside addArticlesToList. If that
        // call fails, its failure is returned, the new remote list stays uncached by this method,
        // and the shopping list is kept.
        return addArticlesToList(
            token = token,
            countryCode = countryCode,
            cardholderId = cardholderId,
            listId = listId,
            articles = articles,
            listName = listName,
        )
    }
}
