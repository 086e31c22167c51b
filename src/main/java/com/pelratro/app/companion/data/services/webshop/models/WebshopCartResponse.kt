/*
 * Gson model of a cart response; the active cart and its id may both be null.
 */
package com.pelratro.app.companion.data.services.webshop.models

import com.google.gson.annotations.SerializedName

data class WebshopCartResponse(
    @SerializedName("active") val active: ActiveCart?
) {
    data class ActiveCart(
        @SerializedName("cartId") val cartId: String?
    )
}
