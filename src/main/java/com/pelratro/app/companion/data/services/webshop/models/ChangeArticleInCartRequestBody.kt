/*
 * Request body for changeArticleInCart; the Float quantity allows fractional amounts such as 1.5.
 */
package com.pelratro.app.companion.data.services.webshop.models

data class ChangeArticleInCartRequestBody(
    val quantity: Float?
)
