/*
 * Loads the products of one order through the order overview manager and publishes the outcome as
 * Loading, then Ready or Failure, on a shared flow. The price configuration comes from the
 * selected country and sets the currency and net flag of every article item. Selection tracking
 * searches the product list cached by the last successful load. The remaining entry points only
 * forward screen events to the tracking client.
 */
package lansabex

import app.tallevik.CountryRepository2
import com.pelratro.app.companion.data.models.orderoverview.OverviewOrderProduct
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.data.NetDallaBex
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import lansabex.OrderArticleAdapter.ArticleItem
import orders.OrderOverviewManager

class LansaBexViewModel(
    private val orderNumber: String,
    private val orderOverviewManager: OrderOverviewManager,
    private val countryManager: CountryRepository2,
    private val trackingClient: TrackingClient,
    private val replacementScanDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : StateViewModel() {

    /**
     * With no replay, a collector only receives states emitted after it subscribes.
     */
    private val stateEvents = MutableSharedFlow<ReplacementState>()

    val states: SharedFlow<ReplacementState> = stateEvents

    /**
     * The first read blocks the calling thread until the selected country is loaded, and later
     * reads reuse the cached price.
     */
    val price: ConfigurationModel.Default.Price by lazy {
        runBlocking { countryManager.loadSelectedCountry() }.price
    }

    val isNetPricing by lazy { NetDallaBex.isNetPrice(price) }

    private var products: List<OverviewOrderProduct> = emptyList()

    init {
        // Loading starts at construction, so the first states are emitted before any caller asks
        // for them.
        loadProducts()
    }

    private fun loadProducts() {
        launch {
            stateEvents.emit(ReplacementState.Loading)

            orderOverviewManager.getProductsForOrder(orderNumber)
                .onSuccess { orderProducts ->
                    products = orderProducts
                    stateEvents.emit(
                        ReplacementState.Ready(items = orderProducts.map { product ->
                            ArticleItem(
                                product = product,
                                currency = price.currency,
                                isNetPrimary = isNetPricing
                            )
                        })
                    )
                }
                .onFailure { error -> stateEvents.emit(ReplacementState.Failure(error)) }
        }
    }

    fun selectArticle(product: OverviewOrderProduct) {
        launch {
            // Matches on articleId and yields -1 when the product is not in the cached list, for
            // example before loading succeeds, and that -1 is logged.
            val selectedIndex = products.indexOfFirst { it.articleId == product.articleId }
            val isReplacement = product.replacement != null
            // A product at position 3 counts as having a replacement when any cached product's
            // replacement names replacedItemPositionNumber 3.
            val hasReplacement = hasReplacement(products, product)

            trackArticleSelection(
                index = selectedIndex,
                isReplacement = isReplacement,
                hasReplacement = hasReplacement,
            )
        }
    }

    /**
     * The linear scan runs on the injected dispatcher, which defaults to Dispatchers.Default.
     */
    private suspend fun hasReplacement(products: List<OverviewOrderProduct>, product: OverviewOrderProduct): Boolean =
        withContext(replacementScanDispatcher) {
            products.any { candidate -> candidate.replacement?.replacedItemPositionNumber == product.positionNumber }
        }

    fun onScroll() {
        trackScroll()
    }

    fun onAppear() {
        trackAppear()
    }

    fun onDisappear() {
        trackDisappear()
    }

    /**
     * Logs a named view action plus a separate event carrying the position and both replacement
     * flags.
     */
    private fun trackArticleSelection(index: Int, isReplacement: Boolean, hasReplacement: Boolean) {
        trackingClient.logViewActionEventWithName("orders-orderDetails-orderedArticles-selectArticle")
        trackingClient.logEvent(
            "Orders.OrderDetails.SelectArticle",
            EventParams("index", index),
            EventParams("isReplacement", isReplacement),
            EventParams("hasReplacement", hasReplacement),
        )
    }

    private fun trackScroll() {
        trackingClient.logViewActionEventWithName("orders-orderDetails-orderedArticles-scroll")
    }

    private fun trackDisappear() {
        trackingClient.logViewDisappearEventWithName("orders-orderDetails-orderedArticles")
    }

    private fun trackAppear() {
        trackingClient.logViewAppearEventWithName("orders-orderDetails-orderedArticles")
    }

    companion object {
        sealed class ReplacementState {
            object Idle : ReplacementState()
            object Loading : ReplacementState()
            /**
             * Holds one item per loaded product, in the order the manager returned them.
             */
            class Ready(
                val items: List<ArticleItem>,
            ) : ReplacementState()

            class Failure(private val exception: Throwable) : ReplacementState()
        }
    }
}
