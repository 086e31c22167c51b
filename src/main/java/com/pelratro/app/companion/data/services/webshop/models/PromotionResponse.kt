package com.pelratro.app.companion.data.services.webshop.models

import java.util.Date

/**
 * The promotion of a price; labels may hold null entries, which toPromotion drops.
 */
data class PromotionResponse(
    var applied: Boolean?,
    var labels: List<LabelResponse?>?,
    var startDate: Date?,
    var endDate: Date?
)
