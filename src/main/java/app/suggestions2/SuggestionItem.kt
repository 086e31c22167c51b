/*
 * Pairs a webshop article with whether it is already on the list, and turns it into a basket item
 * with a quantity of one.
 */
package app.suggestions2

import app.basket.BasketItem
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.models.webshop.WebshopArticle
import java.util.UUID

data class SuggestionItem(
    val article: WebshopArticle,
    val isOnList: Boolean
) {
    /**
     * Each call makes a new random id. The bundle id is null when getCheapestBundle returns no
     * bundle for the given fulfillment types.
     */
    fun toCartItem(fulfillmentType: List<String>?, isNetPrice: Boolean): BasketItem =
        BasketItem(
            UUID.randomUUID().toString(),
            article.name,
            1,
            article,
            article.getCheapestBundle(
                fulfillmentType,
                isFsd = false,
                isNetPrimary = isNetPrice
            )?.shopBundleId
        )
}
