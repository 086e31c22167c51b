/*
 * One saved list as the service sends it, with its articles, edit and visibility flags, last edit
 * time and optional store number.
 */
package com.pelratro.app.companion.data.services.tailoredAssortment.model

import java.util.Date
import com.google.gson.annotations.SerializedName

data class PersonalList(
    @field:SerializedName("articleCount") val articleCount: Int,
    @field:SerializedName("articles") val articles: List<Article>,
    @field:SerializedName("editableByCustomer") val editableByCustomer: Boolean,
    @field:SerializedName("globallyVisible") val globallyVisible: Boolean,
    @field:SerializedName("lastEditTime") val lastEditTime: Date,
    @field:SerializedName("listId") val listId: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("readOnlyForEmployees") val readOnlyForEmployees: Boolean,
    @field:SerializedName("store") val store: Int?
)
