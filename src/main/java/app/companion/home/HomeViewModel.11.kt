package app.companion.home

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth2.CustomerCreator
import app.companion.orderlists.OrderListsFetcher
import app.companion.orderlists.OrderListsRefresher
import app.companion.util.CustomerFeatureChecker
import app.companion.util.HomeFragmentViewModelLog
import app.customer.session.CustomerSessionManager
import app.errors2.ConsumableValue
import app.leads.api.LeadService
import app.logging2.logErrorByName
import app.settings.SettingsStore
import app.signup.SignUpRepository2
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.HomeFeatureNavigationItem
import com.pelratro.app.companion.data.models.consent.ConsentPermissionState
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.login.MagicLinkRedirectData
import com.pelratro.app.companion.data.models.tracking.coupons.CouponSessionEventType
import com.pelratro.app.companion.data.models.webshop.OrderListUi
import com.pelratro.app.companion.data.services.media.models.Media
import com.pelratro.app.companion.data.storages.models.HomeFeature
import com.pelratro.app.companion.data.storages.models.HomeUrl
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import tracking.banner.BannerTracker
import tracking.coupons.CouponTracker

class HomeViewModel(
    private val accountRepository: CustomerSessionManager,
    private val customerRepository: SettingsStore,
    private val countryManager: CustomerFeatureChecker,
    private val trackingClient: TrackingClient,
    private val couponRepository: LeadService,
    private val accountStore: CustomerCreator,
    private val businessSettings: SignUpRepository2,
    private val cipList: OrderListsFetcher,
    private val consentRepo: OrderListsRefresher,
) : StateViewModel() {

    private val bannerController = BannerTracker

    private val couponTracker = CouponTracker

    private val homeFeaturesMutable = MutableLiveData<List<HomeFeatureUi>>()

    private val bannerLiveData = MutableLiveData<ConsumableValue<Unit>>()

    /**
     * Same instance as bannerLiveData, held as read-only LiveData.
     */
    private val loadingState: LiveData<ConsumableValue<Unit>> = bannerLiveData

    private val errorEvents = MutableLiveData<ValueMessage>()

    val magicLinkChannel: Flow<MagicLinkRedirectData> = magicLinkFailureFlow

    private val consentSnackbarEvent = MutableLiveData<ConsumableValue<Int>>()
    /**
     * Read-only view of consentSnackbarEvent, so only this class can post values.
     */
    val consentSnackbar: LiveData<ConsumableValue<Int>> = consentSnackbarEvent

    val pushPermissionChannel: SharedFlow<Boolean> = pushPermissionFlow.asSharedFlow()

    val magicLinkLoadingChannel: Flow<Boolean> = magicLinkLoadingFlow

    val orderChannel: SharedFlow<OrderListUi> = recentlyBoughtFlow.asSharedFlow()

    val magicLinkErrorChannel: Flow<Throwable> = magicLinkErrorFlow

    fun onMagicLinkRedirectionDataReceived(data: MagicLinkRedirectData?) {
        if (data == null) return
        HomeFragmentViewModelLog.log.info("onMagicLinkRedirectionDataReceived(), $data")
        launch {
            // A logged-in session ignores the link entirely, so neither the loading, failure nor
            // error channel emits.
            if (accountRepository.isLoggedIn()) return@launch
            // Non-success redirect data goes straight to the failure channel without a login
            // attempt.
            if (data !is MagicLinkRedirectData.Success) {
                magicLinkFailureFlow.emit(data)
                return@launch
            }
            magicLinkLoadingFlow.emit(true)
            magicLinkHandler.login(data).onSuccess {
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

    fun onNativeBannerClick(coupon: Media.NativeBanner, selectedNativeBannerPosition: Int) {
        onNativeBannerShown(coupon, selectedNativeBannerPosition)
        trackNativeBannerClick(coupon)
    }

    fun logWrongCountryAlertShown() {
        trackingClient.logViewAppearEventWithName("login-dialog-wrongCountryAlert")
    }

    fun onNativeBannerVisible(nativeBanner: Media.NativeBanner, selectedNativeBannerPosition: Int) {
        onNativeBannerClicked(nativeBanner, selectedNativeBannerPosition)
    }

    fun onViewStarted() {
        bannerController.startSession()
    }

    fun onFeatureClick(feature: HomeFeatureNavigationItem) {
        // Built-in features are tracked with "-" as the section, while URL entries are tracked as
        // CUSTOM with their title as the section.
        when (feature) {
            is HomeFeature -> trackMainItemClick(feature.toTrackingItem().rawValue, "-")
            is HomeUrl ->
                trackMainItemClick(
                    item = Parameters.Values.Home.Item.CUSTOM.rawValue,
                    section =
                    feature.title,
                )
        }
    }

    fun onViewStopped() {
        bannerController.stopSession()
    }

    fun onRedirection(redirection: NotificationAction) {
        launch {
            // A stored valid message takes precedence over the passed redirection, which is used
            // only when no payload is obtained.
            val payloadString = payloadHandler.getValidMessages().firstOrNull()
            val payload = payloadString?.let { payloadHandler.fromJsonString<PayloadPushNotification>(it) }
            val target = if (payload == null) redirection else payload.action
            when (val result = payloadHandler.onNotification(target) { parameters ->
                trackingClient.logPushNotificationOpenEvent(parameters)
            }) {
                is NotificationRedirection.Loading -> {
                    // A loading result emits no navigation.
                    return@launch
                }
                is NotificationRedirection.Success.Post -> {
                    HomeFragmentViewModelLog.log.info("redirect to post: ${result.url}")
                    navigationChannel.emit(HomeNavigation.PostNavigation(result.url))
                }
                is NotificationRedirection.Success.Url -> {
                    handleNotificationRedirection(result)
                }
                is NotificationRedirection.Failure.AppUpdate -> {}
                NotificationRedirection.Success.OrderHistory -> {
                    navigationChannel.emit(HomeNavigation.OrdersNavigation)
                }
                NotificationRedirection.Success.Consent -> {}
            }
        }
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

    fun updateCountryAlert() {
        launch {
            delay(1L)
            countryRepository.apply {
                // Emits true only when no country is selected and the current country is also
                // invalid, because !(a || b) equals !a && !b.
                wrongCountryAlertFlow.emit(
                    !(isCountrySelected() || isCountryValid(country)),
                )
            }
        }
    }

    fun onOpenPushSettings() {
        trackOrdersClick()
    }

    fun onCouponDetailsClick(personalizedCoupons: Media.PersonalizedCoupons, position: Int) {
        trackCouponEvent(CouponSessionEventType.DETAILS, personalizedCoupons, position)
        trackPersonalizedCouponClick(personalizedCoupons)
    }

    fun onCouponVisible(personalizedCoupons: Media.PersonalizedCoupons, position: Int) {
        trackCouponEvent(CouponSessionEventType.VISIBLE, personalizedCoupons, position)
    }

    suspend fun shouldShowOrderHint(customer: CustomerUi?): Boolean {
        // A known customer never gets the hint. Otherwise the hint shows unless exactly one
        // customer is stored, so both zero and several customers give true.
        if (customer != null) return false
        else {
            val customers = accountRepository.fetchAllCustomers()
            return customers.size != 1
        }
    }

    fun loadRecentlyBought() {
        launch {
            consentRepo.fetchOrderLists().onSuccess { orderList ->
                recentlyBoughtFlow.emit(orderList)
            }.onFailure { e ->
                e.logErrorByName("HomeFragmentViewModel", "onRecentlyBoughtFeatureClick()")
                // On failure nothing reaches the recently-bought channel. The state is set to the
                // generic server error instead.
                setState(R.string.General_Error_CantConnectToServer_Body)
            }
        }
    }

    fun resetHome() {
        logRegisterBusinessClick()
        // A new ConsumableValue on each call lets observers get a fresh one-shot event even though
        // the payload is always Unit.
        bannerLiveData.value = ConsumableValue(Unit)
    }

    fun onConsentPermissionChanged(permissionState: String) {
        // Enum valueOf matches the constant name exactly and throws IllegalArgumentException for
        // any other string.
        when (ConsentPermissionState.valueOf(permissionState)) {
            // An active consent offers the disable action. Every other state offers enable.
            ConsentPermissionState.ACTIVE -> R.string.ConsentTracking_Snackbar_Disable

            ConsentPermissionState.REVOKED,
            ConsentPermissionState.DENIED,
            ConsentPermissionState.UNDEFINED,
            -> R.string.ConsentTracking_Snackbar_Enable
        }.also {
            // Wrapped as a one-shot value so the snackbar is shown once per change, not again on
            // re-observation.
            consentSnackbarEvent.value = ConsumableValue(it)
        }
    }

    fun requestPushPermission() {
        onPause()
        launch {
            loadHomeTokens()
            val isPushPermissionGranted = pushPermissionChecker.isPushPermissionGranted()

            // The permission event is logged only when permission is granted, but the result is
            // emitted either way.
            if (isPushPermissionGranted) {
                Bundle().apply {
                    putString(
                        "source",
                        FirebaseParameters.FirebaseSource.Home.trackingName,
                    )
                }.also { parameters ->
                    logOrderEvent("pushNotificationPermissions_alert", parameters)
                }
            }
            pushPermissionFlow.emit(isPushPermissionGranted)
        }
    }

    fun onHomeVisible() {
        trackOrderListsClose()
    }

    fun onAppResumed() {
        logShoppingAllowanceClose()
    }
}
