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
     * Each call makes a new random id, so repeated calls give distinct basket items of quantity 1.
     */
    fun toCartItem(cheapestStores: List<CompanionBundle>, onlyShopsWithItem: Boolean): BasketItem =
        BasketItem(
            UUID.randomUUID().toString(),
            article.name,
            1,
            article,
            article.getCheapestBundle(
                cheapestStores,
                avoidMissingShops = false,
                onlyShopsWithItem = onlyShopsWithItem
            )?.shopBundleId
        )
}
