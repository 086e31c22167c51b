/*
 * Represents one basket line that ties a webshop article to a chosen bundle, a piece count and a
 * position price. create builds it from a bundle and an optional cart article, picking the net or
 * gross position price by useNet and deriving count through computeQuantity. resolveBundle later
 * returns the stored bundle, or the cheapest one for the customer when no stored bundle is found.
 */
package app.basket

import app.logging2.logErrorByName
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import com.pelratro.app.companion.data.services.webshop.models.WebshopCart
import java.util.UUID

data class BasketItem(
    var id: String = UUID.randomUUID().toString(),
    val name: String?,
    var count: Int = 1,
    var webshopArticle: WebshopArticle? = null,
    var selectedBundleId: String? = null,
    var positionPrimaryPrice: Double? = null,

    ) {

    fun resolveBundle(
        customerSegments: List<String>?,
        isLogged: Boolean,
        useNet: Boolean,
    ): CompanionBundle? {
        // The cheapest-bundle fallback runs whenever the lookup by selectedBundleId yields null,
        // including when selectedBundleId is null.
        return webshopArticle?.getBundleById(selectedBundleId)
            ?: webshopArticle?.getCheapestBundle(customerSegments, isLogged, useNet)
    }


    companion object {
        fun create(
            bundle: CompanionBundle?,
            webshopArticle: WebshopArticle,
            cartArticle: WebshopCart.Article?,
            useNet: Boolean
        ): BasketItem {
            return BasketItem(
                name = bundle?.description ?: webshopArticle.name ?: "",
                count = computeQuantity(bundle, cartArticle),
                webshopArticle = webshopArticle,
                selectedBundleId = bundle?.shopBundleId,
                positionPrimaryPrice = if (useNet) {
                    cartArticle?.price?.position?.items?.net
                } else {
                    cartArticle?.price?.position?.items?.gross
                }
            )
        }

        private fun computeQuantity(bundle: CompanionBundle?, cartArticle: WebshopCart.Article?): Int {
            var rounded = 1
            if (bundle?.isWeighted() == true) {
                try {
                    val quantity = cartArticle?.quantity ?: 1f
                    val weightPerPiece = bundle.weightPerPiece?.value?.toFloat() ?: 1f
                    // For weighted bundles, the cart quantity is a weight converted to pieces,
                    // truncated toward zero: 1.5 / 0.5 gives 3, while 1.2 / 0.5 = 2.4 gives 2.
                    rounded = (quantity / weightPerPiece).toInt()
                } catch (e: Exception) {
                    logErrorByName(e, "BasketItem", "Error in weighted article calculation")
                    // A failed calculation yields a count of 0 rather than the default of 1.
                    rounded = 0
                }
            } else {
                // For a non-weighted bundle the cart quantity is truncated, for example 2.9
                // becomes 2; without a cart article, count stays 1.
                cartArticle?.let { rounded = it.quantity.toInt() }
            }
            return rounded
        }
    }
}
