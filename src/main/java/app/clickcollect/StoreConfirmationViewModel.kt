/*
 * Backs the store confirmation step. It sorts the selected store into depot, listed in the
 * click-and-collect config, or unlisted, then emits one matching event and stores a pending-action
 * tracking name. logPendingAction logs that name, so it relies on checkSelectedStore having run
 * first; before that it logs an empty name.
 */
package app.clickcollect

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import app.tallevik.CountryRepository2
import app.errors2.isTrue
import app.store.FindStoreById
import app.store.GetSelectedStore

import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class StoreConfirmationViewModel(
    private val countryManager: CountryRepository2,
    private val trackingClient: TrackingClient,
    private val getSelectedStore: GetSelectedStore,
    private val findStoreById: FindStoreById
): StateViewModel() {
    private val _depotEvents = MutableSharedFlow<Unit>()
    val depotEvents = _depotEvents.asSharedFlow()

    private val _validStoreName = MutableSharedFlow<String>()
    val validStoreName = _validStoreName.asSharedFlow()

    private val _invalidStoreName = MutableSharedFlow<String>()
    val invalidStoreName = _invalidStoreName.asSharedFlow()

    /**
     * Stays empty until checkSelectedStore chooses a branch, and only logPendingAction reads it.
     */
    private var trackingName = ""

    fun checkSelectedStore() {
        launch {
            // A depot store skips the name and config lookups and emits only a depot event.
            if (getSelectedStore().isDepot) {
                trackingName = EVENT_PENDING_ACTION_INVALID_STORE
                _depotEvents.emit(Unit)
            } else {
                // A store that findStoreById cannot find gives a null name, which is emitted as an
                // empty string.
                val storeName = findStoreById(getSelectedStore().id)?.name
                val stores = loadStores()
                // The contains check gives a Boolean?, which is null when the config or its store
                // list is absent. For example, with stores [12, 40], id 40 takes the valid branch
                // and id 7 the invalid one.
                if (stores?.contains(getSelectedStore().id).isTrue) {
                    trackingName = EVENT_PENDING_ACTION_VALID_STORE
                    _validStoreName.emit(storeName ?: "")
                } else {
                    trackingName = EVENT_PENDING_ACTION_VALID_STORE
                    _invalidStoreName.emit(storeName ?: "")
                }
            }
        }
    }

    /**
     * runBlocking holds the calling thread until the config load returns. A null config gives null
     * rather than a list.
     */
    fun loadStores() = runBlocking { countryManager.loadMShopClickAndCollectConfig() }?.stores

    fun logChooseAction() =
        trackingClient.logViewActionEventWithName(EVENT_CHOOSE_ACTION)

    fun logAppear() {
        trackingClient.logViewAppearEventWithName(EVENT_NAME)
    }

    fun logDisappear() {
        trackingClient.logViewDisappearEventWithName(EVENT_NAME)
    }

    fun logStartAction() {
        trackingClient.logViewActionEventWithName(EVENT_START_ACTION)
    }

    fun logPendingAction() {
        trackingClient.logViewActionEventWithName(trackingName)
    }

    private companion object {
        private const val EVENT_NAME = "clickCollect-introduction-storeConfirmation"
        private const val EVENT_START_ACTION = "clickCollect-introduction-storeConfirmation-start"
        private const val EVENT_CHOOSE_ACTION = "clickCollect-introduction-storeConfirmation-choose"
        private const val EVENT_PENDING_ACTION_INVALID_STORE = "clickCollect-introduction-storeConfirmation-cancel-address"
        private const val EVENT_PENDING_ACTION_VALID_STORE = "clickCollect-introduction-storeConfirmation-cancel-validStore"
    }

}
