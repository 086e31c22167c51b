/*
 * Top-level Gson body of the allow-list call, filled from the JSON "businesses" array.
 */
package com.pelratro.app.companion.data.services.allowlist.models

import com.google.gson.annotations.SerializedName

data class AllowListResponse(
    @SerializedName("businesses")
    val businessData: List<AllowListBusiness>
)
