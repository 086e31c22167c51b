package app.companion.orderlists

import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.services.webshop.models.OrderListSearch

/**
 * Gives the articles of the selected customer's recently-bought list, filtered as feature asks.
 */
interface FeatureOrderListsRefresher {
    suspend fun refreshFeatureOrderLists(forceRefresh: Boolean, feature: Feature): Result<OrderListSearch>
}
