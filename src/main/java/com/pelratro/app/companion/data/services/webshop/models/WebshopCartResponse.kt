package com.pelratro.app.companion.data.services.webshop.models

import json.JsonField

/**
 * Both levels are nullable, so a response with no active cart or no cartId parses to null.
 */
data class WebshopCartResponse(
    @JsonField("active") val active: ActiveCart?
) {
    data class ActiveCart(
        @JsonField("cartId") val cartId: String?
    )
}
