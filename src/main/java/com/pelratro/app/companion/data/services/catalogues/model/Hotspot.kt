package com.pelratro.app.companion.data.services.catalogues.model

import t1.c_2

/**
 * Only id and position are non-null; every other field may be absent, so callers must handle null
 * lists and flags.
 */
data class Hotspot(
    @c_2("id") val id: Int,
    @c_2("title") val title: String?,
    @c_2("type") val type: String?,
    @c_2("position") val position: Position,
    @c_2("url") val url: String?,
    @c_2("products") val products: List<Product>?,
    @c_2("slideshowItems") val slideShow: List<SlideShow>?,
    @c_2("pageNumber") val pageNumber: String?,
    @c_2("videoId") val videoId: String?,
    @c_2("videoProvider") val videoProvider: String?,
    @c_2("videoUrl") val videoUrl: String?,
    @c_2("videoOverlayContent") val videoOverlayContent: Boolean?,
    @c_2("videoAutoplay") val videoAutoPlay: Boolean?,
    @c_2("videoShowPreview") val videoShowPreview: Boolean?,
    @c_2("videoLoop") val videoLoop: Boolean?,
) {
    /**
     * Inside Hotspot, Product means this nested id/stub pair, not the sealed Product class in the
     * same package.
     */
    class Product(
        @c_2("id") val id: Long,
        @c_2("stub") val stub: String
    )

    class SlideShow(
        @c_2("url") val url: String
    )
}
