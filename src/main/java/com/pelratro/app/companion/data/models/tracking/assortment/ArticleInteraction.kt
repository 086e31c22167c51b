/*
 * Sealed set of four article interactions, each with a fixed raw value string; only AddToCart also
 * carries a cart id, which may be null.
 */
package com.pelratro.app.companion.data.models.tracking.assortment

sealed class ArticleInteraction(val rawValue: String) {
    class AddToCart(val cartId: String?) : ArticleInteraction("addToCart")
    class AddToShoppingList : ArticleInteraction("addToShoppingList")
    class AddToMShopShoppingLists : ArticleInteraction("addToMShopShoppingLists")
    class OpenDetails : ArticleInteraction("openDetails")
}
