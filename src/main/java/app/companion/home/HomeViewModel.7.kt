package app.companion.home

import allowance.AllowanceRepository
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth2.CustomerCreator
import auth.GetCustomerAccessToken
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.tracking.pushnotification.PushNotificationEvent
import com.pelratro.app.companion.data.services.media.models.Media
import com.pelratro.app.companion.data.storages.models.HomeUrl
import com.pelratro.app.companion.utils.base.BaseViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import countryfeatures.CountryFeatureRepository
import credit.CreditVisibleUseCase
import customers.CustomerRepository
import app.errors2.ConsumableValue
import featureflags.CheckFeatureEnabled
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.leads.api.LeadService
import logging.logError
import orderlists.OrderListsManager
import app.personallist3.ClearPersonalList
import app.pushnotification.PushNotificationTracker
import app.eligibility2.GetSelectedCustomer
import app.customer.session.CustomerSessionManager
import app.settings.SettingsStore
import signup.SignUpRepository
import java.util.ArrayList
import java.util.Date

class HomeViewModel(
    private val customerRepository: CustomerRepository,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val countryFeatureRepository: CountryFeatureRepository,
    private val allowanceRepository: AllowanceRepository,
    private val customerSessionManager: CustomerSessionManager,
    private val settingsStore: SettingsStore,
    private val signUpRepository: SignUpRepository,
    private val trackingClient: TrackingClient,
    private val checkFeatureEnabled: CheckFeatureEnabled,
    private val customerCreator: CustomerCreator,
    private val getCustomerAccessToken: GetCustomerAccessToken,
    private val pushNotificationTracker: PushNotificationTracker,
    private val orderListsManager: OrderListsManager,
    private val leadService: LeadService,
    private val clearPersonalList: ClearPersonalList,
    private val creditVisibleUseCase: CreditVisibleUseCase,
) : BaseViewModel() {

    private var cardsLoaded: Boolean = false

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var items: ArrayList<Any>

    private val _homeFeatures = MutableLiveData<Any>()

    val homeFeatures: LiveData<Any> = _homeFeatures

    private val _cards = MutableLiveData<Any>()

    val cards: LiveData<Any> = _cards

    /**
     * ConsumableValue wraps one-shot events so that an observer re-subscribing after a
     * configuration change does not open the same URL again.
     */
    private val _openUrl = MutableLiveData<ConsumableValue<String>>()

    val openUrl: LiveData<ConsumableValue<String>> = _openUrl

    /**
     * These shared flows have no replay or buffer, so emit suspends until every active collector
     * receives the value, and values emitted with no collector are lost.
     */
    private val safeAppFlow = MutableSharedFlow<Any>()

    val safeApp: Flow<Any> = safeAppFlow

    private val loadingFlow = MutableSharedFlow<Any>()

    private val userFlow = MutableSharedFlow<Any>()

    private val _customersUpdated = MutableLiveData<ConsumableValue<Unit>>()

    val customersUpdated: LiveData<ConsumableValue<Unit>> = _customersUpdated

    private val featureEnabledFlow = MutableSharedFlow<ConsumableValue<Boolean>>()

    private val accountsFlow = MutableSharedFlow<Any>()

    private val cartFlow = MutableSharedFlow<Any>()

    private val loadingState = MutableLiveData<Any>()

    private val personalizedFlow = MutableSharedFlow<Any>()

    val personalized: Flow<Any> = personalizedFlow

    private lateinit var accounts: List<Any>

    private fun trackLogoutConfirmationAppear() {
        trackingClient.logViewAppearEventWithName("home-accounts-logoutConfirmation")
    }

    private fun trackLogoutConfirmationDisappear() {
        trackingClient.logViewDisappearEventWithName("home-accounts-logoutConfirmation")
    }

    private fun trackLogoutClick() {
        trackingClient.logViewActionEventWithName("home-accounts-logoutConfirmation-logout")
    }

    private fun trackNativeBannerClick(coupons: Media.NativeBanner) {
        // A missing image is logged as "-" and a missing feature as an empty value.
        trackingClient.logEvent("Home.Main.Media", EventParams("type", "nativeBanner"), EventParams("imageUrl", coupons.image ?: "-"), EventParams("feature", coupons.link?.feature?.name() ?: ""))
        trackingClient.logViewActionEventWithName("home-main-media-item-nativeBanner")
    }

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
        // Both branches run in one coroutineScope, so this suspends until both finish, and a
        // failure in either cancels the other and is rethrown to the caller.
        awaitAll(
            loadCustomerData(listOf(customer)),
            async {
                customerRepository.selectCustomer(customer)
                // The refresh runs after selectCustomer so that the customer list read below
                // reflects the new selection.
                customerRepository.refresh()
                if (customerRepository.getCustomers().isNotEmpty()) {
                    // postValue is used here because this block may run off the main thread; an
                    // empty customer list sends no update.
                    _customersUpdated.postValue(ConsumableValue(Unit))
                }
                // This runs last, once the selected customer and the refreshed list are in place.
                refreshAfterCustomerSelection()
            }
        )
    }

    private suspend fun emitFeatureEnabledCheck() {
        // A failed check emits nothing. A MutableSharedFlow with no replay drops the value when no
        // collector is active.
        checkFeatureEnabled().onSuccess { enabled ->
            featureEnabledFlow.emit(ConsumableValue(enabled))
        }
    }

    private suspend fun setPushPermissionAllowed() {
        val bundle = Bundle().apply { putString("action", FirebaseParameters.Value.PushNotificationPermissions.Action.SYSTEM_ALLOW.rawValue) }
        // Allow and deny share one event name and differ only in the action parameter.
        logPermissionEvent("pushNotificationPermissions_action", bundle)
    }

    private suspend fun setPushPermissionDenied() {
        val bundle = Bundle().apply { putString("action", FirebaseParameters.Value.PushNotificationPermissions.Action.SYSTEM_DENY.rawValue) }
        logPermissionEvent("pushNotificationPermissions_action", bundle)
    }

    private suspend fun trackPushNotificationEvent(source: String, isEnabled: Boolean) {
        pushNotificationTracker.track(
            PushNotificationEvent(
                timestamp = Timestamp(Date().time),
                isEnabled = isEnabled,
                source = source,
            )
        )
    }

    // Replaces the IDAM token placeholder in the home URL before opening it.
    private suspend fun openHomeUrl(homeUrl: HomeUrl) {
        // URLs without the placeholder open as they are, without looking up a customer or token.
        if (!homeUrl.url.contains("<IDAM_TOKEN>")) {
            onOpenHomeUrl()
            // LiveData.setValue must be called on the main thread; onOpenHomeUrl runs before each
            // emission on every path that opens a URL.
            _openUrl.value = ConsumableValue(homeUrl.url)
            return
        }
        val customerResult = getSelectedCustomer()
        // With no selected customer, the placeholder is stripped and the URL still opens.
        customerResult.onFailure {
            M7.e.l("HomeFragmentViewModel")
                .error("This should not happen since anonymous users should not require idam token")
            onOpenHomeUrl()
            _openUrl.value = ConsumableValue(homeUrl.url.replace("<IDAM_TOKEN>", ""))
        }
        customerResult.onSuccess { customer ->
            val tokenResult = getCustomerAccessToken(customer)
            tokenResult.onSuccess { token ->
                onOpenHomeUrl()
                _openUrl.value = ConsumableValue(homeUrl.url.replace("<IDAM_TOKEN>", token.value))
            }
            // If the token cannot be obtained, the error is only logged and no URL is emitted, so
            // nothing opens.
            tokenResult.onFailure { error ->
                logError(error, "HomeFragmentViewModel", "getAlexRealmCustomerToken(), preparedHomeUrl()")
            }
        }
    }

    private fun observeCountryFeatures() {
        launch {
            if (isCountryFeatureEnabled()) {
                // collect only returns when the features flow completes, so this coroutine keeps
                // updating homeFeatures for as long as it runs. When the feature is disabled,
                // homeFeatures is never set.
                countryFeatureRepository.observeFeatures(countryProvider.getCountry())
                    .collect { features -> _homeFeatures.value = features }
            }
        }
    }
}
