/*
 * Holds the inputs for one media lookup, including a flag that skips the expiry check.
 */
package com.pelratro.app.companion.data.services.media

import app.auth.BearerToken

data class MediaRequestData(
    val token: BearerToken,
    val country: String,
    val customerNumber: String?,
    val ignoreExpiration: Boolean
)
