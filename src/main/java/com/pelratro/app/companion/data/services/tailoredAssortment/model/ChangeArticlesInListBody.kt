/*
 * Request body that adds or removes the given bundle ids for one cardholder, naming the list ids
 * to add to and to remove from.
 */
package com.pelratro.app.companion.data.services.tailoredAssortment.model

import com.google.gson.annotations.SerializedName

data class ChangeArticlesInListBody(
    @field:SerializedName("addToLists") val addToLists: List<String>,
    @field:SerializedName("bundleIds") val bundleIds: List<String>,
    @field:SerializedName("cardholderId") val cardholderId: String,
    @field:SerializedName("removeFromLists") val removeFromLists: List<String>
)
