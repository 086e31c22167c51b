package com.pelratro.app.companion.data.repositories.personallist.uimodels

/**
 * Only addToLists must be given, and articles and removeFromLists default to empty. Each article
 * is its variant id, bundle id and quantity.
 */
data class ChangeArticlesInListUi(
    val addToLists: List<String>,
    val articles: List<Triple<String, String, Int>> = emptyList(),
    val removeFromLists: List<String> = emptyList()
)
