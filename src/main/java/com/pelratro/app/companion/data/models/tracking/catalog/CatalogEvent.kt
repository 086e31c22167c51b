/*
 * Records one tracked catalog event, linked to its session by sessionId; optional fields are
 * nullable.
 */
package com.pelratro.app.companion.data.models.tracking.catalog

import com.pelratro.app.companion.core.Timestamp

data class CatalogEvent(
    var eventId: String? = null,
    val sessionId: String,
    val catalogId: Int,
    val title: String?,
    val eventType: CatalogSessionEventType,
    val hotspotType: String?,
    val hotspotUrl: String?,
    val interaction: CatalogSessionInteractionType?,
    val position: Int?,
    val targetPage: Int?,
    val timestamp: Timestamp
)
