/*
 * Keeps the article count in memory. It starts as null and changes only through
 * `updateArticleCount`, because the setter is private.
 */
package app.basket3

import app.business.AddressManager
import app.cart.BasketManager
import app.companion.util.CustomerFeatureChecker

class BasketCounterImpl(
    override val addressManager: AddressManager,
    override val userTypeMatcher: CustomerFeatureChecker,
    override val basketManager: BasketManager
) : BasketCounter {

    override var articleCount: Int? = null
        private set

    override fun updateArticleCount(count: Int?) {
        this.articleCount = count
    }
}
