package com.pelratro.app.companion.data.services.webshop.models

/**
 * One nutritional amount; also used for the per-serving and GDA values.
 */
data class Per100gResponse(
    var unit: String?,
    var value: String?
)
