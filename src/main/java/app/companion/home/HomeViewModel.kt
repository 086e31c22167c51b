/*
 * Drives the home screen: it gathers customer state, configured menus, media, shopping allowance,
 * delivery status and order lists into one flat list of HomeItem entries posted through homeItems.
 * Every rebuild goes through the suspend loadHomeItems(), which picks an anonymous or a customer
 * layout from customerProvider, flattens the groups in setItems and lets publishHomeItems append
 * orderListItems. The init block, the observable flags and loadMedia all start such rebuilds, so
 * rebuilds can overlap and the screen shows whichever list was posted last. One-off results for
 * the screen leave through SharedFlows and ConsumableValue LiveData, and many public calls only
 * log tracking events.
 */
package app.companion.home

import adapter.HomeFragmentItemsAdapter as HomeAdapter
import allowance.AllowanceRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth2.CustomerCreator
import app.auth2.CustomerSaver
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
import app.coupon.ShownInteractionUseCase
import app.coupon.TapInteractionUseCase
import app.credit2.CreditDataUseCase
import app.eligibility2.GetSelectedCustomer
import app.lordatix.usecase.AvailabilityStatus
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
import app.customer.MPayLink
import app.customer.LogoutAllUser
import app.storage.ConsentRepository
import com.pelratro.app.companion.data.repositories.SignInRepository
import com.pelratro.app.companion.data.repositories.SignUpRepository
import com.pelratro.app.companion.data.repositories.LoyaltyRepository
import app.payloads.PayloadHandler
import orderlists.OrderListsManager
import app.personallist3.ClearPersonalList
import app.personallist3.GetPersonalLists
import app.settings.SettingsStore
import app.pushnotification.PushNotificationTracker
import app.pushregistration.PushRegistrationManager
import app.recommendations.AreThereRecommendedArticlesUseCase
import app.customer.session.CustomerSessionManager
import app.store.GetSelectedStore
import tracking.banner.BannerTracker
import app.companion.util.CustomerFeatureChecker
import app.companion.util.HighContrastProvider
import app.logging2.BuildInfo
import app.companion.util.SelectedStoreNameUpdater
import adapter.HomeFragmentItemsAdapter
import adapter.HomeFragmentItemsAdapter.HomeItem.*
import app.tallevik.CountryRepository2
import app.signup.SignUpRepository2
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.data.storages.models.HomeFeature
import com.pelratro.app.companion.data.storages.models.QuickNavigationMenu
import com.pelratro.app.companion.data.services.media.models.Media
import com.pelratro.app.companion.utils.tracking.EventParams
import adapter.HomeFragmentItemsAdapter.HomeItem
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import android.os.Bundle
import com.pelratro.app.companion.data.services.media.models.Media.FeatureLink.FeatureLinkItem
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.models.local.MediaItem
import org.slf4j.Logger
import app.logging2.logErrorByName
import com.pelratro.app.companion.data.models.orderlist.OrderListTriple
import com.pelratro.app.companion.data.models.stores.StoreUpdateSource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import java.util.UUID
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.models.tracking.pushnotification.PushNotificationEvent
import com.pelratro.app.companion.data.storages.models.HomeUrl
import app.errors2.ConsumableValue
import java.util.ArrayList
import java.util.Date
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.data.repositories.Countries
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import androidx.navigation.NavDirections
import app.models.local.LocalFeature
import app.notifications.NotificationTopicParser.NotificationAction
import app.auth.BearerToken
import app.companion.util.HomeFragmentViewModelLog
import com.pelratro.app.companion.data.models.HomeFeatureNavigationItem
import com.pelratro.app.companion.data.models.consent.ConsentPermissionState
import com.pelratro.app.companion.data.models.login.MagicLinkRedirectData
import com.pelratro.app.companion.data.models.tracking.coupons.CouponSessionEventType
import com.pelratro.app.companion.data.models.webshop.OrderListUi
import kotlinx.coroutines.delay
import app.companion.util.UtmUrlBuilder
import org.slf4j.LoggerFactory
import com.pelratro.app.companion.data.models.signup.AccountStatus
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * Runs its work in its own coroutine scope: launch and launchIn(this) are called unqualified, so
 * every job started here belongs to this view model as its CoroutineScope. Several parameters
 * share a type; each call below uses one named parameter, such as customerProvider for customer
 * lookups and configRepository or configurationRepository for configuration.
 */
class HomeViewModel(
    private val userManagerCompanion: CustomerSessionManager,
    internal val getSelectedCustomer: GetSelectedCustomer,
    private val allowanceManager: AllowanceRepository,
    internal val countryManager: CustomerFeatureChecker,
    internal val debugPreferences: SettingsStore,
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
    private val getCustomerAccessToken: CustomerSaver,
    private val isCouponWebPortalVisible: CustomerFeatureChecker,
    private val sendCouponWebPortalShownEvent: ShownInteractionUseCase,
    private val sendCouponWebPortalTappedEvent: TapInteractionUseCase,
    private val sendPushNotificationEventUseCase: PushNotificationTracker,
    private val catalogManager: CatalogCacheStore,
    private val getSelectedStore: GetSelectedStore,
    private val loginNewCustomer: MagicLinkHandler,
    private val selfSignUpManager: SignUpRepository2,
    private val isCreditVisible: CustomerFeatureChecker,
    private val refreshCreditUseCase: CreditDataUseCase,
    private val areThereRecommendedArticles: AreThereRecommendedArticlesUseCase,
    private val lordaTix: AvailabilityStatus,
    private val refreshDeliveryStatusWidget: AvailabilityStatus,
    private val getCipList: OrderListsFetcher,
    private val getRecentlyBoughtList: OrderListsRefresher,
    private val getMPayData: MPayLinkBuilder,
    private val refreshPersonalLists: GetPersonalLists,
    private val clearPersonalLists: ClearPersonalList,
    internal val pushNotificationManager: PayloadHandler,
    private val accountStore: CustomerCreator,
    private val businessSettings: SignUpRepository2,
    private val configRepository: CountryRepository2,
    private val releaseBuildInfo: BuildInfo,
    internal val navigator: AllowanceRepository,
    private val customerRepository: CustomerSessionManager,
    private val orderRepository: OrderListsManager,
    private val couponRepository: LeadService,
    private val accountRepository: CustomerSessionManager,
    private val badgeRepository: CustomerSource,
    private val imageLoader: RequestManager,
    private val availabilityStatus: AvailabilityStatus,
    private val accountsRepo: PushRegistrationManager,
    private val couponPortalShownUseCase: ShownInteractionUseCase,
    private val orderListsRefresher: OrderListsRefresher,
    private val cipList: OrderListsFetcher,
    private val bannerRepository: MediaManager,
    private val customerProvider: GetSelectedCustomer,
    private val allowanceRepo: AllowanceRepository,
    private val bannerCouponUseCase: MediaManager,
    private val mPayLinkBuilder: MPayLinkBuilder,
    private val logout: LogoutAllUser,
    private val creditVisibleUseCase: CustomerFeatureChecker,
    private val personalListsUseCase: GetPersonalLists,
    private val signInRepository: SignInRepository,
    private val customerSessionManager: CustomerSessionManager,
    private val settingsStore: SettingsStore,
    private val featureChecker: CustomerFeatureChecker,
    private val allowanceRepository: AllowanceRepository,
    private val pushNotificationTracker: PushNotificationTracker,
    private val orderListsRepository: OrderListsManager,
    private val getActiveCustomer: CustomerSessionManager,
    private val settingsRepository: AvailabilityStatus,
    private val consentRepository: ConsentRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val signUpRepository: SignUpRepository,
    private val checkFeatureEnabled: CustomerFeatureChecker,
    internal val customerCreator: CustomerCreator,
    private val leadService: LeadService,
    private val clearPersonalList: ClearPersonalList,
    private val customerRefresher: CustomerSessionManager,
    internal val deliveryStatusUseCase: AvailabilityStatus,
    private val accountSettings: SettingsStore,
    private val buildInfo: BuildInfo,
    private val ordersListFetcher: OrderListsFetcher,
    private val listsRefresher: OrderListsRefresher,
    internal val configurationRepository: CountryRepository2,
    private val customerAccessTokenUseCase: CustomerSaver,
    private val storeProviderUseCase: GetSelectedStore,
    private val fcmTokenRepository: PushRegistrationManager
) : BaseViewModel() {

    // Passed to collectFeatures as hasAnyAddedCustomerLoyaltyCard, so while it is false the menu
    // entry with ordinal 3 is filtered out of the customer menu.
    private var accountsVisible = false
    private val tracker = BannerTracker
    // Last list handed to setItems, without the order lists; loadHomeItems(false, false) skips the
    // rebuild while it is non-empty, and publishHomeItems joins it with orderListItems.
    private var items = ArrayList<HomeAdapter.HomeItem>()
    // Filled by loadFeatures with buildHomeFeatures(); the same LiveData is exposed both as
    // homeFeaturesLiveData and as homeFeatureItems.
    private val homeFeaturesMutable = MutableLiveData<List<HomeFeatureItem>>()
    val homeFeaturesLiveData: LiveData<List<HomeFeatureItem>> = homeFeaturesMutable
    // Set with setValue in onRegisterBusinessClicked, so it must be written on the main thread;
    // the value is a ConsumableValue(Unit).
    private val registerBusinessEvent = MutableLiveData<Any>()
    val registerBusinessEvents: LiveData<Any> = registerBusinessEvent
    // Receives the throwable caught from refreshCustomers in loadOrdersAndCoupons; it is written
    // with postValue, so any thread may write it.
    private val errorEvents = MutableLiveData<Any>()
    val errorLiveData: LiveData<Any> = errorEvents
    // With one extra buffer slot, emit returns while a single value waits for a slow collector;
    // with no collector at all the value is dropped, because nothing is replayed.
    private val shoppingAllowanceGermanyFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val shoppingAllowanceGermanyEvents: Flow<Any> = shoppingAllowanceGermanyFlow
    private val accountsFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val couponsFlow: Flow<Any> = accountsFlow
    private val cardFlow = MutableSharedFlow<Any>()
    val accountState: SharedFlow<Any> = cardFlow
    // Fed only through the allowanceVisible property, whose observer calls tryEmit on each
    // assignment; tryEmit returns false and loses the value when a collector exists and the one
    // buffer slot is still taken.
    private val allowanceVisibleFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val allowanceEnabled: Flow<Any> = allowanceVisibleFlow
    // Fed by the pushEnabled property in the same way as allowanceVisibleFlow is fed by
    // allowanceVisible.
    private val pushEnabledFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val pushEnabledEvents: Flow<Any> = pushEnabledFlow
    // Carries false for an add request and true for a sync request, from onAddBusinessClicked and
    // onSyncBusinessClicked.
    private val addBusinessEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val addBusinessFlow: Flow<Any> = addBusinessEvents
    // Holds a ConsumableValue with the string resource chosen in onConsentPermissionChanged.
    private val consentSnackbarEvent = MutableLiveData<Any>()
    val consentSnackbar: LiveData<Any> = consentSnackbarEvent
    // Posted by onCustomerUpdated; exposed twice, as customerLiveData and as selectedCustomer.
    private val selectedCustomerMutable = MutableLiveData<CustomerUi?>()
    val customerLiveData: LiveData<CustomerUi?> = selectedCustomerMutable
    // No buffer and no replay: the emit(true) in loadAccountStatus suspends until every current
    // collector has taken the value, and returns at once with nothing delivered when none is
    // collecting. Also exposed as banners.
    private val bannerFlow = MutableSharedFlow<Any>()
    val bannerEvents: SharedFlow<Any> = bannerFlow
    // A StateFlow keeps only the latest value and skips assignments equal to it; updateVisibility
    // is its only writer here.
    private val featureEnabledFlow = MutableStateFlow(false)
    val featureEnabled: StateFlow<Boolean> = featureEnabledFlow
    // Receives the delivery widget state as text from loadDeliveryStatus, before deliveryStatus
    // itself changes.
    private val statusLabelFlow = MutableSharedFlow<Any>()
    val statusLabelEvents: SharedFlow<Any> = statusLabelFlow
    private val loadingFlow = MutableSharedFlow<Any>()
    val loadingEvents: Flow<Any> = loadingFlow
    private val allowanceFlow = MutableSharedFlow<Any>()
    val allowanceEvents: Flow<Any> = allowanceFlow
    // Receives the order list returned by fetchCustomerOrderLists in onCipFeatureClick; a null
    // list is not emitted.
    private val cipFeatureFlow = MutableSharedFlow<Any>()
    val cipFeatureEvents: Flow<Any> = cipFeatureFlow
    private val accountFlow = MutableSharedFlow<Any>()
    val accountEvents: SharedFlow<Any> = accountFlow
    private val mediaMutable = MutableLiveData<Any>()
    val mediaLiveData: LiveData<Any> = mediaMutable
    private val cartFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val cartEvents: Flow<Any> = cartFlow
    private var mediaList = ArrayList<MediaItem>()
    // Each assignment, even of the same value, runs the observer and starts a full rebuild with
    // loadHomeItems(false, true); the same holds for the next three properties, so
    // refreshCustomerData, which assigns three of them, starts three rebuilds.
    private var isKickBackAvailable: Boolean by Delegates.observable(false) { _, _, _ ->
        loadHomeItems(false, true)
    }
    private var areRecommendedArticlesAvailable: Boolean by Delegates.observable(false) { _, _, _ ->
        loadHomeItems(false, true)
    }
    private var isCreditAvailable: Boolean by Delegates.observable(false) { _, _, _ ->
        loadHomeItems(false, true)
    }
    // Read by buildTopItems to choose between greeting plus status and the business cards; written
    // by loadDeliveryStatus and updateDeliveryStatus, and each write rebuilds the items.
    private var deliveryStatus: CompanionOrderDeliveryStatus? by Delegates.observable<CompanionOrderDeliveryStatus?>(null) { _, _, _ ->
        loadHomeItems(false, true)
    }
    // Snapshot of items followed by orderListItems, as last posted by publishHomeItems.
    private var currentItems: List<HomeAdapter.HomeItem> = ArrayList()

    init {
        // Reload everything once a customer gets selected
        userManagerCompanion.customerUpdatesFlow
            .onEach { customer ->
                if (!customer.isSelected) return@onEach
                // Only loadFeatures suspends here; refreshCustomerData, loadHomeItems(false, true)
                // and refreshPersonalData each launch a coroutine and return, so their work
                // overlaps and finishes in no fixed order.
                refreshCustomerData()
                loadHomeItems(false, true)
                loadFeatures(true)
                refreshPersonalData()
            }
            .launchIn(this)
        // debounce(500L) turns a burst of logout events into one reload, run 500 ms after the last
        // event of the burst; events spaced further apart each cause their own reload.
        userManagerCompanion.logoutEventsFlow
            .debounce(500L)
            .onEach {
                refreshCustomerData()
                refreshPersonalData()
                loadHomeItems(false, true)
                loadFeatures(true)
            }
            .launchIn(this)
        // A country change only rebuilds the items; features and personal data are not reloaded on
        // this path.
        configRepository.countryChanges
            .onEach { loadHomeItems(false, true) }
            .launchIn(this)
        // onStoreUpdated reacts to MANUAL_SELECTION only; updates from any other source are
        // ignored.
        SelectedStoreNameUpdater.storeUpdateFlow
            .onEach { source -> onStoreUpdated(source) }
            .launchIn(this)
    }

    // A single Skeleton placeholder, shown by loadHomeItems(true, …) before the real list is
    // built.
    private fun skeletonItems(): List<HomeAdapter.HomeItem> = listOf(HomeAdapter.HomeItem.Skeleton())

    // Tracking value describing the customer card shown on the home screen
    private fun zenraLorValue(isLoggedIn: Boolean, state: BusinessesState?): String =
        if (!isLoggedIn) Parameters.Values.Home.Card.ANONYMOUS.rawValue
        else if (state == BusinessesState.APPROVED_BUSINESS) Parameters.Values.Home.Card.CARD.rawValue
        else if (state == BusinessesState.NO_BUSINESS) Parameters.Values.Home.Card.NO_BUSINESS.rawValue
        else if (state == BusinessesState.PENDING_BUSINESS) Parameters.Values.Home.Card.INACTIVE_BUSINESS.rawValue
        else Parameters.Values.Home.Card.ANONYMOUS.rawValue

    // Returns no item when hidden, otherwise one SectionTitle; loadHomeItems passes
    // hasActiveBusiness(), so customers with an active business get no title, while the anonymous
    // layout always passes false and shows it.
    private fun quickNavigationItems(isHidden: Boolean): List<HomeAdapter.HomeItem> =
        if (isHidden) emptyList()
        else listOf(
            HomeAdapter.HomeItem.SectionTitle(
                true,
                R.string.Home_QuickNavigation_Title,
                R.string.Main_Company_Name
            )
        )

    // Maps an empty list to EMPTY and anything else to SOME for the media tracking parameter.
    private fun featureTrackingValue(isEmpty: Boolean): String =
        if (isEmpty) Parameters.Values.Home.Feature.EMPTY.rawValue
        else Parameters.Values.Home.Feature.SOME.rawValue

    // Shows the greeting and the delivery status when there is one, otherwise the customer's default items
    private suspend fun buildTopItems(
        customer: CustomerUi,
        status: CompanionOrderDeliveryStatus?
    ): List<HomeAdapter.HomeItem> {
        val list = ArrayList<HomeAdapter.HomeItem>()
        // With a delivery status the customer's business cards are replaced by a greeting (the
        // full name, or empty text) followed by the status.
        if (status != null) {
            list.add(HomeAdapter.HomeItem.Greeting(customer.fullname ?: ""))
            list.add(HomeAdapter.HomeItem.DeliveryStatus(status))
            return list
        }
        return buildBusinessCards(customer)
    }

    // Disabled takes precedence over empty: (true, true) gives DISABLED, (false, true) gives EMPTY
    // and (false, false) gives SOME.
    private fun optionalFeatureTrackingValue(isDisabled: Boolean, isEmpty: Boolean): String =
        if (isDisabled) Parameters.Values.Home.Feature.DISABLED.rawValue
        else if (isEmpty) Parameters.Values.Home.Feature.EMPTY.rawValue
        else Parameters.Values.Home.Feature.SOME.rawValue

    // Each post wraps a fresh ArrayList copy in a ConsumableValue, so later changes to items do
    // not alter a list already posted.
    private val _homeItems = MutableLiveData<ConsumableValue<ArrayList<HomeFragmentItemsAdapter.HomeItem>>>()

    // Gates the OrderLists entry in loadFeatureSections and, while false, makes
    // refreshCustomerState report order lists as DISABLED.
    private var cardsLoaded = false

    // Produces the top cards from the customer's business state, checked in order: active,
    // pending, none, then anything else. A customer with a pending business and an active shopping
    // allowance gets two cards; every other path adds exactly one.
    private suspend fun buildBusinessCards(customer: CustomerUi): ArrayList<HomeFragmentItemsAdapter.HomeItem> {
        val cards = arrayListOf<HomeFragmentItemsAdapter.HomeItem>()
        // A saved allowance id marks the allowance as activated on the logged-in card.
        val allowanceActivated = navigator.savedAllowanceId != null
        when {
            customer.hasActiveBusiness() -> {
                cards += HomeFragmentItemsAdapter.HomeItem.LoggedInItem(customer.fullname ?: "", allowanceActivated)
            }
            customer.hasPendingBusiness() -> {
                // The shopping allowance check wins over the new business sync setting; only when
                // it fails does isNewBusinessSyncEnabled choose between the pending status card
                // and the static pending welcome card.
                if (checkShoppingAllowance()) {
                    cards += HomeFragmentItemsAdapter.HomeItem.ShoppingAllowanceItem(false, false)
                    cards += HomeFragmentItemsAdapter.HomeItem.InactiveBusinessInfoItem()
                } else if (businessSettings.isNewBusinessSyncEnabled()) {
                    cards += HomeFragmentItemsAdapter.HomeItem.PendingCardStatusItem
                } else {
                    val welcomeItems = HomeFragmentItemsAdapter.HomeItem.WelcomeItem(
                        showLoader = false,
                        showIcMakercard = false,
                        buttonText = null,
                        icon = R.drawable.ic_pending_welcome,
                        footer = R.string.Main_Company_Name,
                        title = R.string.Business_Pending_Header,
                        body = R.string.Business_Pending_Body
                    )
                    cards += welcomeItems
                }
            }
            customer.hasNoBusiness() -> {
                if (checkShoppingAllowance()) {
                    // For a customer without a business the allowance card is built with its first
                    // flag true, while the pending case passes false.
                    cards += HomeFragmentItemsAdapter.HomeItem.ShoppingAllowanceItem(true, false)
                } else {
                    // hasB2cConfig picks the button and body texts: with it the B2C variants,
                    // without it the plain add-card texts.
                    val showDocumentCheck = configRepository.hasB2cConfig()
                    if (businessSettings.isNewBusinessSyncEnabled()) {
                        cards += HomeFragmentItemsAdapter.HomeItem.PendingCardStatusItem
                    } else {
                        val welcomeItem = HomeFragmentItemsAdapter.HomeItem.WelcomeItem(
                            showLoader = false,
                            showIcMakercard = false,
                            buttonText = if (showDocumentCheck) R.string.AddCard_Business_B2Cavailable_Button else R.string.AddCard_Business_Button,
                            footer = R.string.Main_Company_Name,
                            icon = if (releaseBuildInfo.isRelease) R.drawable.ic_trolley_welcome_makro else R.drawable.ic_trolley_welcome,
                            title = R.string.Business_SignUp_Header,
                            body = if (showDocumentCheck) R.string.AddCard_Business_B2Cavailable_Body else R.string.AddCard_Business_Body
                        )
                        cards += welcomeItem
                    }
                }
            }
            else -> {
                // Any state that none of the three checks matches falls back to the same logged-in
                // card as an active business.
                cards += HomeFragmentItemsAdapter.HomeItem.LoggedInItem(customer.fullname ?: "", allowanceActivated)
            }
        }
        return cards
    }

    /**
     * Builds the navigation entries of the home screen from the configured menu that matches the
     * customer's state, keeping only the features that are currently enabled.
     */
    private suspend fun collectFeatures(
        customer: CustomerUi,
        hasAnyAddedCustomerLoyaltyCard: Boolean = false,
        hasCustomerBeenAssignedAtLeastOneBusiness: Boolean = true,
        hasCustomerFsd: Boolean = true,
    ): ArrayList<HomeFragmentItemsAdapter.HomeItem> {
        val items: ArrayList<HomeFragmentItemsAdapter.HomeItem> = arrayListOf()

        // A missing home screen configuration or menu leaves configuredMenu null; orEmpty() then
        // yields an empty menu and the returned list stays empty.
        val menuConfig = configRepository.loadHomeScreenConfig()?.menu
        // The checks run in order, so a pending business wins over the card type: pending uses
        // pendingBusiness, falling back to noBusiness and then anonymous; an FSD card uses fsd;
        // any other selected card uses cc; no selected card uses noBusiness, then anonymous. Each
        // !! relies on isCardSelected() being true only when selectedCard is set.
        val configuredMenu =
            if (customer.isCardSelected() && customer.getBusinessesState(customer.selectedCard!!) == BusinessesState.PENDING_BUSINESS) {
                menuConfig?.pendingBusiness
                    ?: menuConfig?.noBusiness
                    ?: menuConfig?.anonymous
            } else if (customer.isCardSelected() && customer.selectedCard!!.isFSD) {
                menuConfig?.fsd
            } else if (customer.isCardSelected() && !customer.selectedCard!!.isFSD) {
                menuConfig?.cc
            } else if (customer.isCardSelected() && customer.selectedCard!!.isFSD) {
                menuConfig?.anonymous
            } else if (!customer.isCardSelected()) {
                menuConfig?.noBusiness ?: menuConfig?.anonymous
            } else {
                null
            }

        // QuickNavigationMenu turns the configured list into menu entries, which are then filtered
        // against the country and customer checks below.
        val navigationItems =
            QuickNavigationMenu(configuredMenu.orEmpty()).menu.filter { item ->
                // Entries that are not a HomeFeature are always shown.
                if (item !is HomeFeature) {
                    return@filter true
                }
                // Branches are HomeFeature ordinals; features without a check are always shown.
                when (item.ordinal) {
                    // Because the branches compare ordinals, reordering the HomeFeature constants
                    // changes which check guards which feature. Example: an entry with ordinal 3
                    // stays only if kickbackVisibleFor() is true and
                    // hasAnyAddedCustomerLoyaltyCard is true.
                    2 -> countryManager.invoicesVisibleFor()
                    3 -> countryManager.kickbackVisibleFor() && hasAnyAddedCustomerLoyaltyCard
                    5 -> countryManager.searchVisibleFor()
                    6 -> countryManager.metroPlus()
                    8 -> countryManager.shoppingAllowanceGermany()
                    9 -> countryManager.mShopClickAndCollectVisibleFor()
                    12 -> countryManager.zalmeLiaVisibility()
                    13 -> countryManager.personalListsVisibleFor()
                    // Ordinal 14 also needs hasCustomerBeenAssignedAtLeastOneBusiness, which
                    // loadHomeItems fills with pushEnabled.
                    14 -> {
                        countryManager.personalizedRecommendationsVisibleFor() && hasCustomerBeenAssignedAtLeastOneBusiness
                    }

                    15 -> countryManager.dallaBex()
                    16 -> countryManager.creditLimitGermany()
                    17 -> countryManager.cipGermany()
                    18 -> countryManager.kickbackGermany()
                    19 -> countryManager.fsdGermany()
                    20 -> countryManager.metroKompaktGermany()
                    21 -> countryManager.rv3Germany()
                    22 -> countryManager.kwkGermany()
                    23 -> countryManager.tobaccoGermany()
                    24 -> countryManager.mPay()
                    // Ordinal 25 depends only on hasCustomerFsd, which loadHomeItems fills with
                    // allowanceActivated.
                    25 -> hasCustomerFsd
                    else -> true
                }
            }

        // The cast throws ClassCastException for any kept entry that is not a
        // HomeFeatureNavigationItem.
        items.addAll(navigationItems.map {
            HomeFragmentItemsAdapter.HomeItem.NavigationEntryItem(
                it as HomeFeatureNavigationItem,
            )
        })

        return items
    }

    private val homeStateLiveData: LiveData<Any?> = MutableLiveData()

    // Holds the configuration emitted at the end of each loadHomeItems(); as a StateFlow it skips
    // a value equal to the one it already holds.
    private val resultFlow = MutableStateFlow<Any?>(null)

    private val featureNavigationFlow = MutableSharedFlow<Any?>()

    val featureNavigationChannel: SharedFlow<Any?> = featureNavigationFlow.asSharedFlow()

    val banners: Flow<Any> = bannerFlow

    val allowances: Flow<Any?> = allowanceFlow

    val carts: Flow<Any?> = cartFlow

    private val accountStatesFlow = MutableSharedFlow<Any?>()

    val accountStates: SharedFlow<Any?> = accountStatesFlow.asSharedFlow()

    val selectedCustomer: LiveData<CustomerUi?> = customerLiveData

    val personalizedFlow = MutableSharedFlow<Any?>()

    val personalized: Flow<Any?> = personalizedFlow

    // Reading it before the first assignment throws IllegalStateException; loadHomeItems assigns
    // it before passing it on, and onActiveLoaded may set it earlier.
    private var allowanceActivated: Boolean by Delegates.notNull()

    private var accounts: List<CustomerUi> = ArrayList()

    // Returns the launched Job; unregisterCustomers runs for the given list in the view model's
    // scope.
    private fun updateAccounts(items: List<CustomerUi>) = launch {
        accountsRepo.unregisterCustomers(items)
    }

    // Wraps all visible media in one Content.MediaItem, or returns nothing while mediaItems is
    // empty, so media appear only after loadMedia has filled mediaItems and rebuilt the list.
    private fun buildAccountItems(): List<HomeItem> {
        val items = ArrayList<HomeItem>()
        if (!mediaItems.isEmpty()) {
            items.add(HomeItem.Content.MediaItem(mediaItems))
        }
        return items
    }

    // Builds the whole list from scratch on each call. A failed customer lookup gives the
    // anonymous layout, a successful one the customer layout; both then send the home tracking and
    // hide loading, and every call ends by emitting the configuration into resultFlow.
    private suspend fun loadHomeItems() {
        // Flattens the item groups built by the block and hands them to the adapter.
        suspend fun collectInto(block: suspend () -> List<List<HomeItem>>) {
            // Groups are flattened in list order, so group sizes of 3, 5 and 0 give 8 items in that
            // order.
            setItems(ArrayList(block().flatten()))
        }

        // Both handlers are chained on the same Result, so exactly one of them runs.
        customerProvider()
            .onFailure {
                val baseItems = buildHomeFeatures()

                // Anonymous order: welcome card, quick navigation title, anonymous features, then
                // media.
                collectInto { listOf(buildWelcomeItems(), quickNavigationItems(false), baseItems, buildAccountItems()) }
                refreshCustomerState(null)
                hideLoading()
            }
            .onSuccess { customer ->
                allowanceActivated = navigator.savedAllowanceId != null
                // Arguments are positional: accountsVisible becomes
                // hasAnyAddedCustomerLoyaltyCard, pushEnabled becomes
                // hasCustomerBeenAssignedAtLeastOneBusiness and allowanceActivated becomes
                // hasCustomerFsd.
                val features = collectFeatures(
                    customer,
                    accountsVisible,
                    pushEnabled,
                    allowanceActivated
                )
                // The delivery sections are loaded only for FSD customers; every other customer
                // gets an empty group.
                val sections = if (customer.isFsdCustomer()) loadFeatureSections()
                else emptyList()

                collectInto {
                    // Customer order: top cards or greeting with status, allowance entry, quick
                    // navigation title, features, media, coupon web portal, delivery sections.
                    // Example: with a delivery status set, the first two items are the greeting
                    // and the status.
                    listOf(
                        buildTopItems(customer, deliveryStatus), buildAllowanceItems(), quickNavigationItems(customer.hasActiveBusiness()),
                        features, buildAccountItems(), loadSectionsWithAllowance(), sections
                    )
                }
                // Tracking runs after the list is handed to setItems, on Dispatchers.IO inside
                // refreshCustomerState.
                refreshCustomerState(customer)
                hideLoading()
            }

        // Runs after either branch, so every rebuild loads the configuration once more just for
        // resultFlow.
        resultFlow.emit(configurationRepository.loadConfiguration())
    }

    private fun logAccountsAction() {
        trackingClient.logViewActionEventWithName("home-main-accounts")
    }

    private fun logShoppingAllowanceActivate() {
        trackingClient.logViewActionEventWithName("home-main-shoppingAllowance-activate")
    }

    // Starts the banner tracking session before logging the appear event.
    private fun logHomeViewAppear() {
        onViewStarted()
        trackingClient.logViewAppearEventWithName("home-main")
    }

    // All three must hold: a saved allowance id, a shoppingAllowance block in the configuration
    // and one under home. Example: with an id saved but no home.shoppingAllowance the result is
    // false.
    private suspend fun checkShoppingAllowance(): Boolean {
        val config = configRepository.loadConfiguration()

        val consent = config.shoppingAllowance != null
        val shoppingAllowance = config.home?.shoppingAllowance != null

        return allowanceRepo.savedAllowanceId != null && consent && shoppingAllowance
    }

    // A missing image or URL is logged as empty text here, while logCouponClick logs "-" for the
    // same fields.
    private fun logBannerClick(banner: Media.Banner) {
        trackingClient.logEvent(
            "Home.Main.Media",
            EventParams("type", "banner"),
            EventParams("imageUrl", banner.image ?: ""),
            EventParams("detailsURL", banner.url ?: "")
        )
        trackingClient.logViewActionEventWithName("home-main-media-item-banner")
    }

    private fun logConsentSnackbarView() {
        trackingClient.logViewActionEventWithName("consent-personalization-snackbar")
    }

    private fun logCouponClick(coupon: Media.Coupon) {
        trackingClient.logEvent(
            "Home.Main.Media",
            EventParams("type", "coupon"),
            EventParams("imageUrl", coupon.image ?: "-"),
            EventParams("detailsURL", coupon.url ?: "-")
        )
        trackingClient.logViewActionEventWithName("home-main-media-item-coupon")
    }

    private fun logCouponsWebPortalView() {
        trackingClient.logViewActionEventWithName("home-main-couponsWebPortal")
    }

    private fun logCouponWebPortalClose() {
        trackingClient.logEvent("Feature.Close", EventParams("name", "couponWebPortal"))
        trackingClient.logViewDisappearEventWithName("couponWebPortal")
    }

    // onSuccess and onFailure are inline, so the return inside each lambda leaves
    // hasActiveBusiness itself; a failed lookup counts as no active business.
    private suspend fun hasActiveBusiness(): Boolean {
        customerProvider()
            .onSuccess { return it.hasActiveBusiness() }
            .onFailure { return false }
        return false
    }

    private fun logCouponWebPortalOpen() {
        trackingClient.logEvent("Feature.Open", EventParams("name", "couponWebPortal"))
        trackingClient.logViewAppearEventWithName("couponWebPortal")
    }

    // Replaced as a whole by loadMedia after filtering; a failed media fetch leaves the previous
    // list in place.
    private var mediaItems: ArrayList<MediaItem> = ArrayList()

    // With a customer, loadMedia gets the selected card's businessBranch, which may be null, and
    // includes customer items; without one it gets no branch and no customer items. The lookup and
    // the fetch run in a launched coroutine, so the call returns at once.
    private fun refreshBranch(refreshCustomer: Boolean, refreshOrders: Boolean) {
        launch {
            customerProvider()
                .onSuccess { customer ->
                    loadMedia(refreshOrders, refreshCustomer, true, customer.selectedCard?.businessBranch)
                }
                .onFailure {
                    loadMedia(refreshOrders, refreshCustomer, false, null)
                }
        }
    }

    private fun trackHomeDisappear() {
        trackingClient.logViewDisappearEventWithName("home-customItem")
    }

    // Fetches media, merges four groups, sorts them by priority, preloads every image and keeps
    // what matches the branch and the selected store, then stores the result in mediaItems and
    // rebuilds the list.
    private suspend fun loadMedia(
        refreshOrders: Boolean,
        refreshCustomer: Boolean,
        hasCustomer: Boolean,
        branch: String?,
    ) {
        // Read once, so all items of one fetch share the same contrast setting.
        val highContrast = accessibility.isHighContrastEnabled()
        mediaManager.fetchWithRetry(refreshCustomer, refreshOrders)
            .onSuccess { media ->
                val generalItems = getGeneralItems(media, highContrast)
                // Feature links are only shown when the linked feature is available
                val featureItems = getFeatureLinkItems(media, highContrast).filter { item ->
                    when (item.media.link?.feature) {
                        // The when has no else, so adding a FeatureLinkItem constant fails to
                        // compile until it gets a branch here; a link without a feature drops the
                        // item.
                        null -> false
                        FeatureLinkItem.INVOICES, FeatureLinkItem.INVOICES_SETTINGS -> featureChecker.invoicesAvailableFor()
                        FeatureLinkItem.SHOPPING_ALLOWANCE_DE -> featureChecker.shoppingAllowanceGermany()
                        FeatureLinkItem.RENMEBEX, FeatureLinkItem.ECATALOGS -> featureChecker.promotionsAvailableFor()
                        FeatureLinkItem.ARTICLE_DETAILS -> true
                    }
                }
                // Personalized coupons are only considered when a customer is selected.
                val customerItems = if (hasCustomer) getCustomerItems(media, highContrast) else emptyList()
                // Highest priority first
                val sortedItems = ((if (areThereRecommendedArticles.areThereRecommendedArticles()) emptyList() else getDefaultItems(media, highContrast)) +
                    customerItems + generalItems + featureItems)
                    .sortedWith { first, second -> compareValues(second.media.priority, first.media.priority) }
                // sortedItems is in descending priority: compareValues(second, first) reverses the
                // order, so priorities 1, 5, 3 come out as 5, 3, 1, and null priorities, which
                // compare lowest, go last. The sort is stable, so equal priorities keep the group
                // order default, customer, general, feature links. Default coupons are left out
                // whenever recommended articles exist.
                val imagesLoaded = preloadImages(imageLoader, sortedItems)
                // One failed image hides every item of this fetch, because preloadImages then
                // reports false and the visible list becomes empty.
                val visibleItems = if (sortedItems.isNotEmpty() && imagesLoaded) {
                    // With a branch, items without a branch list stay and items with one must
                    // include the branch; without a branch only items with a null or empty branch
                    // list stay. Example: an item for branches [A, B] shows for branch A, not for
                    // branch C and not without a branch; an empty list shows only without a
                    // branch.
                    if (!branch.isNullOrEmpty()) {
                        sortedItems
                            .filter { it.media.branches?.contains(branch) ?: true }
                            .filter { item ->
                                if (item.media.stores.isNullOrEmpty()) {
                                    true
                                } else if (getSelectedStore().isDepot) {
                                    // Store rule in both paths: items without stores always pass,
                                    // a depot store hides every store-bound item, and any other
                                    // store needs isAvailableForStore. getSelectedStore() is
                                    // called again for each item.
                                    false
                                } else {
                                    item.media.isAvailableForStore(getSelectedStore().id)
                                }
                            }
                    } else {
                        // Without a branch only items not restricted to branches are shown
                        sortedItems
                            .filter { it.media.branches.isNullOrEmpty() }
                            .filter { item ->
                                if (item.media.stores.isNullOrEmpty()) {
                                    true
                                } else if (getSelectedStore().isDepot) {
                                    false
                                } else {
                                    item.media.isAvailableForStore(getSelectedStore().id)
                                }
                            }
                    }
                } else {
                    emptyList()
                }
                // A copy is stored and the list is rebuilt right away in this coroutine.
                mediaItems = ArrayList(visibleItems)
                loadHomeItems()
            }
            .onFailure {
                // On failure mediaItems keeps its previous content and no rebuild happens.
                logErrorByName(it, "HomeFragmentViewModel", "loadMedia()")
            }
    }

    private fun trackHomeAction() {
        trackingClient.logViewActionEventWithName("home-customItem")
    }

    // A found customer sets allowanceVisible true and pushEnabled false; none sets both false.
    // Each assignment emits through its own flow.
    private fun loadCustomer() {
        launch {
            customerProvider()
                .onSuccess { updateFlags(true, false) }
                .onFailure { updateFlags(false, false) }
        }
    }

    // Sends the widget state, button type and target together as one lordaTix_button event via
    // logLordaTixEvent.
    private suspend fun trackDeliveryStatusButton(
        widgetState: String?,
        buttonType: FirebaseParameters.Value.LordaTix.ButttonType,
        destination: String?,
    ) {
        val bundle = Bundle().apply {
            putString("widget_state", widgetState)
            putString("button_type", buttonType.buttonType)
            putString("button_target", destination)
        }
        logLordaTixEvent("lordaTix_button", bundle)
    }

    // Throws IllegalStateException if read before refreshFsdOrderLists has set it for a found
    // customer.
    private var showFsdLists: Boolean by Delegates.notNull()

    // Shown after the home items by publishHomeItems; cleared whenever the lists must not show.
    private var orderListItems: MutableList<HomeItem.OrderListItem> = mutableListOf()

    // The FSD order lists are only shown to active business customers that are FSD customers
    private fun refreshFsdOrderLists(force: Boolean) {
        // fsdEnabled is read before the customer lookup; without a customer, or when the lists
        // must not show, the lists are emptied and the list is republished at once, so previously
        // shown lists disappear.
        launch {
            val fsdEnabled = featureChecker.orderListsAvailableFor()
            customerProvider()
                .onSuccess { customer ->
                    showFsdLists = fsdEnabled && customer.hasActiveBusiness() && customer.isFsdCustomer()
                    if (showFsdLists) {
                        loadOrderLists(force)
                    } else {
                        orderListItems.clear()
                        publishHomeItems()
                    }
                }.onFailure {
                    orderListItems.clear()
                    publishHomeItems()
                }
        }
    }

    private suspend fun logLordaTixShown(widgetState: String) {
        val params = Bundle()
        params.putString("widget_state", widgetState)
        logLordaTixEvent("lordaTix_show", params)
    }

    // launchIn starts collecting in the view model's scope and returns, so the caller does not
    // wait; each successful result replaces orderListItems and republishes, and failed results are
    // skipped. force and the selected store's id go to getOrderLists.
    private suspend fun loadOrderLists(force: Boolean) {
        orderListsRepository
            .getOrderLists(getSelectedStore().id, force)
            .onEach { result ->
                result.onSuccess { triple ->
                    orderListItems = mapOrderLists(triple).toMutableList()
                    publishHomeItems()
                }
            }.launchIn(this)
    }

    private fun onHomeDisappeared() {
        onViewStopped()
        trackingClient.logViewDisappearEventWithName("home-main")
    }

    // Order: recently bought, CIP list, the other lists, then ShowAll when more exist. Example:
    // both special lists, two other lists and showAllAvailable give 5 items. Each call draws new
    // random ids, so the same list gets a different id on every mapping, and a null article count
    // shows as 0.
    private fun mapOrderLists(triple: OrderListTriple): List<HomeItem.OrderListItem> {
        val recentlyBought =
            triple.recentlyBoughtList?.let { list ->
                HomeItem.OrderListItem.OrderList(
                    id = UUID.randomUUID().toString(),
                    titleRes = R.string.FSDLists_RecentlyOrderedList_Name,
                    articleCount = list.articleCount ?: 0,
                    orderList = list,
                    type = HomeItem.OrderListItem.OrderList.Type.RECENTLY_BOUGHT,
                )
            }
        val cip =
            triple.cipList?.let { list ->
                HomeItem.OrderListItem.OrderList(
                    id = UUID.randomUUID().toString(),
                    titleRes = R.string.FSDLists_CIPList_Name,
                    articleCount = list.articleCount ?: 0,
                    orderList = list,
                    type = HomeItem.OrderListItem.OrderList.Type.CIP,
                )
            }
        val userLists =
            triple.peekOtherLists.map { list ->
                HomeItem.OrderListItem.OrderList(
                    id = UUID.randomUUID().toString(),
                    title = list.name ?: "",
                    articleCount = list.articleCount ?: 0,
                    orderList = list,
                    type = HomeItem.OrderListItem.OrderList.Type.USER_CREATED,
                )
            }
        val items = ArrayList<HomeItem.OrderListItem>()
        if (recentlyBought != null) {
            items.add(recentlyBought)
        }
        if (cip != null) {
            items.add(cip)
        }
        items.addAll(userLists)
        if (triple.showAllAvailable) {
            items.add(HomeItem.OrderListItem.ShowAll)
        }
        return items
    }

    // A failed lookup logs the event with a null customer instead of skipping it.
    private suspend fun logLordaTixEvent(
        eventName: String,
        params: Bundle,
    ) {
        val customer = customerProvider().getOrNull()
        trackingClient.logFeatureEvent(
            customer,
            "lordaTix",
            "lordaTix",
            eventName,
            params,
        )
    }

    private fun trackLoginCardClicked() {
        trackingClient.logViewActionEventWithName("home-main-card-login")
    }

    // Only a manual store choice reloads media, with refreshOrders true and refreshCustomer false;
    // other sources do nothing.
    private fun onStoreUpdated(source: StoreUpdateSource) {
        when (source) {
            StoreUpdateSource.MANUAL_SELECTION -> refreshBranch(refreshCustomer = false, refreshOrders = true)
            else -> {}
        }
    }

    private fun trackLogoutCancelled() {
        trackingClient.logViewActionEventWithName("home-accounts-logoutConfirmation-cancel")
    }

    private val _homeFeatures = MutableLiveData<Any>()

    val homeFeatures: LiveData<Any> = _homeFeatures

    private val _cards = MutableLiveData<Any>()

    val cards: LiveData<Any> = _cards

    private val _openUrl = MutableLiveData<ConsumableValue<String>>()

    val openUrl: LiveData<ConsumableValue<String>> = _openUrl

    private val safeAppFlow = MutableSharedFlow<Any>()

    val safeApp: Flow<Any> = safeAppFlow

    // Posted by fetchCustomer when at least one customer is stored after switching.
    private val _customersUpdated = MutableLiveData<ConsumableValue<Unit>>()

    val customersUpdated: LiveData<ConsumableValue<Unit>> = _customersUpdated

    private fun trackLogoutConfirmationAppear() {
        trackingClient.logViewAppearEventWithName("home-accounts-logoutConfirmation")
    }

    private fun trackLogoutConfirmationDisappear() {
        trackingClient.logViewDisappearEventWithName("home-accounts-logoutConfirmation")
    }

    private fun trackLogoutClick() {
        trackingClient.logViewActionEventWithName("home-accounts-logoutConfirmation-logout")
    }

    // The native banner's link feature name goes out as "feature", or empty text when there is no
    // link.
    private fun trackNativeBannerClick(coupons: Media.NativeBanner) {
        trackingClient.logEvent("Home.Main.Media", EventParams("type", "nativeBanner"), EventParams("imageUrl", coupons.image ?: "-"), EventParams("feature", coupons.link?.feature?.name ?: ""))
        trackingClient.logViewActionEventWithName("home-main-media-item-nativeBanner")
    }

    // Logs the first argument as item and the second as title; onFeatureClick passes the tracking
    // value with "-", or the custom value with the URL's title.
    private fun trackMainItemClick(coupons: String, image: String) {
        trackingClient.logViewActionEventWithName("home-main-item")
        trackingClient.logEvent("Home.Main.Item", EventParams("item", coupons), EventParams("title", image))
    }

    private fun trackOrderListsClick() {
        trackingClient.logViewActionEventWithName("home-main-delivery-orderLists")
    }

    private fun trackOrderListsClose() {
        trackingClient.logEvent("Feature.Close", EventParams("name", "orderLists"))
    }

    private fun trackOrderListsOpen() {
        trackingClient.logEvent("Feature.Open", EventParams("name", "orderLists"), EventParams("source", Parameters.Values.Source.HOME.rawValue))
    }

    private fun trackOrdersClick() {
        trackingClient.logViewActionEventWithName("home-main-delivery-orders")
    }

    private fun trackPersonalizedCouponClick(coupons: Media.PersonalizedCoupons) {
        trackingClient.logEvent("Home.Main.Media", EventParams("type", "personalisedCampaign"), EventParams("imageUrl", coupons.image ?: "-"), EventParams("gcn", coupons.gcn ?: "-"))
        trackingClient.logViewActionEventWithName("home-main-media-item-personalisedCampaign")
    }

    private fun trackPullToRefresh() {
        trackingClient.logViewActionEventWithName("home-main-pullToRefresh")
    }

    // Loads the customer data and selects the customer in parallel.
    private suspend fun fetchCustomer(customer: CustomerUi) = coroutineScope {
        // awaitAll waits for both; if either throws, coroutineScope cancels the other and
        // rethrows. The second block switches, refreshes, checks the stored customers and only
        // then launches the rebuild.
        awaitAll(
            async { accountsRepo.unregisterCustomers(listOf(customer)) },
            async {
                customerRepository.switchCustomer(customer)
                customerRepository.refreshSelectedCustomer()
                if (customerRepository.fetchAllCustomers().isNotEmpty()) {
                    _customersUpdated.postValue(ConsumableValue(Unit))
                }
                loadHomeItems(false, true)
            }
        )
    }

    // Logs the system dialog's allow answer as a pushNotificationPermissions_action event;
    // setPushPermissionDenied logs the deny answer the same way.
    internal suspend fun setPushPermissionAllowed() {
        val bundle = Bundle().apply { putString("action", FirebaseParameters.Value.PushNotificationPermissions.Action.SYSTEM_ALLOW.rawValue) }
        logPermissionEvent("pushNotificationPermissions_action", bundle)
    }

    internal suspend fun setPushPermissionDenied() {
        val bundle = Bundle().apply { putString("action", FirebaseParameters.Value.PushNotificationPermissions.Action.SYSTEM_DENY.rawValue) }
        logPermissionEvent("pushNotificationPermissions_action", bundle)
    }

    // transitionDenied is the opposite of isEnabled, the timestamp is the current time in
    // milliseconds, and the source string goes out as notificationRequestId.
    private suspend fun trackPushNotificationEvent(source: String, isEnabled: Boolean) {
        pushNotificationTracker.trackEvent(
            PushNotificationEvent(
                timestamp = Timestamp(Date().time),
                transitionDenied = !isEnabled,
                notificationRequestId = source,
            )
        )
    }

    // Replaces the IDAM token placeholder in the home URL before opening it.
    private suspend fun openHomeUrl(homeUrl: HomeUrl) {
        // Three outcomes: no placeholder opens the URL as is; no customer removes the placeholder;
        // a token replaces it, so "?t=<IDAM_TOKEN>" becomes "?t=abc" for the token abc. If the
        // token request fails, only an error is logged and nothing opens.
        if (!homeUrl.url.contains("<IDAM_TOKEN>")) {
            onViewStopped()
            // LiveData.setValue must be called on the main thread; onViewStopped runs before each
            // emission on every path that opens a URL.
            _openUrl.value = ConsumableValue(homeUrl.url)
            return
        }
        val customerResult = getSelectedCustomer()
        // onFailure and onSuccess run on the same Result, so exactly one of the two paths below
        // runs.
        customerResult.onFailure {
            LoggerFactory.getLogger("HomeFragmentViewModel")
                .error("This should not happen since anonymous users should not require idam token")
            onViewStopped()
            _openUrl.value = ConsumableValue(homeUrl.url.replace("<IDAM_TOKEN>", ""))
        }
        customerResult.onSuccess { customer ->
            val tokenResult = getCustomerAccessToken.saveCustomer(customer)
            tokenResult.onSuccess { token ->
                onViewStopped()
                _openUrl.value = ConsumableValue(homeUrl.url.replace("<IDAM_TOKEN>", token.accessToken))
            }
            tokenResult.onFailure { error ->
                logErrorByName(error, "HomeFragmentViewModel", "getAlexRealmCustomerToken(), preparedHomeUrl()")
            }
        }
    }

    // Observable, so each assignment calls tryEmit on allowanceVisibleFlow, also when the value
    // does not change.
    private var allowanceVisible by Delegates.observable(false) { _, _, visible ->
        allowanceVisibleFlow.tryEmit(visible)
    }

    // Works like allowanceVisible, for pushEnabledFlow; loadHomeItems also passes it to
    // collectFeatures.
    private var pushEnabled by Delegates.observable(false) { _, _, visible ->
        pushEnabledFlow.tryEmit(visible)
    }

    // The when has no else, so a new HomeFeature constant does not compile until it gets a
    // tracking value here. PersonalizedRecommendations and PersonalLists share
    // PERSONALIZED_RECOMMENDATIONS.
    private fun toTrackingItem(value: HomeFeature): Parameters.Values.Home.Item {
        return when (value) {
            HomeFeature.OrderLists -> Parameters.Values.Home.Item.ORDER_LIST
            HomeFeature.MShopClickAndCollect -> Parameters.Values.Home.Item.CLICK_COLLECT
            HomeFeature.FendeMex -> Parameters.Values.Home.Item.SCAN_GO
            HomeFeature.MShopCipLists -> Parameters.Values.Home.Item.CIP_LISTS
            HomeFeature.MShopRecentlyBoughtLists -> Parameters.Values.Home.Item.RECENTLY_BOUGHT_LISTS
            HomeFeature.DallaBex -> Parameters.Values.Home.Item.PRICE_CHECKER
            HomeFeature.PersonalizedRecommendations, HomeFeature.PersonalLists -> Parameters.Values.Home.Item.PERSONALIZED_RECOMMENDATIONS
            HomeFeature.MPay -> Parameters.Values.Home.Item.MPAY
            HomeFeature.ShoppingAllowanceGermany -> Parameters.Values.Home.Item.SHOPPING_ALLOWANCE_DE
            HomeFeature.Credit -> Parameters.Values.Home.Item.CREDIT
            HomeFeature.Invoices -> Parameters.Values.Home.Item.INVOICES
            HomeFeature.OrderOverview -> Parameters.Values.Home.Item.ORDER_OVERVIEW
            HomeFeature.Search -> Parameters.Values.Home.Item.SEARCH
            HomeFeature.MetroPlus -> Parameters.Values.Home.Item.METRO_PLUS_DE
            HomeFeature.Rv3Germany -> Parameters.Values.Home.Item.RV3_GERMANY
            HomeFeature.FsdGermany -> Parameters.Values.Home.Item.FSD_GERMANY
            HomeFeature.KwkGermany -> Parameters.Values.Home.Item.KWK_GERMANY
            HomeFeature.TobaccoGermany -> Parameters.Values.Home.Item.TOBACCO_GERMANY
            HomeFeature.LordaTix -> Parameters.Values.Home.Item.DELIVERY_STATUS_WIDGET
            HomeFeature.MetroKompaktGermany -> Parameters.Values.Home.Item.METRO_KOMPAKT_GERMANY
            HomeFeature.CipGermany -> Parameters.Values.Home.Item.CIP_GERMANY
            HomeFeature.CreditlimitGermany -> Parameters.Values.Home.Item.CREDITLIMIT_GERMANY
            HomeFeature.Kickback -> Parameters.Values.Home.Item.KICKBACK
            HomeFeature.KickbackGermany -> Parameters.Values.Home.Item.KICKBACK_GERMANY
            HomeFeature.SignUp -> Parameters.Values.Home.Item.REGISTRATION
            HomeFeature.CustomerSupport -> Parameters.Values.Home.Item.CONTACT_US
        }
    }

    // Leaves the status untouched when no customer is available; clears it when the widget is disabled.
    private suspend fun loadDeliveryStatus() {
        // getOrElse with return leaves on a failed lookup before any check, so the old status and
        // its items stay.
        val customer = customerProvider().getOrElse {
            return
        }

        // Each of the three early exits sets deliveryStatus to null, and that assignment rebuilds
        // the items.
        if (!countryManager.lordaTix()) {
            deliveryStatus = null
            return
        }

        val country = configRepository.loadHomeScreenConfig() ?: run {
            deliveryStatus = null
            return
        }

        if (country.lordaTix == null) {
            deliveryStatus = null
            return
        }

        // A failed status request becomes null, which removes the greeting and the status from the
        // top items.
        val status = deliveryStatusUseCase.getCompanionDeliveryStatus(customer).getOrNull()

        val statusWidgetState = status?.widgetState

        // A null status reaches the label as the text "null", because toString on a null receiver
        // returns "null". The label is updated before deliveryStatus is assigned, so statusLabelFlow
        // fires after the label changes.
        updateStatusLabel(statusWidgetState.toString())

        // This assignment triggers the rebuild through the observable property.
        deliveryStatus = status
    }

    private fun logPushNotification(message: String) {
        trackingClient.logEvent(
                eventName = "General.PushNotification",
                EventParams("topic", message)
        )
    }

    // Adds a title and the activate entry only when both allowance configuration blocks exist and
    // the customer has no active business; a failed customer lookup counts as no active business,
    // so the anonymous layout shows them when configured.
    private suspend fun buildAllowanceItems(): ArrayList<HomeItem> {
        val list = arrayListOf<HomeItem>()

        val country = configRepository.loadConfiguration()

        val allowance = country.shoppingAllowance
        val showHomeAllowance = country.home?.shoppingAllowance != null

        if (allowance != null && showHomeAllowance && !hasActiveBusiness()) {
            list += TitleItem(false, titleRes = R.string.Home_Allowance_Title)
            list += ShoppingAllowanceEntryItem(
                    text = R.string.Home_Allowance_Activate_Action,
                    button = R.string.Home_Allowance_Activate_Button,
                    icon = R.drawable.ic_shortcut_activate_allowance
            )
        }

        return list
    }

    // Example: without new business sync and with a first status whose upToDate is false, the
    // pending card shows; a failed or null status, or upToDate true, shows the anonymous welcome
    // card.
    private suspend fun buildWelcomeItems(): ArrayList<HomeItem> {
        val list = arrayListOf<HomeItem>()

        if (businessSettings.isNewBusinessSyncEnabled()) {
            list += ShoppingAllowanceItem(
                    registered = false,
                    isSelectable = true
            )
        } else {
            // first() suspends until the flow's first value and ignores every later one.
            val registrationPending = businessSettings.getAccountStatus().first().getOrNull()?.upToDate == false
            if (registrationPending) {
                list += PendingCardStatusItem
            } else {
                list += WelcomeItem(
                        true,
                        true,
                        null,
                        icon = R.drawable.ic_card_welcome,
                        footer = R.string.Main_Company_Name,
                        title = R.string.Home_Welcome_Anonymous_Header,
                        body = R.string.Home_Welcome_Anonymous_Body
                )
            }
        }

        return list
    }

    // A null extras bundle is replaced by an empty one; a failed customer lookup logs with a null
    // customer.
    private suspend fun logPermissionEvent(name: String, extras: Bundle?) {
        val customer = customerProvider().getOrNull()

        trackingClient.logFeatureEvent(
                customer,
                "pushNotificationPermissions",
                "pushNotificationPermissions",
                name,
                extras ?: Bundle()
        )
    }

    // Sends home_feature with IntermediateNavigation as its source.
    private suspend fun logHomeFeatureClick() {
        val customer = customerProvider().getOrNull()

        trackingClient.logFeatureEvent(
                customer,
                "home",
                "home",
                event = "home_feature",
                paramsBundle = Bundle().apply {
                    putString(
                            "source",
                            FirebaseParameters.FirebaseSource.IntermediateNavigation.trackingName
                    )
                }
        )
    }

    private fun logAllowanceClick() {
        trackingClient.logViewActionEventWithName("home-main-card-showAllowance")
    }

    // synced picks which of the two snackbar event names is logged.
    private fun logAddBusinessSnackbar(synced: Boolean) {
        val event = if (synced) "home-main-snackbar-addBusiness-synced" else "home-main-snackbar-addBusiness-notSynced-show"
        trackingClient.logViewActionEventWithName(event)
    }

    private fun logShoppingAllowanceView() {
        trackingClient.logViewAppearEventWithName("shoppingAllowanceDE")
    }

    private fun logShoppingAllowanceOpen(source: FirebaseParameters.FirebaseSource) {
        val name = EventParams("name", "shoppingAllowanceDE")
        val location = EventParams("source", source.trackingName)
        trackingClient.logEvent("Feature.Open", name, location)
    }

    private fun logShoppingAllowanceClose() {
        trackingClient.logViewDisappearEventWithName("shoppingAllowanceDE")
        trackingClient.logEvent("Feature.Close", EventParams("name", "shoppingAllowanceDE"))
    }

    private fun logRegisterBusinessClick() {
        trackingClient.logViewActionEventWithName("home-main-card-registerBusiness")
    }

    val homeFeatureItems: LiveData<List<HomeFeatureItem>> = homeFeaturesMutable

    val mainContext = MutableSharedFlow<CustomerUi>(replay = 0)

    // Always uses the anonymous menu, whatever the customer's state, and checks features by
    // constant rather than by ordinal as collectFeatures does.
    private suspend fun buildHomeFeatures(): List<HomeFeatureItem> {
        val homeFeatures = mutableListOf<HomeFeatureItem>()

        val rawHomeScreen: ConfigurationModel.HomeScreen? = configRepository.loadHomeScreenConfig()

        QuickNavigationMenu(rawHomeScreen?.menu?.anonymous.orEmpty()).menu
            // Keep only the menu items whose visibility check passes; items that are not features stay.
            .filter { item ->
                if (item is HomeFeature) {
                    when (item) {
                        HomeFeature.Search -> countryManager.searchVisibleFor()
                        HomeFeature.MetroPlus -> countryManager.metroPlus()
                        HomeFeature.MetroKompaktGermany -> countryManager.metroKompaktGermany()
                        HomeFeature.Rv3Germany -> countryManager.rv3Germany()
                        HomeFeature.FsdGermany -> countryManager.fsdGermany()
                        HomeFeature.CreditlimitGermany -> countryManager.creditLimitGermany()
                        HomeFeature.CipGermany -> countryManager.cipGermany()
                        HomeFeature.PersonalizedRecommendations -> countryManager.personalizedRecommendationsVisibleFor()
                        HomeFeature.PersonalLists -> countryManager.personalListsVisibleFor()
                        HomeFeature.KwkGermany -> countryManager.kwkGermany()
                        HomeFeature.TobaccoGermany -> countryManager.tobaccoGermany()
                        HomeFeature.Invoices -> countryManager.invoicesVisibleFor()
                        HomeFeature.FendeMex -> countryManager.zalmeLiaVisibility()
                        // Kickback needs both the country check and the customer-source check.
                        // Because && short-circuits, hasKickback() is not called when the
                        // country check is false.
                        HomeFeature.Kickback -> countryManager.kickbackVisibleFor() && badgeRepository.hasKickback()
                        HomeFeature.KickbackGermany -> countryManager.kickbackGermany()
                        HomeFeature.MShopClickAndCollect -> countryManager.mShopClickAndCollectVisibleFor()
                        HomeFeature.DallaBex -> countryManager.dallaBex()
                        HomeFeature.MPay -> countryManager.mPay()
                        else -> true
                    }
                } else {
                    true
                }
            }
            .map { HomeFeatureItem(it as HomeFeatureNavigationItem) }
            .also {
                // The mapped items are copied into homeFeatures, which is returned; the cast
                // before it throws ClassCastException for an entry that is not a
                // HomeFeatureNavigationItem.
                homeFeatures.addAll(it)
            }

        return homeFeatures
    }

    // Media items shown on the home screen
    private var _mediaItems = ArrayList<HomeItem>()

    fun getMediaItems(): ArrayList<HomeItem> = _mediaItems

    // Navigation events emitted to fragment
    private val _navigationEvents = MutableSharedFlow<MPayLink>(replay = 0)

    // Backed by a flow with no buffer and no replay, so emit suspends until collectors take the
    // link, and a link emitted with no collector is lost.
    val navigationEvents: Flow<MPayLink> = _navigationEvents

    // Requests the native SSO token and emits it; shows an error when the request fails
    fun requestNativeSSOToken() {
        launch {
            // On failure the error is logged and the cannot-connect message shown; nothing is
            // emitted.
            mPayLinkBuilder.buildMPayLink()
                .onSuccess { token ->
                    _navigationEvents.emit(token)
                }
                .onFailure {
                    logErrorByName(it, "HomeFragmentViewModel", "requestNativeSSOToken(), onMPayClicked()")
                    showError(R.string.General_Error_CantConnectToServer_Body)
                }
        }
    }

    private fun logAddBusinessSnackbarTap() {
        trackingClient.logViewActionEventWithName("home-main-snackbar-addBusiness-notSynced-show-hide-tap")
    }

    /**
     * Loads the coupon web portal item when coupons are available.
     *
     * @return ArrayList<HomeItem> A list holding a CouponWebPortalItem, or an empty list.
     */
    private suspend fun loadSectionsWithAllowance(): ArrayList<HomeItem> {
        val homeItems = arrayListOf<HomeItem>()
        // couponWebPortal() decides alone; no customer data is checked here.
        if (isCouponWebPortalVisible.couponWebPortal()) {
            homeItems.add(HomeItem.CouponWebPortalItem())
        }
        return homeItems
    }

    // Builds the Home.Main.Updated parameters for the given customer, null for anonymous, and
    // withContext suspends the caller until they are logged.
    private suspend fun refreshCustomerState(currentCustomer: CustomerUi?) {
        val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
        withContext(Dispatchers.IO + exceptionHandler) {
            val productDisplaySettings = configurationRepository.loadConfiguration()
            val shoppingAllowanceAvailable =
                productDisplaySettings.shoppingAllowance != null &&
                        productDisplaySettings.home?.shoppingAllowance != null

            // The auth value treats only an approved business as logged in: approved with an FSD
            // card gives FSD, approved otherwise gives CC, and a pending or missing business gives
            // ANONYMOUS.
            val auth = getAuthParamValue(
                currentCustomer?.selectedBusinessState == BusinessesState.APPROVED_BUSINESS,
                currentCustomer?.selectedCard?.isFSD ?: false
            )
            // Example: a customer with PENDING_BUSINESS gives INACTIVE_BUSINESS here and ANONYMOUS
            // for auth.
            val card = zenraLorValue(
                currentCustomer != null,
                currentCustomer?.selectedBusinessState,
            )
            val media = featureTrackingValue(getMediaItems().isEmpty())
            val shoppingAllowance = getHomeFeatureValue(shoppingAllowanceAvailable)
            // While cardsLoaded is false this is DISABLED, whatever orderListItems holds.
            val orderLists = optionalFeatureTrackingValue(!cardsLoaded, orderListItems.isEmpty())

            trackHomeUpdated(card, orderLists, shoppingAllowance, media, auth)
        }
    }

    private fun trackHomeUpdated(
        card: String,
        orderLists: String,
        shoppingAllowance: String,
        media: String,
        auth: String
    ) {
        // The automatic update action is logged before the event that carries the parameters.
        trackingClient.logViewActionEventWithName("home-main-updated-auto")
        var params = arrayOf(
            EventParams("card", card),
            EventParams("orderLists", orderLists),
            EventParams("media", media),
            EventParams("auth", auth)
        )
        // The shopping allowance is not tracked for Germany
        if (configurationRepository.country != Countries.GERMANY) {
            // += builds a new array with a fifth parameter; for Germany only the four parameters
            // above are sent.
            params += EventParams("shoppingAllowance", shoppingAllowance)
        }
        trackingClient.logEvent("Home.Main.Updated", *params)
    }

    // Reads the delivery menu of the home screen configuration; a missing one gives no items.
    private suspend fun loadFeatureSections(): ArrayList<HomeItem> {
        val homeItems = ArrayList<HomeItem>()
        val menuItems = QuickNavigationMenu(configurationRepository.loadHomeScreenConfig()?.delivery.orEmpty()).menu.filter {
            when (it) {
                HomeFeature.OrderLists -> cardsLoaded
                HomeFeature.OrderOverview -> countryManager.orderOverviewVisibleFor()
                HomeFeature.FsdGermany -> countryManager.fsdGermany()
                HomeFeature.PersonalLists -> countryManager.personalListsVisibleFor()
                HomeFeature.MShopCipLists -> countryManager.mShopCipListsVisibleFor()
                HomeFeature.MShopRecentlyBoughtLists -> countryManager.mShopRecentlyBoughtVisibleFor()
                else -> true
            }
        }
        // The section title is added only when at least one entry passed the filter.
        if (menuItems.isNotEmpty()) homeItems.add(HomeItem.TitleItem(false, titleRes = R.string.Home_Section_Delivery_Title))
        // Each entry is cast to HomeFeatureNavigationItem; an entry of another type throws
        // ClassCastException.
        homeItems.addAll(menuItems.map { menuItem -> HomeItem.NavigationEntryItem(menuItem as HomeFeatureNavigationItem) })
        return homeItems
    }

    private fun getAuthParamValue(loggedIn: Boolean, fsd: Boolean): String =

        if (loggedIn) {
            if (fsd) Parameters.Values.Home.Auth.FSD.rawValue else Parameters.Values.Home.Auth.CC.rawValue
        } else {
            Parameters.Values.Home.Auth.ANONYMOUS.rawValue
        }

    fun onAddBusinessClicked() {
        // tryEmit never suspends; when a collector is still busy with an earlier value and the
        // single slot is full, this request is dropped.
        addBusinessEvents.tryEmit(false)
    }

    fun onSyncBusinessClicked() {
        addBusinessEvents.tryEmit(true)
    }

    fun onSnackbarDismissed() {
        logAddBusinessSnackbarTap()
    }

    fun onCustomerUpdated(customer: CustomerUi?) {
        launch {
            // loadHomeItems runs only after postValue returns, in the same coroutine.
            selectedCustomerMutable.postValue(customer)
            loadHomeItems()
        }
    }

    fun onLoginClicked() {
        trackLoginCardClicked()
    }

    fun trackWrongCountryAlertDisappeared() {
        trackingClient.logViewDisappearEventWithName("login-dialog-wrongCountryAlert")
    }

    private val bannerController = BannerTracker

    private val magicLinkFailureFlow = MutableSharedFlow<MagicLinkRedirectData>()
    private val pushPermissionFlow = MutableSharedFlow<Boolean>()
    private val magicLinkLoadingFlow = MutableSharedFlow<Boolean>()
    private val recentlyBoughtFlow = MutableSharedFlow<OrderListUi?>()
    private val magicLinkErrorFlow = MutableSharedFlow<Throwable>()

    val magicLinkChannel: Flow<MagicLinkRedirectData> = magicLinkFailureFlow

    val pushPermissionChannel: SharedFlow<Boolean> = pushPermissionFlow.asSharedFlow()

    val magicLinkLoadingChannel: Flow<Boolean> = magicLinkLoadingFlow

    val orderChannel: SharedFlow<OrderListUi?> = recentlyBoughtFlow.asSharedFlow()

    val magicLinkErrorChannel: Flow<Throwable> = magicLinkErrorFlow

    // Ignored when data is null or a customer is already selected. A non-success value is
    // forwarded to the screen; a success shows loading, runs the magic-link login and hides
    // loading whether or not it worked, then forwards any error.
    fun onMagicLinkRedirectionDataReceived(data: MagicLinkRedirectData?) {
        if (data == null) return
        HomeFragmentViewModelLog.logger.info("onMagicLinkRedirectionDataReceived(), $data")
        launch {
            if (accountRepository.hasSelectedCustomer()) return@launch
            if (data !is MagicLinkRedirectData.Success) {
                magicLinkFailureFlow.emit(data)
                return@launch
            }
            magicLinkLoadingFlow.emit(true)
            loginNewCustomer.handleMagicLinkSuccess(data).onSuccess {
                magicLinkLoadingFlow.emit(false)
            }.onFailure { error ->
                magicLinkLoadingFlow.emit(false)
                magicLinkErrorFlow.emit(error)
            }
        }
    }

    fun logWrongCountryAlertOkClick() {
        trackingClient.logViewActionEventWithName("login-dialog-wrongCountryAlert-ok")
    }

    fun onNativeBannerClick(nativeBanner: Media.NativeBanner, selectedNativeBannerPosition: Int) {
        reportNativeBannerTapped(nativeBanner, selectedNativeBannerPosition)
        trackNativeBannerClick(nativeBanner)
    }

    fun logWrongCountryAlertShown() {
        trackingClient.logViewAppearEventWithName("login-dialog-wrongCountryAlert")
    }

    fun onNativeBannerVisible(nativeBanner: Media.NativeBanner, selectedNativeBannerPosition: Int) {
        reportNativeBannerVisible(nativeBanner, selectedNativeBannerPosition)
    }

    // Starts the BannerTracker session; onViewStopped ends it, and several handlers call
    // onViewStopped before handing something to the screen.
    fun onViewStarted() {
        bannerController.startSession()
    }

    // The when is a statement without else, so any other subtype logs nothing.
    fun onFeatureClick(feature: HomeFeatureNavigationItem) {
        when (feature) {
            is HomeFeature -> trackMainItemClick(toTrackingItem(feature).rawValue, "-")
            is HomeUrl ->
                trackMainItemClick(
                    Parameters.Values.Home.Item.CUSTOM.rawValue,
                    feature.title,
                )
        }
    }

    fun onViewStopped() {
        bannerController.stopSession()
    }

    // EventHandler gets this view model and is invoked with the launched coroutine's scope.
    fun onRedirection(redirection: NotificationAction) {
        launch { EventHandler(redirection, this@HomeViewModel)(this) }
    }

    fun onRecentlyBoughtRefresh() {
        logConsentSnackbarView()
    }

    fun onPushSettingsRequested() {
        trackOrderListsOpen()
    }

    fun onLoginDialogOpened() {
        trackOrderListsClick()
    }

    // After a 1 ms delay, emits !(isCountrySelected() || isTurkeyOrBelgium(country)). Example: no
    // country selected and a country other than those two gives true; a selected country gives
    // false.
    fun updateCountryAlert() {
        launch {
            delay(1L)
            configurationRepository.apply {
                wrongCountryAlertFlow.emit(
                    !(isCountrySelected() || isTurkeyOrBelgium(country)),
                )
            }
        }
    }

    fun onOpenPushSettings() {
        trackOrdersClick()
    }

    fun onCouponDetailsClick(personalizedCoupons: Media.PersonalizedCoupons, position: Int) {
        trackCouponSessionEvent(CouponSessionEventType.DETAILS, personalizedCoupons, position)
        trackPersonalizedCouponClick(personalizedCoupons)
    }

    fun onCouponVisible(personalizedCoupons: Media.PersonalizedCoupons, position: Int) {
        trackCouponSessionEvent(CouponSessionEventType.VISIBLE, personalizedCoupons, position)
    }

    // Example: a non-null customer gives false; with no selected customer, 0 stored customers give
    // true, 1 gives false and 2 give true.
    suspend fun shouldShowOrderHint(customer: CustomerUi?): Boolean {
        if (customer != null) return false
        else {
            val customers = accountRepository.fetchAllCustomers()
            return customers.size != 1
        }
    }

    // Emits the refreshed list to orderChannel, null included; on failure it logs and shows the
    // cannot-connect error.
    fun loadRecentlyBought() {
        launch {
            orderListsRefresher.refreshOrderLists(false).onSuccess { orderList ->
                recentlyBoughtFlow.emit(orderList)
            }.onFailure { e ->
                e.logErrorByName("HomeFragmentViewModel", "onRecentlyBoughtFeatureClick()")
                showError(R.string.General_Error_CantConnectToServer_Body)
            }
        }
    }

    // Uses setValue, so it must be called on the main thread.
    fun onRegisterBusinessClicked() {
        logRegisterBusinessClick()
        registerBusinessEvent.value = ConsumableValue(Unit)
    }

    // valueOf throws IllegalArgumentException for text that is not a ConsentPermissionState name.
    // ACTIVE offers disabling and every other state offers enabling; the when has no else, so a
    // new state fails to compile until it is sorted in.
    fun onConsentPermissionChanged(permissionState: String) {
        when (ConsentPermissionState.valueOf(permissionState)) {
            ConsentPermissionState.ACTIVE -> R.string.ConsentTracking_Snackbar_Disable

            ConsentPermissionState.REVOKED,
            ConsentPermissionState.DENIED,
            ConsentPermissionState.UNDEFINED,
            -> R.string.ConsentTracking_Snackbar_Enable
        }.also {
            consentSnackbarEvent.value = ConsumableValue(it)
        }
    }

    // Stops the banner session first, registers for push if available, then reads the notification
    // setting; the alert event is logged only when it is granted, and the answer is emitted in any
    // case.
    fun requestPushPermission() {
        onViewStopped()
        launch {
            pushRegistrationManager.registerIfAvailable()
            val isPushPermissionGranted = pushNotificationManager.notificationsEnabled()

            if (isPushPermissionGranted) {
                Bundle().apply {
                    putString(
                        "source",
                        FirebaseParameters.FirebaseSource.Home.trackingName,
                    )
                }.also { parameters ->
                    logPermissionEvent("pushNotificationPermissions_alert", parameters)
                }
            }
            // pushPermissionFlow has no buffer, so this waits until collectors take the answer.
            pushPermissionFlow.emit(isPushPermissionGranted)
        }
    }

    fun onHomeVisible() {
        trackOrderListsClose()
    }

    fun onAppResumed() {
        logShoppingAllowanceClose()
    }

    private val _shoppingAllowanceShopUrl = MutableLiveData<ConsumableValue<Unit>>()

    // Each missing piece (configuration, URL for the environment, selected customer) logs an error
    // and ends the coroutine; the open event is logged first in all cases. useProduction picks
    // which URL is used.
    fun openShoppingAllowanceGermany(clickSource: FirebaseParameters.FirebaseSource) {
        launch {
            logShoppingAllowanceOpen(clickSource)
            val config =
                configRepository.loadShoppingAllowanceGermanyConfig()
            if (config == null) {
                LoggerFactory.getLogger(javaClass)
                    .error("shopping-allowance-de not configured")
                return@launch
            }
            val url = config.getUrl(debugPreferences.useProduction)
            if (url == null) {
                LoggerFactory.getLogger(javaClass)
                    .error("shopping-allowance-de not configured for this environment")
                return@launch
            }
            val customerResult = getSelectedCustomer()
            customerResult.onFailure {
                LoggerFactory.getLogger(javaClass)
                    .error("Customer is not selected for shopping-allowance-de")
                // onFailure is inline, so return@launch ends the whole launched block.
                return@launch
            }
            // Past the failure check the customer is present; the account id is replaced only when
            // the selected card has a business id.
            customerResult.getOrNull()?.let { customer ->
                UtmUrlBuilder(url).apply {
                    customer.selectedCard?.businessId?.let {
                        replaceAccountId(businessAccountId = it)
                    }
                }.run {
                    // run gives access to the builder's url; the token from createCustomer goes
                    // out with it and the click source as one Triple.
                    accountStore.createCustomer(customer)
                        .onSuccess { bearer ->
                            shoppingAllowanceGermanyFlow.emit(Triple(this.url, bearer, clickSource))
                            // onViewStopped runs only after a successful token and emit; on
                            // failure the error state is shown instead.
                            onViewStopped()
                        }
                        .onFailure {
                            logErrorByName(it, "HomeFragmentViewModel", "onShoppingAllowanceGermanyClicked")
                            showError(R.string.General_Error_CantConnectToServer_Body)
                        }
                }
            }
        }
    }

    fun refreshCustomer() {
        logAddBusinessSnackbarTap()
    }

    fun setLoading(setLoading: Boolean) {
        logAddBusinessSnackbar(setLoading)
    }

    fun setRefreshing(enabled: Boolean) {
        launch {
            setPushEnabled(enabled)
        }
    }

    // The answer to the system's push permission request, logged by SetPushEnabled.
    private suspend fun setPushEnabled(enabled: Boolean) = SetPushEnabled(enabled, this)(this)

    fun  showLoader() {
        logAccountsAction()
    }

    // The suspend loadHomeItems() completes before the flags change; then allowanceVisible is set
    // false and pushEnabled true, each emitting, and the feature flow is set true.
    fun loadShoppingAllowanceState() {
        launch {
            loadHomeItems()
            updateFlags(
                shoppingAllowanceEnabled = false,
                showBanner = true,
            )
            updateVisibility(visible = true)
        }
    }

    fun clearNavigation() {
        // Uses setValue, so it must run on the main thread.
        _shoppingAllowanceShopUrl.value = ConsumableValue(Unit)
    }

    fun hideBanners() {
        logHomeViewAppear()
    }

    fun reportBannerTapped(banner: Media.Banner, position: Int) {
        bannerController.onBannerTapped(banner, position)
    }

    fun showCoupons() {
        logCouponsWebPortalView()
    }

    fun reportNativeBannerTapped(banner: Media.NativeBanner, position: Int) {
        bannerController.onNativeBannerTapped(banner, position)
    }

    fun showPromotions() {
        logShoppingAllowanceActivate()
    }

    fun reportBannerVisible(banner: Media.Banner, position: Int) {
        bannerController.onBannerVisible(banner, position)
    }

    // Reports the tap to the banner tracker first, then logs the click event.
    fun onBannerTracked(banner: Media.Banner, position: Int) {
        reportBannerTapped(banner, position)
        logBannerClick(banner)
    }

    fun reportNativeBannerVisible(banner: Media.NativeBanner, position: Int) {
        bannerController.onNativeBannerVisible(banner, position)
    }

    fun onWebBannerVisible(webBanner: Media.Banner, position: Int) {
        reportBannerVisible(webBanner, position)
    }

    // Order: flags (allowance false, push true), visibility, personal lists refresh with clearing
    // on failure, rebuild, then a media refresh that also refreshes the customer. refreshBranch
    // launches, so this coroutine ends before the media arrive.
    fun loadCoupons() {
        launch {
            updateFlags(
                shoppingAllowanceEnabled = false,
                showBanner = true,
            )
            updateVisibility(visible = true)
            refreshPersonalLists(true).onFailure {
                clearPersonalLists()
            }
            loadHomeItems()
            refreshBranch(refreshCustomer = true, refreshOrders = false)
        }
    }

    fun showCipFeatures() {
        logAllowanceClick()
    }

    // A successful but null result emits nothing; failures show the cannot-connect error.
    fun onCipFeatureClick() {
        launch {
            cipList.fetchCustomerOrderLists(false).onSuccess {
                it?.let { list -> cipFeatureFlow.emit(list) }
            }.onFailure {
                logErrorByName(it, "HomeFragmentViewModel", "onCipFeatureClick()")
                showError(R.string.General_Error_CantConnectToServer_Body)
            }
        }
    }

    // Without a selected customer the URL is still emitted, paired with a null token; a failed
    // token request emits nothing and shows an error.
    fun onShoppingAllowanceUrlClicked(url: String) {
        launch {
            getSelectedCustomer().onSuccess { customer ->
                accountStore.createCustomer(customer)
                    .onSuccess {
                        shoppingAllowanceUrlFlow.emit(url to it)
                        onViewStopped()
                    }
                    .onFailure {
                        logErrorByName(it, "HomeFragmentViewModel", "onShoppingAllowanceGermanyClicked")
                        showError(R.string.General_Error_CantConnectToServer_Body)
                    }
            }.onFailure {
                LoggerFactory.getLogger(javaClass)
                    .error("Customer is not selected for shopping-allowance-de")
                shoppingAllowanceUrlFlow.emit(url to null)
            }
        }
    }

    // Works like loadShoppingAllowanceState, but sets allowanceVisible true.
    fun enableShoppingAllowance() {
        launch {
            loadHomeItems()
            updateFlags(
                shoppingAllowanceEnabled = true,
                showBanner = true)
            updateVisibility(visible = true)
        }
    }

    fun onCouponClicked(coupon: Media.Coupon) {
        logCouponClick(coupon)
    }

    private val couponWebPortalFlow = MutableSharedFlow<Pair<String, BearerToken>>()

    val couponWebPortal: Flow<Pair<String, BearerToken>> = couponWebPortalFlow

    // Each emission hides loading. An up-to-date status refreshes the selected customer, reloads
    // orders and coupons and emits true to bannerFlow; a failure is only logged, and a result that
    // is not an AccountStatus is skipped. Collection runs in the view model's scope for as long as
    // the flow emits.
    fun loadAccountStatus(){
        showLoading()
        businessSettings.getAccountStatus().onEach {

            hideLoading()

            val resultData = it.getOrNull()

            when(resultData){

                is AccountStatus -> {
                    if(resultData.upToDate){
                        customerSessionManager.refreshSelectedCustomer()
                        loadOrdersAndCoupons()
                        // bannerFlow has no buffer, so this collection pauses until the banner
                        // collectors take the value.
                        bannerFlow.emit(true)

                    }

                }
            }

            it.exceptionOrNull()?.let {
                it.logErrorByName("HomeFragmentViewModel", "Failed to fetch account status!")
            }

        }.launchIn(this)

    }

    // The position is sent as text and a missing gcn as "-".
    fun trackCouponSessionEvent(eventType: CouponSessionEventType, coupon: Media.PersonalizedCoupons, position: Int) {
        trackingClient.logEvent("Coupon.Session", EventParams("type", eventType.name), EventParams("gcn", coupon.gcn ?: "-"), EventParams("position", position.toString()))
    }

    fun onCouponWebPortalBannerVisible() {
        launch {
            sendCouponWebPortalShownEvent().onFailure {
                logErrorByName(it, "HomeFragmentViewModel", "Error in onCouponWebPortalBannerVisible()")
            }
        }
    }

    // Logs the tap first; a failed tap event does not stop the flow. Missing configuration, entity
    // or URL ends the coroutine without a result. The account id is put into the URL when the card
    // has a business id, then the URL is emitted with the token and loading is hidden.
    fun onCouponWebPortalClicked() {
        launch {
            showLoading()
            sendCouponWebPortalTappedEvent().onFailure {
                logErrorByName(it, "HomeFragmentViewModel", "Error in onCouponWebPortalClicked()")
            }
            val settings = configRepository.loadCouponWebPortalDeConfig()
            val server = settings?.getEntity(debugPreferences.useProduction)?: return@launch
            //get Url
            val couponPortalUrl = server.url ?: return@launch
            customerProvider().onSuccess { customer->
                val url = UtmUrlBuilder(couponPortalUrl)
                customer.selectedCard?.businessId?.let { businessId->
                    url.replaceAccountId(businessId)
                }
                accountStore.createCustomer(customer).onSuccess {
                    couponWebPortalFlow.emit(
                        url.url to it)
                    //Resume updates
                    hideLoading()
                }.onFailure {
                    logErrorByName(it, "HomeFragmentViewModel", "onCouponWebPortalClicked")
                    showError(R.string.General_Error_CantConnectToServer_Body)

                }

            }.onFailure {
                logErrorByName(it, "HomeFragmentViewModel", "onCouponWebPortalClicked")
            }



        }
    }

    fun checkExpiredCards() {
        refreshCustomerData()
    }

    // Order: features, personal data (launched), visibility, tracking, media refresh (launched),
    // then the delivery status. Only loadFeatures and loadDeliveryStatus are awaited here.
    fun onPullToRefresh() {
        launch {
            loadFeatures()
            refreshPersonalData()
            // A StateFlow collector that does not run between these two writes sees only true,
            // since a StateFlow keeps just the latest value.
            updateVisibility(false)
            updateVisibility(true)
            trackPullToRefresh()
            refreshBranch(refreshCustomer = false, refreshOrders = false)
            loadDeliveryStatus()
        }
    }

    fun refreshAfterResume() {
        launch {
            loadFeatures()
            loadDeliveryStatus()
            // The items are built at once; the media join them once they are loaded.
            loadHomeItems()
            updateVisibility(true)
            refreshBranch(refreshCustomer = false, refreshOrders = false)
        }
    }

    // Nothing is tracked when there is no status or its widget state is null.
    fun onDeliveryStatusButtonClicked(target: String, buttonType: FirebaseParameters.Value.LordaTix.ButttonType) {
        launch {
            deliveryStatus?.widgetState?.let { widgetState ->
                trackDeliveryStatusButton(widgetState, buttonType, target)
            }
        }
    }

    // loadCustomer launches its own coroutine, so its flags and the allowanceVisible assignment
    // here are set concurrently. catch sees only failures from the refreshCustomers flow; they are
    // posted to errorLiveData and loading is hidden.
    fun loadOrdersAndCoupons(){

        loadCustomer()

        launch {
            allowanceVisible = checkShoppingAllowance()
            customerRefresher.refreshCustomers()
                .catch {
                    errorEvents.postValue(it)
                    hideLoading()
                }
                .collect()

        }


    }

    fun openHomeFeature(feature: HomeUrl) {
        launch {
            openHomeUrl(feature)
        }
    }

    // Logs the in-app allow answer; laterPushNotifications logs the later answer the same way.
    fun allowPushNotifications() {
        launch {
            val params = Bundle()
            params.putString(
                "action",
                FirebaseParameters.Value.PushNotificationPermissions.Action.ALLOW.rawValue
            )
            logPermissionEvent("pushNotificationPermissions_action", params)
        }
    }

    fun laterPushNotifications() {
        launch {
            val params = Bundle()
            params.putString(
                "action",
                FirebaseParameters.Value.PushNotificationPermissions.Action.LATER.rawValue
            )
            logPermissionEvent("pushNotificationPermissions_action", params)
        }
    }

    fun refreshState() {
        // Forces a rebuild without the skeleton.
        loadHomeItems(false, true)
    }

    // Calls of the home cards and dialogs (HomeCardListener, ConfirmDialogListener, DeleteCustomerListener)

    fun confirmAction() = trackLogoutClick()

    fun deleteCustomer(customer: CustomerUi) {
        // Logs the given customer out in a launched coroutine, so the call returns before the
        // logout ends.
        launch { customerSessionManager.logoutCustomer(customer) }
    }

    fun logCustomItemAction() = trackHomeAction()

    fun onActivateAllowance() = logShoppingAllowanceActivate()

    fun onLoginRequested() = logRegisterBusinessClick()

    fun onOrderListOpened() = trackOrderListsOpen()

    fun onPersonalizationRequested() = logAllowanceClick()

    fun openHomeFeature(homeFeature: HomeFeature) {
        launch {
            // Handled by OnLocalFeatureGermanyClicked, which gets this view model and the launched
            // scope.
            OnLocalFeatureGermanyClicked(homeFeature, this@HomeViewModel)(this)
        }
    }

    // What EventHandler and OnLocalFeatureGermanyClicked hand to the screen

    internal val _navigation = MutableLiveData<ConsumableValue<NavDirections>>()
    // Written by EventHandler and OnLocalFeatureGermanyClicked through the internal _navigation.
    val navigation: LiveData<ConsumableValue<NavDirections>> = _navigation

    // One buffer slot lets a writer's emit return while one URL waits for a slow collector.
    internal val _externalUrl = MutableSharedFlow<Pair<String, BearerToken?>>(extraBufferCapacity = 1)
    val externalUrl: Flow<Pair<String, BearerToken?>> = _externalUrl

    internal val _topicNavigation = MutableLiveData<ConsumableValue<NotificationAction>>()
    val topicNavigation: LiveData<ConsumableValue<NotificationAction>> = _topicNavigation

    internal val _openLocalFeature = MutableSharedFlow<LocalFeature>()
    val openLocalFeature: Flow<LocalFeature> = _openLocalFeature

    // denied: the notification's target could not be opened
    internal suspend fun trackNotificationRequest(requestId: String, denied: Boolean) = trackPushNotificationEvent(requestId, !denied)

    // Logs the topic as a General.PushNotification event.
    internal fun trackNotificationTopic(topic: String) = logPushNotification(topic)

    // Rebuilds without the skeleton once a notification has been handled.
    internal fun onNotificationHandled() = loadHomeItems(false, true)

    // What PushStatusLoader, LoadFlagB and DeliveryStatusCoroutine load

    internal fun onPushEnabledLoaded(enabled: Boolean) {
        // Goes through the observable property, so pushEnabledFlow emits the new value.
        pushEnabled = enabled
    }

    internal fun onActiveLoaded(active: Boolean) {
        // Sets the value that the next loadHomeItems overwrites from savedAllowanceId.
        allowanceActivated = active
    }

    internal fun updateDeliveryStatus(status: CompanionOrderDeliveryStatus?) {
        // Rebuilds the items through the observable property.
        deliveryStatus = status
    }

    // No buffer: onShoppingAllowanceUrlClicked waits until collectors take the pair.
    private val shoppingAllowanceUrlFlow = MutableSharedFlow<Pair<String, BearerToken?>>()
    val shoppingAllowanceUrl: Flow<Pair<String, BearerToken?>> = shoppingAllowanceUrlFlow

    private val wrongCountryAlertFlow = MutableSharedFlow<Boolean>()
    val wrongCountryAlert: Flow<Boolean> = wrongCountryAlertFlow

    // Each posted list holds the home items first and the order lists after them.
    val homeItems: LiveData<ConsumableValue<ArrayList<HomeFragmentItemsAdapter.HomeItem>>> = _homeItems

    // Rebuilds the items in this view model's scope; with showSkeleton the placeholder shows
    // first, and without refresh an already built list is kept.
    private fun loadHomeItems(showSkeleton: Boolean, refresh: Boolean) = launch {
        // Example: refresh false with items already built does nothing; refresh false with no
        // items builds; refresh true always builds.
        if (!refresh && items.isNotEmpty()) return@launch
        // The skeleton goes through setItems, so it is published together with any current order
        // lists.
        if (showSkeleton) setItems(ArrayList(skeletonItems()))
        loadHomeItems()
    }

    private fun setItems(list: ArrayList<HomeFragmentItemsAdapter.HomeItem>) {
        items = list
        publishHomeItems()
    }

    // The order lists follow the home items.
    private fun publishHomeItems() {
        // Example: 10 home items and 3 order list items post 13 items, the lists last. postValue
        // may be called from any thread; when posts come faster than the main thread runs, only
        // the last one is delivered.
        currentItems = items + orderListItems
        _homeItems.postValue(ConsumableValue(ArrayList(currentItems)))
    }

    // The helpers of this package (RefreshCoroutine, StatusChangeObserver, ...) rebuild the items through this.
    internal suspend fun refreshHomeItems() = loadHomeItems()

    private suspend fun loadFeatures(refresh: Boolean = false) {
        // Without refresh the features are built only while the LiveData holds no value yet;
        // postValue sets that value later, so two quick calls may both build.
        if (refresh || homeFeaturesMutable.value == null) homeFeaturesMutable.postValue(buildHomeFeatures())
    }

    // Each assignment below reloads the items (see the observable properties).
    private fun refreshCustomerData() = launch {
        // The three checks run one after another in a launched coroutine; each assignment starts
        // its own rebuild.
        isKickBackAvailable = badgeRepository.hasKickback()
        isCreditAvailable = isCreditVisible.creditVisibleFor()
        areRecommendedArticlesAvailable = areThereRecommendedArticles.areThereRecommendedArticles()
    }

    private fun refreshPersonalData() {
        // Order lists load with force true, and the delivery status loads in its own coroutine, so
        // the two finish in no fixed order.
        refreshFsdOrderLists(true)
        launch { loadDeliveryStatus() }
    }

    private fun updateFlags(shoppingAllowanceEnabled: Boolean, showBanner: Boolean) {
        // Both assignments emit, through allowanceVisibleFlow and pushEnabledFlow.
        allowanceVisible = shoppingAllowanceEnabled
        pushEnabled = showBanner
    }

    private fun updateVisibility(visible: Boolean) {
        // A value equal to the current one is not emitted again.
        featureEnabledFlow.value = visible
    }

    private suspend fun updateStatusLabel(label: String) {
        // statusLabelFlow has no buffer, so loadDeliveryStatus waits here until collectors take
        // the label.
        statusLabelFlow.emit(label)
    }

    // The media of each group, in the order the server lists them.
    private fun mediaItemsOf(list: List<Media.BaseMedia>?, highContrast: Boolean) =
        list.orEmpty().map { MediaItem(it.id ?: UUID.randomUUID().toString(), it.image.orEmpty(), it, highContrast) }

    // mediaItemsOf maps a null list to nothing, gives media without an id a random UUID and a
    // missing image empty text. Banners form the general group.
    private fun getGeneralItems(media: Media?, highContrast: Boolean) = mediaItemsOf(media?.banners, highContrast)

    // Native banners form the feature-link group, later filtered by their linked feature.
    private fun getFeatureLinkItems(media: Media?, highContrast: Boolean) = mediaItemsOf(media?.nativeBanners, highContrast)

    // Personalized coupons form the customer group.
    private fun getCustomerItems(media: Media?, highContrast: Boolean) = mediaItemsOf(media?.personalizedCoupons, highContrast)

    // Plain coupons form the default group, dropped whenever recommended articles exist.
    private fun getDefaultItems(media: Media?, highContrast: Boolean) = mediaItemsOf(media?.coupons, highContrast)

    // True when every image could be loaded into Glide's cache.
    private suspend fun preloadImages(imageLoader: RequestManager, items: List<MediaItem>): Boolean = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO because get() blocks until Glide has the image; all stops at the
        // first failure and is true for an empty list.
        items.all { runCatching { imageLoader.load(it.imageUrl).submit().get() }.isSuccess }
    }

    companion object {
        /**
         * Maps the shopping allowance availability to a Feature tracking constant for
         * refreshCustomerState.
         */
        private fun getHomeFeatureValue(shouldShow: Boolean) = if (shouldShow) Parameters.Values.Home.Feature.DISABLED.rawValue else Parameters.Values.Home.Feature.ENABLED.rawValue
    }
}
