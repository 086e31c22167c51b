/*
 * Request body for creating a named list for a cardholder, with flags for global visibility and
 * whether employees may only read it.
 */
package com.pelratro.app.companion.data.services.tailoredAssortment.model

import com.google.gson.annotations.SerializedName

data class CreateListBody(
    @field:SerializedName("cardholderId") val cardholderId: String,
    @field:SerializedName("globallyVisible") val globallyVisible: Boolean,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("readOnlyForEmployees") val readOnlyForEmployees: Boolean,
    @field:SerializedName("store") val store: Int?
)
