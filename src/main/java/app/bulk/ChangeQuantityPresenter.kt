/*
 * Presents a bulk quantity-change screen: it formats bundle prices as net or gross according to
 * the selected country's price settings, and it sends tracking events. Quantity callbacks push
 * level strings into dnrLevelFlow, and one collector started in init logs each level that passes
 * the custom equality check in areDnrLevelsEqual. The country is loaded with runBlocking at
 * construction, the currency on first use and the assortment filter result on every call, so these
 * steps block the calling thread. The filter result is reloaded by each caller rather than cached.
 */
package app.bulk

import android.content.Context
import app.tallevik.CountryRepository2
import app.store.GetSelectedStore
import app.webshop.filter.AssortmentFilter
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.webshop.AssortmentSearchFilters
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.data.NetDallaBex
import com.pelratro.app.companion.utils.data.QuantityBundle
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class ChangeQuantityPresenter(
    private val countryManager: CountryRepository2,
    private val trackingClient: TrackingClient,
    private val getSelectedStore: GetSelectedStore
) : StateViewModel() {

    /**
     * Loaded on the first getCurrencyCode call, then reused for the life of the presenter.
     */
    private val currencyCode = lazy { loadCurrencyCode() }
    /**
     * Both of these fields load the selected country through runBlocking while the presenter is
     * being constructed.
     */
    private val isNetPrice = NetDallaBex.isNetPrice(runBlocking { countryManager.loadSelectedCountry() }.price)
    private val priceConfig = runBlocking { countryManager.loadSelectedCountry() }.price
    /**
     * Starts as null so the collector has a first value, and onDnrLevelChanged ignores null.
     */
    private val dnrLevelFlow = MutableStateFlow<String?>(null)

    init {
        // distinctUntilChanged compares each value with the last one it passed on, not with the
        // last value emitted, so a suppressed value does not become the new baseline.
        launch {
            dnrLevelFlow
                .distinctUntilChanged(::areDnrLevelsEqual)
                .collect { dnrLevel -> onDnrLevelChanged(dnrLevel) }
        }
    }

    // region Helper methods

    private fun areDnrLevelsEqual(old: String?, new: String?) =
        when {
            // A disable that arrives before any level has been logged is treated as unchanged, so
            // a first quantity below the bulk threshold logs nothing.
            old == null && new == "control-changeQuantity-dnrLevel-disable" -> true
            // enable-auto right after enable-direct is suppressed, so crossing the threshold with
            // the plus button logs only the direct event.
            old == "control-changeQuantity-dnrLevel-enable-direct" && new == "control-changeQuantity-dnrLevel-enable-auto" -> true
            else -> old == new
        }

    private fun onDnrLevelChanged(dnrLevel: String?) {
        if (dnrLevel == null) return
        trackingClient.logViewActionEventWithName(dnrLevel)
    }

    private fun getCurrencyCode() = currencyCode.value

    private fun loadCurrencyCode() = runBlocking { countryManager.loadSelectedCountry().price }.currency

    private fun emitEnableAutoDnr() = launch { dnrLevelFlow.emit("control-changeQuantity-dnrLevel-enable-auto") }

    private fun emitDisableDnr() = launch { dnrLevelFlow.emit("control-changeQuantity-dnrLevel-disable") }

    // endregion Helper methods

    ///////////////////////////////////////////////////////////////////////////
    // Presentation methods
    ///////////////////////////////////////////////////////////////////////////

    fun formatBundlePrice(context: Context, bundle: CompanionBundle?) =
        bundle?.let {
            // Takes the article net or gross price from the cheapest fulfilment for the current
            // filter's fulfillment type; if none matches, format receives null. A null bundle
            // gives an empty string.
            val priceInContext =
                when {
                    isNetPrice -> {
                        it.getCheapestFulfilmentForType(
                            loadFilterResult().fulfillmentType,
                            isNetPrice
                        )?.price?.articleNet?.toFloat()
                    }
                    else -> {
                        it.getCheapestFulfilmentForType(
                            loadFilterResult().fulfillmentType,
                            isNetPrice
                        )?.price?.articleGross?.toFloat()
                    }
                }

            when {
                // Weighted bundles show the price per piece, which is the unit price times the
                // weight, e.g. 10.0 × 0.5 = 5.0.
                it.isWeighted() -> {
                    // Throws if a weighted bundle has no weightPerPiece or no value.
                    val weightInfo = it.weightPerPiece!!
                    val weight = weightInfo.value!!.toFloat()
                    CompanionCurrency.format(
                        value = priceInContext?.times(weight),
                        currencyCode = getCurrencyCode()
                    ) + formatVatSuffix(context) + "/ " + context.getString(
                        R.string.ArticleDetails_Weighted_Unit,
                        it.weightPerPiece!!.formatted()
                    )
                }
                // Bulk bundles show the base price inside the selector subtitle string instead of
                // a per-descriptor suffix.
                it.areBulkDiscountsAvailable(loadFilterResult().fulfillmentType, isNetPrice) -> {
                    context.getString(
                        R.string.Dnr_Bulk_Selector_Subtitle,
                        CompanionCurrency.format(
                            value = priceInContext,
                            currencyCode = getCurrencyCode()
                        )
                    ) + formatVatSuffix(context)
                }
                else -> {
                    // A missing bundleDescriptor leaves the text ending in "/ ".
                    CompanionCurrency.format(
                        value = priceInContext,
                        currencyCode = getCurrencyCode()
                    ) + formatVatSuffix(context) + "/ " + (it.bundleDescriptor ?: "")
                }
            }
        }.orEmpty()

    fun getFulfillmentTypes() =
        loadFilterResult().fulfillmentType

    /**
     * Reads the currency from priceConfig directly rather than through the lazy currencyCode,
     * though both come from the selected country's price.
     */
    fun formatPriceHeader(context: Context): String =
        CompanionCurrency.getCurrencySymbol(priceConfig.currency) + " " +
            if (isNetPrice) {
                context.getString(R.string.Dnr_Bulk_Selector_Header_Net)
            } else {
                context.getString(R.string.Dnr_Bulk_Selector_Header_Gross)
            }

    /**
     * The net case still returns a single space, so the "/ " separators line up in both modes.
     */
    fun formatVatSuffix(context: Context) =
        when {
            isNetPrice -> " "
            else ->
                " " + context.getString(R.string.ArticleDetails_BundlePrice_IncludingVAT_Abbreviation) + " "
        }

    fun isNet() = isNetPrice

    ///////////////////////////////////////////////////////////////////////////
    // Tracking methods
    ///////////////////////////////////////////////////////////////////////////

    fun trackAdd() = trackingClient.logViewActionEventWithName("control-changeQuantity-add")

    fun onQuantityIncreased(quantityChange: QuantityBundle) {
        // A bundle without a bulk tier counts as threshold 0, so any non-negative quantity
        // triggers enable-direct; with threshold 5, a new quantity of 5 qualifies.
        val lowestBulkTierQuantity = quantityChange.bundle.getLowestBulkTier(isNetPrice, loadFilterResult().fulfillmentType)?.threshold?.toInt() ?: 0
        if (quantityChange.newQuantity >= lowestBulkTierQuantity) {
            launch { dnrLevelFlow.emit("control-changeQuantity-dnrLevel-enable-direct") }
        }
    }

    fun trackCancel() =
        trackingClient.logViewActionEventWithName("control-changeQuantity-cancel")

    fun trackChange(sameQuantity: Boolean) =
        when {
            sameQuantity -> {
                trackingClient.logViewActionEventWithName("control-changeQuantity-change-same")
            }
            else -> {
                trackingClient.logViewActionEventWithName("control-changeQuantity-change-other")
            }
        }

    fun onQuantityChanged(quantityChange: QuantityBundle) {
        // The comparison is strict: with threshold 5, a quantity of 4 emits disable and 5 emits
        // enable-auto.
        if (quantityChange.newQuantity <
            quantityChange.bundle.getLowestBulkTier(isNetPrice, loadFilterResult().fulfillmentType)?.threshold?.toInt() ?: 0
        ) {
            emitDisableDnr()
        } else {
            emitEnableAutoDnr()
        }
    }

    /**
     * Sends two appear events, a generic View.Appear and a ChangeQuantity.Appear carrying the
     * action and DNR availability.
     */
    fun logAppear(trackingSource: String, add: Boolean, dnrAvailable: Boolean) {
        trackingClient.logEvent(
            "View.Appear",
            EventParams(
                "name",
                if (add) "control-changeQuantity-add" else "control-changeQuantity-change"
            ),
            EventParams("source", trackingSource)
        )
        trackingClient.logEvent(
            "ChangeQuantity.Appear",
            EventParams(
                "action",
                if (add) {
                    Parameters.Values.Event.ADD.rawValue
                } else {
                    Parameters.Values.Event.CHANGE.rawValue
                }
            ),
            EventParams("dnrAvailable", dnrAvailable),
            EventParams("source", trackingSource)
        )
    }

    fun trackRemove() =
        trackingClient.logViewActionEventWithName("control-changeQuantity-remove")

    /**
     * The name values match those in logAppear, so each disappear event pairs with its appear
     * event.
     */
    fun logDisappear(add: Boolean) =
        trackingClient.logEvent(
            "View.Disappear",
            EventParams(
                "name",
                if (add) "control-changeQuantity-add" else "control-changeQuantity-change"
            )
        )

    fun trackMinus() = trackingClient.logViewActionEventWithName("control-changeQuantity-minus")

    fun trackPlus() = trackingClient.logViewActionEventWithName("control-changeQuantity-plus")

    /**
     * Blocks until the filter result for the Search feature is built, and it depends on whether
     * the selected store is a depot.
     */
    fun loadFilterResult(): AssortmentSearchFilters.Result = runBlocking {
        AssortmentFilter
            .resultFor(
                countryManager,
                Feature.Search,
                getSelectedStore().isDepot
            )
    }
}
