package app.companion.home

import adapter.HomeAdapter
import allowance.AllowanceRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth2.CustomerCreator
import auth.GetCustomerAccessToken
import app.auth2.MagicLinkHandler
import app.catalogue.CatalogCacheStore
import com.bumptech.glide.RequestManager
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.domain.models.lordatix.CompanionOrderDeliveryStatus
import com.pelratro.app.companion.utils.base.BaseViewModel
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import config.HomeConfig
import country.CountryManager
import coupon.IsCouponWebPortalVisible
import app.coupon.ShownInteractionUseCase
import app.coupon.TapInteractionUseCase
import credit.IsCreditVisible
import credit.RefreshCreditUseCase
import app.eligibility2.GetSelectedCustomer
import app.lordatix.usecase.AccountRepository
import app.lordatix.usecase.SettingsRepository
import app.kickback.CustomerSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.properties.Delegates
import app.leads.api.LeadService
import app.companion.orderlists.OrderListsFetcher
import app.companion.orderlists.OrderListsRefresher
import media.MediaManager
import app.customer.MPayLinkBuilder
import notifications.PayloadHandler
import orderlists.OrderListsManager
import app.personallist3.ClearPersonalList
import app.personallist3.GetPersonalLists
import app.settings.SettingsStore
import app.pushnotification.PushNotificationTracker
import app.pushregistration.PushRegistrationManager
import app.recommendations.AreThereRecommendedArticlesUseCase
import app.customer.session.CustomerSessionManager
import signup.SelfSignUpManager
import app.store.GetSelectedStore
import tracking.banner.BannerTracker
import app.companion.util.CustomerFeatureChecker
import app.companion.util.HighContrastProvider
import util.StoreUpdateBus
import app.logging2.BuildInfo

/**
 * Holds the home screen state. It rebuilds the home items when a customer is selected, after
 * logout, on a country change and on store updates, and exposes the results as LiveData and flows.
 */
class HomeViewModel(
    private val userManagerCompanion: CustomerSessionManager,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val allowanceManager: AllowanceRepository,
    private val countryManager: CountryManager,
    private val debugPreferences: SettingsStore,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val kickbackManager: CustomerSource,
    private val pushRegistrationManager: PushRegistrationManager,
    private val mediaManager: MediaManager,
    private val orderListsManager: OrderListsManager,
    private val trackingClient: TrackingClient,
    private val glideRequestManager: RequestManager,
    private val fsdLeadManager: LeadService,
    private val versionProvider: BuildInfo,
    private val accessibility: HighContrastProvider,
    private val getCustomerNativeSsoTokenUseCase: CustomerCreator,
    private val getCustomerAccessToken: GetCustomerAccessToken,
    private val isCouponWebPortalVisible: IsCouponWebPortalVisible,
    private val sendCouponWebPortalShownEvent: ShownInteractionUseCase,
    private val sendCouponWebPortalTappedEvent: TapInteractionUseCase,
    private val sendPushNotificationEventUseCase: PushNotificationTracker,
    private val catalogManager: CatalogCacheStore,
    private val getSelectedStore: GetSelectedStore,
    private val loginNewCustomer: MagicLinkHandler,
    private val selfSignUpManager: SelfSignUpManager,
    private val isCreditVisible: IsCreditVisible,
    private val refreshCreditUseCase: RefreshCreditUseCase,
    private val areThereRecommendedArticles: AreThereRecommendedArticlesUseCase,
    private val lordaTix: AccountRepository,
    private val refreshDerliveryStatusWidget: SettingsRepository,
    private val getCipList: OrderListsFetcher,
    private val getRecentlyBoughtList: OrderListsRefresher,
    private val getMPayData: MPayLinkBuilder,
    private val refreshPersonalLists: GetPersonalLists,
    private val clearPersonalLists: ClearPersonalList,
    private val pushNotificationManager: PayloadHandler
) : BaseViewModel() {

    private var accountsVisible = false
    private val tracker = BannerTracker
    private val homeConfig = HomeConfig
    private var items = ArrayList<HomeAdapter.HomeItem>()
    private val homeFeaturesMutable = MutableLiveData<Any>()
    val accountsLiveData: LiveData<Any> = homeFeaturesMutable
    private val bannerLiveData = MutableLiveData<Any>()
    val loadingState: LiveData<Any> = bannerLiveData
    private val errorEvents = MutableLiveData<Any>()
    val couponsLiveData: LiveData<Any> = errorEvents
    // With no replay, a value emitted while nobody collects is dropped. The one-slot buffer lets
    // tryEmit succeed without suspending when a collector is briefly behind.
    private val userFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val businessStateFlow: Flow<Any> = userFlow
    private val accountsFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val couponsFlow: Flow<Any> = accountsFlow
    // No buffer here, so emit suspends until every current subscriber has taken the value. With no
    // subscribers the value is dropped at once.
    private val cardFlow = MutableSharedFlow<Any>()
    val accountState: SharedFlow<Any> = cardFlow
    private val accountStatusFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val allowanceEnabled: Flow<Any> = accountStatusFlow
    private val allowanceDisplayFlag = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val allowanceFlag: Flow<Any> = allowanceDisplayFlag
    private val deliveryFlow2 = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val addBusinessFlow: Flow<Any> = deliveryFlow2
    private val consentSnackbarEvent = MutableLiveData<Any>()
    val consentSnackbar: LiveData<Any> = consentSnackbarEvent
    private val cardsLiveData = MutableLiveData<Any>()
    val customerLiveData: LiveData<Any> = cardsLiveData
    private val bannerFlow = MutableSharedFlow<Any>()
    val bannerEvents: SharedFlow<Any> = bannerFlow
    // Starts as false so collectors always get a value. Emitting the same value again is conflated
    // and does not reach collectors.
    private val featureEnabledFlow = MutableStateFlow(false)
    val featureEnabled: StateFlow<Boolean> = featureEnabledFlow
    private val couponFlow = MutableSharedFlow<Any>()
    val couponEvents: SharedFlow<Any> = couponFlow
    private val loadingFlow = MutableSharedFlow<Any>()
    val loadingEvents: Flow<Any> = loadingFlow
    private val allowanceFlow = MutableSharedFlow<Any>()
    val allowanceEvents: Flow<Any> = allowanceFlow
    private val cipFeatureFlow = MutableSharedFlow<Any>()
    val cipFeatureEvents: Flow<Any> = cipFeatureFlow
    private val accountFlow = MutableSharedFlow<Any>()
    val accountEvents: SharedFlow<Any> = accountFlow
    private val mediaMutable = MutableLiveData<Any>()
    val mediaLiveData: LiveData<Any> = mediaMutable
    private val cartFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val cartEvents: Flow<Any> = cartFlow
    private var mediaList = ArrayList<Any>()
    // The observable callback runs after every assignment, even when the new value equals the old
    // one, so each set triggers a full items reload.
    private var isKickBackAvailable: Boolean by Delegates.observable(false) { _, _, _ ->
        loadHomeItems(false, true)
    }
    private var areRecommendedArticlesAvailable: Boolean by Delegates.observable(false) { _, _, _ ->
        loadHomeItems(false, true)
    }
    private var isCreditAvailable: Boolean by Delegates.observable(false) { _, _, _ ->
        loadHomeItems(false, true)
    }
    // Null means there is no delivery status to show. Any assignment, including null again,
    // reloads the items.
    private var deliveryStatus: CompanionOrderDeliveryStatus? by Delegates.observable<CompanionOrderDeliveryStatus?>(null) { _, _, _ ->
        loadHomeItems(false, true)
    }
    private var currentItems: List<HomeAdapter.HomeItem> = ArrayList()

    // Every subscription runs in this view model's own coroutine scope, so they stop when that
    // scope is cancelled.
    init {
        // Reload everything once a customer gets selected
        userManagerCompanion.customerUpdates()
            .onEach { customer ->
                if (!customer.isSelected) return@onEach
                refreshCustomerData()
                loadHomeItems(false, true)
                loadFeatures(true)
                refreshPersonalData()
            }
            .launchIn(this)
        // Logout events arriving less than 500 ms apart collapse into one reload. The reload runs
        // 500 ms after the last event.
        userManagerCompanion.logoutEvents()
            .debounce(500L)
            .onEach {
                // Unlike customer selection, this path refreshes personal data before reloading
                // items and features.
                refreshCustomerData()
                refreshPersonalData()
                loadHomeItems(false, true)
                loadFeatures(true)
            }
            .launchIn(this)
        // A country change reloads only the items. Features are not reloaded here.
        countryManager.countryChanges()
            .onEach { loadHomeItems(false, true) }
            .launchIn(this)
        StoreUpdateBus.observeUpdates()
            .onEach { source -> onStoreUpdated(source) }
            .launchIn(this)
    }

    // A single placeholder item stands in for the whole list while real items are built.
    private fun skeletonItems(): List<HomeAdapter.HomeItem> = listOf(HomeAdapter.HomeItem.Skeleton())

    // Tracking value describing the customer card shown on the home screen
    private fun zenraLorValue(isLoggedIn: Boolean, state: BusinessesState?): String =
        if (!isLoggedIn) Parameters.Values.Home.Card.ANONYMOUS.rawValue
        else if (state == BusinessesState.APPROVED_BUSINESS) Parameters.Values.Home.Card.CARD.rawValue
        else if (state == BusinessesState.NO_BUSINESS) Parameters.Values.Home.Card.NO_BUSINESS.rawValue
        else if (state == BusinessesState.PENDING_BUSINESS) Parameters.Values.Home.Card.INACTIVE_BUSINESS.rawValue
        else Parameters.Values.Home.Card.ANONYMOUS.rawValue

    // When hidden, the section title is left out entirely rather than shown over an empty section.
    private fun quickNavigationItems(isHidden: Boolean): List<HomeAdapter.HomeItem> =
        if (isHidden) emptyList()
        else listOf(
            HomeAdapter.HomeItem.SectionTitle(
                true,
                R.string.Home_QuickNavigation_Title,
                R.string.Main_Company_Name
            )
        )

    // Used where the feature cannot be disabled, so only EMPTY or SOME is reported.
    private fun featureTrackingValue(isEmpty: Boolean): String =
        if (isEmpty) Parameters.Values.Home.Feature.EMPTY.rawValue
        else Parameters.Values.Home.Feature.SOME.rawValue

    // Shows the greeting and the delivery status when there is one, otherwise the customer's default items
    private suspend fun buildTopItems(
        customer: CustomerUi,
        status: CompanionOrderDeliveryStatus?
    ): List<HomeAdapter.HomeItem> {
        val list = ArrayList<HomeAdapter.HomeItem>()
        if (status != null) {
            // A null name becomes an empty string, so the greeting item is always added when a
            // status exists.
            list.add(HomeAdapter.HomeItem.Greeting(customer.fullname ?: ""))
            list.add(HomeAdapter.HomeItem.DeliveryStatus(status))
            // The delivery status replaces the customer's default items; it is not added to them.
            return list
        }
        return buildCustomerItems(customer)
    }

    // DISABLED wins over EMPTY. For example, a disabled feature with no content is reported as
    // DISABLED.
    private fun optionalFeatureTrackingValue(isDisabled: Boolean, isEmpty: Boolean): String =
        if (isDisabled) Parameters.Values.Home.Feature.DISABLED.rawValue
        else if (isEmpty) Parameters.Values.Home.Feature.EMPTY.rawValue
        else Parameters.Values.Home.Feature.SOME.rawValue
}
