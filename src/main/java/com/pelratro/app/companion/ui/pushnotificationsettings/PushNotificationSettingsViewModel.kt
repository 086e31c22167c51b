/*
 * Drives the push notification preferences screen: it loads preference entries from the
 * MeldaLioManager, maps them into adapter rows and publishes each screen state through uiState,
 * while subscribe and unsubscribe taps update single rows in place. The items list is shared
 * state: loadMeldaLio replaces it, and the toggle coroutines look up a row by category, overwrite
 * it and republish a copy. Notification permission is read from the PayloadHandler and emitted to
 * refreshFlow, and a debounced user stream from the manager becomes one-shot userLogouts events.
 * Most user actions and fetch outcomes also log a tracking event. onViewCreated starts the first
 * load.
 */
package com.pelratro.app.companion.ui.pushnotificationsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.errors2.ConsumableValue
import app.meldalio.MeldaLioManager
import app.payloads.PayloadHandler
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.pushpreference.PushPreferenceItem
import com.pelratro.app.companion.ui.pushnotificationsettings.models.PushCategory
import com.pelratro.app.companion.ui.pushnotificationsettings.models.PushPreferenceState
import com.pelratro.app.companion.ui.pushnotificationsettings.models.PushSection
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PushNotificationSettingsViewModel(
    private val pushNotificationSettingManager: MeldaLioManager,
    private val pushNotificationManager: PayloadHandler,
    private val trackingClient: TrackingClient,
) : StateViewModel() {

    /**
     * Pending subscribe request; it is replaced on each subscribe tap, so a second tap within the
     * 300 ms delay cancels the first.
     */
    private var updateJob: Job? = null
    /**
     * Pending unsubscribe request, kept apart from updateJob, so an unsubscribe tap never cancels
     * a pending subscribe or the reverse.
     */
    private var toggleJob: Job? = null

    /**
     * Rows currently shown. loadMeldaLio replaces the whole list and the toggle coroutines edit it
     * by index, publishing copies rather than this list itself.
     */
    private var items = mutableListOf<PushPreferenceAdapter.Item>()

    private var state: PushPreferenceState = PushPreferenceState.LoadingState

    private val _uiState = MutableLiveData<PushPreferenceState>()
    val uiState: LiveData<PushPreferenceState> = _uiState

    private val _userLogouts = MutableLiveData<ConsumableValue<Unit>>()
    val userLogouts: LiveData<ConsumableValue<Unit>> = _userLogouts

    /**
     * Carries the permission result from checkPermissionsAndLog. With no replay, a value emitted
     * while nothing collects is dropped, and the one-slot buffer lets emit return at once when a
     * collector is slow.
     */
    private val refreshRequests = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val refreshFlow = refreshRequests.asSharedFlow()

    init {
        // Bursts of logout events within 500 ms produce one event. postValue is used
        // because the flow may emit off the main thread.
        pushNotificationSettingManager.observeUser()
            .debounce(500)
            .onEach { _userLogouts.postValue(ConsumableValue(Unit)) }
            .launchIn(this)
    }

    fun onViewCreated() {
        // The permission check runs in a coroutine, while refreshAutomatically sets LoadingState
        // synchronously before the fetch starts.
        checkPermissionsAndLog()
        refreshAutomatically()
    }

    fun onItemToggled(item: PushPreferenceAdapter.Item.PushPrefCategory) {
        // Logs isSubscribed as passed in, which is the value before the toggle.
        logItemToggled(item)
        when {
            // Toggle the item's state
            !item.isSubscribed -> {
                subscribeItem(item)
            }

            item.isSubscribed -> {
                unsubscribeItem(item)
            }
        }
    }

    fun onViewDisappear() {
        trackingClient.logViewDisappearEventWithName("more-meldaLioCenter")
    }

    fun onEmptyRefresh() {
        setUiState(PushPreferenceState.LoadingState)
        trackingClient.logViewAppearEventWithName("more-meldaLioCenter-empty-noData-refresh-button")
        loadMeldaLio()
    }

    fun onPermissionsAction() {
        // When the manager already reports push enabled, only the settings event is logged here;
        // otherwise the manager is also asked to enable push.
        if (pushNotificationSettingManager.isPushEnabled()) {
            trackingClient.logViewActionEventWithName("more-meldaLioCenter-permissionsMissing-settings")
        } else {
            trackingClient.logViewActionEventWithName("more-meldaLioCenter-permissionsUndefined-allow")
            pushNotificationSettingManager.enablePush()

        }
    }

    fun showNoBusiness() {
        setUiState(PushPreferenceState.IdleState)
    }

    fun showPendingBusiness() {
        setUiState(PushPreferenceState.ErrorState)
    }

    fun onManualRefresh() {
        trackingClient.logViewActionEventWithName("more-meldaLioCenter-refresh-manual")
        loadMeldaLio()
    }

    fun onViewAppear() {
        trackingClient.logViewAppearEventWithName("more-meldaLioCenter")
        // Runs on every appearance; loadMeldaLio later calls canNotify with each category's
        // channel id.
        pushNotificationManager.ensureChannels()
    }

    /**
     * The three getOff* methods pick the regular text when the manager reports push enabled and
     * the first-time text otherwise, so header, body and button match as long as isPushEnabled
     * does not change between the calls.
     */
    fun getOffMessageHeaderResId(): Int {
        return if (pushNotificationSettingManager.isPushEnabled()) {
            R.string.NotificationSettings_Off_Message_Header
        } else {
            R.string.NotificationSettings_Off_FirstTime_Message_Header
        }
    }

    fun getOffMessageBodyResId(): Int {
        return if (pushNotificationSettingManager.isPushEnabled()) {
            R.string.NotificationSettings_Off_Message_Body
        } else {
            R.string.NotificationSettings_Off_FirstTime_Message_Body
        }
    }

    fun getOffMessageButtonResId(): Int {
        return if (pushNotificationSettingManager.isPushEnabled()) {
            R.string.NotificationSettings_Off_Message_Button
        } else {
            R.string.NotificationSettings_Off_FirstTime_Message_Button
        }
    }

    /**
     * Emits the permission state first, then logs only when notificationsEnabled() is false:
     * permissionsUndefined when the manager has push disabled, permissionsMissing when it has push
     * enabled.
     */
    private fun checkPermissionsAndLog() {
        viewModelScope.launch {
            val isEnabled = areNotificationsEnabled()
            refreshRequests.emit(isEnabled)
            if (!isEnabled) {
                if (!pushNotificationSettingManager.isPushEnabled()) {
                    trackingClient.logViewActionEventWithName("more-meldaLioCenter-permissionsUndefined")
                } else {
                    trackingClient.logViewActionEventWithName("more-meldaLioCenter-permissionsMissing")
                }
            }
        }
    }

    private fun refreshAutomatically() {
        setUiState(PushPreferenceState.LoadingState)
        trackingClient.logViewAppearEventWithName("more-meldaLioCenter-refresh-auto")
        loadMeldaLio()
    }

    private fun loadMeldaLio() {
        // Read once per call, so every emission of this collection uses the same isCheckable value
        // even if the permission changes later; only a new call picks up a fresh value.
        val isNotificationsEnabled = areNotificationsEnabled()
        // Each call starts a new collection in this view model's scope, and collections started by
        // earlier calls are not cancelled here.
        pushNotificationSettingManager.observeMeldaLio().onEach { resource ->
            if (resource.isSuccess) {
                val preferenceItems = resource.getOrThrow()
                val notificationItems: MutableList<PushPreferenceAdapter.Item> = mutableListOf()
                // True once a known category has been added since the last section; it decides
                // whether a divider is kept.
                var wasShownCategory = false
                preferenceItems.forEach { item ->
                    when (item) {
                        is PushPreferenceItem.Heading -> {
                            // A heading entry becomes the Footer row.
                            notificationItems.add(
                                PushPreferenceAdapter.Item.Footer
                            )
                        }

                        is PushPreferenceItem.Category -> {
                            // A category whose name PushCategory does not recognise is skipped and
                            // leaves wasShownCategory unchanged.
                            val pushPreferenceCategoryItem = PushCategory.findByName(item.category)
                            pushPreferenceCategoryItem?.let {
                                wasShownCategory = true
                                notificationItems.add(
                                    PushPreferenceAdapter.Item.PushPrefCategory(
                                        phraseStringId = it.phraseStringId,
                                        descriptionPhraseStringId = it.phraseDiscriptionIdStringId,
                                        isFlavourExpected = it.flavourExpected,
                                        isSubscribed = item.isSubscribed,
                                        isLoading = false,
                                        isCheckable = isNotificationsEnabled,
                                        category = item,
                                        isAllowedToSendPushNotification = pushNotificationManager.canNotify(it.channel.id),
                                        channel = it.channel
                                    )
                                )
                            }

                        }

                        is PushPreferenceItem.Divider -> {
                            // Example: Section, Divider, Category, Divider yields header,
                            // category, divider, because the first divider comes before any
                            // category.
                            if (wasShownCategory)
                                notificationItems.add(
                                    PushPreferenceAdapter.Item.Divider
                                )
                        }

                        is PushPreferenceItem.Section -> {
                            // Reset even when the section name is unknown and no header row is
                            // added.
                            wasShownCategory = false
                            PushSection.findByName(item.section)?.let {
                                notificationItems.add(
                                    PushPreferenceAdapter.Item.PushPrefSection(
                                        phraseStringId = it.phraseStringId,
                                        section = item,
                                        isCheckable = isNotificationsEnabled
                                    )
                                )
                            }
                        }
                    }
                }
                this.items = notificationItems
                setUiState(if (this.items.isEmpty()) PushPreferenceState.EmptyState else PushPreferenceState.ContentState(this.items))
                // Uses the raw list from the manager, not the mapped one. If every entry is
                // dropped, EmptyState is shown but no empty-show event is logged.
                logFetchSuccess(preferenceItems.isEmpty())
            }
            // Checked separately from isSuccess. On failure NoDataState is shown and the previous
            // items list stays as it was.
            if (resource.exceptionOrNull() != null) {
                setUiState(PushPreferenceState.NoDataState)
                logFetchError()
            }
        }.launchIn(this)
    }

    private fun logFetchError() {
        trackingClient.logViewActionEventWithName("more-meldaLioCenter-fetchRequest-error")
        // Also logs the noData-show event, since the failure path displays NoDataState.
        trackingClient.logViewActionEventWithName("more-meldaLioCenter-empty-noData-show")
    }

    private fun logSubscriptionError() {
        trackingClient.logViewActionEventWithName("more-meldaLioCenter-subscriptionRequest-error")
    }

    private fun logSubscriptionSuccess() {
        trackingClient.logViewActionEventWithName("more-meldaLioCenter-subscriptionRequest-success")
    }

    private fun logItemToggled(item: PushPreferenceAdapter.Item.PushPrefCategory) {
        trackingClient.logViewActionEventWithName(if (item.isSubscribed) "more-meldaLioCenter-item-on" else "more-meldaLioCenter-item-off")
        trackingClient.logEvent("More.MeldaLioCenter.Item", EventParams("category",item.category.category), EventParams("state", if (item.isSubscribed) "on" else "off"))
    }

    private fun logFetchSuccess(isEmpty: Boolean) {
        trackingClient.logViewActionEventWithName("more-meldaLioCenter-fetchRequest-success")
        if (isEmpty) {
            trackingClient.logViewActionEventWithName("more-meldaLioCenter-empty-noData-show")
        }
    }

    private fun areNotificationsEnabled(): Boolean {
        return pushNotificationManager.notificationsEnabled()
    }

    /**
     * The state field mirrors the last published value. Setting LiveData.value must happen on the
     * main thread, unlike the postValue used for logouts.
     */
    private fun setUiState(state: PushPreferenceState) {
        this.state = state
        _uiState.value = state
    }

    private fun subscribeItem(item: PushPreferenceAdapter.Item.PushPrefCategory){
        updateJob?.cancel()
        // The 300 ms delay plus cancelling the previous job works as a debounce: of several
        // subscribe taps within the window, only the last reaches the manager.
        updateJob = launch {
            delay(300)
            val newItem = item.copy(isLoading = true)
            // The row is found by category in the current items, because a reload may have
            // replaced the list since the tap; if the category is gone, no request is sent.
            val pos = items.indexOfFirst { it is PushPreferenceAdapter.Item.PushPrefCategory && it.category == item.category }
            if (pos == -1) {
                updateJob?.cancel()
                return@launch
            }
            items[pos] = newItem
            // Publishes a copy with the loading row, so observers get a new list instance while
            // items keeps being edited.
            setUiState(PushPreferenceState.ContentState(ArrayList(items)))
            // launchIn(this) runs this collection as a child of updateJob, so cancelling updateJob
            // after the first success or failure also ends the collection.
            pushNotificationSettingManager.subscribePushCategory(item.category).onEach { resource ->
                if (resource.isSuccess) {
                    items[pos] = newItem.copy(isSubscribed = true, isLoading = false)
                    setUiState(PushPreferenceState.ContentState(ArrayList(items)))
                    logSubscriptionSuccess()
                    updateJob?.cancel()
                    updateJob = null
                }
                if (resource.exceptionOrNull() != null) {
                    // On failure the whole list is fetched again instead of restoring the row, so
                    // the switch shows whatever state the manager returns.
                    loadMeldaLio()
                    logSubscriptionError()
                    updateJob?.cancel()
                    updateJob = null
                }
            }.launchIn(this)
        }

    }

    /**
     * Mirrors subscribeItem with toggleJob and unsubscribePushCategory, writing isSubscribed =
     * false on success.
     */
    private fun unsubscribeItem(item: PushPreferenceAdapter.Item.PushPrefCategory){
        toggleJob?.cancel()
        toggleJob = launch {
            delay(300)
            val newItem = item.copy(isLoading = true)
            val pos = items.indexOfFirst { it is PushPreferenceAdapter.Item.PushPrefCategory && it.category == item.category }
            if (pos == -1) {
                toggleJob?.cancel()
                return@launch
            }
            items[pos] = newItem
            setUiState(PushPreferenceState.ContentState(ArrayList(items)))
            pushNotificationSettingManager.unsubscribePushCategory(item.category).onEach { resource ->
                if (resource.isSuccess) {
                    items[pos] = newItem.copy(isSubscribed = false, isLoading = false)
                    setUiState(PushPreferenceState.ContentState(ArrayList(items)))
                    logSubscriptionSuccess()
                    toggleJob?.cancel()
                    toggleJob = null
                }
                if (resource.exceptionOrNull() != null) {
                    // After a failed unsubscribe the row keeps isLoading = true until the reload
                    // publishes a new list.
                    loadMeldaLio()
                    logSubscriptionError()
                    toggleJob?.cancel()
                    toggleJob = null
                }
            }.launchIn(this)
        }
    }
}
