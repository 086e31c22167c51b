/*
 * Builds the item list for a catalogue hotspot that covers several products, and logs tracking
 * events for that view. loadProducts merges one cache flow per product id and turns each
 * successful result into an adapter item. Webshop articles get a price controller carrying basket
 * and personal-list flags, and links keep their first photo. When the flows finish, it sorts the
 * items and publishes Success or Error through state. Personal-list updates and cart changes rerun
 * the load, and the assortment listener calls go straight to AssortmentSessionTracker.
 */
package app.promotions.renmebex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.article.price.ArticlePriceViewModel
import app.article.price.WebshopArticleController
import app.assortment.tracking2.AssortmentListener
import tracking.AssortmentSessionTracker
import app.cart.BasketManager
import app.catalogue.CatalogCacheStore
import app.companion.util.CustomerFeatureChecker
import app.tallevik.CountryRepository2
import app.renmebex.ProductsState
import app.renmebex.adapters.ProductsAdapter
import app.personallist3.ActionFlowProvider
import app.personallist3.BundleInAnyListContract
import app.personallist3.CheckUserTypeUseCase
import app.store.GetSelectedStore
import app.webshop.filter.AssortmentFilter
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexProduct
import com.pelratro.app.companion.data.models.personallist.PersonalListsAction
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.services.webshop.models.WebshopCart
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import webshop.WebshopArticleService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking

/**
 * productIds are observed one flow each, so a duplicated id can produce two items for the same
 * product.
 */
class MultiProductHotspotPresenter(
    private val productIds: LongArray,
    private val renmeBexManager: CatalogCacheStore,
    private val countryManager: CountryRepository2,
    private val webshopArticleManager: WebshopArticleService,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val trackingClient: TrackingClient,
    private val getSelectedStore: GetSelectedStore,
    private val basketManager: BasketManager,
    private val isBundleInPersonalList: BundleInAnyListContract,
    private val subscribeToPersonalListActions: ActionFlowProvider,
    private val isPersonalListAvailable: CheckUserTypeUseCase,
) : StateViewModel(), AssortmentListener {

    private var cart: WebshopCart? = null
    private val assortmentSessionTracker = AssortmentSessionTracker

    private val itemsById = mutableMapOf<Long, ProductsAdapter.Item>()
    /**
     * Holds the list last passed to setItems, and logItemSelected reports an item's position in
     * it.
     */
    private var items: List<ProductsAdapter.Item> = mutableListOf()
    private val stateLiveData = MutableLiveData<ProductsState>()
    val state: LiveData<ProductsState>
        get() = stateLiveData

    /**
     *  Shared configuration of the company/country.
     */
    private val priceConfiguration by lazy {
        // Loaded synchronously the first time an article controller is built, then reused by every
        // later load without reloading.
        val configuration = runBlocking { countryManager.loadConfiguration() }
        configuration.default.price
    }

    /**
     * Uses its own subscription, separate from the one observePersonalLists opens.
     */
    val personalListActions: Flow<PersonalListsAction> = subscribeToPersonalListActions()

    private fun loadProducts() {
        val products = mutableListOf<ProductsAdapter.Item>()
        // The merged flow completes, and onCompletion runs, only once every per-id flow has
        // finished.
        val flows = productIds.map { renmeBexManager.observeProduct(it) }
        flows.merge()
            .catch {
                // After catch publishes this Error, onCompletion still runs, so items gathered
                // before the failure are then published as Success in its place.
                stateLiveData.value =
                    ProductsState.Error(R.string.General_Error_Unknown_Body)
                showUnknownError()
            }
            .onEach { result ->
                if (!result.isSuccess) return@onEach

                // Failed results are dropped just above without touching state, so getOrThrow only
                // sees successes here.
                when (val product = result.getOrThrow()) {
                    is RenmeBexProduct.Article -> {
                        // The cache's write of the just fetched article may not have finished:
                        // a miss loads the article; one that fails to load is skipped.
                        val webshopArticle = webshopArticleManager
                            .getCachedArticle(product.shopVariantId)
                            ?: webshopArticleManager.getArticle(product.shopVariantId, countryManager.country.codeUpperCase, Feature.Catalogues).getOrNull()
                            ?: return@onEach
                        // Runs before the controller is built, so the controller reads the article
                        // after it has been reduced to the hotspot's shopBundleId.
                        webshopArticle.reduceBundles(
                                listOf(product.shopBundleId)
                            )
                            // A null isDepot counts as not a depot.
                            val depotSelected = getSelectedStore().isDepot == true
                            val controller = WebshopArticleController(
                                article = webshopArticle,
                                controllerCompanion = ArticlePriceViewModel.ControllerCompanion(
                                    isPromotionSearch = false,
                                    isDepotSelected = depotSelected,
                                    priceConfiguration = priceConfiguration,
                                    searchFilterResult = checkCataloguesEnabled(),
                                )
                            )
                            // Missing variant or bundle ids are passed as empty strings rather
                            // than skipping the lookup.
                            controller.controllerCompanion.isInPersonalList =
                                isBundleInPersonalList.isBundleInAnyList(
                                    controller.article.shopVariantId ?: "",
                                    controller.bundle?.shopBundleId ?: ""
                                )
                            // Reads the basket manager's current cart; a null cart or null result
                            // both leave isInBasket false.
                            controller.controllerCompanion.isInBasket = basketManager.cart?.hasBundle(
                                shopBundleId = controller.bundle?.shopBundleId
                            ) == true
                            products.add(ProductsAdapter.Item.ArticleItem(controller))
                    }

                    is RenmeBexProduct.ProductLink -> {
                        val item = ProductsAdapter.Item.ProductLinkItem(
                            product = product,
                            photo = product.photos?.firstOrNull()
                        )
                        products.add(item)
                    }

                    else -> {}
                }
            }
            .onCompletion {
                // sortBy puts null keys first and keeps equal keys in their order, so articles
                // stay first in arrival order and links follow by id: [link 5, article A, link 2]
                // becomes [article A, link 2, link 5].
                if (products.size > 1)
                    products.sortBy {
                        when (it) {
                            is ProductsAdapter.Item.ProductLinkItem -> it.product.id
                            is ProductsAdapter.Item.ArticleItem -> null
                        }
                    }
                // Items are stored before the state is set, so a click on the newly shown list
                // finds its index.
                setItems(products)
                // No usable product, whether because every result failed or because articles could
                // not be loaded, ends as the same unknown-error state and error event.
                if (products.isEmpty()) {
                    stateLiveData.value =
                        ProductsState.Error(R.string.General_Error_Unknown_Body)
                    showUnknownError()
                }
                else
                    stateLiveData.value =
                        ProductsState.Success(products)
            }
            .launchIn(this)
    }

    private suspend fun checkCataloguesEnabled(): AssortmentSearchFilters.Result {
        return AssortmentFilter.resultFor(countryManager, Feature.Catalogues, false)
    }

    fun observePersonalLists() {
        subscribeToPersonalListActions()
            .onEach { action ->
                when (action) {
                    is PersonalListsAction.BundleUpdatedInList -> {
                        // Rebuilds every item, so isInPersonalList flags are recomputed from the
                        // lists' current content.
                        loadProducts()
                    }
                    else -> {}
                }
            }
            .launchIn(this)
        // The subscription is opened before the first load, so an update that arrives during that
        // load still triggers a reload.
        loadProducts()
    }

    fun reload() {
        // Each call starts a new collection with its own product list, and whichever finishes last
        // sets the state.
        loadProducts()
    }

    fun onItemClick(item: ProductsAdapter.Item, position: Int) {
        logItemSelected(item)
    }

    fun resetState() {
        // Resetting to Empty is always logged as the error being hidden, even when the state was a
        // Success.
        stateLiveData.value = ProductsState.Empty
        logErrorHidden()
    }

    private fun setItems(list: List<ProductsAdapter.Item>) {
        items = list
        itemsById.clear()
    }

    private fun showUnknownError() {
        trackingClient.logViewActionEventWithName("promotions-eCatalogs-single-multiProductHotspot-error-show")
    }

    private fun logErrorHidden() {
        trackingClient.logViewActionEventWithName("promotions-eCatalogs-single-multiProductHotspot-error-hide-auto")

    }

    private fun logItemSelected(item: ProductsAdapter.Item) {
        trackingClient.logViewActionEventWithName("promotions-eCatalogs-single-multiProductHotspot-item-select")
        // Yields -1 if the item is not in the last published list.
        val index = items.indexOf(item)
        val type = when (item) {
            is ProductsAdapter.Item.ProductLinkItem ->
                Parameters.Values.Promotions.ECatalogs.Single.MultiProduct.Type.EXTERNAL_LINK
            is ProductsAdapter.Item.ArticleItem ->
                Parameters.Values.Promotions.ECatalogs.Single.MultiProduct.Type.ARTICLE
        }
        // The type value tells links apart from webshop articles in the event.
        val params = arrayOf(
            EventParams("index", index),
            EventParams("type", type.rawValue),
        )
        // Sent in addition to the view-action event logged at the start of this method.
        trackingClient.logEvent("Promotions.ECatalogs.MultiProductHotspot.Item.Select", *params)
    }

    private fun logViewAppear() {
        trackingClient.logViewAppearEventWithName("promotions-eCatalogs-single-multiProductHotspot")
    }

    private fun logViewDisappear() {
        trackingClient.logViewDisappearEventWithName("promotions-eCatalogs-single-multiProductHotspot")
    }

    fun onResume() {
        logViewAppear()
    }

    fun onPause() {
        logViewDisappear()
    }

    /**
     * The cart is kept, and a full reload recomputes each article's isInBasket flag.
     */
    fun onCartChanged(cart: WebshopCart?) {
        this.cart = cart
        loadProducts()
    }

    /**
     * This and the other listener overrides forward their arguments unchanged to the shared
     * AssortmentSessionTracker, with no local state.
     */
    override fun stopAssortmentSession(feature: SessionFeature?) {
        assortmentSessionTracker.stopAssortmentSession(feature)
    }

    override fun onArticleInteracted(
        interaction: ArticleInteraction,
        webshopArticle: WebshopArticle,
        index: Int,
        feature: SessionFeature?
    ) {
        assortmentSessionTracker.onArticleInteracted(
            interaction,
            webshopArticle,
            index,
            feature
        )
    }

    override fun onArticleListShown(
        feature: SessionFeature?,
        fromFeature: SessionFeature?
    ) {
        assortmentSessionTracker.onArticleListShown(
            feature,
            fromFeature
        )
    }

    override fun onBundleArticleInteracted(
        interaction: ArticleInteraction,
        bundle: CompanionBundle,
        index: Int?,
        feature: SessionFeature?
    ) {
        assortmentSessionTracker.onBundleArticleInteracted(
            interaction,
            bundle,
            index,
            feature
        )
    }

    override fun onArticlesChanged(
        searchKey: String?,
        feature: SessionFeature?
    ) {
        assortmentSessionTracker.onArticlesChanged(
            searchKey,
            feature
        )
    }
}
