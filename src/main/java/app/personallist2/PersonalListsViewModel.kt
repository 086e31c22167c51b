/*
 * Backs a screen of personal lists: it loads the lists, deletes them, names the selected store or
 * depot and decides whether a store selector is shown. Most work starts from initialize, which
 * subscribes to list-change actions so that any added or updated list triggers a fresh load. All
 * loads go through refreshPersonalLists, which publishes the list, errors and two loading signals.
 * Because the loading and error flows are shared flows without replay, a collector only receives
 * signals emitted while it is subscribed.
 */
package app.personallist2

import android.os.Bundle
import app.companion.util.CustomerFeatureChecker
import app.tallevik.CountryRepository2
import app.depots.DepotManager
import app.eligibility2.GetSelectedCustomer
import app.personallist3.ActionFlowProvider
import app.personallist3.CheckUserTypeUseCase
import app.personallist3.DeletePersonalList
import app.personallist3.GetPersonalLists
import app.store.FindStoreById
import app.store.GetSelectedStore
import com.pelratro.app.companion.data.repositories.personallist.uimodels.PersonalListUi
import com.pelratro.app.companion.data.models.personallist.PersonalListsAction
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class PersonalListsViewModel(
    private val userTypeMatcher: CustomerFeatureChecker,
    private val getPersonalLists: GetPersonalLists,
    private val deletePersonalList: DeletePersonalList,
    private val subscribeToPersonalListActions: ActionFlowProvider,
    private val getSelectedStore: GetSelectedStore,
    private val findStoreById: FindStoreById,
    private val depotManager: DepotManager,
    private val countryManager: CountryRepository2,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val trackingClient: TrackingClient,
    private val isPersonalListsAvailable: CheckUserTypeUseCase
) : StateViewModel() {

    /**
     * Set to true by deleteList and by refreshes started with shouldLoad. Every refresh resets it
     * to false when it finishes, so a deletion's spinner stays on until the follow-up refresh
     * ends.
     */
    private val loadingMutableState = MutableSharedFlow<Boolean>()
    private val loadingState: Flow<Boolean> = loadingMutableState

    fun getLoading() = loadingState

    /**
     * Turns true only while the lists are actually being fetched. It is false again once the
     * result or error has been published.
     */
    private val eventLoading = MutableSharedFlow<Boolean>()
    val loadingFlow: Flow<Boolean> = eventLoading

    /**
     * Starts as true, so the selector is shown until observeStoreSelector reads the country
     * config.
     */
    val storeSelectorVisibleState = MutableStateFlow(true)

    /**
     * Stays null until the first successful fetch, so null means not loaded yet rather than an
     * empty list. A failed fetch leaves the previous list in place.
     */
    private val state = MutableStateFlow<List<PersonalListUi>?>(null)
    val personalLists: StateFlow<List<PersonalListUi>?> = state

    private val errorState = MutableSharedFlow<Throwable>()
    val error: Flow<Throwable> = errorState

    val storeNameState = MutableStateFlow<String?>(null)

    private val pendingState = MutableStateFlow(false)
    val pending: StateFlow<Boolean> = pendingState

    // Runs the refresh in its own coroutine; the caller does not wait for it to finish.
    private suspend fun refreshPersonalLists(shouldLoad: Boolean = false) {
        launch {
            if (shouldLoad) {
                loadingMutableState.emit(true)
            }
            // When the user type has no personal lists, no fetch happens and only the flags are
            // cleared.
            if (isPersonalListsAvailable.checkUserType()) {
                pendingState.emit(true)
                eventLoading.emit(true)
                val result = getPersonalLists(shouldLoad)
                result.apply {
                    if (isSuccess) {
                        state.emit(getOrNull())
                    }
                    // A failed result reports its exception here. A successful one has no
                    // exception, so nothing is emitted.
                    exceptionOrNull()?.let { errorState.emit(it) }
                }
                eventLoading.emit(false)
            } else {
                eventLoading.emit(false)
                pendingState.emit(false)
            }
            loadingMutableState.emit(false)
        }
    }

    /**
     * For a depot, the name comes from the depot whose location number equals the selected store
     * id. It becomes null if no depot matches or the depot fetch fails. For other stores, the name
     * comes from a lookup by id.
     */
    private fun observeDepotName() = launch {
        val storeResult = getSelectedStore()
        if (storeResult.isDepot) {
            depotManager.fetchDepotsForCountry().apply {
                if (isSuccess) {
                    storeNameState.emit(getOrNull()?.list?.firstOrNull { it.storeId?.locationNumber?.toInt() == storeResult.id }?.printableName)
                }
                if (exceptionOrNull() != null) {
                    storeNameState.emit(null)
                }
            }
        } else {
            storeNameState.emit(findStoreById(storeResult.id)?.name)
        }
    }

    private fun observeStoreSelector() = launch {
        val country = countryManager.loadPersonalListsConfig()
        // A missing config or a config with no store selector both hide the selector.
        storeSelectorVisibleState.emit(country?.storeSelector != null)
    }

    private suspend fun trackFeatureEvent(event: FirebaseParameters.FirebaseSource) {
        // If the customer result failed, the event is still logged with a null customer.
        val customer = getSelectedCustomer()
        val bundle = Bundle().apply { putString("source", event.trackingName) }
        trackingClient.logFeatureEvent(
            customer.getOrNull(),
            "personalLists",
            "personalLists",
            "personalLists_feature",
            bundle
        )
    }


    fun initialize(source: FirebaseParameters.FirebaseSource) {
        launch {
            // The subscription is launched into this coroutine's scope as a child, so it keeps
            // running after the steps below return. Action types other than the three listed are
            // ignored.
            subscribeToPersonalListActions().onEach { action ->
                when (action) {
                    is PersonalListsAction.ListAdded, is PersonalListsAction.BundleUpdatedInList, is PersonalListsAction.ListUpdated -> {
                        refreshPersonalLists()
                    }
                    else -> {}
                }
            }.launchIn(this)
            // This is the first load after subscribing. Later loads come from actions or from the
            // public refresh methods.
            refreshPersonalLists()
            observeDepotName()
            observeStoreSelector()
            trackFeatureEvent(source)
        }
    }

    fun reload() {
        launch {
            refreshPersonalLists()
        }
    }

    fun deleteList(listId: String) {
        launch {
            loadingMutableState.emit(true)
            // A successful delete refreshes the lists, and that refresh clears the loading flag. A
            // failed delete clears it here and reports the error.
            val result = deletePersonalList.deleteList(listId)
            when (result.isSuccess) {
                true -> refreshPersonalLists()
                false -> {
                    result.exceptionOrNull()?.let { errorState.emit(it) }
                    loadingMutableState.emit(false)
                }
            }
        }
    }


    /**
     * This is the only entry point that passes shouldLoad as true, so it is the only refresh that
     * also turns the loading flag on.
     */
    fun refreshWithLoading() {
        launch {
            refreshPersonalLists(shouldLoad = true)
        }
    }

    fun refresh() {
        launch {
            refreshPersonalLists()
        }
    }
}
