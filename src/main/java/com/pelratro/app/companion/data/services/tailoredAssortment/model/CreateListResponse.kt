/*
 * Carries the id the service assigns to a newly created list.
 */
package com.pelratro.app.companion.data.services.tailoredAssortment.model

import com.google.gson.annotations.SerializedName

data class CreateListResponse(
    @field:SerializedName("listId") val listId: String
)
