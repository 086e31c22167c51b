package com.pelratro.app.companion.data.repositories.personallist.uimodels

import a6.q_2

/**
 * Only addToLists must be given, and articles and removeFromLists default to empty.
 */
data class ChangeArticlesInListUi(
    val addToLists: List<String>,
    val articles: List<q_2> = emptyList(),
    val removeFromLists: List<String> = emptyList()
)
