/*
 * Flat record of one tracked assortment event; only eventType and timestamp have no null default.
 */
package com.pelratro.app.companion.data.models.tracking.assortment

/**
 * Only the two id fields are var, so they can be filled in after the event is built.
 */
data class AssortmentEvent(
    var eventId: String? = null,
    var parentEventId: String? = null,
    val eventType: String,
    val interaction: String? = null,
    val productId: String? = null,
    val productTitle: String? = null,
    val productPrice: Double? = null,
    val productStrikeThroughPrice: Double? = null,
    val timestamp: Long,
    val position: Int? = null,
    val hasImage: Boolean? = null,
    val isAvailable: Boolean? = null,
    val onPromotions: Boolean? = null,
    val onBMPL: Boolean? = null,
    val cartId: String? = null
)
