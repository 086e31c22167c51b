/*
 * Backs the scan-and-go scanning and basket screens. It turns a FendeMexBasket into recycler rows
 * with formatted prices, forwards assortment-session callbacks to AssortmentSessionTracker, logs
 * view events, and drives the basket screen through one-shot LiveData events and StateFlows. Reads
 * and writes go, per call, to superSmartManager for supersmart stores and to fendeMexManager
 * otherwise. loadSessionBasket sets sessionBasket and the rows, then publishBasketState updates
 * the count and headline and, for a non-empty basket, asks calculateTotals for the totals. Edits
 * change sessionBasket, save, rebuild the rows and publish again, so they return early until
 * onViewAppear has loaded the basket.
 */
package app.brivevik

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.assortment.tracking2.AssortmentListener
import tracking.AssortmentSessionTracker
import fendemex.basket.FendeMexRecyclerItem
import app.tallevik.CountryRepository2
import app.errors2.clampIndex
import app.errors2.nextIndex
import app.errors2.safeSubList
import Q2.FendeMexInteractor
import Q2.FendeMexSuperSmartManager
import app.store.GetSelectedStore
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.eligibility2.GetSelectedCustomer
import app.errors.ApiException
import app.errors2.ConsumableValue
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.fendemex.PriceData
import com.pelratro.app.companion.data.models.fendemex.FendeMexArticle
import com.pelratro.app.companion.data.models.fendemex.FendeMexArticleUiData
import com.pelratro.app.companion.data.models.fendemex.FendeMexBasket
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.services.fendemex.models.FendeMexAdviceNoteRequestBody
import com.pelratro.app.companion.data.services.fendemex.models.FendeMexCalculateRequestBody
import com.pelratro.app.companion.data.services.fendemex.models.supersmart.SuperSmartValidateRequestBody
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.data.NetDallaBex
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Implements AssortmentListener by handing every callback unchanged to AssortmentSessionTracker.
 */
class FendeMexViewModel2(
    private val fendeMexManager: FendeMexInteractor,
    private val superSmartManager: FendeMexSuperSmartManager,
    val trackingClient: TrackingClient,
    private val countryManager: CountryRepository2,
    getSelectedStore: GetSelectedStore,
    private val getSelectedCustomer: GetSelectedCustomer,
) : FendeMexBaseViewModel(trackingClient, countryManager, getSelectedStore), AssortmentListener {
    /**
     * Rows from the last loadBasket, kept next to the LiveData so getArticlesBetween and
     * indexOfArticle read them synchronously; positions here match those the adapter receives,
     * which is what makes the item-changed and item-removed indexes line up.
     */
    private var articles: List<FendeMexRecyclerItem> = emptyList()

    private val mutableArticles = MutableLiveData<List<FendeMexRecyclerItem>>()

    val articlesLiveData: LiveData<List<FendeMexRecyclerItem>>
        get() = mutableArticles

    /**
     * With no replay, an article sent while nobody collects is lost; the one extra slot lets
     * tryEmit succeed while a collector is still busy, and a second emission before it catches up
     * is refused.
     */
    private val mutableArticleFlow = MutableSharedFlow<FendeMexArticle>(
        extraBufferCapacity = 1
    )
    val articleFlow = mutableArticleFlow.asSharedFlow()

    /**
     * Holds the AssortmentSessionTracker object itself, so session state lives there and is shared
     * beyond this view model.
     */
    private val listener = AssortmentSessionTracker

    // Price configuration is loaded once, blocking, on first access
    private val priceLazy by lazy { runBlocking { countryManager.loadConfiguration().default.price } }

    /**
     * Reads through priceLazy, so the first use of isNetPricing, currency or the VAT labels blocks
     * the calling thread until the configuration has loaded.
     */
    private val price: ConfigurationModel.Default.Price get() = priceLazy
    val spanCount: Int get() = 3

    /**
     * NetDallaBex decides net or gross from the price configuration; this picks the primary price
     * in rows, the price multiplied into row totals and which basket total is highlighted.
     */
    val isNetPricing get() = NetDallaBex.isNetPrice(price)

    /**
     * Currency of the price configuration, used for every formatted price and total in this class.
     */
    val currency get() = price.currency

    /**
     * Persists one article with the manager of the current store type; unlike
     * addArticle(articleId, quantity) it neither rebuilds rows nor publishes basket state.
     */
    fun addArticle(article: FendeMexArticle) {
        launch {
            if (isSupersmartStore()) {
                superSmartManager.updateArticle(article)
            } else {
                fendeMexManager.saveArticle(article)
            }
        }
    }

    /**
     * Replaces all rows at once from the basket items, each with its UI data and a fixed 1 as
     * third argument; the listener is told the list changed before the rows are set, and the
     * LiveData assignment needs the main thread.
     */
    fun loadBasket(basket: FendeMexBasket) {
        onArticlesChanged()

        val rows = basket.getBasketItems().map { FendeMexRecyclerItem(it.toUiData(), it, 1) }
        articles = rows
        mutableArticles.value = rows
    }

    /**
     * Does not suspend; the result of tryEmit is ignored, so a refused article is dropped without
     * notice.
     */
    fun sendArticle(product: FendeMexArticle) {
        mutableArticleFlow.tryEmit(product)
    }

    /**
     * Both bounds are adjusted against the current rows by clampIndex and nextIndex before
     * safeSubList takes the slice, and only each row's articleUi is returned.
     */
    fun getArticlesBetween(startIndex: Int, endIndex: Int): List<FendeMexArticleUiData> {
        val start = articles.clampIndex(startIndex)
        val end = articles.nextIndex(endIndex)
        return articles.safeSubList(start, end).map {
            it.articleUi
        }
    }

    /**
     * Position of the first row with that article id, or -1 when none matches; with duplicate ids
     * the first row wins.
     */
    fun indexOfArticle(id: String) = articles.indexOfFirst { it.article.id == id }

    /**
     * Formats the amount as Float in the configured currency; without an explicit label the label
     * of the current pricing mode is used.
     */
    private fun formatPrice(amount: Double, label: Int? = vatLabel): PriceData {
        return PriceData(CompanionCurrency.format(amount.toFloat(), currency), label)
    }

    /**
     * Under net pricing the excluding-VAT text, under gross pricing the including-VAT text, each
     * only when that mode's shouldDisplayLabel is set; otherwise null.
     */
    private val vatLabel: Int?
        get() {
            return if (isNetPricing) {
                if (price.net.shouldDisplayLabel) {
                    R.string.General_Pricing_ExcludingVat
                } else {
                    null
                }
            } else {
                if (price.gross.shouldDisplayLabel) {
                    R.string.General_Pricing_IncludingVat
                } else {
                    null
                }
            }
        }

    /**
     * Primary price is the configured mode's price and secondary the other mode's, with that
     * mode's own label rule; the total multiplies the configured-mode price by amount, so a net
     * price of 2.5 with amount 3 gives 7.5 under net pricing. A null imageUrl becomes an empty
     * list.
     */
    private fun FendeMexArticle.toUiData() =
        FendeMexArticleUiData(
            id = id,
            description = description,
            webshopId = webshopId,
            imageUrl = imageUrl ?: emptyList(),
            primaryPriceData = if (isNetPricing) {
                formatPrice(netTotalPrice)
            } else {
                formatPrice(grossTotalPrice)
            },
            secondaryPriceData = if (isNetPricing) {
                formatPrice(grossTotalPrice, R.string.General_Pricing_IncludingVat.takeIf { price.gross.shouldDisplayLabel })
            } else {
                formatPrice(netTotalPrice, R.string.General_Pricing_ExcludingVat.takeIf { price.net.shouldDisplayLabel })
            },
            totalPriceData = formatPrice(((if (isNetPricing) netTotalPrice else grossTotalPrice) * amount)),
            amount = amount,
            isQuantityChangeAllowed = isQuantityChangeAllowed,
            isPromoted = isPromoted,
        )

    /**
     * Starts an assortment session for the SCAN_GO feature.
     */
    fun openZalmeLia() = openFeature(SessionFeature.SCAN_GO)

    fun openFeature(sessionFeature: SessionFeature) {
        listener.startSession(sessionFeature)
    }

    /**
     * These overrides pass each callback straight to the shared tracker, so calling them here or
     * on the tracker has the same effect.
     */
    override fun onArticleListShown(feature: SessionFeature?, previousFeature: SessionFeature?) {
        listener.onArticleListShown(feature, previousFeature)
    }

    override fun onArticlesChanged(listKey: String?, feature: SessionFeature?) {
        listener.onArticlesChanged(listKey, feature)
    }

    override fun onArticleInteracted(
        interaction: ArticleInteraction,
        article: WebshopArticle,
        index: Int,
        screenFeature: SessionFeature?
    ) {
        listener.onArticleInteracted(interaction, article, index, screenFeature)
    }

    override fun onBundleArticleInteracted(
        interaction: ArticleInteraction,
        bundle: CompanionBundle,
        index: Int?,
        screenFeature: SessionFeature?
    ) {
        listener.onBundleArticleInteracted(interaction, bundle, index, screenFeature)
    }

    override fun stopAssortmentSession(screenFeature: SessionFeature?) {
        listener.stopAssortmentSession(screenFeature)
    }

    fun logBasketPreviewDisappear() {
        trackingClient.logEvent(
            "View.Disappear", EventParams(
                "name", "zalmeLia-scanning-basketPreview"
            )
        )
    }

    /**
     * Called without arguments, so the defaults of the AssortmentListener declaration apply; the
     * list-shown report comes before the appear event.
     */
    fun showBasketPreview() {
        onArticleListShown()

        trackingClient.logEvent(
            "View.Appear", EventParams(
                "name", "zalmeLia-scanning-basketPreview"
            )
        )
    }

    /**
     * Ends the assortment session only; the disappear event is logged separately by
     * logBasketPreviewDisappear.
     */
    fun dismissBasketPreview() {
        stopAssortmentSession()
    }

    /**
     * Logged by addArticle(articleId, quantity) when the new amount is below the old one.
     */
    fun logQuantityDecrease() {
        trackingClient.logEvent(
            "View.Action", EventParams(
                "name", "zalmeLia-basket-quantityDecrease"
            )
        )
    }

    /**
     * Logged by addArticle(articleId, quantity) when the new amount is above the old one.
     */
    fun logQuantityIncrease() {
        trackingClient.logEvent(
            "View.Action", EventParams(
                "name", "zalmeLia-basket-quantityIncrease"
            )
        )
    }

    // Basket screen (FendeMexBasketFragment): the session basket, its totals and the checkout steps.

    /**
     * The basket of the session as last loaded from the store's manager; rows and totals are made
     * from it.
     */
    private var sessionBasket: FendeMexBasket? = null

    /**
     * Set by checkout for a vanilla store; once Bluetooth is on, refreshBasketItems starts the
     * beacon search for it.
     */
    private var checkoutRequested = false

    /**
     * Deleted rows not tracked yet, true for the row's delete button, false for the swipe button.
     */
    private val pendingDeletes = mutableListOf<Boolean>()

    /**
     * Every assignment wraps the value in a new ConsumableValue, and LiveData notifies observers
     * on each assignment even when the content is the same as before.
     */
    private val mutableHeadline = MutableLiveData<ConsumableValue<String>>()
    val headlineEvent: LiveData<ConsumableValue<String>> get() = mutableHeadline

    private val mutableItemChanged = MutableLiveData<ConsumableValue<Int>>()
    val itemChangedEvent: LiveData<ConsumableValue<Int>> get() = mutableItemChanged

    private val mutableItemRemoved = MutableLiveData<ConsumableValue<Int>>()
    val itemRemovedEvent: LiveData<ConsumableValue<Int>> get() = mutableItemRemoved

    /**
     * Only ever set to true, by refreshBasketItems when a vanilla checkout has a beacon UUID
     * configured.
     */
    private val mutableStartScan = MutableLiveData<ConsumableValue<Boolean>>()
    val startScanEvent: LiveData<ConsumableValue<Boolean>> get() = mutableStartScan

    private val mutableMessage = MutableLiveData<ConsumableValue<String>>()
    val messageEvent: LiveData<ConsumableValue<String>> get() = mutableMessage

    private val mutableNavigateToScale = MutableLiveData<ConsumableValue<Unit>>()
    val navigateToScaleEvent: LiveData<ConsumableValue<Unit>> get() = mutableNavigateToScale

    private val mutableNavigateToTill = MutableLiveData<ConsumableValue<Unit>>()
    val navigateToTillEvent: LiveData<ConsumableValue<Unit>> get() = mutableNavigateToTill

    private val mutableShowLocationSheet = MutableLiveData<ConsumableValue<Unit>>()
    val showLocationSheetEvent: LiveData<ConsumableValue<Unit>> get() = mutableShowLocationSheet

    private val mutableCheckLocationSettings = MutableLiveData<ConsumableValue<Unit>>()
    val checkLocationSettingsEvent: LiveData<ConsumableValue<Unit>> get() = mutableCheckLocationSettings

    private val mutableStoreSelected = MutableLiveData<ConsumableValue<Unit>>()
    val storeSelectedEvent: LiveData<ConsumableValue<Unit>> get() = mutableStoreSelected

    /**
     * Sum of item amounts, not the number of rows: two rows with amounts 3 and 1 give 4.
     */
    private val mutableBasketCount = MutableStateFlow(0)
    val basketCount: StateFlow<Int> get() = mutableBasketCount

    /**
     * Shown after a failed totals request; hidden at the start of each new request and for an
     * empty basket.
     */
    private val mutableTotalFailedVisible = MutableStateFlow(false)
    val isTotalFailedVisible: StateFlow<Boolean> get() = mutableTotalFailedVisible

    private val mutablePricesVisible = MutableStateFlow(false)
    val arePricesVisible: StateFlow<Boolean> get() = mutablePricesVisible

    /**
     * Formatted gross total of the last successful calculation; subtotalText holds the net total.
     */
    private val mutableTotalText = MutableStateFlow("")
    val totalText: StateFlow<String> get() = mutableTotalText

    private val mutableSubtotalText = MutableStateFlow("")
    val subtotalText: StateFlow<String> get() = mutableSubtotalText

    private val mutableProgressVisible = MutableStateFlow(false)
    val isProgressVisible: StateFlow<Boolean> get() = mutableProgressVisible

    /**
     * The total of the configured pricing mode is highlighted: gross pricing the total, net
     * pricing the subtotal. Null until the first totals arrive.
     */
    private val mutableTotalHighlight = MutableStateFlow<Unit?>(null)
    val totalHighlightEvent: StateFlow<Unit?> get() = mutableTotalHighlight

    /**
     * As a StateFlow it drops equal values, so repeated Unit assignments after the first emit
     * nothing more.
     */
    private val mutableSubtotalHighlight = MutableStateFlow<Unit?>(null)
    val subtotalHighlightEvent: StateFlow<Unit?> get() = mutableSubtotalHighlight

    private val mutableBasketEmpty = MutableStateFlow(false)
    val isBasketEmpty: StateFlow<Boolean> get() = mutableBasketEmpty

    /**
     * True only while loadSessionBasket fetches and rebuilds rows; the totals request uses
     * isProgressVisible instead.
     */
    private val mutableLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> get() = mutableLoading

    /**
     * Logs the basket appear event, then loads the basket; the edit methods below return early
     * until this load has set sessionBasket.
     */
    fun onViewAppear() {
        logEventWithParams("View.Appear", EventParams("name", "zalmeLia-basket"))
        launch { loadSessionBasket() }
    }

    /**
     * Loads the basket again; a checkout waiting for Bluetooth then starts the beacon search, or,
     * when the country configures no beacons for vanilla stores, takes the store as confirmed.
     */
    fun refreshBasketItems() {
        launch {
            loadSessionBasket()
            // The comparison is false for a null basket too; an empty basket leaves
            // checkoutRequested set, so the checkout continues on a later refresh once items
            // exist.
            if (checkoutRequested && sessionBasket?.isEmpty() == false) {
                checkoutRequested = false
                mutableHeadline.value = ConsumableValue(R.string.ZalmeLia_Beacon_CheckoutZone_Warning_Body.toString())
                // A missing config and an empty or absent UUID both skip the scan and take the
                // store as confirmed.
                if (countryManager.loadZalmeLiaConfig()?.vanilla?.beaconUUID.isNullOrEmpty()) {
                    mutableStoreSelected.value = ConsumableValue(Unit)
                } else {
                    mutableStartScan.value = ConsumableValue(true)
                }
            }
        }
    }

    /**
     * Supersmart baskets are checked at the scale; vanilla baskets need the store's beacon, found
     * with location and Bluetooth, before the till.
     */
    fun checkout(context: Context) {
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-basket-checkout"))
        launch {
            // Supersmart stores go straight to the scale, and checkoutRequested stays unchanged
            // for them.
            if (isSupersmartStore()) {
                mutableNavigateToScale.value = ConsumableValue(Unit)
            } else {
                // Set before the permission branch, so whichever path ends with location enabled,
                // the next refresh with a non-empty basket continues the checkout.
                checkoutRequested = true
                // Only fine location counts; with coarse location alone the location sheet is
                // shown.
                val locationGranted = ContextCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                if (locationGranted) {
                    mutableCheckLocationSettings.value = ConsumableValue(Unit)
                } else {
                    mutableShowLocationSheet.value = ConsumableValue(Unit)
                }
            }
        }
    }

    /**
     * The location sheet granted the permission: the location settings are checked next.
     */
    fun onRetryLocation() {
        mutableCheckLocationSettings.value = ConsumableValue(Unit)
    }

    /**
     * The store dialog was confirmed: the advice note of the basket is created for the selected
     * store, then the basket is closed and paid at the till; a failure shows a message.
     */
    fun submitAction() {
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-basket-adviceNoteWarning-create"))
        // Without a loaded basket it returns without a request; the event above is already logged.
        val basket = sessionBasket ?: return
        launch {
            // No customer yields a local failure, so no request is sent and the advice-note error
            // message is shown.
            val customer = getSelectedCustomer().getOrNull()
            val countryCode = countryManager.country.codeLowerCase
            val result = if (customer == null) {
                Result.failure(IllegalStateException("No selected customer"))
            } else {
                fendeMexManager.createAdviceNote(
                    FendeMexAdviceNoteRequestBody(
                        sessionId = basket.uuid,
                        customerNumber = "${customer.selectedCardBarcodeNumber}",
                        storeNumber = "${getSelectedStore().id}",
                        countryCode = countryCode,
                        locale = WebshopLocale(countryCode).toString()
                    )
                )
            }
            // clearBasket goes to fendeMexManager whatever the store type, then the till is
            // opened.
            result.onSuccess {
                fendeMexManager.clearBasket()
                mutableNavigateToTill.value = ConsumableValue(Unit)
            }
            result.onFailure {
                mutableMessage.value = ConsumableValue(R.string.ZalmeLia_Error_AdviceNoteCreation.toString())
            }
        }
    }

    /**
     * Only logs the options tap; the deletion itself is done by onDeleteAll.
     */
    fun onOptionsClicked() {
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-basket-deleteAll-action"))
    }

    /**
     * Clears the in-memory basket, saves it, then reloads from the manager, so rows and totals
     * come from what the manager returns.
     */
    fun onDeleteAll() {
        val basket = sessionBasket ?: return
        basket.clear()
        launch {
            saveSessionBasket(basket)
            loadSessionBasket()
        }
    }

    /**
     * Retries the totals after they failed.
     */
    fun onRefreshClicked() {
        // Recalculates from the basket held since the last load or edit, without reloading it.
        val basket = sessionBasket ?: return
        launch { calculateTotals(basket) }
    }

    fun onStartOverClicked() {
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-basket-empty-startOver"))
    }

    fun onStartScanningClicked() {
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-basket-empty-startScanning"))
    }

    /**
     * A null quantity (an unfinished entry in the stepper) changes nothing.
     */
    fun addArticle(articleId: String, quantity: Int?) {
        // Both null checks return before any logging, so an unfinished entry or an unloaded basket
        // logs no quantity event.
        val newAmount = quantity ?: return
        val basket = sessionBasket ?: return
        val article = basket.getBasketItems().firstOrNull { it.id == articleId } ?: return
        // An unchanged amount logs neither event, but the article is still saved and totals
        // recalculated.
        if (newAmount > article.amount) logQuantityIncrease() else if (newAmount < article.amount) logQuantityDecrease()
        // Only this article goes to the manager; the rows are rebuilt next from
        // basket.getBasketItems(), not from a reload.
        article.amount = newAmount
        launch {
            if (isSupersmartStore()) {
                superSmartManager.updateArticle(article)
            } else {
                fendeMexManager.saveArticle(article)
            }
            loadBasket(basket)
            // Looked up after the rows are rebuilt, so it is the article's new position, or -1 if
            // it no longer appears.
            mutableItemChanged.value = ConsumableValue(indexOfArticle(articleId))
            publishBasketState(basket)
        }
    }

    /**
     * fromButton is true for the row's delete button and false for the swipe button.
     */
    fun removeArticle(articleId: String, fromButton: Boolean) {
        val basket = sessionBasket ?: return
        // Taken before the delete, so itemRemovedEvent carries the removed row's old position; an
        // unknown id returns with nothing deleted or queued.
        val index = indexOfArticle(articleId)
        if (index < 0) return
        basket.deleteArticle(articleId)
        // Queued in deletion order for trackDeleteArticle.
        pendingDeletes.add(fromButton)
        launch {
            saveSessionBasket(basket)
            loadBasket(basket)
            mutableItemRemoved.value = ConsumableValue(index)
            publishBasketState(basket)
        }
    }

    /**
     * Logs the rows deleted on this screen, one event each.
     */
    fun trackDeleteArticle() {
        // Logs one event per queued deletion in order, then empties the queue, so a second call
        // logs nothing until new deletions are queued.
        pendingDeletes.forEach { fromButton ->
            val name = if (fromButton) "zalmeLia-basket-article-delete" else "zalmeLia-basket-article-swipeDelete"
            logEventWithParams("View.Action", EventParams("name", name))
        }
        pendingDeletes.clear()
    }

    /**
     * A missing session or stored basket becomes a new empty FendeMexBasket, so sessionBasket is
     * set after every run; isLoading drops before the totals are calculated.
     */
    private suspend fun loadSessionBasket() {
        mutableLoading.value = true
        val basket = if (isSupersmartStore()) {
            superSmartManager.getCurrentSuperSmartSession()?.fendeMexBasket ?: FendeMexBasket()
        } else {
            fendeMexManager.getBasket() ?: FendeMexBasket()
        }
        sessionBasket = basket
        loadBasket(basket)
        mutableLoading.value = false
        publishBasketState(basket)
    }

    /**
     * Writes the whole basket to the manager that loadSessionBasket reads from for the current
     * store type.
     */
    private suspend fun saveSessionBasket(basket: FendeMexBasket) {
        if (isSupersmartStore()) {
            superSmartManager.updateFendeMexBasket(basket)
        } else {
            fendeMexManager.saveBasket(basket)
        }
    }

    /**
     * Publishes count, empty flag and headline; an empty basket then hides prices and the failure
     * layout, while any other basket waits here for calculateTotals.
     */
    private suspend fun publishBasketState(basket: FendeMexBasket) {
        mutableBasketCount.value = basket.getBasketItems().sumOf { it.amount }
        mutableBasketEmpty.value = basket.isEmpty()
        mutableHeadline.value = ConsumableValue(
            if (basket.isEmpty()) R.string.ZalmeLia_Basket_Empty_Header.toString() else R.string.ZalmeLia_Basket_Add_Title.toString()
        )
        if (basket.isEmpty()) {
            mutablePricesVisible.value = false
            mutableTotalFailedVisible.value = false
        } else {
            calculateTotals(basket)
        }
    }

    /**
     * The totals come from the basket calculation of the Scan & Go service; while it runs the
     * progress shows, and a failure shows the failed-total layout and a message.
     */
    private suspend fun calculateTotals(basket: FendeMexBasket) {
        // Progress shows and any earlier failure layout hides before the request; progress hides
        // again whatever the outcome.
        mutableProgressVisible.value = true
        mutableTotalFailedVisible.value = false
        val customer = getSelectedCustomer().getOrNull()
        val result = if (customer == null) {
            Result.failure(IllegalStateException("No selected customer"))
        } else {
            val countryCode = countryManager.country.codeLowerCase
            fendeMexManager.calculateBasket(
                FendeMexCalculateRequestBody(
                    sessionId = basket.uuid,
                    customerNumber = "${customer.selectedCardBarcodeNumber}",
                    storeNumber = "${getSelectedStore().id}",
                    countryCode = countryCode,
                    locale = WebshopLocale(countryCode).toString(),
                    items = basket.getBasketItems().map {
                        // Weighed articles send only their weight, counted ones only the amount.
                        SuperSmartValidateRequestBody.ItemDetails(
                            it.barcode,
                            amount = if ((it.weight ?: 0.0) > 0) null else it.amount,
                            it.weight?.takeIf { weight -> weight > 0 },
                            Date(it.updateTimeStamp)
                        )
                    }
                )
            )
        }
        mutableProgressVisible.value = false
        // The gross price of the response fills totalText and the net price subtotalText, both in
        // the configured currency.
        result.onSuccess { response ->
            mutableTotalText.value = CompanionCurrency.format(response.total.priceGross.toFloat(), currency)
            mutableSubtotalText.value = CompanionCurrency.format(response.total.priceNet.toFloat(), currency)
            mutablePricesVisible.value = true
            // One highlight flow is set per success, chosen by isNetPricing; the other keeps its
            // earlier value.
            if (isNetPricing) mutableSubtotalHighlight.value = Unit else mutableTotalHighlight.value = Unit
        }
        result.onFailure { error ->
            mutablePricesVisible.value = false
            mutableTotalFailedVisible.value = true
            // ApiException.NetworkException gets the can't-connect text; every other failure, a
            // missing customer included, gets the basket-total error.
            val message = if (error is ApiException.NetworkException) {
                R.string.General_Error_CantConnectToServer_Title
            } else {
                R.string.ZalmeLia_Error_BasketTotal
            }
            mutableMessage.value = ConsumableValue(message.toString())
        }
    }
}
