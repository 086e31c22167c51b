/*
 * Holds one replacement entry as Gson reads it: the replaced item's position number and its status
 * text.
 */
package com.pelratro.app.companion.data.services.orderoverview.model

import com.google.gson.annotations.SerializedName

data class ReplacementDTO(
    @field:SerializedName("replacedItemPositionNumber") val replacedItemPositionNumber: Int,
    @field:SerializedName("status") val status: String
)
