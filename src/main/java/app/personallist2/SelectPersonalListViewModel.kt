/*
 * Lets the user choose which personal lists hold one article, identified by shopBundleId, and then
 * sends only the changes. The observeActions method loads the lists and listens for actions,
 * reloading whenever a ListAdded action arrives. Each load is turned into selectable rows while
 * two maps are filled. The setListSelected method records the user's toggles. The submitChanges
 * method compares the two maps and sends added and removed list ids, reporting progress through
 * changeResults. observeActions must run first, because the maps are empty until a load succeeds.
 */
package app.personallist2

import app.logging2.logErrorByName
import app.personallist.LoadState2
import app.personallist.PersonalListItem
import app.personallist3.ActionFlowProvider
import app.personallist3.ChangeArticlesInList
import app.personallist3.GetPersonalLists
import com.pelratro.app.companion.data.models.personallist.ChangeArticlesInListResult
import com.pelratro.app.companion.data.models.personallist.PersonalListsAction
import com.pelratro.app.companion.data.repositories.personallist.uimodels.PersonalListUi
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SelectPersonalListViewModel(
    private val trackingSource: FirebaseParameters.FirebaseSource,
    private val storeId: Int?,
    private val shopId: String?,
    private val shopBundleId: String?,
    private val getPersonalLists: GetPersonalLists,
    private val changeArticleInMultipleList: ChangeArticlesInList,
    private val subscribeToPersonalListActions: ActionFlowProvider
) : StateViewModel() {

    private val listsStateFlow =
        MutableStateFlow<LoadState2.ListState>(LoadState2.ListState.Loading)
    val listsState = listsStateFlow as StateFlow<LoadState2.ListState>

    private val changeResultFlow =
        MutableStateFlow<LoadState2.SyncState>(LoadState2.SyncState.NotNeeded)
    val changeResults = changeResultFlow as StateFlow<LoadState2.SyncState>

    /**
     * Maps a list id to whether that list held the article when loaded. It is never cleared, so it
     * keeps entries across reloads.
     */
    private val initialSelection = mutableMapOf<String, Boolean>()
    /**
     * Holds the current choices: true entries are later sent as additions and false entries as
     * removals.
     */
    private val selection = mutableMapOf<String, Boolean>()

    /**
     * Marks a list as selected if any of its articles has this shopBundleId, or if its id equals
     * listId. On the first load (listId null), a list holding the article gets true in both maps.
     * After ListAdded "B", list B gets selection true but initialSelection false. The maps then
     * differ, so submitting adds the article to B.
     */
    private suspend fun applyListsFilter(lists: List<PersonalListUi>, listId: String? = null) {
        val items = lists.map { personalList ->
            // A list starts selected if it already holds the article or it is the newly added list
            val isItemSelected =
                personalList.articles.asSequence().map { it.shopBundleId }
                    .firstOrNull { it == shopBundleId } != null || personalList.listId == listId

            if (isItemSelected) {
                selection[personalList.listId] = true
                if (listId == null) {
                    initialSelection[personalList.listId] = true
                } else if (personalList.listId == listId) {
                    initialSelection[personalList.listId] = false
                }
            }
            PersonalListItem(personalList.listId, personalList.name, isItemSelected)
        }
        if (items.isEmpty()) {
            listsStateFlow.emit(LoadState2.ListState.Empty)
        } else {
            listsStateFlow.emit(LoadState2.ListState.Items(items))
        }
    }
    /**
     * Runs in a separate coroutine, so the caller returns before the lists arrive.
     */
    private suspend fun loadLists(listId: String?) {
        launch {
            listsStateFlow.emit(LoadState2.ListState.Loading)
            val result = getPersonalLists(refreshFromServer = true)

            if (result.isSuccess) {
                applyListsFilter(result.getOrThrow(), listId)
            }
            result.onFailure { logErrorByName(it, "SelectPersonalListViewModel", "getPersonalLists()") }
            // Any failure is logged first and then shown as Empty, the same as having no lists.
            result.exceptionOrNull()?.let { listsStateFlow.emit(LoadState2.ListState.Empty) }
        }
    }

    fun observeActions() {
        launch {
            // Collection runs in a child coroutine, so the initial load below continues alongside
            // it.
            subscribeToPersonalListActions()
                .onEach { action -> if (action is PersonalListsAction.ListAdded) loadLists(action.listId) }
                .launchIn(this)
            listsStateFlow.emit(LoadState2.ListState.Loading)
            val result = getPersonalLists(refreshFromServer = true)

            if (result.isSuccess) {
                applyListsFilter(result.getOrThrow())
            }
            result.onFailure { logErrorByName(it, "SelectPersonalListViewModel", "getPersonalLists()") }
            result.exceptionOrNull()?.let { listsStateFlow.emit(LoadState2.ListState.Empty) }
        }
    }

    fun submitChanges() {
        // If any of the three ids is missing, nothing is sent and changeResults keeps its current
        // value.
        if (storeId != null && shopId != null && shopBundleId != null) {
            // Map equality compares keys and values. For example, initial {A=true} and selection
            // {A=true} finish at once with no call. If list C was toggled on and then off,
            // selection becomes {A=true, C=false}, the maps differ, and C is sent as a removal.
            if (initialSelection == selection) {
                changeResultFlow.value = LoadState2.SyncState.FinishedSuccessfully
                return
            } else {
                changeResultFlow.value = LoadState2.SyncState.Started
            }
            // Both lists are read before the coroutine starts, so toggles made during the request
            // are not included.
            val added = selection.filter { it.value }.keys.toList()
            val removed = selection.filter { !it.value }.keys.toList()
            launch {
                val changesResult = changeArticleInMultipleList.changeArticlesInList(
                    added,
                    removed,
                    Triple(
                        shopId,
                        shopBundleId,
                        storeId
                    ),
                    trackingSource
                )
                if (changesResult.isSuccess) {
                    when (changesResult.getOrThrow()) {
                        is ChangeArticlesInListResult.Success -> {
                            // Selection is cleared only on a full success; when errors occur, it
                            // stays so it can be submitted again.
                            selection.clear()
                            changeResultFlow.value = LoadState2.SyncState.FinishedSuccessfully
                        }
                        is ChangeArticlesInListResult.WithErrors -> {
                            changeResultFlow.value = LoadState2.SyncState.FinishedWithErrors
                        }
                    }
                }
                changesResult.onFailure {
                    logErrorByName(
                        it,
                        "SelectPersonalListViewModel",
                        "changeMultipleArticlesInMultipleList()"
                    )
                }
                // A failed call ends in FinishedWithErrors, the same state as a partial error.
                changesResult.exceptionOrNull()
                    ?.let { changeResultFlow.value = LoadState2.SyncState.FinishedWithErrors }
            }
        }
    }

    fun setListSelected(listId: String, isSelected: Boolean) {
        // Deselecting stores false rather than removing the key, which turns that list into a
        // removal on submit.
        selection[listId] = isSelected
    }
}
