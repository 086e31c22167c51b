/*
 * Pairs a label's display text with its key; either may be null.
 */
package com.pelratro.app.companion.data.services.webshop.models

data class LabelResponse(
    var text: String?,
    var key: String?
)
