/*
 * Backs an add-to-basket screen. Each quantity change and each appear or disappear sends one
 * tracking event through TrackingClient. Currency and net-pricing answers both come from the
 * default price in the country configuration, which is fetched once and shared by both getters.
 */
package app.brivevik

import app.tallevik.CountryRepository2
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.data.NetDallaBex
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.runBlocking

internal class AddToBasketViewModel(
        private val trackingClient: TrackingClient,
        private val countryManager: CountryRepository2) : StateViewModel() {

    /**
     * Resolved once, on first getCurrency or isNetPricing call; runBlocking holds the calling
     * thread until the repository returns, and later calls reuse the result.
     */
    private val priceLazy = lazy { runBlocking { countryManager.loadConfiguration() }.default.price }
    private val price: ConfigurationModel.Default.Price get() = priceLazy.value

    fun onQuantityDecrease() {
        // Both quantity handlers log the same View.Action event and differ only in the name
        // parameter.
        trackingClient.logEvent("View.Action", EventParams("name", "zalmeLia-scanning-addToBasket-quantityDecrease"))
    }

    fun onQuantityIncrease() {
        trackingClient.logEvent("View.Action", EventParams("name", "zalmeLia-scanning-addToBasket-quantityIncrease"))
    }

    fun onAddToBasketAppear() {
        trackingClient.logEvent("View.Appear", EventParams("name", "zalmeLia-scanning-addToBasket"))
    }

    fun onAddToBasketDisappear() {
        trackingClient.logEvent("View.Disappear", EventParams("name", "zalmeLia-scanning-addToBasket"))
    }

    fun getCurrency(): String {
        return price.currency
    }

    fun isNetPricing(): Boolean {
        // NetDallaBex decides net pricing from the same cached price object that getCurrency
        // reads.
        return NetDallaBex.isNetPrice(price)
    }
}
