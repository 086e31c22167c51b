/*
 * Backs the main tab navigation screen: it exposes one-shot navigation requests, the More badge,
 * menu items and visibility state through SharedFlows and LiveData, and sends the tracking events
 * for tab changes, feature opens and closes, and push notification redirections. Callers drive it
 * through public methods, most of which start a coroutine that calls an injected manager or use
 * case and only logs failures instead of surfacing them. Tab state lives in currentTab and
 * selectedSource, which the tab tracking methods read and replace. A cloud configuration check,
 * whether it succeeds or fails, chains into the More badge, suggestions and feature introductions.
 */
package app.navigation

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.assortment.tracking.AssortmentSessionTracker
import app.auth2.SessionRefresher
import app.categories.CustomerCategoriesLoader
import app.companion.veldevo.FeatureIntroManager
import app.companion.util.CustomerFeatureChecker
import app.configuration.CloudConfigurationManager
import app.tallevik.CountryRepository2
import app.datadog.DataDogEventObserver
import app.depots.DepotManager
import app.eligibility2.GetSelectedCustomer
import app.errors2.ConsumableValue
import app.logging2.logErrorByName
import app.mainmenu.MainMenuItem
import app.notifications.NotificationTopicParser.NotificationAction
import app.personallist3.GetPersonalLists
import app.pushnotification.PushNotificationTracker
import app.pushregistration.PushRegistrationManager
import app.storage.RegistrationStorage
import app.suggestions.SuggestionsInteractor
import app.tracking.sessions.SessionEventsSender
import app.update.AppUpdateChecker
import com.google.android.play.core.install.model.AppUpdateType
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.tracking.pushnotification.PushNotificationEvent
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import com.pelratro.app.companion.utils.tracking.TrackingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import preferred.stores.PreferredStoresUpdate
import stores.StoreInitializer
import stores.StoreRefresher
import java.util.Date
import org.slf4j.LoggerFactory

/**
 * Constructing it starts the configuration refresh from init, so the cloud configuration manager
 * and country repository must be usable at construction time.
 */
class NavigationViewModel(
    private val getSelectedCustomer: GetSelectedCustomer,
    private val countryManager: CountryRepository2,
    private val pushRegistrationManager: PushRegistrationManager,
    private val depotManager: DepotManager,
    private val pushRegistrationStorage: RegistrationStorage,
    private val suggestionsManager: SuggestionsInteractor,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val updateCustomerPreferredStoresUseCase: PreferredStoresUpdate,
    private val categoriesManager: CustomerCategoriesLoader,
    private val trackingClient: TrackingClient,
    private val veldeVoManagerImpl: FeatureIntroManager,
    private val cloudConfigurationManager: CloudConfigurationManager,
    private val deprecationManager: AppUpdateChecker,
    private val assortmentTrackingManager: AssortmentSessionTracker,
    private val applicationScope: CoroutineScope,
    private val sendPushNotificationEvent: PushNotificationTracker,
    private val checkNotSendTrackingSessionsUseCase: SessionEventsSender,
    private val startObservingDataDogEvents: DataDogEventObserver,
    private val initLocalStoresData: StoreInitializer,
    private val refreshStores: StoreRefresher,
    private val startObservingAPIAuthErrors: SessionRefresher,
    private val getPersonalLists: GetPersonalLists,
) : StateViewModel() {
    /**
     * These flows have no replay and no buffer: emit suspends until the current collectors take
     * the value, and a value emitted while nothing collects is dropped, so the screen has to be
     * collecting before these fire.
     */
    private val mutableAppUpdateType = MutableSharedFlow<AppUpdateChecker.UpdateType>()
    private val mutableMoreBadgeVisible = MutableSharedFlow<Boolean>()
    private val mutableMainMenuItems = MutableSharedFlow<Collection<MainMenuItem>>()

    /**
     * LiveData keeps the last value and redelivers it to each new observer, which is why these
     * one-off events arrive wrapped in ConsumableValue.
     */
    private val mutableLoadingIndicator = MutableLiveData<ConsumableValue<Unit>>()
    private val mutablePromotionsVisible = MutableLiveData<Boolean>()
    private val mutableTabbarVisible = MutableLiveData<Boolean>()

    private val mutableFallbackError = MutableLiveData<ConsumableValue<Boolean>>()
    private val mutableNewIntent = MutableLiveData<ConsumableValue<Intent>>()

    /**
     * The one-slot buffer lets tryEmit in checkForFeatureIntroductions hand off the signal without
     * suspending while a collector is still busy with one earlier value; with no collector the
     * signal is dropped.
     */
    private val mutableIntroductionsLoaded = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val promotionsVisible: LiveData<Boolean> = mutablePromotionsVisible
    val newIntent: LiveData<ConsumableValue<Intent>> = mutableNewIntent

    private val mutablePromotionsRequests = MutableSharedFlow<FirebaseParameters.FirebaseSource>()
    /**
     * Emitted by openPromotionsFromMore and by a promotions redirection, carrying the screen the
     * request came from.
     */
    val promotionsRequests: SharedFlow<FirebaseParameters.FirebaseSource> = mutablePromotionsRequests
    private val mutableInvoicesRequests = MutableLiveData<ConsumableValue<Unit>>()
    /**
     * Set only by an invoices redirection, and only when the customer may see invoices.
     */
    val invoicesRequests: LiveData<ConsumableValue<Unit>> = mutableInvoicesRequests
    private val mutableMetroCardRequests = MutableSharedFlow<FirebaseParameters.FirebaseSource>()
    /**
     * Emitted from the home card, the More screen and push redirections, each tagged with its
     * source.
     */
    val metroCardRequests: SharedFlow<FirebaseParameters.FirebaseSource> = mutableMetroCardRequests
    private val mutablePersonalListRequests = MutableSharedFlow<FirebaseParameters.FirebaseSource>()
    val personalListRequests: SharedFlow<FirebaseParameters.FirebaseSource> = mutablePersonalListRequests
    private val mutableECatalogsRequests = MutableSharedFlow<FirebaseParameters.FirebaseSource>()
    /**
     * Emitted only by an e-catalogs push redirection.
     */
    val eCatalogsRequests: SharedFlow<FirebaseParameters.FirebaseSource> = mutableECatalogsRequests
    private val loadingIndicator: LiveData<ConsumableValue<Unit>> = mutableLoadingIndicator
    val introductionsLoaded: Flow<Unit> = mutableIntroductionsLoaded

    /**
     * Receives the update type only when checkForAppUpdates succeeds; a failure emits nothing.
     */
    val appUpdateType: SharedFlow<AppUpdateChecker.UpdateType> = mutableAppUpdateType
    /**
     * Gets false from clearPushNotificationState and the current hasUnseenFeatures from
     * emitVeldeVoState.
     */
    val moreBadgeVisible: SharedFlow<Boolean> = mutableMoreBadgeVisible
    /**
     * Filled by loadTabbarItems with the configured routes that map to a menu item.
     */
    internal val mainMenuItems: SharedFlow<Collection<MainMenuItem>> = mutableMainMenuItems
    /**
     * Carries the tab bar visibility set by setTabbarVisible and showTabbar.
     */
    val tabbarVisible: LiveData<Boolean> = mutableTabbarVisible
    /**
     * Set to true by showFallbackError.
     */
    val fallbackError: LiveData<ConsumableValue<Boolean>> = mutableFallbackError

    /**
     * Starts at HOME, so the first selection of another tab logs a close for home before the open
     * of the new tab.
     */
    private var currentTab = NavigationTab.HOME
    /**
     * Set by selectTabAuto and read through getSelectedSource; null means no automatic selection
     * is pending.
     */
    private var selectedSource: FirebaseParameters.FirebaseSource? = null
    /**
     * Stays false until feature introductions have loaded, so the first
     * emitVeldeVoState call emits false.
     */
    private var hasUnseenFeatures = false

    /**
     * Hides the More badge; a later emitVeldeVoState can show it again.
     */
    fun clearPushNotificationState() {
        launch {
            mutableMoreBadgeVisible.emit(false)
        }
    }

    init {
        loadNavigationConfiguration()
    }

    /**
     * Refreshes the configuration for the current country; a failure is only logged, and nothing
     * waits for the result.
     */
    private fun loadNavigationConfiguration() {
        launch {
            cloudConfigurationManager.ensureUpToDate(countryManager.country)
                .onFailure { logErrorByName(it, "NavigationViewModel", "Configuration load error") }
        }
    }

    /**
     * Because emit suspends until collectors have taken the request, the home card click is logged
     * only after that handoff.
     */
    fun openMetroCardFromHome() {
        launch {
            mutableMetroCardRequests.emit(FirebaseParameters.FirebaseSource.Home)
            logHomeCardClick()
        }
    }

    private fun logHomeCardClick() {
        trackingClient.logViewActionEventWithName("home-main-card-showCard")
    }

    fun openPersonalListFromHome() {
        launch {
            mutablePersonalListRequests.emit(FirebaseParameters.FirebaseSource.Home)
        }
    }

    fun openMetroCardFromMore() {
        launch {
            mutableMetroCardRequests.emit(FirebaseParameters.FirebaseSource.More)
        }
    }

    fun openPersonalListFromMore() {
        launch {
            mutablePersonalListRequests.emit(FirebaseParameters.FirebaseSource.More)
        }
    }

    fun openPromotionsFromMore() {
        launch {
            mutablePromotionsRequests.emit(FirebaseParameters.FirebaseSource.More)
        }
    }

    /**
     * Public entry for logging the tab bar disappear event when the screen closes.
     */
    fun logTabbarDisappearOnClose() {
        logTabbarDisappear()
    }

    private fun logTabbarDisappear() {
        trackingClient.logViewDisappearEventWithName("Tabbar")
    }

    private fun logTabbarAppear() {
        trackingClient.logViewAppearEventWithName("Tabbar")
    }

    fun setTabbarVisible(visible: Boolean) {
        mutableTabbarVisible.value = visible
    }

    fun showTabbar() {
        mutableTabbarVisible.value = true
    }

    /**
     * Only these three tags log a feature open, with the metro card tagged as coming from the tab
     * bar; any other tag is ignored.
     */
    fun openFeatureForFragment(tag: String) {
        when (tag) {
            "HomeFragment" -> openHomeFeature()
            "DigitalCardFragment" -> openMetroCardFeature(Parameters.Values.Source.TABBAR.rawValue)
            "PromotionFragment" -> openPromotionsFeature()
        }
    }

    /**
     * Reselecting the current tab only logs tracking; currentTab and the feature open and close
     * events stay untouched.
     */
    fun onNavigationItemSelectedSame(item: MenuItem) {
        trackSameTabSelected(item.itemId)
    }

    /**
     * setCurrentTab must run first, because it logs the close of the previous tab before
     * overwriting currentTab; the feature event afterwards covers only home and more.
     */
    fun onNavigationItemSelected(item: MenuItem) {
        setCurrentTab(NavigationTab.fromMenuItemId(item.itemId))
        trackAnotherTabSelected(item.itemId)
        launch {
            if (item.itemId == R.id.main_menu_home) {
                sendHomeFeatureEvent()
            } else if (item.itemId == R.id.main_menu_more) {
                sendMoreFeatureEvent()
            }
        }
    }

    /**
     * Logs the reselection both as a view action and as an event with the tab as parameter.
     */
    private fun trackSameTabSelected(itemId: Int) {
        trackingClient.logViewActionEventWithName("tabbar-selectTab-same")
        trackingClient.logEvent("MainTabBar.SelectTab.Same", EventParams("tab", TrackingHelper.navBarItemToParameterValue(itemId)))
    }

    private fun trackAnotherTabSelected(itemId: Int) {
        trackingClient.logViewActionEventWithName("tabbar-selectTab-another")
        trackingClient.logEvent("MainTabBar.SelectTab.Another", EventParams("tab", TrackingHelper.navBarItemToParameterValue(itemId)))
    }

    /**
     * Records the source and logs an automatic selection, but changes neither currentTab nor any
     * feature open or close events.
     */
    fun selectTabAuto(
        itemId: Int,
        source: FirebaseParameters.FirebaseSource?
    ) {
        selectedSource = source
        trackingClient.logViewActionEventWithName("tabbar-selectTab-auto")
        trackingClient.logEvent("MainTabBar.SelectTab.Auto", EventParams("tab", TrackingHelper.navBarItemToParameterValue(itemId)))
    }

    fun onNewIntent(intent: Intent) {
        mutableNewIntent.value = ConsumableValue(intent)
    }

    /**
     * Each branch sends a push notification event when the action carries a request id, then emits
     * the matching navigation request; a blocked or unknown action marks the event as denied.
     */
    fun onRedirection(redirection: NotificationAction) {
        launch {
            when (redirection) {
                is NotificationAction.PromotionsAction -> {
                    // Example: promotions not visible gives an event with transitionDenied true
                    // and no promotions request, while visible gives transitionDenied false and a
                    // request tagged PushNotifications.
                    val promotionsVisible = userTypeMatcher.promotionsVisibleFor()
                    redirection.requestId?.let { sendPushNotificationEvent(it, !promotionsVisible) }
                    if (promotionsVisible) {
                        mutablePromotionsRequests.emit(FirebaseParameters.FirebaseSource.PushNotifications)
                    }
                }
                is NotificationAction.ECatalogsAction -> {
                    redirection.requestId?.let { sendPushNotificationEvent(it) }
                    mutableECatalogsRequests.emit(FirebaseParameters.FirebaseSource.PushNotifications)
                }
                is NotificationAction.MetroCardAction -> {
                    redirection.requestId?.let { sendPushNotificationEvent(it) }
                    // The emission runs in a separate coroutine, so this block does not wait for
                    // collectors.
                    launch { mutableMetroCardRequests.emit(FirebaseParameters.FirebaseSource.PushNotifications) }
                }
                is NotificationAction.InvoicesAction -> {
                    // Same rule as promotions: invoices off means a denied event and no request.
                    val invoicesEnabled = userTypeMatcher.invoicesVisibleFor()
                    redirection.requestId?.let { sendPushNotificationEvent(it, !invoicesEnabled) }
                    if (invoicesEnabled) {
                        mutableInvoicesRequests.value = ConsumableValue(Unit)
                    }
                }

                is NotificationAction.HomeScreenAction -> {
                    redirection.requestId?.let { sendPushNotificationEvent(it) }
                    LoggerFactory.getLogger(NavigationViewModel::class.java).info("Notification redirection to Home Screen")
                }
                else -> {
                    redirection.requestId?.let { sendPushNotificationEvent(it, isFailed = true) }
                    LoggerFactory.getLogger(NavigationViewModel::class.java).info("Notification redirection is unknown: $redirection")
                }
            }
        }
    }

    /**
     * Stamps the event with the current time in epoch milliseconds; isFailed becomes
     * transitionDenied.
     */
    private suspend fun sendPushNotificationEvent(
        requestId: String,
        isFailed: Boolean = false
    ) {
        sendPushNotificationEvent.trackEvent(
            PushNotificationEvent(timestamp = Timestamp(Date().time), transitionDenied = isFailed, notificationRequestId = requestId)
        )
    }

    fun showLoadingIndicator() {
        mutableLoadingIndicator.value = ConsumableValue(Unit)
    }

    fun onTabbarShown() {
        logTabbarAppear()
    }

    /**
     * Uses viewModelScope directly and sets the LiveData with whatever the checker reports for
     * promotions.
     */
    fun loadUserType() {
        viewModelScope.launch {
            mutablePromotionsVisible.value = userTypeMatcher.promotionsVisibleFor()
        }
    }

    fun registerPush() {
        launch { pushRegistrationManager.registerIfAvailable() }
    }

    /**
     * On success the result is emitted to appUpdateType; on failure it is only logged, so
     * collectors get nothing.
     */
    fun checkForAppUpdates() {
        launch {
            deprecationManager.checkUpdateType(32436)
                .onSuccess { mutableAppUpdateType.emit(it) }
                .onFailure {
                    logErrorByName(it, "NavigationViewModel", "checkForAppUpdates()")
                }
        }
    }

    // 1: update required
    fun handleAppDeprecationState(state: Int) {
        when (state) {
            AppUpdateType.FLEXIBLE -> closeAppDeprecationFeature()
            AppUpdateType.IMMEDIATE -> {
                logAppUpdateRequiredUpdate()
                logAppUpdateRequiredDisappear()
            }
        }
        closeAppDeprecationFeature()
        if (state == AppUpdateType.IMMEDIATE) {
            logAppUpdateRequiredUpdate()
            logAppUpdateRequiredDisappear()
        }
    }

    fun closeAppDeprecation() {
        closeAppDeprecationFeature()
    }

    fun closeAppDeprecationAgain() {
        closeAppDeprecationFeature()
    }

    /**
     * Feature.Open is always logged; the extra feature event with the customer is sent only for an
     * IMMEDIATE update.
     */
    fun openAppDeprecation(appUpdateState: Int) {
        openAppDeprecationFeature()
        if (appUpdateState == AppUpdateType.IMMEDIATE) {
            launch { sendAppUpdateFeatureEvent() }
        }
    }

    /**
     * A failed customer lookup becomes a null customer, so the event is still sent; its bundle
     * carries no parameters.
     */
    private suspend fun sendAppUpdateFeatureEvent() {
        trackingClient.logFeatureEvent(
            customer = getSelectedCustomer().getOrNull(),
            pageTitle = "appDeprecated",
            feature = "appDeprecated",
            event = "appDeprecated_feature",
            paramsBundle = Bundle().apply {}
        )
    }

    private fun logAppUpdateRequiredUpdate() {
        trackingClient.logViewActionEventWithName("appDeprecation-updateRequired-update")
    }

    private fun logAppUpdateRequiredDisappear() {
        trackingClient.logViewDisappearEventWithName("appDeprecation-updateRequired")
    }

    private fun closeAppDeprecationFeature() {
        trackingClient.logEvent("Feature.Close", EventParams("name", "appDeprecation"))
    }

    private fun openAppDeprecationFeature() {
        trackingClient.logEvent("Feature.Open", EventParams("name", "appDeprecation"))
    }

    /**
     * Both outcomes run onCloudConfigurationsChecked, so badge, suggestions and introductions
     * proceed even on a failed fetch, using whatever configuration is already there.
     */
    fun checkForCloudConfigurations() {
        launch {
            cloudConfigurationManager.fetchLatestConfiguration()
                .onSuccess {
                    onCloudConfigurationsChecked()
                }
                .onFailure {
                    onCloudConfigurationsChecked()
                    logErrorByName(it, "NavigationViewModel", "checkForCloudConfigurations()")
                }
        }
    }

    /**
     * The badge is emitted first with the current flag, suggestions start in their own coroutine,
     * and the introductions check then runs in this coroutine and can emit the badge again.
     */
    private suspend fun onCloudConfigurationsChecked() {
        emitVeldeVoState()
        updateSuggestionsIfEligible()
        checkForFeatureIntroductions()
    }

    /**
     * Suggestions are fetched only if personalization is allowed, recommendations are visible and
     * available, and the customer is not B2C; if any check is false or the customer lookup fails,
     * nothing happens.
     */
    private fun updateSuggestionsIfEligible() {
        viewModelScope.launch {
            getSelectedCustomer().onSuccess { customer ->
                val suggestionsEnabled = userTypeMatcher.personalizedRecommendationsVisibleFor()
                val suggestionsAllowed = userTypeMatcher.isPersonalizationAllowed()
                val suggestionsAvailable = userTypeMatcher.personalizedRecommendationsAvailableFor()
                if (suggestionsAllowed && suggestionsEnabled && suggestionsAvailable && !customer.isB2C()) {
                    checkForSuggestionsUpdates(customer)
                }
            }
        }
    }

    /**
     * Example: HOME to MORE logs Feature.Close for home and then Feature.Open for more; HOME to
     * HOME logs only Feature.Open for home.
     */
    private fun updateSelectedTab(
        oldTab: NavigationTab,
        selectedTab: NavigationTab
    ) {
        if (oldTab != selectedTab) {
            closeTabFeature(oldTab)
            openTabFeature(selectedTab)
        } else {
            openTabFeature(selectedTab)
        }
    }

    /**
     * The when covers every NavigationTab value, one close event per tab.
     */
    private fun closeTabFeature(tab: NavigationTab) {
        when (tab) {
            NavigationTab.HOME -> closeHomeFeature()
            NavigationTab.PERSONAL_LIST -> closePersonalListFeature()
            NavigationTab.MORE -> closeMoreFeature()
            NavigationTab.PROMOTION -> closePromotionsFeature()
            NavigationTab.DIGITAL_CARD -> closeMetroCardFeature()
        }
    }

    /**
     * Metro card opens from this path are tagged with the tab bar source.
     */
    private fun openTabFeature(tab: NavigationTab) {
        when (tab) {
            NavigationTab.HOME -> openHomeFeature()
            NavigationTab.MORE -> openMoreFeature()
            NavigationTab.DIGITAL_CARD -> openMetroCardFeature(Parameters.Values.Source.TABBAR.rawValue)
            NavigationTab.PERSONAL_LIST -> openPersonalListFeature()
            NavigationTab.PROMOTION -> openPromotionsFeature()
        }
    }

    /**
     * Runs only when the country configuration has an introduction; on a successful sync it
     * signals introductionsLoaded, refreshes hasUnseenFeatures and re-emits the badge, while a
     * failure leaves the flag unchanged and is logged.
     */
    private suspend fun checkForFeatureIntroductions() {
        countryManager.loadConfiguration().let {
            if (it.introduction != null) {
                veldeVoManagerImpl.syncIntroductions()
                    .onSuccess { veldeVoList ->
                        mutableIntroductionsLoaded.tryEmit(Unit)
                        hasUnseenFeatures = veldeVoManagerImpl.hasUnseenFeatures()
                        emitVeldeVoState()
                    }
                    .onFailure {
                        logErrorByName(it, "NavigationViewModel", "checkForFeatureIntroductions()")
                    }
                veldeVoManagerImpl.hasUnseenFeatures()
            }
        }
    }

    /**
     * The flag is read when the coroutine body runs, not when this method is called.
     */
    private fun emitVeldeVoState() {
        launch {
            mutableMoreBadgeVisible.emit(hasUnseenFeatures)
        }
    }

    /**
     * The depot result is not used here; only a failure is logged.
     */
    fun checkForDepotUpdates() {
        launch {
            depotManager.getDepots()
                .onFailure { logErrorByName(it, "NavigationViewModel", "checkForDepotUpdates()") }
        }
    }

    fun updateCustomerPreferredStores() {
        launch { updateCustomerPreferredStoresUseCase() }
    }

    /**
     * The three steps run in order in one coroutine; a failed store refresh is logged and the
     * categories are still loaded.
     */
    fun checkForStoreUpdates() {
        launch {
            initLocalStoresData.initializeStoreData()
            refreshStores.refreshStores().onFailure { logErrorByName(it, "NavigationViewModel", "checkForStoreUpdates()") }
            categoriesManager.getCategories().onFailure { logErrorByName(it, "NavigationActivity", "getCategories()") }
        }
    }

    /**
     * Hands old tracking sessions to the sender use case in a new coroutine.
     */
    fun checkNotSentTrackingSessions() {
        launch {
            checkNotSendTrackingSessionsUseCase.sendOldTrackingEvents()
        }
    }

    fun clearSelectedSource() {
        selectedSource = null
    }

    /**
     * Example: after selectTabAuto with More this returns More until clearSelectedSource runs;
     * with nothing set it returns Tabbar.
     */
    fun getSelectedSource(): FirebaseParameters.FirebaseSource {
        return selectedSource ?: FirebaseParameters.FirebaseSource.Tabbar
    }

    /**
     * A null config or null item list emits nothing, and routes that fromRoute cannot map are
     * dropped; the appear event is logged right away, not after the items arrive.
     */
    fun loadTabbarItems() {
        launch {
            countryManager.loadTabbarConfig()?.tabbarItems?.mapNotNull { MainMenuItem.fromRoute(it) }?.let { mutableMainMenuItems.emit(it) }
        }
        logTabbarAppear()

        // Observing events, session refresh and personal lists each run in their own coroutine, so
        // none of them waits on another.
        launch {
            startObservingDataDogEvents.observeEvents()
        }

        launch {
            startObservingAPIAuthErrors.refreshSession()
        }

        // Personal lists are forced to refresh from the server; a failure is only logged.
        launch {
            getPersonalLists(refreshFromServer = true).onFailure {
                logErrorByName(it, "NavigationActivity", "getPersonalLists()")
            }
        }
    }

    fun showFallbackError() {
        mutableFallbackError.value = ConsumableValue(true)
    }

    /**
     * The home feature event always reports the tab bar as its source, whatever triggered the
     * selection.
     */
    private suspend fun sendHomeFeatureEvent() {
        trackingClient.logFeatureEvent(
            customer = getSelectedCustomer().getOrNull(),
            pageTitle = "home",
            feature = "home",
            event = "home_feature",
            paramsBundle = Bundle().apply {
                putString("source", FirebaseParameters.FirebaseSource.Tabbar.trackingName)
            }
        )
    }

    private fun openHomeFeature() {
        trackingClient.logEvent("Feature.Open", EventParams("name", "home"))
        trackingClient.logViewAppearEventWithName("home-main")
    }

    private fun closeHomeFeature() {
        trackingClient.logEvent("Feature.Close", EventParams("name", "home"))
        trackingClient.logViewDisappearEventWithName("home-main")
    }

    /**
     * Unlike the other open events, this one also carries the source passed in.
     */
    private fun openMetroCardFeature(source: String) {
        trackingClient.logEvent("Feature.Open", EventParams("name", "metroCard"), EventParams("source", source))
    }

    private fun closeMetroCardFeature() {
        trackingClient.logEvent("Feature.Close", EventParams("name", "metroCard"))
    }

    private suspend fun sendMoreFeatureEvent() {
        trackingClient.logFeatureEvent(
            customer = getSelectedCustomer().getOrNull(),
            pageTitle = "more",
            feature = "more",
            event = "more_feature",
            paramsBundle = Bundle().apply {
                putString("source", FirebaseParameters.FirebaseSource.Tabbar.trackingName)
            }
        )
    }

    private fun openMoreFeature() {
        trackingClient.logEvent("Feature.Open", EventParams("name", "more"))
    }

    private fun closeMoreFeature() {
        trackingClient.logEvent("Feature.Close", EventParams("name", "more"))
    }

    private fun openPersonalListFeature() {
        trackingClient.logEvent("Feature.Open", EventParams("name", "personalList"))
    }

    private fun closePersonalListFeature() {
        trackingClient.logEvent("Feature.Close", EventParams("name", "personalList"))
    }

    private fun closePromotionsFeature() {
        trackingClient.logEvent("Feature.Close", EventParams("name", "promotions"))
    }

    private fun openPromotionsFeature() {
        trackingClient.logEvent("Feature.Open", EventParams("name", "promotions"))
    }

    /**
     * Tracking needs the old tab, so currentTab is replaced only after updateSelectedTab has
     * logged.
     */
    private fun setCurrentTab(selectedTab: NavigationTab) {
        updateSelectedTab(currentTab, selectedTab)
        currentTab = selectedTab
    }

    /**
     * A suggestions fetch failure is logged and otherwise ignored.
     */
    private suspend fun checkForSuggestionsUpdates(customer: CustomerUi) {
        suggestionsManager.fetchCardSuggestions(customer).onFailure {
            logErrorByName(it, "NavigationViewModel", "checkForSuggestionsUpdates()")
        }
    }
}
