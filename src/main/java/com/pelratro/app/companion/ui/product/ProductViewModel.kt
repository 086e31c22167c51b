/*
 * Backs the product detail screen: it loads one article by id or by subsys id, wraps it in a
 * WebshopArticleController and publishes the result and the screen's flags through shared flows
 * and LiveData. Loading runs loadProduct, then loadFulfillment, then loadProductAsync or
 * loadArticleBySubsysAsync, then updateProductState, which stores the controller and recomputes
 * the flags. Other calls change basket quantities, check personal and shopping list membership,
 * build the information and nutrition lists and send tracking events. The controller and four
 * boolean flags are shared state, and the MediatorLiveData sources derive their values from those
 * flags.
 */
package com.pelratro.app.companion.ui.product

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.article.price.ArticlePriceViewModel
import app.article.price.WebshopArticleController
import app.customer.TailoredAssortmentUseCase
import app.cart.BasketManager
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.product.ProductArgs
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.DnrLevel
import com.pelratro.app.companion.data.models.webshop.Filter
import com.pelratro.app.companion.data.models.webshop.Fulfillment
import com.pelratro.app.companion.data.models.webshop.NutritionalInformation
import com.pelratro.app.companion.data.models.webshop.Per100g
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.data.NetDallaBex
import com.pelratro.app.companion.utils.data.QuantityBundle
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.errors2.ConsumableValue
import app.webshop.filter.AssortmentFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.logging2.logErrorByName as logError
import app.personallist3.ActionFlowProvider
import app.personallist3.BundleInAnyListContract
import app.personallist3.CheckUserTypeUseCase
import app.store.GetSelectedStore
import app.assortment.tracking2.AssortmentTracker
import app.decor.AdapterItem
import app.companion.util.CustomerFeatureChecker
import webshop.WebshopArticleService
import kotlin.reflect.KProperty1

/**
 * Each collaborator is injected, and subscribeToPersonalListActions is called only once, when
 * personalListActions is initialised.
 */
class ProductViewModel(
    private val productArgs: ProductArgs,
    private val countryManager: CountryRepository2,
    private val basketManager: BasketManager,
    private val webshopArticleManager: WebshopArticleService,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val trackingClient: TrackingClient,
    private val getArticleBySubsysFromTailoredAssortment: TailoredAssortmentUseCase,
    private val getSelectedStore: GetSelectedStore,
    private val isBundleInPersonalList: BundleInAnyListContract,
    private val isPersonalListAvailable: CheckUserTypeUseCase,
    subscribeToPersonalListActions: ActionFlowProvider
): StateViewModel() {

    /**
     * Null until a load succeeds. setInShoppingList and updateShoppingListEntry do nothing while
     * it is null, and refreshCartState then treats it as having no bundles.
     */
    private var articleController: WebshopArticleController? = null
    /**
     * Set only by setDepotState and read when the bundle-selected state is computed.
     */
    private var isPersonalListActive = false
    /**
     * Written by setBundleSelected, setCollectEligible and setProcessing respectively, always
     * before their LiveData is updated, so that updateCombined reads the new value.
     */
    private var isDepotMode = false
    private var isPersonalListEnabled = false
    private var isCollectAvailable = false
    /**
     * These flows have no buffer and no replay, so emit suspends until every current collector has
     * taken the value, and a value emitted with no collector is lost.
     */
    private val productLoadingFlow = MutableSharedFlow<Boolean>()
    private val clickAndCollectFlow = MutableSharedFlow<WebshopArticleController>()
    /**
     * The extra buffer slot lets tryEmit in loadBundleQuantity succeed without suspending. With no
     * collector the value is still dropped, because there is no replay.
     */
    private val clickAndCollectBasketFlow =
        MutableSharedFlow<Triple<CompanionBundle, Boolean, Int>>(extraBufferCapacity = 1)
    /**
     * tryEmit from getArticleForBundle relies on this buffer slot in the same way.
     */
    private val basketQuantityFlow = MutableSharedFlow<Pair<CompanionBundle, Float?>>(extraBufferCapacity = 1)
    private val basketUpdateFlow = MutableSharedFlow<QuantityBundle>()
    private val basketErrorFlow = MutableSharedFlow<Throwable>()
    private val bundleInCollectBasketFlow = MutableSharedFlow<Pair<CompanionBundle, Boolean>>()
    private val weightDialogFlow = MutableSharedFlow<Pair<CompanionBundle, Float?>>()
    private val cartUpdateFlow = MutableSharedFlow<QuantityBundle>()
    private val collectBasketErrorFlow = MutableSharedFlow<Throwable>()
    private val bundleInListFlow = MutableSharedFlow<Triple<CompanionBundle, Boolean, Int>>()
    private val pendingEventsFlow = MutableSharedFlow<Unit>()
    private val messageEventsFlow = MutableSharedFlow<Unit>()
    private val loadErrorFlow = MutableSharedFlow<Throwable>()
    private val otherInformationFlow = MutableSharedFlow<List<OtherProductInformationAdapter.OtherProductInformation>>()
    private val nutritionalInformationFlow = MutableSharedFlow<List<AdapterItem>>()
    private val informationAvailableFlow = MutableSharedFlow<Boolean>()
    /**
     * Count changes of the shopping-list entry the article was opened from; the screen follows
     * them in its button label, and bundleCountFlow carries the new count alone.
     */
    private val shoppingListQuantityFlow = MutableSharedFlow<QuantityBundle>()
    val shoppingListUpdatedFlow: SharedFlow<QuantityBundle> = shoppingListQuantityFlow
    val bundleCountFlow: Flow<Pair<CompanionBundle, Int>> = shoppingListQuantityFlow.map { it.bundle to it.newQuantity }
    // Load failures and click-and-collect failures both reach the screen as one error stream.
    val errorFlow: Flow<Throwable> = merge(loadErrorFlow, collectBasketErrorFlow)
    /**
     * The action flow is created once and returned unchanged by getPersonalListState.
     */
    private val personalListActions = subscribeToPersonalListActions()
    private val bundleCollectLiveData = MutableLiveData<Boolean>()
    private val clickAndCollectLiveData = MutableLiveData<Boolean>()
    private val processingLiveData = MutableLiveData<Boolean>()
    private val personalListLiveData = MutableLiveData<Boolean>()
    /**
     * True while any of isPersonalListEnabled, isDepotMode or isCollectAvailable is true, and
     * recomputed whenever one of its three sources changes, as long as the mediator is observed.
     */
    private val processingCombined = MediatorLiveData<Boolean>()
    private val processingSource: LiveData<Boolean> = processingCombined
    /**
     * Only processingLiveData feeds this mediator, so it mirrors isPersonalListEnabled after each
     * setCollectEligible call.
     */
    private val personalListCombined = MediatorLiveData<Boolean>()
    private val personalListSource: LiveData<Boolean> = personalListCombined
    private val bundleInfoLiveData = MutableLiveData<Boolean>()
    private val bundleInfoSource: LiveData<Boolean> = bundleInfoLiveData
    private val cartLiveData = MutableLiveData<Boolean>()
    private val cartSource: LiveData<Boolean> = cartLiveData
    /**
     * Written only by loadProduct, when the arguments carry neither an id nor a subsys id.
     */
    private val selectedBundleLiveData = MutableLiveData<ConsumableValue<Unit>>()
    private val selectedBundleSource: LiveData<ConsumableValue<Unit>> = selectedBundleLiveData
    private val isCustomerPriceEnabled: Boolean
    private val priceConfig: ConfigurationModel.Default.Price
    private var isClickAndCollect: Boolean

    /**
     * The lazy wrapper resolves the AssortmentTracker object on the first getTrackingHelper call.
     */
    private val trackingHelper = lazy { AssortmentTracker }

    init {
        // Every source runs the same recomputation, so a change to any one flag yields the OR of
        // all three.
        processingCombined.addSource(processingLiveData) { updateCombined(processingCombined) }
        processingCombined.addSource(bundleCollectLiveData) { updateCombined(processingCombined) }
        processingCombined.addSource(personalListLiveData) { updateCombined(processingCombined) }
        personalListCombined.addSource(processingLiveData) { personalListCombined.value = isPersonalListEnabled }
        // runBlocking holds the constructing thread until the selected country is loaded. The
        // country is loaded twice: once for the net-price check and once for priceConfig.
        isCustomerPriceEnabled = NetDallaBex.isNetPrice(
            runBlocking { countryManager.loadSelectedCountry() }.price
        )
        priceConfig = runBlocking { countryManager.loadSelectedCountry() }.price
        // Click-and-collect mode comes only from the feature in the arguments, and it turns off
        // the depot collect path in isDepotCollectAvailable.
        isClickAndCollect = productArgs.feature == Feature.MShopClickAndCollect
    }

    private fun updateCombined(combined: MediatorLiveData<Boolean>) {
        // Example: isPersonalListEnabled false, isDepotMode false and isCollectAvailable true give
        // true, and the value becomes false only when all three are false.
        combined.value = isPersonalListEnabled || isDepotMode || isCollectAvailable
    }

    fun getSelectedBundleSource(): LiveData<ConsumableValue<Unit>> {
        return this.selectedBundleSource
    }

    fun getProcessingLiveData(): LiveData<Boolean> {
        return this.processingSource
    }

    fun getPersonalListLiveData(): LiveData<Boolean> {
        return this.personalListSource
    }

    fun getCartLiveData(): LiveData<Boolean> {
        return this.cartSource
    }

    fun getBundleInfoLiveData(): LiveData<Boolean> {
        return this.bundleInfoSource
    }

    fun isCustomerPriceEnabled(): Boolean {
        return this.isCustomerPriceEnabled
    }

    fun isClickAndCollect(): Boolean {
        return this.isClickAndCollect
    }

    fun getPriceConfig(): ConfigurationModel.Default.Price {
        return this.priceConfig
    }

    private fun getTrackingHelper(): AssortmentTracker {
        return this.trackingHelper.value
    }

    fun getLoadingState(): SharedFlow<Boolean> {
        return this.productLoadingFlow
    }

    fun getBasketErrorState(): SharedFlow<Throwable> {
        return this.basketErrorFlow
    }

    fun getBasketState(): SharedFlow<Pair<CompanionBundle, Float?>> {
        return this.basketQuantityFlow
    }

    fun getCartState(): SharedFlow<QuantityBundle> {
        return this.cartUpdateFlow
    }

    fun getBasketUpdateState(): SharedFlow<QuantityBundle> {
        return this.basketUpdateFlow
    }

    fun getBundleInListState(): SharedFlow<Triple<CompanionBundle, Boolean, Int>> {
        return this.bundleInListFlow
    }

    fun getCollectBasketErrorState(): SharedFlow<Throwable> {
        return this.collectBasketErrorFlow
    }

    fun getPersonalListState() = this.personalListActions

    fun getClickAndCollectState(): SharedFlow<WebshopArticleController> {
        return this.clickAndCollectFlow
    }

    fun getBundleCollectState(): SharedFlow<Triple<CompanionBundle, Boolean, Int>> {
        return this.clickAndCollectBasketFlow
    }

    fun getBundleInBasketState(): SharedFlow<Pair<CompanionBundle, Boolean>> {
        return this.bundleInCollectBasketFlow
    }

    fun getWeightDialogState(): SharedFlow<Pair<CompanionBundle, Float?>> {
        return this.weightDialogFlow
    }

    fun getPendingEventsState(): SharedFlow<Unit> {
        return this.pendingEventsFlow
    }

    fun getMessageState(): SharedFlow<Unit> {
        return this.messageEventsFlow
    }

    fun getLoadErrorState(): SharedFlow<Throwable> {
        return this.loadErrorFlow
    }

    fun getOtherInformationState(): SharedFlow<List<OtherProductInformationAdapter.OtherProductInformation>> {
        return this.otherInformationFlow
    }

    fun getNutritionalInformationState(): SharedFlow<List<AdapterItem>> {
        return this.nutritionalInformationFlow
    }

    fun getInformationAvailableState(): SharedFlow<Boolean> {
        return this.informationAvailableFlow
    }

    fun isPersonalListActive(): Boolean {
        return this.isPersonalListActive
    }

    /**
     * Despite its parameter name, this sets isCollectAvailable and pushes the value to
     * personalListLiveData, which feeds processingCombined, and to cartLiveData. Loads call it
     * with isClickAndCollect, and errors call it with false.
     */
    fun setProcessing(loading: Boolean) {
        this.isCollectAvailable = loading
        personalListLiveData.value = loading
        cartLiveData.value = loading
    }

    /**
     * Stores isDepotMode first, then updates bundleCollectLiveData, which feeds
     * processingCombined, and bundleInfoLiveData.
     */
    private fun setBundleSelected(value: Boolean) {
        isDepotMode = value
        bundleCollectLiveData.value = value
        bundleInfoLiveData.value = value
    }

    fun setInShoppingList(inList: Boolean) {
        // Writes to the controller's companion, so the value is lost when a later load replaces
        // the controller.
        articleController?.controllerCompanion?.isInPersonalList = inList
    }

    /**
     * Sets the count of the shopping-list entry the article was opened from; without such an
     * entry nothing changes.
     */
    fun updateShoppingListEntry(quantity: QuantityBundle) {
        val entry = articleController?.controllerCompanion?.associatedShoppingListArticle ?: return
        // The count is written synchronously, while the emit runs in a coroutine because emit
        // suspends until collectors receive the value.
        entry.count = quantity.newQuantity
        launch { shoppingListQuantityFlow.emit(quantity) }
    }

    /**
     * Stores the flag at once, then recomputes all three screen states asynchronously through
     * refreshCartState.
     */
    fun setDepotState(active: Boolean) {
        this.isPersonalListActive = active
        launch {
            refreshCartState()
        }
    }

    /**
     * isPersonalListEnabled is written before processingLiveData, so that both mediators read the
     * new value.
     */
    private fun setCollectEligible(eligible: Boolean) {
        this.isPersonalListEnabled = eligible
        processingLiveData.value = eligible
    }

    private fun isDepotCollectAvailable(): Boolean {
        // True only when the selected store is a depot and the screen was not opened for click and
        // collect.
        return getSelectedStore().isDepot && !isClickAndCollect
    }

    private suspend fun loadPersonalListAvailability(): Boolean {
        return isPersonalListAvailable.checkUserType()
    }

    /**
     * Blocks the caller until the filter result is built. findDnrLevel, isDnrAvailable and
     * updateProductState all call it, so each of them blocks as well.
     */
    fun getFilters(): AssortmentSearchFilters.Result = runBlocking {
        AssortmentFilter.resultFor(countryManager, productArgs.feature, getSelectedStore().isDepot)
    }

    fun isDepotFlag(): Boolean = getSelectedStore().isDepot

    /**
     * Only the first fulfillment that passes the filter's fulfillment types is asked for a
     * matching DNR level. A null bundle or an empty list yields null.
     */
    private fun findDnrLevel(level: Int, bundle: CompanionBundle?): DnrLevel? {
        val fulfillmentBundle: List<Fulfillment>? = getFulfillmentBundle(
            bundle,
            getFilters().fulfillmentType
        )
        if (fulfillmentBundle?.isNotEmpty() == true) {
            return fulfillmentBundle[0].getHighestMatchingDnrLevel(level)
        }
        return null
    }

    private fun getFulfillmentBundle(
        bundle: CompanionBundle?,
        filterValues: List<String>?
    ): List<Fulfillment>? {
        // The net-price setting decided in init is passed along with the filter values.
        return bundle?.getFulfillmentsWithBulkDiscounts(isCustomerPriceEnabled, filterValues)
    }

    /**
     * The checks short-circuit in order, so a null bundle returns false before any filter is
     * built. When both later checks run, getFilters is evaluated twice, once here and once in
     * findDnrLevel.
     */
    fun isDnrAvailable(level: Int, bundle: CompanionBundle?): Boolean {
        return bundle != null
                && bundle.isDnrForFulfillmentType(getFilters()
            .fulfillmentType) && findDnrLevel(level, bundle) != null
    }

    /**
     * Emits nothing when the bundle is null or depot collect is unavailable. Otherwise it emits
     * the bundle, whether it is in the cart, and its quantity truncated to Int; for example, a
     * quantity of 2.7 becomes 2.
     */
    fun loadBundleQuantity(bundle: CompanionBundle?) {
        if (bundle == null) return
        if (!isDepotCollectAvailable()) return
        launch {
            val cart = basketManager.getCurrentCart()
            if (cart == null) {
                // With no current cart the bundle is reported as absent with a quantity of 0.
                clickAndCollectBasketFlow.tryEmit(Triple(bundle, false, 0))
            } else {
                val isInBundle = cart.hasBundle(bundle)
                val quantity = cart.getQuantity(bundle)?.toInt() ?: 0
                clickAndCollectBasketFlow.tryEmit(Triple(bundle, isInBundle, quantity))
            }
        }
    }

    /**
     * refresh is passed to getOrLoadCart. On failure the error is only logged and
     * bundleInCollectBasketFlow receives nothing.
     */
    fun checkBundleInCollectBasket(bundle: CompanionBundle, refresh: Boolean = false) {
        launch {
            basketManager.getOrLoadCart(refresh)
                .onSuccess { cart ->
                    bundleInCollectBasketFlow.emit(Pair(bundle, cart.hasBundle(bundle)))
                }
                .onFailure { error ->
                    logError(error, "ProductViewModel", "isBundleInCollectBasket()")
                }
        }
    }

    /**
     * Builds the other-information list from info entries whose keys are listed in
     * productOtherInformationKeys, plus a brand row. informationAvailableFlow gets false only when
     * both the info and the brand are null. In every other case a list is emitted, and it can be
     * empty, for example when the brand is blank and no keys match.
     */
    fun setNutritionalInformation(
        bundle: CompanionBundle,
        context: Context
    ) {
        val filteredInfo = bundle.getFilteredInfo()
        val brand = bundle.brand
        if (filteredInfo == null && brand == null) {
            launch {
                informationAvailableFlow.emit(false)
            }
            return
        }
        // Each entry whose key is listed becomes a row holding its label text and formatted
        // values.
        val extras: List<OtherProductInformationAdapter.OtherProductInformation> = filteredInfo
            ?.filter { bundle.productOtherInformationKeys.contains(it.key) }
            ?.map { OtherProductInformationAdapter.OtherProductInformation(it.label.toString(), it.formattedValues()) }
            ?: emptyList()
        // A blank brand adds no row. Otherwise its label comes from the brand string resource.
        val brandInfo: List<OtherProductInformationAdapter.OtherProductInformation> = brand
            ?.takeIf { !it.isBlank() }
            ?.let {
                listOf(
                    OtherProductInformationAdapter.OtherProductInformation(
                        context.getString(R.string.ArticleDetails_NutritionalInformation_Brand),
                        it
                    )
                )
            }
            ?: emptyList()
        // Info rows come first and the brand row last.
        val list = extras + brandInfo
        launch {
            otherInformationFlow.emit(list)
        }
    }

    /**
     * Builds the nutrition tab from ingredients, allergens and nutrition values.
     * informationAvailableFlow gets false only when all four sources are null. Otherwise the items
     * are emitted in this order: ingredient rows, then the allergen section, then up to three
     * nutrition sections.
     */
    fun setDetails(
        bundle: CompanionBundle,
        context: Context
    ) {
        val nutritionalInfo = bundle.getFilteredNutritionalInformation()
        val ingredients = bundle.getFilteredInfo()?.filter { bundle.productIngredientsKeys.contains(it.key) }
        val brand = bundle.brand
        val allergies = bundle.allergies
        if (nutritionalInfo == null && ingredients == null && brand == null && allergies == null) {
            launch {
                informationAvailableFlow.emit(false)
            }
            return
        }

        // Each section is built from one property of the nutrition entries, and listOfNotNull
        // drops any section that has no rows.
        val list = listOfNotNull(
            buildNutritionalSection(nutritionalInfo, NutritionalInformation::per100g),
            buildNutritionalSection(nutritionalInfo, NutritionalInformation::perServing),
            buildNutritionalSection(nutritionalInfo, NutritionalInformation::gda)
        )

        val ingredientRows = ArrayList<NutritionalInformationAdapter.SimpleInformation>()
        // Multiple values are joined with a comma and a space, so values of salt and water give
        // "salt, water". A null value list gives an empty string.
        ingredients?.forEach { info ->
            ingredientRows.add(NutritionalInformationAdapter.SimpleInformation(info.label, info.value?.joinToString(", ") ?: ""))
        }

        val allergenRows = ArrayList<NutritionalInformationAdapter.SimpleInformation>()
        // Each allergen adds one row. "May_Contain", "Contains" and "Free from" get their string
        // resource as the title, and any other metaInfo text leaves the title null.
        allergies?.allergies?.map { meta ->
            val titleRes = when (meta.metaInfo.toString()) {
                "May_Contain" -> R.string.ArticleDetails_Ingredients_Allergen_MayContain
                "Contains" -> R.string.ArticleDetails_Ingredients_Allergen_Contains
                "Free from" -> R.string.ArticleDetails_Ingredients_Allergen_FreeFrom
                else -> null
            }
            val title = titleRes?.let { context.getString(it) }
            allergenRows.add(NutritionalInformationAdapter.SimpleInformation(title, meta.label ?: ""))
        }

        // The allergen section exists only when it has at least one row.
        val allergensSection = if (allergies != null && allergenRows.isNotEmpty()) {
            NutritionalInformationAdapter.NestedInformation(
                context.getString(R.string.ArticleDetails_Allergens_Title),
                allergenRows
            )
        } else {
            null
        }

        val items = ArrayList<AdapterItem>()
        ingredientRows.takeIf { it.isNotEmpty() }?.let { items.addAll(it) }
        allergensSection?.let { items.add(it) }
        list.takeIf { it.isNotEmpty() }?.let { items.addAll(it) }
        launch {
            nutritionalInformationFlow.emit(items)
        }
    }

    /**
     * Emits the bundle with its cart quantity. With no cart the quantity is 0.0f, and a null
     * quantity from the cart is passed on as null.
     */
    fun getArticleForBundle(bundle: CompanionBundle?) {
        if (bundle == null) return
        launch {
            val cart = basketManager.getCurrentCart()
            if (cart == null) {
                basketQuantityFlow.tryEmit(Pair(bundle, 0.0f))
            } else {
                basketQuantityFlow.tryEmit(Pair(bundle, cart.getQuantity(bundle)))
            }
        }
    }

    /**
     * Logs the error, then emits it, which suspends until loadErrorFlow collectors take it;
     * errorFlow collectors receive it too. After that, all three flags are reset to false, so both
     * mediators end up false.
     */
    private suspend fun handleLoadError(error: Throwable) {
        logError(error, "ProductViewModel", "loadProduct()")
        loadErrorFlow.emit(error)
        setBundleSelected(false)
        setCollectEligible(false)
        setProcessing(false)
    }

    fun logViewAction(eventName: String) {
        trackingClient.logViewActionEventWithName(eventName)
    }

    /**
     * Sends the disappear event for the screen and a Feature.Close event with the same screen
     * name.
     */
    fun logViewClose() {
        trackingClient.logViewDisappearEventWithName("articleDetails")
        trackingClient.logEvent(
            "Feature.Close",
            EventParams("name", "articleDetails")
        )
    }

    fun logViewOpen() {
        launch {
            trackArticleDetailsOpen()
        }
    }

    /**
     * Sends the open event with the tracking source, the appear event and the feature event. When
     * getSelectedCustomer fails, getOrNull passes a null customer to the feature event.
     */
    private suspend fun trackArticleDetailsOpen() {
        trackingClient.logEvent(
            "Feature.Open",
            EventParams("name", "articleDetails"),
            EventParams("source", productArgs.trackingSource.trackingName)
        )
        trackingClient.logViewAppearEventWithName("articleDetails")
        val customer: CustomerUi? = getSelectedCustomer().getOrNull()
        val bundle = Bundle()
        bundle.putString("source", productArgs.trackingSource.trackingName)
        trackingClient.logFeatureEvent(
            customer,
            "articleDetails",
            "articleDetails",
            "articleDetails_feature",
            bundle
        )
    }

    /**
     * Editing logs the change event and adding logs the add event. logPersonalListAction below
     * uses the same two names.
     */
    fun logShoppingListAction(isEditing: Boolean) {
        if (isEditing) {
            trackingClient.logViewActionEventWithName("articleDetails-changeInShoppingList")
        } else {
            trackingClient.logViewActionEventWithName("articleDetails-addToShoppingList")
        }
    }

    fun logPersonalListAction(isEditing: Boolean) {
        if (isEditing) {
            trackingClient.logViewActionEventWithName("articleDetails-changeInShoppingList")
        } else {
            trackingClient.logViewActionEventWithName("articleDetails-addToShoppingList")
        }
    }

    fun addQuantityBundle(quantity: QuantityBundle) {
        launch {
            // Success is emitted on basketUpdateFlow and failure on basketErrorFlow, without
            // logging.
            basketManager.changeArticleQuantity(quantity)
                .onSuccess { basketUpdateFlow.emit(quantity) }
                .onFailure { error -> basketErrorFlow.emit(error) }
        }
    }

    /**
     * On success it records an AddToCart interaction with the returned cart's id before emitting
     * the quantity. On failure it logs the error and emits it on collectBasketErrorFlow, which
     * also reaches errorFlow.
     */
    fun addToClickAndCollectBasket(quantity: QuantityBundle) {
        launch {
            basketManager.changeArticleQuantity(quantity)
                .onSuccess { cart ->
                    getTrackingHelper().onBundleArticleInteracted(
                        ArticleInteraction.AddToCart(cart.cartId), quantity.bundle, productArgs.position,
                        productArgs.sessionFeature
                    )
                    cartUpdateFlow.emit(quantity)
                }
                .onFailure { error ->
                    logError(error, "ProductViewModel", "addToClickAndCollectBasket()")
                    collectBasketErrorFlow.emit(error)
                }
        }
    }

    /**
     * Bundles are filtered only in click-and-collect mode, using a filter built for that feature
     * and the current store type. This blocks the caller until the filter is built. In any other
     * mode the input list is returned as is.
     */
    fun filterBundles(bundles: List<CompanionBundle>): List<CompanionBundle> {
        if (isClickAndCollect) {
            val assortmentFilter = runBlocking {
                AssortmentFilter.filtersFor(
                    countryManager,
                    Feature.MShopClickAndCollect,
                    getSelectedStore().isDepot
                )
            }
            return bundles.filter { assortmentFilter.matchesBundle(it) }.toList()
        }
        return bundles
    }

    /**
     * The interaction is tracked, and membership is checked, only when there is an action and a
     * bundle with a shop bundle id. Otherwise nothing happens.
     */
    fun addToShoppingList(
        action: String?,
        bundle: CompanionBundle?
    ) {
        if (action == null) return
        if (bundle != null && bundle.shopBundleId != null) {
            val assortmentTracker = getTrackingHelper()
            assortmentTracker.onBundleArticleInteracted(
                ArticleInteraction.AddToMShopShoppingLists(), bundle,
                productArgs.position, productArgs.sessionFeature
            )
            loadPersonalListState(action, bundle)
        }
    }

    /**
     * Membership is looked up by action and shop bundle id. The emitted count is always 0, and
     * inputs without an action, a bundle or an id emit nothing.
     */
    fun loadPersonalListState(
        action: String?,
        bundle: CompanionBundle?,
    ) {
        if (action == null) return
        if (bundle == null) return
        val id = bundle.shopBundleId ?: return
        launch {
            val isInList = isBundleInPersonalList.isBundleInAnyList(action, id)
            bundleInListFlow.emit(Triple(bundle, isInList, 0))
        }
    }

    /**
     * Example: with a non-empty bundle list, isPersonalListActive true, a depot store and click
     * and collect off, isDepotMode becomes true. Personal list availability is then loaded and
     * processing is set from isClickAndCollect, in that order.
     */
    private suspend fun refreshCartState() {
        val bundles = articleController?.bundles
        setBundleSelected(bundles != null && !bundles.isEmpty() && isPersonalListActive && isDepotCollectAvailable())
        setCollectEligible(loadPersonalListAvailability())
        setProcessing(isClickAndCollect)
    }

    /**
     * setDepotState starts a second coroutine, so the state is refreshed only after both
     * coroutines run.
     */
    fun refreshPersonalList() {
        launch {
            setDepotState(userTypeMatcher.personalListsAvailableFor())
        }
    }

    /**
     * Without an id or a subsys id there is nothing to load, so the screen is signalled through
     * selectedBundleLiveData instead. Otherwise a normal load runs, not a reload.
     */
    fun loadProduct(context: Context) {
        if (productArgs.id == null && productArgs.subsysId == null) {
            selectedBundleLiveData.value = ConsumableValue(Unit)
        } else {
            loadFulfillment(false, context)
        }
    }

    /**
     * Returns silently when there is no id. reload selects refreshArticle over getArticle, a
     * missing filter is sent as an empty string, and the feature is always Search.
     */
    private suspend fun loadProductAsync(reload: Boolean, context: Context, filter: Filter?) {
        val articleId = productArgs.id ?: return
        val loadArticle: suspend (WebshopArticleService, String, String, Feature) -> Result<WebshopArticle?> =
            if (reload) WebshopArticleService::refreshArticle else WebshopArticleService::getArticle
        loadArticle(webshopArticleManager, articleId, filter?.value.orEmpty(), Feature.Search)
            // No article for the id means it is not available: the screen says so.
            .onSuccess { article -> article?.let { updateProductState(context, it) } ?: messageEventsFlow.emit(Unit) }
            .onFailure { error -> handleLoadError(error) }
    }

    /**
     * When bundleIdToShow is set, bundles are first made distinct by the string form of their shop
     * bundle id and then narrowed to that id. For example, ids A, A and B with A to show leave one
     * A. The narrowed list replaces article.bundles on the article itself.
     */
    private suspend fun updateProductState(context: Context, article: WebshopArticle) {
        val bundleIdToShow = productArgs.bundleIdToShow
        if (bundleIdToShow != null) {
            val filteredBundles = article.bundles
                ?.distinctBy { bundle -> bundle?.shopBundleId.toString() }
                ?.filter { bundle -> bundle?.shopBundleId == productArgs.bundleIdToShow } ?: emptyList()
            article.bundles = ArrayList(filteredBundles)
        }
        val filters = getFilters()
        val isDepot = isDepotFlag()
        val price = priceConfig
        val personalListActive = isPersonalListActive
        // Filters, depot flag, price configuration, the active flag and the suspended personal
        // list availability check are captured at this moment.
        articleController = WebshopArticleController(
            article,
            ArticlePriceViewModel.ControllerCompanion(
                false, isDepot, price,
                filters, false, null, false, personalListActive, loadPersonalListAvailability(),
                false
            )
        )
        // articleController was just assigned, and the elvis only yields a local non-null value.
        val controller = articleController ?: return
        // Loading ends before the controller is emitted, and each emit waits for its collectors.
        // The flags below follow the same rules as refreshCartState.
        productLoadingFlow.emit(false)
        clickAndCollectFlow.emit(controller)
        setBundleSelected(controller.bundles.isNotEmpty() && isPersonalListActive && isDepotCollectAvailable())
        setCollectEligible(loadPersonalListAvailability())
        setProcessing(isClickAndCollect)
    }

    /**
     * Loads through the tailored assortment by subsys id, and both results go through the same
     * success and error handling as the id path.
     */
    private suspend fun loadArticleBySubsysAsync(context: Context) {
        if (productArgs.subsysId == null) return
        getArticleBySubsysFromTailoredAssortment.getAssortment(productArgs.subsysId!!)
            .onSuccess { article -> updateProductState(context, article) }
            .onFailure { error -> handleLoadError(error) }
    }

    /**
     * The query parameters are built before anything else, even though only the id path uses the
     * assortment filter.
     */
    fun loadFulfillment(reload: Boolean, context: Context) {
        launch {
            val filters = AssortmentFilter.queryParamsFor(
                countryManager,
                productArgs.feature,
                getSelectedStore().isDepot
            )
            // the last filter with the "assortment" key wins
            val assortmentFilter = filters.lastOrNull { it.key == "assortment" }
            // An id takes precedence over a subsys id. When both are missing, no loading state is
            // emitted and nothing loads.
            if (productArgs.id == null) {
                if (productArgs.subsysId != null) {
                    productLoadingFlow.emit(true)
                    loadArticleBySubsysAsync(context)
                }
                return@launch
            }
            productLoadingFlow.emit(true)
            loadProductAsync(reload, context, assortmentFilter)
        }
    }

    /**
     * Reads the cart without forcing a refresh and emits the bundle's quantity, possibly null, on
     * weightDialogFlow. A failure is only logged.
     */
    fun refreshBundle(bundle: CompanionBundle?) {
        if (bundle == null) return
        launch {
            basketManager.getOrLoadCart(false)
                .onSuccess { cart ->
                    weightDialogFlow.emit(Pair(bundle, cart.getQuantity(bundle)))
                }
                .onFailure { error ->
                    logError(error, "ProductViewModel", "getQuantityOfBundleInBasket()")
                }
        }
    }

    /**
     * Builds one section from the entries where the property is non-null; for example, three
     * entries with one null perServing give two rows. A missing label or formatted value becomes
     * an empty string. The section title is chosen by property name, and unknown names fall back
     * to the per-100g title.
     */
    private fun buildNutritionalSection(
        list: List<NutritionalInformation>?,
        property: KProperty1<NutritionalInformation, Per100g?>
    ): NutritionalInformationAdapter.NutritionalInformation? {
        if (list == null) return null
        val rows = list
            .filter { property(it) != null }
            .map { info -> Pair(info.label ?: "", property(info)?.formatted() ?: "") }
        if (rows.isEmpty()) return null
        val labelRes = when (property.name) {
            "per100g" -> R.string.ArticleDetails_NutritionalInformation_Per100g
            "perServing" -> R.string.ArticleDetails_NutritionalInformation_PerServing
            "gda" -> R.string.ArticleDetails_NutritionalInformation_GDA
            else -> R.string.ArticleDetails_NutritionalInformation_Per100g
        }
        return NutritionalInformationAdapter.NutritionalInformation(labelRes, rows)
    }
}
