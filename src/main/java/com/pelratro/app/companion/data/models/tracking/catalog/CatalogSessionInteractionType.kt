/*
 * Lists the four kinds of catalog interaction, each paired with its raw string.
 */
package com.pelratro.app.companion.data.models.tracking.catalog

enum class CatalogSessionInteractionType(val rawValue: String) {

    OPEN("renmebexOpen"),

    SWIPE("renmebexSwipe"),

    ZOOM("renmebexZoom"),

    HOTSPOT("renmebexHotspotTap"),
}
