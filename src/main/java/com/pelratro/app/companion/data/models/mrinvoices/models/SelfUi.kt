/*
 * Holds a single optional href string for a link.
 */
package com.pelratro.app.companion.data.models.mrinvoices.models

data class SelfUi(
    val href: String?
)
