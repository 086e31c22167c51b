/*
 * Decides whether the basket applies to a customer and keeps the cart's article count up to date
 * through `updateArticleCount`. An ineligible or null customer clears the count to null. A
 * successful cart load replaces the count with the loaded value.
 */
package app.basket3

import app.business.AddressManager
import app.cart.BasketManager
import app.companion.util.CustomerFeatureChecker
import com.pelratro.app.companion.data.models.customer.CustomerUi

interface BasketCounter {
    val userTypeMatcher: CustomerFeatureChecker
    val addressManager: AddressManager
    val basketManager: BasketManager
    val articleCount: Int?

    suspend fun isCustomerEligible(customer: CustomerUi?): Boolean {
        // The customer is eligible only when the basket feature check and the available-address
        // check both pass; a null customer yields false.
        val result = customer?.run {
            userTypeMatcher.basketVisibleFor() && addressManager.hasAvailableAddresses(this)
        } ?: false

        if (!result) {
            updateArticleCount(null)
        }

        return result
    }

    fun updateArticleCount(count: Int?)

    suspend fun fetchArticleCount(): Int? {
        val result = basketManager.loadCartForCurrentStore()

        // On failure the stored count is left as it was and null is returned.
        if (result.isSuccess) {
            val newArticleCount = result.getOrNull()!!.articleCount
            updateArticleCount(newArticleCount)
            return articleCount
        }

        return null
    }
}
