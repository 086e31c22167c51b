package com.pelratro.app.companion.data.services.catalogues

import android.database.sqlite.SQLiteConstraintException
import com.pelratro.app.companion.data.models.ecatalogs.RenmeBexProduct
import com.pelratro.app.companion.database.model.catalogue.RoomRenmeBexProductEntity
import app.logging2.logErrorByName

/**
 * Each product subtype becomes one row; fields the subtype does not carry are stored as null.
 */
internal suspend fun ECataloguesRepositoryImpl.saveRenmeBexProduct(
    product: RenmeBexProduct,
    hotspotProductId: Long
) {
    val productId = product.id
    val productTitle = product.title
    // This when has no else branch, so a new RenmeBexProduct subtype will not compile until it
    // gets its own mapping here.
    val roomProduct: RoomRenmeBexProductEntity = when (product) {
        is RenmeBexProduct.Article -> {
            RoomRenmeBexProductEntity(
                productId = productId,
                hotspotProductId = hotspotProductId,
                productName = productTitle,
                description = null,
                productVariantId = product.shopVariantId,
                bundleId = product.shopBundleId,
                webShopUrl = null,
                photos = null
            )
        }
        is RenmeBexProduct.ProductLink -> {
            RoomRenmeBexProductEntity(
                productId = productId,
                hotspotProductId = hotspotProductId,
                productName = productTitle,
                description = null,
                productVariantId = null,
                bundleId = null,
                webShopUrl = product.webshopUrl,
                photos = product.photos
            )
        }
        is RenmeBexProduct.InfoText -> {
            RoomRenmeBexProductEntity(
                productId = productId,
                hotspotProductId = hotspotProductId,
                productName = productTitle,
                description = product.description,
                productVariantId = null,
                bundleId = null,
                webShopUrl = null,
                photos = null,
            )
        }
    }
    // A constraint violation is logged with both ids and swallowed, so the caller sees no failure
    // and the row may be missing. Other exceptions still reach the caller.
    try {
        catalogueRoomDao.upsertRenmeBexProduct(roomProduct)
    } catch (e: SQLiteConstraintException) {
        e.logErrorByName("ECataloguesRepository", "Error in saveRenmeBexProduct(). HotspotProductId: $hotspotProductId, productId: $productId")
    }
}
