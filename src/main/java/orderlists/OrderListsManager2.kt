/*
 * Loads a customer's order lists from the webshop service, caches them in local storage and turns
 * a list's articles into a search result grouped under category headers. Each public entry point
 * first asks the metadata repository whether the cached copy has expired. If it is still fresh and
 * no refresh is forced, it answers from storage; otherwise it fetches over the network, records
 * the fetch date and stores the result. The card barcode sent with each request is the store
 * number parsed from the selected customer's barcode, or an empty string when there is none.
 * Per-list article data always passes through buildOrderListSearch, which loads the articles,
 * groups them by top-level category and flattens them into headers, items and placeholders.
 */
package orderlists

import app.auth.BearerToken
import app.auth2.CustomerSaver
import app.categories.CustomerCategoriesLoader
import app.companion.util.BarcodeParser
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.categories.ArticleCategories
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.orderlist.OrderListCategories
import com.pelratro.app.companion.data.models.orderlist.OrderListItem
import com.pelratro.app.companion.data.models.orderlist.OrderListTriple
import com.pelratro.app.companion.data.models.webshop.Filter
import com.pelratro.app.companion.data.models.webshop.OrderListUi
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.repositories.MetadataRepository
import com.pelratro.app.companion.data.services.webshop.WebshopMarsService
import com.pelratro.app.companion.data.services.webshop.models.OrderListSearch
import com.pelratro.app.companion.data.storages.models.OrderListsStorage
import com.pelratro.app.companion.domain.managers.orderlists.OrderListCallFailedException
import com.pelratro.app.companion.domain.managers.orderlists.OrderListResponseEmptyException
import com.pelratro.app.companion.networking.NetworkResponse
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import java.util.Date
import java.util.Locale
import webshop.WebshopArticleService

/**
 * Network calls take a BearerToken, which searchOrderLists and getOrderLists obtain from
 * getCustomerAccessToken.saveCustomer for the selected customer; the other public methods receive
 * it from the caller.
 */
class OrderListsManagerImpl(
    private val webshopService: WebshopMarsService,
    private val orderListsStorage: OrderListsStorage,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val webshopArticleManager: WebshopArticleService,
    private val categoriesManager: CustomerCategoriesLoader,
    private val metadataRepository: MetadataRepository,
    private val trackingClient: TrackingClient,
    private val getCustomerAccessToken: CustomerSaver,
) : OrderListsManager {

    /**
     * Wraps a single fetch in a cold flow that emits exactly one Result, so it can be passed to
     * combine next to the other list flows.
     */
    private suspend fun recentlyBoughtFlow(
        accessToken: BearerToken,
        cardBarcode: String,
    ): Flow<Result<OrderListUi?>> = flow { emit(fetchRecentlyBoughtList(accessToken, cardBarcode)) }

    private suspend fun cipListFlow(accessToken: BearerToken, cardBarcode: String): Flow<Result<OrderListUi?>> =
        flow { emit(fetchCipList(accessToken, cardBarcode)) }

    /**
     * Emits one Result per collection: the store's lists on success,
     * OrderListResponseEmptyException when the body or its lists are null, the API error on
     * failure, and nothing for any other response kind.
     */
    private suspend fun fetchShoppingListsForStore(
        accessToken: BearerToken,
        cardBarcode: String,
        storeId: Int,
    ): Flow<Result<List<OrderListUi>>> = flow {
        // A list is kept when its storeNumber matches storeId or when it has no storeNumber;
        // sortedBy places lists with a null name first.
        when (val response = webshopService.getShoppingLists(accessToken, cardBarcode)) {
            is NetworkResponse.Success -> response.body?.lists
                ?.filter { orderList -> orderList.storeNumber?.let { it.toInt() == storeId } ?: true }
                ?.sortedBy { it.name?.lowercase(Locale.getDefault()) }
                ?.let { emit(Result.success(it.map { item -> OrderListUi(item, isRecentlyBoughtList = false, isCipList = false) })) }
                ?: emit(Result.failure(OrderListResponseEmptyException()))
            is NetworkResponse.Error -> emit(Result.failure(response.apiError))
            else -> Unit
        }
    }

    private suspend fun fetchOrderListsForStore(
        accessToken: BearerToken,
        cardBarcode: String,
        storeId: Int,
    ): Flow<Result<OrderListTriple>> {
        val shoppinglistsFlow = fetchShoppingListsForStore(accessToken, cardBarcode, storeId)
        val recentsListFlow = recentlyBoughtFlow(accessToken, cardBarcode)
        val cipListFlow = cipListFlow(accessToken, cardBarcode)

        // combine waits for one value from each of the three single-shot flows, so it yields one
        // Result. If a flow completes without emitting, it yields none.
        return combine(shoppinglistsFlow, recentsListFlow, cipListFlow) { lists, recentlyBoughtList, cipList ->
            when {
                // The triple fails only when all three fetches fail; the error reported prefers
                // the recently-bought error, then CIP, then shopping lists.
                lists.isFailure && recentlyBoughtList.isFailure && cipList.isFailure -> {
                    trackingClient.logViewActionEventWithName("orderLists-allLists-fetch-error")
                    Result.failure(
                        recentlyBoughtList.exceptionOrNull()
                            ?: cipList.exceptionOrNull()
                            ?: lists.exceptionOrNull()
                            ?: Exception("Error in getOrderListTriple()"),
                    )
                }
                else -> {
                    // Partial failures still succeed. For example, if the shopping lists fail and
                    // the CIP list succeeds with a null body, the result holds null, the CIP value
                    // and an empty allOtherLists.
                    trackingClient.logViewActionEventWithName("orderLists-allLists-fetch-success")
                    Result.success(
                        OrderListTriple(
                            recentlyBoughtList = recentlyBoughtList.getOrNull(),
                            cipList = cipList.getOrNull(),
                            allOtherLists = lists.getOrNull() ?: emptyList(),
                        ),
                    )
                }
            }
        }
    }

    /**
     * orderListDetails maps each shop variant id to the bundle ids listed for it. An article load
     * failure returns at once, while a categories failure only leaves categories null, so every
     * article then falls into the no-category group.
     */
    private suspend fun buildOrderListSearch(
        accessToken: BearerToken,
        orderListDetails: Map<String, List<String>>,
        filters: List<Filter>,
    ): Result<OrderListSearch> {
        val shopVariantIds = orderListDetails.keys.toList()
        val webshopArticles = webshopArticleManager.loadMultipleArticles(
            token = accessToken,
            articleIds = shopVariantIds,
            filters = filters,
            feature = Feature.OrderLists,
        ).getOrElse {
            return Result.failure(it)
        }
        val categories = categoriesManager.getCategories().getOrNull()

        val articlesGroupedByCategory = mutableMapOf<ArticleCategories.Category?, MutableList<WebshopArticle?>>()
        // Null articles never get a category and so always land in the null group. Only direct
        // children of each top-level category are checked against the article's ids.
        webshopArticles.orEmpty().forEach { article ->
            var topLevelCategory: ArticleCategories.Category? = null
            if (article != null) {
                // The last category id that matches a top-level category decides the group
                (article.categoryIds?.let { it.filterNotNull() } ?: emptyList()).forEach { categoryId ->
                    categories?.children?.firstOrNull { category -> category.children.contains(categoryId) }
                        ?.let { topLevelCategory = it }
                }
            }
            articlesGroupedByCategory.getOrPut(topLevelCategory) { mutableListOf() }.add(article)
        }

        // The resulting map iterates in compareCategories order, so named groups come first,
        // ordered by name, and the no-category group comes last.
        val sortedMap = articlesGroupedByCategory.toSortedMap(::compareCategories)
        val itemList = mutableListOf<OrderListItem>()

        // Each group adds its header before its items, so itemList interleaves headers and rows in
        // display order.
        sortedMap.forEach { (category, articles) ->
            val categoryItems = mutableListOf<OrderListItem>()
            if (category != null) {
                itemList.add(OrderListItem.Header(OrderListCategories.Item(category.name ?: "")))
            } else {
                itemList.add(OrderListItem.Header(OrderListCategories.NoCategory))
            }
            articles.forEach { article ->
                if (article != null) {
                    val shopVariantID = article.shopVariantId
                    // Every bundle id listed for a variant yields its own row. A bundle the
                    // article no longer has becomes Missing, carrying the article's first bundle
                    // (or null) instead. An article whose variant id is absent from the map adds
                    // no rows.
                    orderListDetails[shopVariantID]?.forEach { bundleId ->
                        val bundleType = article.getBundleById(bundleId)?.let { existingBundle ->
                            OrderListItem.Item.BundleType.Existing(existingBundle)
                        } ?: OrderListItem.Item.BundleType.Missing(article.bundles?.firstOrNull())
                        categoryItems.add(OrderListItem.Item(article, bundleType))
                    }
                } else if (category == null) {
                    // Because null articles only occur in the null group, each null article
                    // produces exactly one PlaceHolder.
                    categoryItems.add(OrderListItem.PlaceHolder)
                }
            }
            itemList.addAll(categoryItems.toList())
        }

        // The category list follows the same sorted key order as the headers in itemList.
        val orderListCategories = sortedMap.keys.map { category ->
            if (category != null) {
                OrderListCategories.Item(category.name ?: "")
            } else {
                OrderListCategories.NoCategory
            }
        }

        // totalCount counts headers and placeholders as well. For example, one category with two
        // rows gives 3.
        return Result.success(
            OrderListSearch(
                items = itemList,
                totalCount = itemList.size,
                categories = orderListCategories,
            ),
        )
    }

    // Sorts categories by name; the group without a category comes last.
    private fun compareCategories(category: ArticleCategories.Category?, otherCategory: ArticleCategories.Category?): Int =
        when {
            // A category with a null name sorts after the other one, and a null name on the other
            // side compares as an empty string. For example, "Bakery" against a null name gives a
            // positive number from "Bakery".compareTo(""), so the unnamed one comes first;
            // reversed, the null name yields 1.
            category != null && otherCategory != null -> category.name?.compareTo(otherCategory.name ?: "") ?: 1
            category == null && otherCategory != null -> 1
            category != null -> -1
            else -> 0
        }

    /**
     * A successful response with a null body is a success holding null, not a failure. Response
     * kinds other than Success and Error map to OrderListCallFailedException.
     */
    private suspend fun fetchRecentlyBoughtList(accessToken: BearerToken, cardBarcode: String): Result<OrderListUi?> =
        when (val response = webshopService.getRecentlyBoughtList(accessToken, cardBarcode)) {
            is NetworkResponse.Success ->
                Result.success(response.body?.let { OrderListUi(it, isRecentlyBoughtList = true, isCipList = false) })
            is NetworkResponse.Error -> Result.failure(response.apiError)
            else -> Result.failure(OrderListCallFailedException())
        }

    private suspend fun fetchCipList(accessToken: BearerToken, cardBarcode: String): Result<OrderListUi?> =
        when (val response = webshopService.getCipList(accessToken, cardBarcode)) {
            is NetworkResponse.Success ->
                Result.success(response.body?.let { OrderListUi(it, isRecentlyBoughtList = false, isCipList = true) })
            is NetworkResponse.Error -> Result.failure(response.apiError)
            else -> Result.failure(OrderListCallFailedException())
        }

    /**
     * Serves the recently-bought list. The cached branch wraps whatever storage holds, which may
     * be null.
     */
    override suspend fun refreshOrderLists(
        selectedCustomer: CustomerUi,
        accessToken: BearerToken,
        forceRefresh: Boolean,
    ): Result<OrderListUi?> = if (!forceRefresh && !metadataRepository.isRecentlyBoughtListExpired(selectedCustomer)) {
        Result.success(
            orderListsStorage.getRecentlyBoughtList()?.let { OrderListUi(it) },
        )
    } else {
        trackingClient.logViewActionEventWithName("orderLists-recentlyBought-refresh")

        val cardBarcode = selectedCustomer.selectedCardBarcodeNumber?.takeIf { it.isNotEmpty() }?.let {
            BarcodeParser.parseStoreNumber(it).toString()
        } ?: ""

        // The fetch date is recorded on every success, even when the body was null, but storage is
        // written only for a non-null list; the stored copy therefore stays in place while the
        // metadata reports it as fresh.
        fetchRecentlyBoughtList(accessToken, cardBarcode).onSuccess {
            metadataRepository.updateRecentlyBoughtListFetchData(selectedCustomer, Date())
            it?.let { orderListsStorage.insertRecentlyBoughtList(it) }
        }
    }

    /**
     * Builds a search result from the CIP list returned by fetchOrderLists; its failure is
     * returned directly through the non-local return in getOrElse.
     */
    override suspend fun fetchFeatureOrderLists(
        selectedCustomer: CustomerUi,
        accessToken: BearerToken,
        filters: List<Filter>,
        forceRefresh: Boolean,
    ): Result<OrderListSearch> = fetchOrderLists(selectedCustomer, accessToken, forceRefresh)
        .getOrElse { return Result.failure(it) }
        ?.articles.takeUnless { it.isNullOrEmpty() }?.let { articles ->
            val orderListDetails: MutableMap<String, List<String>> = mutableMapOf()
            articles.forEach {
                val shopVariantId = it.shopVariantId ?: ""
                val shopBundleId = it.shopBundleId ?: ""

                // Repeated variants accumulate their bundle ids, and null ids become empty
                // strings. For example, articles (A,1), (A,2) and (B,null) give {A=[1,2], B=[""]}.
                orderListDetails[shopVariantId] = orderListDetails[shopVariantId]?.plus(shopBundleId)
                    ?: listOf(shopBundleId)
            }

            buildOrderListSearch(accessToken, orderListDetails, filters)
        }
        ?: Result.success(OrderListSearch(items = emptyList(), totalCount = 0, categories = emptyList()))

    /**
     * Serves the CIP list with the same expiry, tracking and storage steps that refreshOrderLists
     * applies to the recently-bought list.
     */
    override suspend fun fetchOrderLists(
        selectedCustomer: CustomerUi,
        accessToken: BearerToken,
        forceRefresh: Boolean,
    ): Result<OrderListUi?> = if (!forceRefresh && !metadataRepository.isCipListExpired(selectedCustomer)) {
        Result.success(orderListsStorage.getCipList()?.let { OrderListUi(it) })
    } else {
        trackingClient.logViewActionEventWithName("orderLists-cip-refresh")

        val cardBarcode = selectedCustomer.selectedCardBarcodeNumber?.takeIf { it.isNotEmpty() }?.let {
            BarcodeParser.parseStoreNumber(it).toString()
        } ?: ""
        // As in refreshOrderLists, a success with a null body still updates the CIP fetch date
        // without touching storage.
        fetchCipList(accessToken, cardBarcode).onSuccess {
            metadataRepository.updateCipListFetchData(selectedCustomer, Date())
            it?.let { orderListsStorage.insertCipList(it) }
        }
    }

    /**
     * Same as fetchFeatureOrderLists, but built from the recently-bought list; a null or empty
     * article list yields an empty successful search.
     */
    override suspend fun refreshFeatureOrderLists(
        selectedCustomer: CustomerUi,
        accessToken: BearerToken,
        filters: List<Filter>,
        forceRefresh: Boolean,
    ): Result<OrderListSearch> = refreshOrderLists(selectedCustomer, accessToken, forceRefresh)
        .getOrElse { return Result.failure(it) }
        ?.articles.takeUnless { it.isNullOrEmpty() }?.let {
            val orderListDetails: MutableMap<String, List<String>> = mutableMapOf()
            it.forEach { article ->
                val shopVariantId = article.shopVariantId ?: ""
                val shopBundleId = article.shopBundleId ?: ""
                orderListDetails[shopVariantId] = orderListDetails[shopVariantId]?.plus(shopBundleId)
                    ?: listOf(shopBundleId)
            }
            buildOrderListSearch(accessToken, orderListDetails, filters)
        }
        ?: Result.success(OrderListSearch(items = emptyList(), totalCount = 0, categories = emptyList()))

    override suspend fun searchOrderLists(orderListId: String?, filterParams: List<Filter>): Result<OrderListSearch> {
        val selectedCustomer = getSelectedCustomer().getOrElse {
            return Result.failure(it)
        }

        // Any token failure is reported as OrderListCallFailedException, which drops the original
        // error.
        val accessToken = getCustomerAccessToken.saveCustomer(selectedCustomer).getOrElse {
            return Result.failure(OrderListCallFailedException())
        }

        // Details already stored for this list id are used without a network call; the lookup runs
        // even when orderListId is null.
        orderListsStorage.getOrderListDetailsByListId(orderListId)?.let {
            return buildOrderListSearch(accessToken, it, filterParams)
        }

        val cardBarcode = selectedCustomer.selectedCardBarcodeNumber?.takeIf { it.isNotEmpty() }?.let {
            BarcodeParser.parseStoreNumber(it).toString()
        } ?: ""
        // A null orderListId reaches this point and fails with OrderListCallFailedException. A
        // successful response with no articles fails with a plain Exception and stores nothing.
        return orderListId?.let {
            webshopService.getList(accessToken, cardBarcode, it).let { response ->
                when (response) {
                    is NetworkResponse.Success ->
                        response.body?.articles.takeUnless { articles -> articles.isNullOrEmpty() }?.let { articles ->
                            orderListsStorage.storeOrderListDetails(it, articles)
                            // The raw articles are stored before grouping, so a later call for the
                            // same id takes the cached branch above.
                            val orderListDetails: MutableMap<String, List<String>> = mutableMapOf()
                            articles.forEach { article ->
                                val shopVariantId = article.shopVariantId ?: ""
                                val shopBundleId = article.shopBundleId ?: ""
                                orderListDetails[shopVariantId] = orderListDetails[shopVariantId]?.plus(shopBundleId)
                                    ?: listOf(shopBundleId)
                            }
                            buildOrderListSearch(accessToken, orderListDetails, filterParams)
                        } ?: Result.failure(Exception())
                    is NetworkResponse.Error -> Result.failure(response.apiError)
                    else -> Result.failure(OrderListCallFailedException())
                }
            }
        } ?: Result.failure(OrderListCallFailedException())
    }

    /**
     * Order matters here: the customer is resolved before the expiry check, and the token only
     * after it, so fresh cached lists are emitted without requesting a token.
     */
    override fun getOrderLists(storeId: Int, forceRefresh: Boolean): Flow<Result<OrderListTriple>> = flow {
        val selectedCustomer = getSelectedCustomer().getOrElse {
            emit(Result.failure(it))
            return@flow
        }
        if (!forceRefresh && !metadataRepository.isOrderListsExpired(selectedCustomer)) {
            emit(Result.success(orderListsStorage.getLists()))
            return@flow
        }

        trackingClient.logViewActionEventWithName("orderLists-allLists-refresh-auto")

        val accessToken = getCustomerAccessToken.saveCustomer(selectedCustomer).getOrElse {
            emit(Result.failure(it))
            return@flow
        }

        val cardBarcode = selectedCustomer.selectedCardBarcodeNumber?.takeIf { it.isNotEmpty() }?.let {
            BarcodeParser.parseStoreNumber(it).toString()
        } ?: ""
        // Each successful triple updates the fetch date and is written to storage before being
        // re-emitted; failures pass through without touching the cache.
        fetchOrderListsForStore(accessToken, cardBarcode, storeId).onEach { orderLists ->
            orderLists.onSuccess {
                metadataRepository.updateOrderListsFetchData(selectedCustomer, Date())
                orderListsStorage.insertOrUpdateLists(it)
            }
        }.run {
            emitAll(this)
        }
    }
}
