package com.pelratro.app.companion.auth.data.services.models

import t1.c_2

/**
 * Every field defaults to null and is private, so only equals, hashCode and toString see them.
 */
data class IDAMResponse(
    @c_2("status") private val status: Int? = null,
    @c_2("message") private val message: String? = null,
    @c_2("results") private val results: List<String>? = null,
    @c_2("links") private val links: List<String>? = null
)
