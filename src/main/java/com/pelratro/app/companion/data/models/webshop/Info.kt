/*
 * Labelled list of string values, complete when label and values are non-null, joined with commas
 * for display.
 */
package com.pelratro.app.companion.data.models.webshop

data class Info(
    val key: String?,
    val label: String?,
    val value: List<String>?
) {

    fun isComplete() : Boolean {
        return label != null &&
                value !== null
    }

    fun formattedValues() = this.value?.toList()?.joinToString(", ")
}
