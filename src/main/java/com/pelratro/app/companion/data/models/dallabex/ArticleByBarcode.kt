/*
 * Pairs the details of an article found by barcode with a webshop article, which may be null.
 */
package com.pelratro.app.companion.data.models.dallabex

import com.pelratro.app.companion.data.models.webshop.WebshopArticle

data class ArticleByBarcode(
    val articleInfo: ArticleInfo,
    val article: WebshopArticle?
) {
    /**
     * Quantity, prices, VAT and weight are Doubles, so fractional amounts are allowed.
     */
    data class ArticleInfo(
        val id: String,
        val description: String,
        val quantity: Double,
        val netTotalPrice: Double,
        val grossTotalPrice: Double,
        val vatPercent: Double,
        val status: String,
        val weight: Double,
        val isQuantityChangeAllowed: Boolean
    )
}
