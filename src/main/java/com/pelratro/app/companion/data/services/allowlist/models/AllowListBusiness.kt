/*
 * Gson model linking a cardholder to an optional business and that pairing's allow-list entries.
 */
package com.pelratro.app.companion.data.services.allowlist.models

import com.google.gson.annotations.SerializedName

data class AllowListBusiness(
    @SerializedName("cardholderId")
    val cardholderId: String,
    @SerializedName("businessId")
    val businessId: String?,
    @SerializedName("allowlist")
    val allowlist: List<AllowList>
)
