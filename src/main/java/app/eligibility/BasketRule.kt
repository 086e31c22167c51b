package app.eligibility

import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.customer.CustomerUi

/**
 * Whether the customer must pick a basket (address) before using the feature.
 */
interface BasketRule {
    suspend fun isBasketSelectionRequired(feature: Feature?, ui: CustomerUi?): Boolean
}
