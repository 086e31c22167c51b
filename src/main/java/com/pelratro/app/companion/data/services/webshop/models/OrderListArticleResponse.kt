/*
 * Identifies one order list article by its shop bundle and variant IDs, both defaulting to null.
 */
package com.pelratro.app.companion.data.services.webshop.models

import com.google.gson.annotations.SerializedName

data class OrderListArticleResponse(
    @SerializedName("shopBundleId") var shopBundleId: String? = null,
    @SerializedName("shopVariantId") var shopVariantId: String? = null
)
