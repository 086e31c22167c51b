package com.pelratro.app.companion.data.services.tailoredAssortment.model

import java.util.Date
import t1.c_2

/**
 * articleCount is a separate field from articles, and nothing here keeps it equal to
 * articles.size; lastEditTime is non-null.
 */
data class PersonalList(
    @field:c_2("articleCount") val articleCount: Int,
    @field:c_2("articles") val articles: List<Article>,
    @field:c_2("editableByCustomer") val editableByCustomer: Boolean,
    @field:c_2("globallyVisible") val globallyVisible: Boolean,
    @field:c_2("lastEditTime") val lastEditTime: Date,
    @field:c_2("listId") val listId: String,
    @field:c_2("name") val name: String,
    @field:c_2("readOnlyForEmployees") val readOnlyForEmployees: Boolean,
    @field:c_2("store") val store: Int?
)
