/*
 * Holds a per-100g amount and its unit, and joins them as "value unit".
 */
package com.pelratro.app.companion.data.models.webshop

data class Per100g(
    val unit: String?,
    val value: String?
) {
    fun isComplete(): Boolean {
        return unit != null && value != null
    }

    fun formatted(): String {
        return "$value $unit"
    }
}
