/*
 * Pairs a value string with its unit string.
 */
package com.pelratro.app.companion.data.models.webshop

data class ValueUnit(val value: String?, val unit: String?) {
    fun formatted(): String {
        // No separator: "5" and "kg" give "5kg"; a null part prints as "null".
        return "${value}${unit}"
    }
}
