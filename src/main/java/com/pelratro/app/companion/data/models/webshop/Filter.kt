/*
 * Holds one query filter as a key and string value.
 */
package com.pelratro.app.companion.data.models.webshop

data class Filter(
    val key: String,
    val value: String
)
