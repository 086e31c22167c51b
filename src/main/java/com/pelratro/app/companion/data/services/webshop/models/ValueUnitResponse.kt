package com.pelratro.app.companion.data.services.webshop.models

/**
 * A value with its unit, e.g. a weight per piece; both may be missing.
 */
data class ValueUnitResponse(
    var value: String?,
    var unit: String?
)
