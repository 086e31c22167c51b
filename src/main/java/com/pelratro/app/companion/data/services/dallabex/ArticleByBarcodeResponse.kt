/*
 * Holds a barcode lookup reply: the priced line data in ArticleInfo, plus webshop article details
 * that may be null. ArticleByBarcode converts it into the domain model.
 */
package com.pelratro.app.companion.data.services.dallabex

import com.pelratro.app.companion.data.services.webshop.models.WebshopArticleResponse

data class ArticleByBarcodeResponse(
    val articleInfo: ArticleInfo,
    val articleDetails: WebshopArticleResponse?,
) {
    data class ArticleInfo(
        val id: String,
        val description: String,
        val quantity: Double,
        val netTotalPrice: Double,
        val grossTotalPrice: Double,
        val vatPercent: Double,
        val status: String,
        val weight: Double,
        val isQuantityChangeAllowed: Boolean,
    )
}
