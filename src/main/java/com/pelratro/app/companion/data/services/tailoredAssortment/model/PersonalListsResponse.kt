/*
 * Wraps the personal lists together with the list count the service reports.
 */
package com.pelratro.app.companion.data.services.tailoredAssortment.model

import com.google.gson.annotations.SerializedName

data class PersonalListsResponse(
    @field:SerializedName("listCount") val listCount: Int,
    @field:SerializedName("lists") val lists: List<PersonalList>
)
