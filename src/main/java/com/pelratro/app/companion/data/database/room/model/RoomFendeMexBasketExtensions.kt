/*
 * Builds Room entities for a FendeMex basket and its articles from domain models. The basket row
 * holds only its uuid, the two totals and the purchase flag. Each article row is linked to a
 * basket through a basketId that the caller passes in.
 */
package com.pelratro.app.companion.data.database.room.model

import com.pelratro.app.companion.data.models.fendemex.FendeMexArticle
import com.pelratro.app.companion.data.models.fendemex.FendeMexBasket
import com.pelratro.app.companion.database.model.fendemex.RoomFendeMexArticleEntity
import com.pelratro.app.companion.database.model.fendemex.RoomFendeMexBasketEntity

/**
 * Articles are not part of the basket row. Each one is saved through RoomFendeMexArticleEntity
 * with a basketId supplied by the caller.
 */
internal fun RoomFendeMexBasketEntity(fendeMexBasket: FendeMexBasket): RoomFendeMexBasketEntity {
    return RoomFendeMexBasketEntity(
        uuid = fendeMexBasket.uuid,
        totalSalePrice = fendeMexBasket.totalSalePrice,
        totalNetPrice = fendeMexBasket.totalNetPrice,
        wasPurchased = fendeMexBasket.wasPurchased,
    )
}

/**
 * Several fields are renamed on the way in: id becomes articleId, barcode becomes articleBarcode,
 * amount becomes quantity, description becomes articleDescription and webshopId becomes
 * articleWebshopId. The rest keep their names and values.
 */
internal fun RoomFendeMexArticleEntity(
    fendeMexArticle: FendeMexArticle,
    basketId: String,
): RoomFendeMexArticleEntity {
    return RoomFendeMexArticleEntity(
        articleId = fendeMexArticle.id,
        basketId = basketId,
        articleBarcode = fendeMexArticle.barcode,
        quantity = fendeMexArticle.amount,
        articleDescription = fendeMexArticle.description,
        articleWebshopId = fendeMexArticle.webshopId,
        imageUrl = fendeMexArticle.imageUrl,
        netTotalPrice = fendeMexArticle.netTotalPrice,
        grossTotalPrice = fendeMexArticle.grossTotalPrice,
        weight = fendeMexArticle.weight,
        updateTimeStamp = fendeMexArticle.updateTimeStamp,
        isQuantityChangeAllowed = fendeMexArticle.isQuantityChangeAllowed,
        isPromoted = fendeMexArticle.isPromoted,
    )
}
