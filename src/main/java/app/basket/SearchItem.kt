/*
 * Marks a search result, and whether it is already in the basket; resolveBundle returns the bundle
 * matching bundleId, or otherwise the cheapest bundle for the given segments, login state and net
 * flag.
 */
package app.basket

import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import java.util.UUID

data class SearchItem(
    var id: String? = UUID.randomUUID().toString(),
    var isInBasket: Boolean = false,
    var webshopArticle: WebshopArticle? = null,
    var bundleId: String? = null
) {
    fun resolveBundle(
        customerSegments: List<String>?,
        isLogged: Boolean,
        useNet: Boolean,
    ): CompanionBundle? {
        return webshopArticle?.getBundleById(bundleId)
            ?: webshopArticle?.getCheapestBundle(customerSegments, isLogged, useNet)
    }
}
