/*
 * Pairs two nullable string identifiers, mgbId and subsysId, as one value.
 */
package com.pelratro.app.companion.data.models.webshop

data class ReferencedBundleId(
    val mgbId: String?,
    val subsysId: String?
)
