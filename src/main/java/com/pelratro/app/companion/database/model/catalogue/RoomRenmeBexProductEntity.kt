/*
 * Stores the shop details of a hotspot product and sorts each row into article, webshop link or
 * info text by which of its fields are set.
 */
package com.pelratro.app.companion.database.model.catalogue

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Each row belongs to a hotspot product through productId and is deleted along with it.
 */
@Entity(
    tableName = "RenmeBex_product",
    foreignKeys = [
        ForeignKey(
            entity = RoomHotspotProductEntity::class,
            parentColumns = ["id"],
            childColumns = ["productId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )
    ]
)
class RoomRenmeBexProductEntity(
    @PrimaryKey
    val id: Long,
    val productId: Long,
    val title: String?,
    val description: String?,
    val shopVariantId: String?,
    val shopBundleId: String?,
    val webshopUrl: String?,
    val photos: List<String>?
) {
    /**
     * Needs both shop ids. The three checks never overlap, since the other two need both ids null
     * and info text also needs webshopUrl to be null.
     */
    fun isArticleProduct() = shopBundleId != null && shopVariantId != null

    fun isWebshopLinkProduct() = webshopUrl != null && shopVariantId == null && shopBundleId == null

    /**
     * A row with both description and webshopUrl counts as a webshop link, not info text. A row
     * with only shopVariantId set matches none of the three.
     */
    fun isInfoTextProduct() = description != null && webshopUrl == null && shopVariantId == null && shopBundleId == null

    /**
     * photos is left out here and in hashCode, so rows that differ only in photos are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomRenmeBexProductEntity) return false

        if (id != other.id) return false
        if (productId != other.productId) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (shopVariantId != other.shopVariantId) return false
        if (shopBundleId != other.shopBundleId) return false
        if (webshopUrl != other.webshopUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (shopVariantId?.hashCode() ?: 0)
        result = 31 * result + (shopBundleId?.hashCode() ?: 0)
        result = 31 * result + (webshopUrl?.hashCode() ?: 0)
        return result
    }
}
