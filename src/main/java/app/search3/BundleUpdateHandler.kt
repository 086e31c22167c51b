/*
 * Runs owner.handleArticleAddedToShoppingList for an action that updates a bundle in a list. Only
 * when the returned Result succeeds does it emit the value on owner.pagingTrigger, and a failed
 * Result emits nothing.
 */
package app.search3

import com.pelratro.app.companion.data.models.personallist.PersonalListsAction
import kotlinx.coroutines.CoroutineScope

class BundleUpdateHandler(
    private val listResult: PersonalListsAction.BundleUpdatedInList,
    private val owner: SearchViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = owner.handleArticleAddedToShoppingList(listResult)
        if (result.isSuccess) {
            val value = result.getOrThrow()
            owner.pagingTrigger.emit(value)
        }
    }
}
