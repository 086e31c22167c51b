package com.pelratro.app.companion.data.services.consent.model

import t1.c_2

/**
 * Holds one permission, so a cardholder's consents arrive as a list.
 */
data class ConsentTrackingResponse(
    @c_2("business_id") val businessId: String,
    @c_2("cardholder_id") val cardholderId: String,
    val country: String,
    val permission: ConsentPermission,
    val source: String)
