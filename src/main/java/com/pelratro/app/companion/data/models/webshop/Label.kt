/*
 * Optional text and key pair, both nullable.
 */
package com.pelratro.app.companion.data.models.webshop

data class Label(
    val text: String?,
    val key: String?
)
