package app.personallist

/**
 * State of the article search on a personal list: nothing searched yet, a search running, hits to
 * show, or no hits for query.
 */
sealed class PersonalListViewState {
    data object Idle : PersonalListViewState()
    data object Loading : PersonalListViewState()
    data object Results : PersonalListViewState()
    data class NoResults(val query: String) : PersonalListViewState()
}
