/*
 * Gson model for one allow-list entry; JSON "id" maps to allowListId.
 */
package com.pelratro.app.companion.data.services.allowlist.models

import com.google.gson.annotations.SerializedName

class AllowList(
    @SerializedName("id")
    var allowListId: String = ""
)
