/*
 * Gson model of one catalogue hotspot: each property is bound to its JSON key by SerializedName,
 * including the renamed "slideshowItems" and "videoAutoplay" keys. Only id and position are
 * non-nullable. Inside this class, Product means the nested id-and-stub class, not the sealed
 * Product in the same package.
 */
package com.pelratro.app.companion.data.services.catalogues.model

import com.google.gson.annotations.SerializedName

data class Hotspot(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("position") val position: Position,
    @SerializedName("url") val url: String?,
    @SerializedName("products") val products: List<Product>?,
    @SerializedName("slideshowItems") val slideShow: List<SlideShow>?,
    @SerializedName("pageNumber") val pageNumber: String?,
    @SerializedName("videoId") val videoId: String?,
    @SerializedName("videoProvider") val videoProvider: String?,
    @SerializedName("videoUrl") val videoUrl: String?,
    @SerializedName("videoOverlayContent") val videoOverlayContent: Boolean?,
    @SerializedName("videoAutoplay") val videoAutoPlay: Boolean?,
    @SerializedName("videoShowPreview") val videoShowPreview: Boolean?,
    @SerializedName("videoLoop") val videoLoop: Boolean?,
) {
    /**
     * Holds only a product id and stub. Gson fills these lists without the sealed Product
     * deserializer.
     */
    class Product(
        @SerializedName("id") val id: Long,
        @SerializedName("stub") val stub: String
    )

    class SlideShow(
        @SerializedName("url") val url: String
    )
}
