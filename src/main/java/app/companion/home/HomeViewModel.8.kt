package app.companion.home

import allowance.AllowanceRepository
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.companion.util.CustomerFeatureChecker
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.customer.session.CustomerSessionManager
import app.lordatix.usecase.SettingsRepository
import app.signup.SignUpRepository2
import orderlists.OrderListsManager
import com.pelratro.app.companion.utils.base.BaseViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import com.pelratro.app.companion.data.storages.models.HomeFeature
import com.pelratro.app.companion.domain.models.lordatix.CompanionOrderDeliveryStatus
import com.pelratro.app.companion.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.properties.Delegates

class HomeViewModel(
        private val customerProvider: GetSelectedCustomer,
        private val accountRepository4: CustomerSessionManager,
        private val configRepository: CountryRepository2,
        private val trackingClient: TrackingClient,
        private val navigator: AllowanceRepository,
        private val businessSettings: SignUpRepository2,
        private val orderRepository: OrderListsManager,
        private val deliveryStatusUseCase: SettingsRepository,
        private val countryManager: CustomerFeatureChecker,
) : BaseViewModel() {

    /**
     * Lists go out through postValue, so the setter can run off the main thread. Observers may
     * only see the latest of several quick assignments.
     */
    private val homeFeaturesMutable = MutableLiveData<ArrayList<HomeItem>>()

    /**
     * Every assignment, including null, is pushed straight to homeFeaturesMutable. Assign through
     * this property rather than the backing field, or observers miss the change.
     */
    private var items: ArrayList<HomeItem>? = null
        set(value) {
            field = value
            homeFeaturesMutable.postValue(value)
        }

    /**
     * None of these flows replays values. A collector sees only emissions made while it is
     * collecting.
     */
    private val couponsFlow = MutableSharedFlow<CouponsAndVouchers>()

    private val cardFlow = MutableSharedFlow<CustomerCardInfoUIModel>()

    private val accountState = MutableSharedFlow<ConsentActiveRepresentState>()

    private val accountStatusFlow = MutableSharedFlow<AccountSyncResultUiModel>()

    private val allowanceEnabled = MutableSharedFlow<Boolean>()

    private val allowanceDisplayFlag = MutableSharedFlow<Boolean>()

    private val allowanceFlag = MutableSharedFlow<Boolean>()

    private val deliveryFlow2 = MutableSharedFlow<Boolean>()

    private val consentSnackbarEvent = MutableSharedFlow<Unit>()

    private val couponFlow = MutableSharedFlow<Unit>()

    private val loadingFlow = MutableSharedFlow<Boolean>()

    /**
     * Delegates.observable calls its callback on every assignment, even when the value is
     * unchanged. tryEmit never suspends, so these callbacks can run from any context.
     */
    private var allowanceVisible by Delegates.observable(false) { _, _, visible ->
        allowanceEnabled.tryEmit(visible)
    }

    private var pushEnabled by Delegates.observable(false) { _, _, visible ->
        allowanceFlag.tryEmit(visible)
    }

    private var allowanceActivated by Delegates.observable(false) { _, _, activated ->
        deliveryFlow2.tryEmit(activated)
    }

    /**
     * Only a non-null status signals couponFlow. Clearing the status to null emits nothing.
     */
    private var deliveryStatus by Delegates.observable<CompanionOrderDeliveryStatus?>(null) { _, _, status ->
        if (status != null) {
            couponFlow.tryEmit(Unit)
        }
    }

    private fun toTrackingItem(value: HomeFeature): Parameters.Values.Home.Item {
        // This when is an expression with no else branch. A new HomeFeature entry needs a mapping
        // here before this compiles.
        return when (value) {
            HomeFeature.OrderLists -> Parameters.Values.Home.Item.ORDER_LIST
            HomeFeature.MShopClickAndCollect -> Parameters.Values.Home.Item.CLICK_COLLECT
            HomeFeature.FendeMex -> Parameters.Values.Home.Item.SCAN_GO
            HomeFeature.MShopCipLists -> Parameters.Values.Home.Item.CIP_LISTS
            HomeFeature.MShopRecentlyBoughtLists -> Parameters.Values.Home.Item.RECENTLY_BOUGHT_LISTS
            HomeFeature.DallaBex -> Parameters.Values.Home.Item.PRICE_CHECKER
            // Both features report the same tracking value, so analytics cannot tell them apart.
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
        val customer = customerProvider().getOrElse {
            // With no customer, the previous status is kept rather than cleared.
            return
        }

        if (!countryManager.lordaTix()) {
            deliveryStatus = null
            return
        }

        val country = configRepository.saveSelectedCountry() ?: run {
            deliveryStatus = null
            return
        }

        if (country.lordaTix == null) {
            deliveryStatus = null
            return
        }

        // A failed lookup gives null here. That null is still assigned below, so a failure clears
        // any earlier status.
        val status = deliveryStatusUseCase(customer = customer).getOrNull()

        val statusWidgetState = status?.widgetState

        // A null status reaches the label as the text "null", because toString on a null receiver
        // returns "null". The label is updated before deliveryStatus is assigned, so couponFlow
        // fires after the label changes.
        updateStatusLabel(statusWidgetState.toString())

        deliveryStatus = status
    }

    private fun logPushNotification(message: String) {
        trackingClient.logEvent(
                eventName = "General.PushNotification",
                EventParams("topic", message)
        )
    }

    /**
     * Returns either nothing or exactly two items, a title followed by the activation entry.
     */
    private suspend fun buildAllowanceItems(): ArrayList<HomeItem> {
        val list = arrayListOf<HomeItem>()

        val country = configRepository.clearSelectedCountry()

        val allowance = country.shoppingAllowance
        val showHomeAllowance = country.home?.shoppingAllowance != null

        // All three must hold. The country needs a shopping allowance and a home allowance entry,
        // and there must be no active business.
        if (allowance != null && showHomeAllowance && !hasActiveBusiness2()) {
            list += TitleItem(false, title = R.string.Home_Allowance_Title)
            list += ShoppingAllowanceEntryItem(
                    text = R.string.Home_Allowance_Activate_Action,
                    button = R.string.Home_Allowance_Activate_Button,
                    icon = R.drawable.ic_shortcut_activate_allowance
            )
        }

        return list
    }

    /**
     * Always returns exactly one item. Which one depends on the sync flag and, without it, the
     * account status.
     */
    private suspend fun buildWelcomeItems(): ArrayList<HomeItem> {
        val list = arrayListOf<HomeItem>()

        if (isNewBusinessSyncEnabled()) {
            list += ShoppingAllowanceItem(
                    registered = false,
                    isSelectable = true
            )
        } else {
            // When true, the pending card replaces the anonymous welcome card.
            val registrationPending = businessSettings.getAccountStatus()
            if (registrationPending) {
                list += PendingCardStatusItem
            } else {
                list += WelcomeItem(
                        true,
                        true,
                        null,
                        icon = R.drawable.ic_card_welcome,
                        name = R.string.Main_Company_Name,
                        header = R.string.Home_Welcome_Anonymous_Header,
                        text = R.string.Home_Welcome_Anonymous_Body
                )
            }
        }

        return list
    }

    private suspend fun logPermissionEvent(name: String, extras: Bundle?) {
        // The event is logged even without a selected customer; null is passed through.
        val customer = customerProvider().getOrNull()

        trackingClient.logFeatureEvent(
                customer,
                "pushNotificationPermissions",
                "pushNotificationPermissions",
                name,
                extras
        )
    }

    private suspend fun logHomeFeatureClick() {
        val customer = customerProvider().getOrNull()

        trackingClient.logFeatureEvent(
                customer,
                "home",
                "home",
                name = "home_feature",
                extras = Bundle().apply {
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

    private fun logAddBusinessSnackbar(synced: Boolean) {
        // The two names differ in more than the sync part. Only the not-synced one ends in
        // "-show".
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
        // Closing records two events, a view-disappear and a Feature.Close that carries the same
        // name.
        trackingClient.logViewDisappearEventWithName("shoppingAllowanceDE")
        trackingClient.logEvent("Feature.Close", EventParams("name", "shoppingAllowanceDE"))
    }

    private fun logRegisterBusinessClick() {
        trackingClient.logViewActionEventWithName("home-main-card-registerBusiness")
    }
}
