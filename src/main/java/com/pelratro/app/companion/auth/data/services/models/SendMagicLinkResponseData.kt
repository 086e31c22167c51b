package com.pelratro.app.companion.auth.data.services.models

import t1.c_2

/**
 * Unlike IDAMResponse, every field here is non-null, while results and links stay untyped.
 */
data class SendMagicLinkResponseData(
    @c_2("status") var status: Int,
    @c_2("message") var message: String,
    @c_2("results") var results: List<Any>,
    @c_2("links") var links: List<Any>
)
