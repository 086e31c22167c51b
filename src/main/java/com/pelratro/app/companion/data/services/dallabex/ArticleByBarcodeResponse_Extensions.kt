package com.pelratro.app.companion.data.services.dallabex

import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.dallabex.ArticleByBarcode
import com.pelratro.app.companion.data.services.webshop.models.toWebshopArticle

/**
 * Copies articleInfo field by field into the domain model. articleDetails stays null when the
 * response has none; otherwise it is converted with Feature.DallaBex.
 */
fun ArticleByBarcode(
    response: ArticleByBarcodeResponse,
): ArticleByBarcode {
    return ArticleByBarcode(
        articleInfo = ArticleByBarcode.ArticleInfo(
            id = response.articleInfo.id,
            description = response.articleInfo.description,
            quantity = response.articleInfo.quantity,
            netTotalPrice = response.articleInfo.netTotalPrice,
            grossTotalPrice = response.articleInfo.grossTotalPrice,
            vatPercent = response.articleInfo.vatPercent,
            status = response.articleInfo.status,
            weight = response.articleInfo.weight,
            isQuantityChangeAllowed = response.articleInfo.isQuantityChangeAllowed,
        ),
        article = response.articleDetails?.toWebshopArticle(Feature.DallaBex)
    )
}
