/*
 * Lists the catalog hotspot kinds with their raw strings; CatalogEvent stores hotspotType as a
 * plain String, not as this enum.
 */
package com.pelratro.app.companion.data.models.tracking.catalog

enum class CatalogSessionHotspotType(val rawValue: String) {

    EXTERNAL_URL("externalURL"),

    PAGE_LINK("pageLink"),

    ARTICLE("article"),

    INFO_TEXT("infoText"),

    MULTI_PRODUCT("multiProduct"),

    VIDEO("video"),
}
