/*
 * Error payload read by Gson from the JSON keys code, name and description, each of which may be
 * null.
 */
package com.pelratro.app.companion.data.services.allowance.models

import com.google.gson.annotations.SerializedName

data class AllowanceErrorResponse(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?
)
