package app.eligibility

import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.customer.CustomerUi

/** Whether the customer must choose a delivery address before the basket of a feature opens. BasketEligibilityChecker implements it. */
interface BasketRule {
    suspend fun isBasketSelectionRequired(feature: Feature?, customer: CustomerUi?): Boolean
}
