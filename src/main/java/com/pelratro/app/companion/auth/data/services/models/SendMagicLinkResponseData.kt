/*
 * Holds a successful magic-link send reply; all four fields are declared non-null, and results and
 * links accept any element type.
 */
package com.pelratro.app.companion.auth.data.services.models

import com.google.gson.annotations.SerializedName

data class SendMagicLinkResponseData(
    @SerializedName("status") var status: Int,
    @SerializedName("message") var message: String,
    @SerializedName("results") var results: List<Any>,
    @SerializedName("links") var links: List<Any>
)
