/*
 * Webshop promotion data: an applied flag, labels and a date range, all nullable.
 */
package com.pelratro.app.companion.data.models.webshop

import java.util.Date

data class Promotion(
    val applied: Boolean? = null,
    val labels: List<Label>? = null,
    val startDate: Date? = null,
    val endDate: Date? = null
)
