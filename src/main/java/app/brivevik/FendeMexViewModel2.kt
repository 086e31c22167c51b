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
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.fendemex.PriceData
import com.pelratro.app.companion.data.models.fendemex.FendeMexArticle
import com.pelratro.app.companion.data.models.fendemex.FendeMexArticleUiData
import com.pelratro.app.companion.data.models.fendemex.FendeMexBasket
import com.pelratro.app.companion.data.models.tracking.assortment.ArticleInteraction
import com.pelratro.app.companion.data.models.tracking.assortment.SessionFeature
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.data.NetDallaBex
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Scan & Go basket view model. It keeps the loaded basket rows, routes saved articles to the right
 * store manager and forwards assortment tracking calls to AssortmentSessionTracker.
 */
class FendeMexViewModel2(
    private val fendeMexManager: FendeMexInteractor,
    private val superSmartManager: FendeMexSuperSmartManager,
    private val trackingClient: TrackingClient,
    countryManager: CountryRepository2,
    getSelectedStore: GetSelectedStore
) : FendeMexBaseViewModel(trackingClient, countryManager, getSelectedStore), AssortmentListener {
    /**
     * Index lookups read this copy of the last loaded rows, not the LiveData value.
     */
    private var articles: List<FendeMexRecyclerItem> = emptyList()

    private val mutableArticles = MutableLiveData<List<FendeMexRecyclerItem>>()

    val articlesLiveData: LiveData<List<FendeMexRecyclerItem>>
        get() = mutableArticles

    /**
     * The single extra slot lets tryEmit hand over an article without suspending. If a collector
     * has not taken the previous one yet, tryEmit returns false and the article is dropped. With
     * no collectors the article is discarded, since there is no replay.
     */
    private val articleChannel = MutableSharedFlow<FendeMexArticle>(
        extraBufferCapacity = 1
    )
    val articleFlow = articleChannel.asSharedFlow()

    private val listener = AssortmentSessionTracker

    // Price configuration is loaded once, blocking, on first access
    private val priceLazy by lazy { runBlocking { countryManager.clearSelectedCountry().default.price } }

    private val price: ConfigurationModel.Default.Price get() = priceLazy
    val spanCount: Int get() = 3

    val isNetPricing get() = NetDallaBex.isNetPrice(price)

    val currency get() = price.currency

    /**
     * Supersmart stores update the article through their own manager; all other stores save it
     * through the regular interactor.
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
     * Tracking is told the articles changed before the rows are replaced.
     */
    fun loadBasket(basket: FendeMexBasket) {
        onArticlesChanged()

        val rows = basket.getBasketItems().map { FendeMexRecyclerItem(it.toUiData(), it, 1) }
        // Set the backing list before publishing, so observers that call getArticlesBetween or
        // indexOfArticle see the new rows.
        articles = rows
        mutableArticles.value = rows
    }

    fun sendArticle(product: FendeMexArticle) {
        articleChannel.tryEmit(product)
    }

    fun getArticlesBetween(startIndex: Int, endIndex: Int): List<FendeMexArticleUiData> {
        val start = articles.clampIndex(startIndex)
        val end = articles.nextIndex(endIndex)
        return articles.safeSubList(start, end).map {
            it.articleUi
        }
    }

    /**
     * Returns -1 when no row has this id. With duplicate ids it returns the first match.
     */
    fun indexOfArticle(id: String) = articles.indexOfFirst { it.article.id == id }

    private fun formatPrice(amount: Double): PriceData {
        val amountIn = amount.toFloat()
        val priceIn = CompanionCurrency.format(amountIn, currency)
        return PriceData(priceIn, vatLabel)
    }

    /**
     * Net pricing pairs with the excluding-VAT label and gross pricing with the including-VAT
     * label. It is null when the active mode's config hides its label.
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
     * price shows the configured mode, and absolutePrice shows the other one. totalRowPrice is the
     * configured unit price times amount, e.g. net 2.50 × 3 = 7.50.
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
                formatPrice(grossTotalPrice)
            } else {
                formatPrice(netTotalPrice)
            },
            totalPriceData = formatPrice(((if (isNetPricing) netTotalPrice else grossTotalPrice) * amount)),
            amount = amount,
            isQuantityChangeAllowed = isQuantityChangeAllowed,
            isPromoted = isPromoted,
        )

    fun openZalmeLia() = openFeature(SessionFeature.SCAN_GO)

    fun openFeature(sessionFeature: SessionFeature) {
        listener.startSession(sessionFeature)
    }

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
     * Reports the list as shown to assortment tracking before logging the appear event.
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

    fun logQuantityDecrease() {
        trackingClient.logEvent(
            "View.Action", EventParams(
                "name", "zalmeLia-basket-quantityDecrease"
            )
        )
    }

    fun logQuantityIncrease() {
        trackingClient.logEvent(
            "View.Action", EventParams(
                "name", "zalmeLia-basket-quantityIncrease"
            )
        )
    }
}
