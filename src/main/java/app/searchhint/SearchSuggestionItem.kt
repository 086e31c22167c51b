package app.searchhint

/**
 * One search suggestion as SearchHintManager maps it from the webshop's suggestion response; the
 * fields keep the response's types, so text may be null.
 */
data class SearchSuggestionItem(
    val categoryId: Any?,
    val categoryParentName: Any?,
    val isBrand: Boolean?,
    val shopUrl: Any?,
    val text: String?
)
