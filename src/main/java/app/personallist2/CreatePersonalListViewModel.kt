/*
 * Creates a new personal list, or updates an existing one, for the currently selected store, and
 * reports the work through two shared flows. The createList method starts a coroutine that signals
 * loading, then calls the use case chosen by whether a list id was passed. It then emits the
 * outcome and finally clears loading.
 */
package app.personallist2

import app.personallist3.CreateList
import app.personallist3.CreatePersonalListAction
import app.store.GetSelectedStore
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CreatePersonalListViewModel constructor(
    private val createPersonalList: CreateList,
    private val updatePersonalList: CreatePersonalListAction,
    private val getSelectedStore: GetSelectedStore,
    private val trackingSource: FirebaseParameters.FirebaseSource,
) : StateViewModel() {

    /**
     * Created with no replay, so an outcome emitted while nothing collects is dropped. Collectors
     * must subscribe before createList runs.
     */
    private val createdState = MutableSharedFlow<Boolean>()
    val createdStateView = createdState as Flow<Boolean>

    private val loadingState = MutableSharedFlow<Boolean>()
    val loadingStateView = loadingState as Flow<Boolean>

    fun createList(listId: String?, listName: String, allStores: Boolean, readOnlyForEmployees: Boolean) {
        launch {
            loadingState.emit(true)
            // A non-null listId means an existing list is edited, and null means a new one is
            // created. Both calls use the id of the store that getSelectedStore returns at call
            // time.
            val result = if (listId != null) {
                updatePersonalList.updateList(
                    listId,
                    listName,
                    allStores,
                    readOnlyForEmployees,
                    getSelectedStore.invoke().id,
                )
            } else {
                createPersonalList.createList(
                    listName,
                    allStores,
                    readOnlyForEmployees,
                    getSelectedStore.invoke().id,
                    source = trackingSource
                )
            }
            // A Result is either a success or a failure, so exactly one of these two emits runs.
            if (result.isSuccess) {
                createdState.emit(true)
            }
            if (result.isFailure) {
                createdState.emit(false)
            }
            // Loading is turned off only after the outcome is emitted, so collectors see the
            // result before loading ends.
            loadingState.emit(false)
        }
    }
}
