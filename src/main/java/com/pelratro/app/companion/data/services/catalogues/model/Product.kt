/*
 * Models a hotspot's product as one of three sealed kinds: plain info text, a webshop link with
 * optional photos, or a shop article known by variant and bundle ids. All three share id,
 * hotspotId and title.
 */
package com.pelratro.app.companion.data.services.catalogues.model

sealed class Product(
    val id: Long,
    val hotspotId: Long,
    val title: String
) {
    class InfoText(
        id: Long,
        hotspotId: Long,
        title: String,
        val description: String
    ) : Product(id, hotspotId, title)

    class ProductLink(
        id: Long,
        hotspotId: Long,
        title: String,
        val webshopUrl: String,
        val photos: List<String>?
    ) : Product(id, hotspotId, title)

    class Article(
        id: Long,
        hotspotId: Long,
        title: String,
        val shopVariantId: String,
        val shopBundleId: String
    ) : Product(id, hotspotId, title)
}
