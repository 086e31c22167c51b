package com.pelratro.app.companion.data.services.tailoredAssortment.model

import t1.c_2

/**
 * All three lists are non-null; pass an empty list when nothing applies.
 */
data class ChangeArticlesInListBody(
    @field:c_2("addToLists") val addToLists: List<String>,
    @field:c_2("bundleIds") val bundleIds: List<String>,
    @field:c_2("cardholderId") val cardholderId: String,
    @field:c_2("removeFromLists") val removeFromLists: List<String>
)
