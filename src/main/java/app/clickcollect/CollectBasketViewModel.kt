/*
 * Drives the click-and-collect basket screen. It loads the webshop cart through BasketManager,
 * pairs each cart line with its fetched webshop article as a BasketItem, and publishes the list, a
 * loading flag and the cart as state flows. Quantity changes and deletes go through
 * changeArticleQuantity, then reload the whole basket with refreshBasketItems; a failure emits on
 * refreshes and logs an error event. One-off results, such as the checkout URL with its access
 * token, the store name and the empty-after-checkout flag, go out on single-slot shared flows.
 * Most screen and item callbacks only forward to TrackingClient events or to the shared
 * AssortmentSessionTracker, while items mirrors articlesState for index lookups and status counts.
 */
package app.clickcollect

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.assortment.tracking2.AssortmentListener
import tracking.AssortmentSessionTracker
import app.auth2.CustomerCreator
import app.basket.BasketItem
import app.cart.BasketManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.stores.Store
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.services.webshop.models.WebshopCart
import com.pelratro.app.companion.ui.mshopclickandcollect.ClickAndCollectBasketAdapter
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.data.NetDallaBex
import com.pelratro.app.companion.utils.data.QuantityBundle
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import app.tallevik.CountryRepository2
import app.customer.session.CustomerSessionManager
import app.eligibility2.GetSelectedCustomer
import app.errors2.ConsumableValue
import app.errors2.clampIndex
import app.errors2.nextIndex
import app.errors2.safeSubList
import app.webshop.filter.AssortmentFilter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.logging2.logErrorByName
import app.logging2.logErrorForObject
import app.settings.SettingsStore
import app.store.GetSelectedStore
import app.stores.StoreManager
import app.suggestions2.SuggestionItem
import webshop.WebshopArticleService

/**
 * Implements AssortmentListener by forwarding each listener call to sessionTracker. It uses
 * StateViewModel as its coroutine scope, since launch and launchIn(this) are called on it
 * directly.
 */
class CollectBasketViewModel(
    private val basketManager: BasketManager,
    private val webshopArticleManager: WebshopArticleService,
    private val userManagerCompanion: CustomerSessionManager,
    private val getSelectedCustomer: GetSelectedCustomer,
    val countryManager: CountryRepository2,
    private val debugPreferences: SettingsStore,
    private val storeManager: StoreManager,
    private val trackingClient: TrackingClient,
    private val getSelectedStore: GetSelectedStore,
    private val getCustomerNativeSsoToken: CustomerCreator,
) : StateViewModel(), AssortmentListener {

    /**
     * Refers to the AssortmentSessionTracker object instead of creating an instance, so session
     * state is held outside this view model.
     */
    private val sessionTracker = AssortmentSessionTracker

    /**
     * Set by onCheckoutDisappear. observeCart reads and clears it on the next cart value, and
     * deleteItem also clears it.
     */
    private var pendingRefresh = false
    /**
     * Keeps the OPEN status event to one per view model, although every successful refresh calls
     * logStatusOpen.
     */
    private var statusOpenLogged = false
    /**
     * Lets onScreenDisappear log the recently bought disappear event only while that panel is
     * marked visible.
     */
    private var recentlyBoughtVisible = false

    /**
     * Last cart passed to updateCart; getCartId reads its cartId for AddToCart tracking.
     */
    private var cart: WebshopCart? = null

    /**
     * Replaced as a whole by setItems, never mutated in place.
     */
    private val articlesState = MutableStateFlow<List<BasketItem>>(emptyList())
    val articles: StateFlow<List<BasketItem>> = articlesState.asStateFlow()

    /**
     * Turns true when a basket request starts. After a successful quantity change it stays true
     * until the refresh that follows finishes.
     */
    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * With one extra slot and DROP_LATEST, emit never suspends. A new value is discarded while a
     * slow collector still has one pending, and with no collector it is lost. The same holds for
     * the other event flows below.
     */
    private val refreshEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val refreshes: SharedFlow<Unit> = refreshEvents.asSharedFlow()

    private val cartState = MutableStateFlow<WebshopCart?>(null)
    /**
     * Suppresses consecutive carts whose totals match under the current price mode. For example,
     * gross 10.0 followed by gross 10.0 with a different article count yields only the first.
     * observeCart reads cartState directly and so sees every new value.
     */
    val cartChanges: Flow<WebshopCart?> = cartState.asStateFlow()
        .distinctUntilChanged { oldCart, newCart -> isSameTotal(oldCart, newCart) }

    /**
     * Carries the checkout URL paired with the customer access token.
     */
    private val navigationEvents = MutableSharedFlow<Pair<String, String>>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val navigations: SharedFlow<Pair<String, String>> = navigationEvents.asSharedFlow()

    /**
     * True only when the first cart after checkout has an articleCount of exactly 0. A null cart
     * or a null count gives false.
     */
    private val emptyEvents = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val emptyState: SharedFlow<Boolean> = emptyEvents.asSharedFlow()

    /**
     * Emits the selected store's name, or an empty name when no store matches.
     */
    private val storeNameEvents = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )
    val storeNames: SharedFlow<String> = storeNameEvents.asSharedFlow()

    /**
     * Checkout failure signal. ConsumableValue wraps Unit so the observer can handle each posting
     * once.
     */
    private val uiEvents = MutableLiveData<ConsumableValue<Unit>>()
    val uiEventsLiveData: LiveData<ConsumableValue<Unit>> = uiEvents

    /**
     * Mirrors articlesState for synchronous index lookups and the count in status events.
     */
    private var items = ArrayList<BasketItem>()

    /**
     * Starts observing at construction. The initial null cartState value is processed while
     * pendingRefresh is false, so it emits nothing.
     */
    init {
        observeCart()
    }

    fun onStoreSelectorClicked(){
        logMainStoreSelector()
    }

    fun onCheckoutDisappear() {
        markPendingRefresh()
        logCheckoutDisappear()
    }

    private fun logMainErrorShow() {
        trackingClient.logViewActionEventWithName("clickCollect-main-error-show")
    }

    private fun markPendingRefresh() {
        pendingRefresh = true
    }

    // After returning from checkout, reports once whether the refreshed cart is empty
    private fun observeCart() {
        // A StateFlow only emits a value that differs by equals from the current one. An unchanged
        // cart after checkout therefore sends no empty event and leaves the flag set.
        cartState
            .mapLatest {
                if (pendingRefresh) {
                    emptyEvents.emit(it?.articleCount == 0)
                }
                // Cleared on every emission, so only the first cart after checkout is reported.
                pendingRefresh = false
            }
            .launchIn(this)
    }

    fun onCheckoutClick() {
        openCheckout()
        logMainCheckout()
    }

    /**
     * Runs in sequence: selected customer, then token, then URL, then navigation event. A failure
     * at either step posts a UI event and logs the checkout error.
     */
    private fun openCheckout() {
        launch {
            getSelectedCustomer()
                .onSuccess { customer ->
                    getCustomerNativeSsoToken.createCustomer(customer)
                        .onSuccess { token ->
                            val baseUri = countryManager.loadMShopClickAndCollectConfig()
                                ?.let { config ->
                                    if (debugPreferences.useProduction) config.production else config.pp
                                }
                                ?.cartCheckoutUrl
                                .orEmpty()
                            // Sends the selected customer id under two parameter names and pads
                            // the store id to five digits. For example, store 42 becomes "00042",
                            // while 123456 stays as it is because padStart never truncates.
                            val url = Uri.parse(baseUri)
                                .buildUpon()
                                .appendQueryParameter(
                                    "customerId",
                                    userManagerCompanion.getSelectedCustomerId()
                                )
                                .appendQueryParameter(
                                    "customerIdForBettyLogin",
                                    userManagerCompanion.getSelectedCustomerId()
                                )
                                .appendQueryParameter(
                                    "setStoreId",
                                    getSelectedStore().id.toString().padStart(5, '0')
                                )
                                .build()
                                .toString()

                            navigationEvents.emit(url to token.accessToken)
                        }
                        .onFailure { error ->
                            error.logErrorByName("CollectBasketViewModel", "requestNativeSsoToken(), openBasket()")
                            // postValue lets the signal be set from whichever thread the coroutine
                            // runs on.
                            uiEvents.postValue(ConsumableValue(Unit))
                            logCheckoutErrorShow()
                        }
                }
                .onFailure { error ->
                    error.logErrorByName("CollectBasketViewModel", "getSelectedCustomerAsResult(), openBasket()")
                    uiEvents.postValue(ConsumableValue(Unit))
                    logCheckoutErrorShow()
                }
        }
    }

    private fun logCheckoutErrorShow() {
        trackingClient.logViewActionEventWithName("clickCollect-checkout-error-show")
    }

    /**
     * Logs only dismissals by timeout; swipes and other reasons are ignored.
     */
    fun onCheckoutErrorDismissed(reason: Int) {
        if (reason == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT) {
            logCheckoutErrorHideAuto()
        }
    }

    private fun logCheckoutErrorHideAuto() {
        trackingClient.logViewActionEventWithName("clickCollect-checkout-error-hide-auto")
    }

    /**
     * Starts the CLICK_COLLECT session. onBasketShown reports the list as shown instead, and both
     * log the main appear event.
     */
    fun onScreenAppear() {
        startSession(SessionFeature.CLICK_COLLECT)
        logMainAppear()
    }

    fun onBasketShown() {
        onArticleListShown(SessionFeature.CLICK_COLLECT)
        logMainAppear()
    }

    /**
     * Logs main disappear, then recently bought disappear if that panel is marked visible, then
     * stops the session.
     */
    fun onScreenDisappear() {
        logMainDisappear()
        if (recentlyBoughtVisible) {
            logRecentlyBoughtDisappear()
        }
        stopAssortmentSession(SessionFeature.CLICK_COLLECT)
    }

    fun onScreenHidden() {
        logMainDisappear()
    }

    fun onBasketClosed() {
        logStatusClose()
    }

    /**
     * Reports an OpenDetails interaction only for items that have a webshop article. The tracking
     * event depends on the source: CLICK logs select and MENU logs context info.
     */
    fun onItemClicked(
        position: Int,
        item: BasketItem,
        source: ClickAndCollectBasketAdapter.ItemActionListener.ItemActionSource,
    ) {
        item.webshopArticle?.let {
            onArticleInteracted(
                interaction = ArticleInteraction.OpenDetails(),
                webshopArticle = it,
                position = position,
                feature = SessionFeature.CLICK_COLLECT
            )
        }
        when (source) {
            ClickAndCollectBasketAdapter.ItemActionListener.ItemActionSource.CLICK ->
                logMainItemSelect()
            ClickAndCollectBasketAdapter.ItemActionListener.ItemActionSource.MENU ->
                logMainItemContextInfo()
        }
    }

    private fun logMainItemContextInfo() {
        trackingClient.logViewActionEventWithName("clickCollect-main-item-context-info")
    }

    fun onSearchClicked() {
        logMainSearch()
    }

    private fun logMainSearch() {
        trackingClient.logViewActionEventWithName("clickCollect-main-search")
    }

    fun onMainScroll() {
        logMainScroll()
    }

    private fun logMainScroll() {
        trackingClient.logViewActionEventWithName("clickCollect-main-scroll")
    }

    fun onItemContextMenu() {
        logMainItemContext()
    }

    private fun logMainItemContext() {
        trackingClient.logViewActionEventWithName("clickCollect-main-item-context")
    }

    fun onItemQuantityChanged() {
        logMainItemQuantity()
    }

    private fun logMainItemQuantity() {
        trackingClient.logViewActionEventWithName("clickCollect-main-item-quantity")
    }

    /**
     * Only a change to visible logs an event; hiding just clears the flag.
     */
    fun setRecentlyBoughtVisible(visible: Boolean) {
        recentlyBoughtVisible = visible
        if (visible) {
            logRecentlyBoughtAppear()
        }
    }

    /**
     * Builds the cart item with the current fulfillment type and net price flag. It then adds it
     * with newCount 0 and no interaction tracking.
     */
    fun quickAddRecentlyBought(item: SuggestionItem) {
        launch {
            val fulfillment = fetchAssortmentResult().fulfillmentType
            val price = countryManager.loadSelectedCountry().price

            val cartItem = item.toCartItem(
                fulfillmentType = fulfillment,
                isNetPrice = NetDallaBex.isNetPrice(price)
            )
            addItemToCartDefault(cartItem)
            logRecentlyBoughtQuickAdd()
        }
    }

    private fun logRecentlyBoughtQuickAdd() {
        trackingClient.logViewActionEventWithName("clickCollect-recentlyBought-item-quickAdd")
    }

    fun onRecentlyBoughtScroll() {
        logRecentlyBoughtScroll()
    }

    fun onRecentlyBoughtDragMin() {
        logRecentlyBoughtDragMin()
    }

    fun onRecentlyBoughtDragMax() {
        logRecentlyBoughtDragMax()
    }

    fun onRecentlyBoughtDragMid() {
        logRecentlyBoughtDragMid()
    }

    /**
     * Reports items.size at the time of the first successful refresh.
     */
    private fun logStatusOpen() {
        if (statusOpenLogged) return

        trackingClient.logEvent(
            "MShopClickAndCollect.Status",
            EventParams("count", items.size),
            EventParams("state", Parameters.Values.ClickAndCollect.State.OPEN.rawValue)
        )

        statusOpenLogged = true
    }

    /**
     * Sent on each basket close with the current item count, without a once-only guard.
     */
    private fun logStatusClose() {
        trackingClient.logEvent(
            "MShopClickAndCollect.Status",
            EventParams("count", items.size),
            EventParams("state", Parameters.Values.ClickAndCollect.State.CLOSE.rawValue)
        )
    }

    /**
     * runBlocking blocks the calling thread until the filter result is ready, even when called
     * from inside a launched coroutine.
     */
    fun fetchAssortmentResult(): AssortmentSearchFilters.Result {
        return runBlocking {
            AssortmentFilter.resultFor(
                repository = countryManager,
                featureCore = Feature.MShopClickAndCollect,
                isCollectAndDeliver = getSelectedStore().isDepot
            )
        }
    }

    /**
     * Keeps items and articlesState pointing to the same list instance.
     */
    private fun setItems(newItems: ArrayList<BasketItem>) {
        items = newItems
        articlesState.value = newItems
    }

    /**
     * A null cart updates the field but leaves cartState unchanged. The emission runs in its own
     * coroutine, so fetchBasketItems goes on without waiting for it.
     */
    private fun updateCart(newCart: WebshopCart?) {
        cart = newCart
        newCart?.let { shopCart ->
            launch { cartState.emit(shopCart) }
        }
    }

    /**
     * Blocks the caller while the selected country loads.
     */
    fun fetchCurrency(): String = runBlocking { countryManager.loadSelectedCountry() }.price.currency

    fun fetchCurrentStore(): Store = runBlocking { getSelectedStore() }

    fun loadStoreName() {
        launch {
            // Matches the selected store by id against the full store list.
            val selectedStore = storeManager.getStores().firstOrNull { it.id == getSelectedStore().id }
            storeNameEvents.emit(selectedStore?.name.orEmpty())
        }
    }

    /**
     * Uses newCount 0 and passes null for tracking, so no AddToCart interaction is reported.
     */
    private fun addItemToCartDefault(item: BasketItem) {
        addItemToCart(item = item, newCount = 0, trackInteractionQuantity = null)
    }

    /**
     * trackInteractionQuantity is passed on as the interaction position. Tracking happens only
     * when it and the item's webshop article are both non-null.
     */
    fun addItemToCart(
        item: BasketItem,
        newCount: Int,
        trackInteractionQuantity: Int?,
    ) {
        if (trackInteractionQuantity != null && item.webshopArticle != null) {
            onArticleInteracted(
                ArticleInteraction.AddToCart(getCartId()),
                webshopArticle = item.webshopArticle!!,
                position = trackInteractionQuantity,
                feature = SessionFeature.CLICK_COLLECT
            )
        }
        launch {
            val fulfillment = fetchAssortmentResult().fulfillmentType
            val price = countryManager.loadSelectedCountry().price
            
            // If no bundle resolves, the coroutine ends silently, without a loading change,
            // request or event.
            val basketItem = item.resolveBundle(
                customerSegments = fulfillment,
                isLogged = false,
                useNet = NetDallaBex.isNetPrice(price)
            ) ?: return@launch
            
            // Loading is raised only after the bundle has resolved.
            loadingState.emit(true)

            // Sends the item's current count together with the requested count, for example from 2
            // to 5.
            val queryData = QuantityBundle(
                basketItem,
                item.count,
                newCount
            )
            basketManager.changeArticleQuantity(queryData)
                .onSuccess {
                    // A success triggers a full reload with resetLimit true, and that reload
                    // clears the loading flag.
                    refreshBasketItems(true)
                }
                .onFailure { error ->
                    logErrorForObject(error, this, "updateQuantity")
                    loadingState.emit(false)
                    refreshEvents.emit(Unit)
                    logMainErrorShow()
                }
        }
    }

    fun deleteItem(item: BasketItem) {
        launch {
            logMainItemContextDelete()
            // Clearing the flag here stops a cart emitted after a delete from being reported as
            // the empty-after-checkout state.
            if (pendingRefresh) {
                pendingRefresh = false
            }
            
            val fulfillment = fetchAssortmentResult().fulfillmentType
            val price = countryManager.loadSelectedCountry().price

            val basketItem = item.resolveBundle(
                customerSegments = fulfillment,
                isLogged = false,
                useNet = NetDallaBex.isNetPrice(price)
            ) ?: return@launch

            loadingState.emit(true)
            // A delete is a quantity change to 0 from the item's current count.
            val queryData = QuantityBundle(
                basketItem,
                item.count,
                0
            )
            basketManager.changeArticleQuantity(queryData)
                .onSuccess {
                    refreshBasketItems(true)
                }
                .onFailure { error ->
                    error.logErrorByName("CollectBasketViewModel", "delete()")
                    loadingState.emit(false)
                    refreshEvents.emit(Unit)
                    logMainErrorShow()
                }
        }
    }

    private fun logMainItemContextDelete() {
        trackingClient.logViewActionEventWithName("clickCollect-main-item-context-delete")
    }

    private fun logRecentlyBoughtAppear() {
        trackingClient.logViewAppearEventWithName("clickCollect-recentlyBought")
    }

    private fun logRecentlyBoughtDisappear() {
        trackingClient.logViewDisappearEventWithName("clickCollect-recentlyBought")
    }

    private fun logRecentlyBoughtScroll() {
        trackingClient.logViewActionEventWithName("clickCollect-recentlyBought-scroll")
    }

    private fun logRecentlyBoughtDragMax() {
        trackingClient.logViewActionEventWithName("clickCollect-recentlyBought-drag-max")
    }

    private fun logRecentlyBoughtDragMin() {
        trackingClient.logViewActionEventWithName("clickCollect-recentlyBought-drag-min")
    }

    private fun logRecentlyBoughtDragMid() {
        trackingClient.logViewActionEventWithName("clickCollect-recentlyBought-drag-mid")
    }

    private fun logMainStoreSelector() {
        trackingClient.logViewActionEventWithName(" clickCollect-main-storeSelector")
    }

    private fun logMainRefreshAuto() {
        trackingClient.logViewActionEventWithName("clickCollect-main-refresh-auto")
    }

    /**
     * Logs an auto refresh on every call, including those that follow a quantity change or delete.
     */
    fun refreshBasketItems(resetLimit: Boolean) {
        logMainRefreshAuto()
        launch {
            loadingState.emit(true)

            fetchBasketItems(resetLimit)
                .onSuccess { items ->
                    if (items != this@CollectBasketViewModel.items) {
                        setItems(ArrayList(items))
                    }
                    loadingState.emit(false)
                    // Reaches logStatusOpen only after a successful load, so the OPEN count
                    // reflects the fetched list.
                    logStatusOpen()
                    logMainRefreshRequestSuccess()
                    // Checks the field rather than the fetched list, which is the same content
                    // after the comparison above.
                    if (this@CollectBasketViewModel.items.isEmpty()) {
                        logMainEmptyShown()
                    }
                }
                .onFailure { error ->
                    error.logErrorByName(
                        "CollectBasketViewModel",
                        "getBasketItems()"
                    )
                    loadingState.emit(false)
                    refreshEvents.emit(Unit)
                    logMainRefreshRequestError()
                    logMainErrorShow()
                }
        }
    }

    private fun logMainRefreshRequestSuccess() {
        trackingClient.logViewActionEventWithName("clickCollect-main-refresh-request-success")
    }

    private fun logMainEmptyShown() {
        trackingClient.logViewActionEventWithName("clickCollect-main-empty-shown")
    }

    /**
     * Loads the cart, publishes it with updateCart, fetches articles for its variant ids, then
     * pairs each article with a cart line. A cart or article failure returns that failure without
     * touching items.
     */
    private suspend fun fetchBasketItems(resetLimit: Boolean): Result<List<BasketItem>> {
        val cart = basketManager.getOrLoadCart(resetLimit).getOrElse { return Result.failure(it) }
        updateCart(cart)

        val queryParams = AssortmentFilter
            .queryParamsFor(countryManager, Feature.MShopClickAndCollect, isCollectAndDeliver = getSelectedStore().isDepot)
            .toList()
        // Drops null and empty variant ids. A cart without articles requests an empty id list.
        val itemList = cart.articles?.mapNotNull { it.shopVariantId }?.filter { it.isNotEmpty() } ?: emptyList()
        val articlesResult = webshopArticleManager.getMultipleArticles(itemList, queryParams, Feature.MShopClickAndCollect)
        if (articlesResult.isFailure) {
            // Uses a plain Exception when the failed result carries none.
            return Result.failure(articlesResult.exceptionOrNull() ?: Exception())
        }

        // Null article entries are dropped, so cart lines without a fetched article are not shown.
        val articles = articlesResult.getOrThrow().filterNotNull()
        val cartArticles = cart.articles?.toMutableList()

        val result = ArrayList<BasketItem>(10)
        for (webshopArticle in articles) {
            // Each matched line is removed, so repeated variants pair with distinct lines. For
            // example, two "A" articles take the first and second "A" lines, and a third "A"
            // article gets a null cart line.
            val cartItem = cartArticles?.firstOrNull { it.shopVariantId == webshopArticle.shopVariantId }
            cartArticles?.remove(cartItem)
            BasketItem.create(
                bundle = webshopArticle.getBundleById(cartItem?.shopBundleId),
                webshopArticle = webshopArticle,
                cartArticle = cartItem,
                useNet = isNetPriceMode()
            ).let(result::add)
        }
        // Reverses the article order, so [a, b, c] becomes [c, b, a]. The capacity of 10 is only
        // an initial size.
        return Result.success(result.reversed())
    }

    private fun logMainRefreshRequestError() {
        trackingClient.logViewActionEventWithName("clickCollect-main-refresh-request-error")
    }

    /**
     * Like onCheckoutErrorDismissed, logs only when the snackbar timed out.
     */
    fun onMainErrorDismissed(reason: Int) {
        if (reason == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT) {
            logMainErrorHideAuto()
        }
    }

    private fun logMainErrorHideAuto() {
        trackingClient.logViewActionEventWithName("clickCollect-main-error-hide-auto")
    }

    /**
     * Index bounds pass through clampIndex and nextIndex. Items without an article are skipped, so
     * the result may be shorter than the range.
     */
    fun getItemsInRange(from: Int, to: Int): List<WebshopArticle> =
        items.safeSubList(items.clampIndex(from), items.nextIndex(to))
            .mapNotNull { it.webshopArticle }

    /**
     * Returns -1 when nothing matches. A null id matches the first item whose article or variant
     * id is null.
     */
    fun indexOfVariant(shopVariantId: String?): Int =
        items.indexOfFirst { basketItem -> basketItem.webshopArticle?.shopVariantId == shopVariantId }

    private fun logCheckoutAppear() {
        trackingClient.logViewAppearEventWithName("clickCollect-checkout")
    }

    fun onCheckoutAppear() {
        logCheckoutAppear()
    }

    private fun logMainItemSelect() {
        trackingClient.logViewActionEventWithName("clickCollect-main-item-select")
    }

    private fun logCheckoutDisappear() {
        trackingClient.logViewDisappearEventWithName("clickCollect-checkout")
    }

    private fun logMainDisappear() {
        trackingClient.logViewDisappearEventWithName("clickCollect-main")
    }

    private fun logMainAppear() {
        trackingClient.logViewAppearEventWithName("clickCollect-main")
    }

    private fun logMainCheckout() {
        trackingClient.logViewActionEventWithName("clickCollect-main-checkout")
    }

    /**
     * Starts a session on the shared tracker with the given feature.
     */
    fun startSession(sessionFeature: SessionFeature) =
        sessionTracker.startSession(sessionFeature)

    /**
     * Stops the shared tracker's session for the given feature.
     */
    override fun stopAssortmentSession(feature: SessionFeature?) =
        sessionTracker.stopAssortmentSession(feature)

    /**
     * Forwards list-shown reports, including the filter feature, to the shared tracker.
     */
    override fun onArticleListShown(
        feature: SessionFeature?,
        filterFeature: SessionFeature?,
    ) =
        sessionTracker.onArticleListShown(feature, filterFeature)

    /**
     * Forwards article changes with their filter key to the shared tracker.
     */
    override fun onArticlesChanged(
        filterKey: String?,
        feature: SessionFeature?,
    ) =
        sessionTracker.onArticlesChanged(filterKey, feature)

    /**
     * Forwards single-article interactions with their position to the shared tracker.
     */
    override fun onArticleInteracted(
        interaction: ArticleInteraction,
        webshopArticle: WebshopArticle,
        position: Int,
        feature: SessionFeature?,
    ) =
        sessionTracker.onArticleInteracted(interaction, webshopArticle, position, feature)

    /**
     * Forwards bundle interactions with their key to the shared tracker.
     */
    override fun onBundleArticleInteracted(
        interaction: ArticleInteraction,
        bundle: CompanionBundle,
        key: Int?,
        feature: SessionFeature?,
    ) =
        sessionTracker.onBundleArticleInteracted(interaction, bundle, key, feature)

    /**
     * Blocks on each call. fetchBasketItems calls it once per article and isSameTotal once per
     * comparison.
     */
    fun isNetPriceMode(): Boolean {
        val price = runBlocking { countryManager.loadSelectedCountry() }.price
        return NetDallaBex.isNetPrice(price)
    }

    /**
     * Reads the price mode at comparison time. Two null carts, or two null totals, count as the
     * same.
     */
    private fun isSameTotal(
        oldCart: WebshopCart?,
        newCart: WebshopCart?,
    ): Boolean =
        if (isNetPriceMode()) {
            oldCart?.price?.total?.net == newCart?.price?.total?.net
        } else {
            oldCart?.price?.total?.gross == newCart?.price?.total?.gross
        }

    /**
     * Null until the first cart has been loaded.
     */
    fun getCartId() = cart?.cartId
}
