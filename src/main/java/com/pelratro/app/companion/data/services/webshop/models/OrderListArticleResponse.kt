package com.pelratro.app.companion.data.services.webshop.models

import t1.c_2

/**
 * Both ids default to null, so an instance can be built without arguments.
 */
data class OrderListArticleResponse(
    @c_2("shopBundleId") var shopBundleId: String? = null,
    @c_2("shopVariantId") var shopVariantId: String? = null
)
