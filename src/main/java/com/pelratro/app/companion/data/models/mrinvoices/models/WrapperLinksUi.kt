/*
 * Link pair whose self value is required non-null, while next may be null.
 */
package com.pelratro.app.companion.data.models.mrinvoices.models

data class WrapperLinksUi(
        val self: String,
        val next: String?
)
