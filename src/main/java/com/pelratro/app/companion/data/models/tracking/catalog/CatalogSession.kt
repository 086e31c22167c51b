/*
 * Holds the context values for one catalog session; only cardHolderId may be null.
 */
package com.pelratro.app.companion.data.models.tracking.catalog

data class CatalogSession(
    val country: String,
    val cardHolderId: String?,
    val tier: String,
    val selectedStoreId: Int,
    val scope: String
)
