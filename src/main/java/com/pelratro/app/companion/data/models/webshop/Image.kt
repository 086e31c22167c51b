/*
 * Pair of optional large and small image references for an article.
 */
package com.pelratro.app.companion.data.models.webshop

data class Image(
    val large: String?,
    val small: String?
)
