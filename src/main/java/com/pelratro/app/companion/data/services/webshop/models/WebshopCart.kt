package com.pelratro.app.companion.data.services.webshop.models

import com.pelratro.app.companion.data.models.webshop.CompanionBundle

/**
 * One webshop cart as the cart call returns it: its articles, their count and the cart total.
 * Articles are matched with bundles by shopBundleId.
 */
data class WebshopCart(
    var cartId: String?,
    var articleCount: Int?,
    var articles: List<Article>?,
    var price: CartPrice?
) {

    /**
     * Same as hasBundle(bundle.shopBundleId); a null bundle is never in the cart.
     */
    fun hasBundle(bundle: CompanionBundle?): Boolean =
        bundle != null && hasBundle(bundle.shopBundleId)

    /**
     * A null id matches nothing, so an article without a shopBundleId is never reported.
     */
    fun hasBundle(shopBundleId: String?): Boolean =
        shopBundleId != null && articles?.any { it.shopBundleId == shopBundleId } == true

    /**
     * The quantity (pieces, or the weight of a weighted article) of the bundle's first cart entry,
     * or null when the bundle (or its id) is missing or not in the cart.
     */
    fun getQuantity(bundle: CompanionBundle?): Float? =
        bundle?.shopBundleId?.let { id -> articles?.firstOrNull { it.shopBundleId == id }?.quantity }

    data class Article(
        var shopVariantId: String?,
        var shopBundleId: String?,
        var quantity: Float,
        var price: ArticlePrice?
    )

    /**
     * position holds the prices of the whole cart position (all items of the article).
     */
    data class ArticlePrice(
        var position: Position?
    )

    data class Position(
        var items: NetGross?
    )

    data class CartPrice(
        var total: NetGross?
    )

    data class NetGross(
        var net: Double?,
        var gross: Double?
    )
}
