/*
 * Holds one page's images and hotspots, and picks out those hotspots whose type and product list
 * make them usable.
 */
package com.pelratro.app.companion.data.models.ecatalogs

data class RenmeBexPage(
    val image : RenmeBexSlug.RenmeBexSpread.Images,
    val hotspots : List<RenmeBexHotspot>
    ) {

    // Product hotspots without any products are left out
    fun getValidHotspots(): List<RenmeBexHotspot> {
        return hotspots.filter { hotspot ->
            if (hotspot.type is HotspotType.Product) {
                !hotspot.hotspotProducts.isNullOrEmpty()
            } else {
                // Hotspots of any other type are kept whatever their product list holds.
                true
            }
        }
    }
}
