/*
 * Banner session context: nullable card holder id, plus tier and country.
 */
package com.pelratro.app.companion.data.models.tracking.banner

data class BannerSession(

    val cardHolderId: String?,
    val tier: String,
    val country: String,
)
