package app.companion.orderlists

import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.services.webshop.models.OrderListSearch

/**
 * Gives the articles of the selected customer's CIP list, filtered as feature asks.
 */
interface FeatureOrderListsFetcher {
    suspend fun fetchFeatureOrderLists(forceRefresh: Boolean, feature: Feature): Result<OrderListSearch>
}
