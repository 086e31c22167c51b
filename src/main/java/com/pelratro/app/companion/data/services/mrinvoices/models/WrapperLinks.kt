/*
 * Holds a page's self and next links; Gson reads next from either "next" or "nextPage".
 */
package com.pelratro.app.companion.data.services.mrinvoices.models

import com.google.gson.annotations.SerializedName

data class WrapperLinks(
    val self: Link?,
    @SerializedName(value = "next", alternate = ["nextPage"]) val next: Link?
)
