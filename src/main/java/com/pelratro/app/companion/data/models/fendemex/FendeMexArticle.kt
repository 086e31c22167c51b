/*
 * Models one scanned basket article, built either from a barcode lookup result or from a stored
 * Room entity. The lookup path stamps the current time, which the basket uses to sort newest
 * first.
 */
package com.pelratro.app.companion.data.models.fendemex

import app.errors2.BooleanChecks
import com.pelratro.app.companion.data.models.dallabex.ArticleByBarcode
import com.pelratro.app.companion.database.model.fendemex.RoomFendeMexArticleEntity
import java.io.Serializable
import java.util.Date
import java.util.UUID

data class FendeMexArticle(
    val id: String,
    val description: String,
    val webshopId: String?,
    var barcode: String,
    val imageUrl: List<String>?,
    val quantity: Double,
    val netTotalPrice: Double,
    val grossTotalPrice: Double,
    val weight: Double?,
    var amount: Int = 1,
    val updateTimeStamp: Long,
    val isQuantityChangeAllowed: Boolean,
    val isPromoted: Boolean
) : Serializable {

    constructor(articleByBarcode: ArticleByBarcode, barcode: String) : this(
        id = if (articleByBarcode.articleInfo.isQuantityChangeAllowed) {
            articleByBarcode.articleInfo.id
        } else {
            articleByBarcode.articleInfo.id + "_" + UUID.randomUUID()
        },
        description = articleByBarcode.article?.bundles?.get(0)?.description
            ?: articleByBarcode.articleInfo.description,
        webshopId = articleByBarcode.article?.shopVariantId,
        barcode = barcode,
        imageUrl = articleByBarcode.article?.bundles?.get(0)?.getLargeImageUrls() ?: emptyList(),
        quantity = articleByBarcode.articleInfo.quantity,
        netTotalPrice = articleByBarcode.articleInfo.netTotalPrice,
        grossTotalPrice = articleByBarcode.articleInfo.grossTotalPrice,
        weight = articleByBarcode.articleInfo.weight,
        updateTimeStamp = Date().time,
        isQuantityChangeAllowed = articleByBarcode.articleInfo.isQuantityChangeAllowed,
        isPromoted = BooleanChecks.orFalse(articleByBarcode.article?.isPromoted())
    )

    constructor(entity: RoomFendeMexArticleEntity) : this(
        entity.articleId,
        entity.articleDescription,
        entity.articleWebshopId,
        entity.articleBarcode,
        entity.imageUrl,
        -1.0,
        entity.netTotalPrice,
        entity.grossTotalPrice,
        entity.weight,
        entity.quantity,
        entity.updateTimeStamp,
        entity.isQuantityChangeAllowed,
        entity.isPromoted
    )
}
