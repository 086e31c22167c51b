package app.companion.home

import app.auth2.GetAccessToken
import app.business.CurrentBusinessRepository
import app.cart.CartRepository2
import app.companion.util.CountryManager
import app.companion.util.MenuItemMapper
import app.tallevik.CountryRepository2
import app.coupon.CouponChecker
import app.credit2.StoreProvider
import app.delivery.DeliveryRepository
import app.delivery.SsoToken
import app.logging2.logErrorByName
import app.logintest.LoginTestConfigRepository
import app.personallists.PersonalListsRepository
import app.pushregistration.PushRegistrationManager
import app.settings.SettingsStore
import androidx.lifecycle.LiveData
import com.bumptech.glide.m_2
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.Countries
import com.pelratro.app.companion.data.storages.models.HomeFeature
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import homeadapter.HomeFragmentItemsAdapter.HomeItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import orderlists.OrderListsManager
import app.coroutines2.X_2

class HomeFragmentViewModel(
    private val configurationRepository: CountryRepository2,
    private val customerRepository: SettingsStore,
    private val countryManager: CountryManager,
    private val personalListsRepository: PersonalListsRepository,
    private val orderListsRepository: OrderListsManager,
    private val trackingClient: TrackingClient,
    private val imageLoader: m_2,
    private val customerAccessTokenUseCase: GetAccessToken,
    private val couponRepository: CouponChecker,
    private val businessRepository: CurrentBusinessRepository,
    private val loginTestConfigRepository: LoginTestConfigRepository,
    private val storeProviderUseCase: StoreProvider,
    private val cartRepository: CartRepository2,
    private val deliveryRepository: DeliveryRepository,
    private val fcmTokenRepository: PushRegistrationManager,
) : StateViewModel() {

    // UI state for home screen
    val homeState: LiveData<HomeState2>

    val homeEvents: Flow<*>

    val homeSections: LiveData<*>

    val customerState: LiveData<*>

    val loadingState: StateFlow<*>

    // Whether the order lists entry may be shown in the delivery section
    private var cardsLoaded = false

    // Media items shown on the home screen
    private var _mediaItems = ArrayList<HomeItem>()
    fun getMediaItems(): ArrayList<HomeItem> = _mediaItems

    // Navigation events emitted to fragment
    private val _navigationEvents = MutableSharedFlow<SsoToken>(replay = 0)
    /**
     * With replay = 0, a token emitted while no collector is subscribed is dropped, not delivered
     * later.
     */
    val navigationEvents: Flow<SsoToken> = _navigationEvents

    // Requests the native SSO token and emits it; shows an error when the request fails
    fun requestNativeSSOToken() {
        launch {
            deliveryRepository.fetchNativeSSOToken()
                .onSuccess { token ->
                    _navigationEvents.emit(token)
                }
                .onFailure {
                    // The failure is logged before the user-facing error, so it is recorded even
                    // if showing the error fails.
                    logErrorByName(it, "HomeFragmentViewModel", "requestNativeSSOToken(), onMPayClicked()")
                    showError(R.string.General_Error_CantConnectToServer_Body)
                }
        }
    }

    private fun loadCards() {
        trackingClient.logViewActionEventWithName("home-main-snackbar-addBusiness-notSynced-show-hide-tap")
    }

    /**
     * Loads the coupon web portal item when coupons are available.
     *
     * @return ArrayList<HomeItem> A list holding a CouponWebPortalItem, or an empty list.
     */
    private suspend fun loadSectionsWithAllowance(): ArrayList<HomeItem> {
        // Holds at most one item and stays empty when no coupon is available.
        val homeItems = arrayListOf<HomeItem>()
        if (couponRepository.isCouponAvailable()) {
            homeItems.add(HomeItem.CouponWebPortalItem())
        }
        return homeItems
    }

    // Loads the home sections concurrently and waits for all of them
    private suspend fun loadAllSections() = coroutineScope {
        // Runs the four loaders concurrently and returns their lists in argument order. If one
        // fails, coroutineScope cancels the others and rethrows, so no partial result is returned.
        awaitAll(
            async { loadCardSections() },
            async { loadMediaSections() },
            async { loadSectionsWithAllowance() },
            async { loadFeatureSections() },
        )
    }

    private suspend fun refreshCustomerState(currentCustomer: CustomerUi?) {
        val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
        withContext(X_2.b() + exceptionHandler) {
            val productDisplaySettings = configurationRepository.clearSelectedCountry()
            // Shopping allowance counts as available only when both the top-level setting and the
            // home setting are non-null. Either one being null reports it as unavailable.
            val shoppingAllowanceAvailable =
                productDisplaySettings.shoppingAllowance != null &&
                        productDisplaySettings.home?.shoppingAllowance != null

            // An approved business with an FSD card gives FSD, and any other approved business
            // gives CC. A null customer, an unapproved business or a null isFSD never reaches FSD;
            // the first two give ANONYMOUS.
            val auth = getAuthParamValue(
                currentCustomer?.selectedBusinessState == BusinessesState.APPROVED_BUSINESS,
                currentCustomer?.selectedCard?.isFSD ?: false
            )
            val card = getBusinessesStatusText(
                currentCustomer != null,
                currentCustomer?.selectedBusinessState,
            )
            val media = getStatusLabel(getMediaItems().isEmpty())
            val shoppingAllowance = getOrderStatusMessage(shoppingAllowanceAvailable)
            val orderLists = getDeliveryStatusLabel(!isHomeLoaded(), mediaItems().isEmpty())

            trackFeatureItemClick(card, orderLists, shoppingAllowance, media, auth)
        }
    }

    private fun trackFeatureItemClick(
        card: String,
        orderLists: String,
        shoppingAllowance: String,
        media: String,
        auth: String
    ) {
        trackingClient.logViewActionEventWithName("home-main-updated-auto")
        // A var is needed because Kotlin arrays have a fixed size. The += below replaces the array
        // with a new one holding one more element.
        var params = arrayOf(
            EventParams("card", card),
            EventParams("orderLists", orderLists),
            EventParams("media", media),
            EventParams("auth", auth)
        )
        // The shopping allowance is not tracked for Germany
        if (configurationRepository.country != Countries.GERMANY) {
            params += EventParams("shoppingAllowance", shoppingAllowance)
        }
        // The spread passes the array as varargs, keeping the order card, orderLists, media, auth,
        // then shoppingAllowance when it was added.
        trackingClient.logEvent("Home.Main.Updated", *params)
    }

    private suspend fun loadFeatureSections(): ArrayList<HomeItem> {
        val homeItems = ArrayList<HomeItem>()
        // Features without a case below are always kept. OrderLists is shown only while
        // cardsLoaded is true; the listed others depend on countryManager.
        val menuItems = MenuItemMapper.map(configurationRepository.saveSelectedCountry()?.delivery).filter {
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
        // The delivery title is added only when at least one entry survives the filter, so an
        // empty section gets no header. It is added before the entries so it comes first.
        if (menuItems.isNotEmpty()) homeItems.add(HomeItem.TitleItem(false, titleRes = R.string.Home_Section_Delivery_Title))
        homeItems.addAll(menuItems.map { menuItem -> HomeItem.NavigationEntryItem(menuItem) })
        return homeItems
    }

    private fun getAuthParamValue(loggedIn: Boolean, fsd: Boolean): String =
        if (loggedIn) {
            if (fsd) Parameters.Values.Home.Auth.FSD.rawValue else Parameters.Values.Home.Auth.CC.rawValue
        } else {
            Parameters.Values.Home.Auth.ANONYMOUS.rawValue
        }

    fun onAddBusinessClicked() {
        addBusiness()
    }

    fun onSyncBusinessClicked() {
        syncBusiness()
    }

    fun onSnackbarDismissed() {
        dismissSnackbar()
    }

    fun onCustomerUpdated(customer: CustomerUi?) {
        launch {
            // refreshHome runs only after handleCustomerUi returns, in the same coroutine.
            handleCustomerUi(customer)
            refreshHome()
        }
    }

    fun onLoginClicked() {
        openLogin()
    }

    fun trackWrongCountryAlertDisappeared() {
        trackingClient.logViewDisappearEventWithName("login-dialog-wrongCountryAlert")
    }
}
