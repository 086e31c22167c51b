/*
 * Session context record; of its six fields, only cardHolderId may be null.
 */
package com.pelratro.app.companion.data.models.tracking.assortment

data class AssortmentSession(
    val country: String,
    val cardHolderId: String?,
    val tier: String,
    val selectedStoreId: Int,
    val scope: String,
    val feature: String
)
