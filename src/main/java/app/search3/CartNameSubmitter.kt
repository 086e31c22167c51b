/*
 * Saves a non-empty name as a search hint, then reloads the search state with the flag set to true
 * and publishes it through owner.setSearchState.
 */
package app.search3

import kotlinx.coroutines.CoroutineScope

class CartNameSubmitter(
    private val name: String?,
    private val owner: SearchViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!name.isNullOrEmpty()) {
            owner.searchHintManager.saveSearchHint(name)
        }
        val state = owner.loadSearchState(true)
        owner.setSearchState(state)
    }
}
