package app.companion.home

import accessibility.AccessibilityUseCase
import accounts.UpdateAccountsUseCase
import allowance.AllowanceUseCase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import badges.BadgeStorage
import banners.GetBannersUseCase
import business.BusinessSettings
import catalog.CatalogManager
import catalog.LanguageRepository
import com.bumptech.glide.m_2
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.services.media.models.Media
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import config.ConfigRepository
import consent.ConsentRepository
import converters.CustomerConverterImpl
import couponportal.GetCouponPortalLinkUseCase
import coupons.GetBannerCouponsUseCase
import credit.CreditVisibleUseCase
import customer.CustomerStorage
import delivery.GetOrderDeliveryStatusUseCase
import homeitems.HomeItem
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import lists.AccountUseCase
import lists.GetPersonalListsUseCase
import navigation.AppNavigator
import onboarding.ClearSignUpCustomerUseCase
import onboarding.CountryManagerUseCase
import signin.SignInRepository
import usecases.CouponPortalShownUseCase
import usecases.GetCartUseCase
import usecases.LogoutUseCase

// This excerpt is one section of the home screen view model. It holds the
// dependencies, the state flows and their backing fields, and the helpers that
// load the home items and log the home screen events. The members listed below
// are declared in other sections and are used here.
//   private fun createQuickNavigationItems(showPersonalized: Boolean): List<HomeItem>
//   private suspend fun buildHomeFeatures(): List<HomeItem>
//   private suspend fun loadFeatureSections(): List<HomeItem>
//   private suspend fun collectFeatures(ui: CustomerUi, a: Boolean, b: Boolean, c: Boolean): List<HomeItem>
//   private suspend fun refreshCustomerState(c: CustomerUi?)
//   private fun setItems(items: ArrayList<HomeItem>)
//   private val pushEnabled: Boolean
//   fun onViewStarted()
internal class HomeViewModel(
    private val bannerRepository: GetBannersUseCase,
    private val customerProvider: CustomerStorage,
    private val allowanceRepo: AllowanceUseCase,
    private val configRepository: ConfigRepository,
    private val countryManager: CountryManagerUseCase,
    private val bannerCouponUseCase: GetBannerCouponsUseCase,
    private val accountsRepo: UpdateAccountsUseCase,
    private val trackingClient: TrackingClient,
    private val imageLoader: m_2,
    private val consentRepo: ConsentRepository,
    private val deliveryRepository: GetOrderDeliveryStatusUseCase,
    private val clearSignUpDataUseCase: ClearSignUpCustomerUseCase,
    private val logout: LogoutUseCase,
    private val cartRepository: GetCartUseCase,
    private val catalogManager: CatalogManager,
    private val languageRepository: LanguageRepository,
    private val couponRepository: GetCouponPortalLinkUseCase,
    private val creditVisibleUseCase: CreditVisibleUseCase,
    private val businessSettings: BusinessSettings,
    private val couponPortalShownUseCase: CouponPortalShownUseCase,
    private val accessibility: AccessibilityUseCase,
    private val personalListsUseCase: GetPersonalListsUseCase,
    private val accountFlow: AccountUseCase,
    private val badgeRepository: BadgeStorage,
    private val signInRepository: SignInRepository,
    private val customerConverter: CustomerConverterImpl,
    private val navigator: AppNavigator
) : StateViewModel() {

    private val accountsLiveData: LiveData<List<CustomerUi>> = MutableLiveData()
    private val homeStateLiveData: LiveData<Any?> = MutableLiveData()
    private val accountsFlow = MutableSharedFlow<Boolean>()
    /**
     * Holds null until loadHomeItems emits the country features.
     */
    private val resultFlow = MutableStateFlow<Any?>(null)
    private val featureNavigationFlow = MutableSharedFlow<Any?>()
    /**
     * No replay is configured, so an emission made while nothing is collecting is lost.
     */
    val featureNavigationChannel: SharedFlow<Any?> = featureNavigationFlow.asSharedFlow()
    private val bannerFlow = MutableSharedFlow<Media.Banner>()
    val banners: Flow<Media.Banner> = bannerFlow
    private val allowanceFlow = MutableSharedFlow<Any?>()
    val allowances: Flow<Any?> = allowanceFlow
    private val cartFlow = MutableSharedFlow<Any?>()
    val carts: Flow<Any?> = cartFlow
    private val accountFlow2 = MutableSharedFlow<Any?>()
    val accountStates: SharedFlow<Any?> = accountFlow2.asSharedFlow()
    private val customerLiveData = MutableLiveData<CustomerUi?>()
    val selectedCustomer: LiveData<CustomerUi?> = customerLiveData
    val personalizedFlow = MutableSharedFlow<Any?>()
    val personalized: Flow<Any?> = personalizedFlow
    private var mediaList: ArrayList<Media> = ArrayList()
    /**
     * Delegates.notNull throws on any read before the first assignment.
     */
    private var accountsVisible: Boolean by Delegates.notNull()
    private var allowanceActivated: Boolean by Delegates.notNull()
    private var accounts: List<CustomerUi> = ArrayList()

    /**
     * Fire and forget: the caller gets the launched Job and does not wait for the update.
     */
    private fun updateAccounts(items: List<CustomerUi>) = launch {
        accountsRepo.invoke(items)
    }

    private fun buildAccountItems(): List<HomeItem> {
        val items = ArrayList<HomeItem>()
        // Without media the list stays empty rather than holding an empty media item.
        if (!mediaList.isEmpty()) {
            items.add(HomeItem.Content.MediaItem(mediaList))
        }
        return items
    }

    private suspend fun loadHomeItems() {
        // Flattens the item groups built by the block and hands them to the adapter.
        suspend fun collectInto(block: suspend () -> List<List<HomeItem>>) {
            // Groups are flattened in list order, so group sizes of 3, 5 and 0 give 8 items with
            // the quick navigation items first.
            setItems(ArrayList(block().flatten()))
        }

        // A failed lookup is treated as having no selected customer and builds the generic home,
        // while success builds the personalized one.
        customerProvider.getSelectedCustomer()
            .onFailure {
                val baseItems = buildHomeFeatures()

                // False asks for quick navigation without personalization, since there is no
                // customer to base it on.
                collectInto { listOf(createQuickNavigationItems(false), baseItems) }
                refreshCustomerState(null)
                markLoggedOut()
            }
            .onSuccess { customer ->
                val features = collectFeatures(
                    customer,
                    accountsVisible,
                    pushEnabled,
                    allowanceActivated
                )
                // Feature sections load only for an FSD customer; otherwise the empty group adds
                // nothing when flattened.
                val sections = if (customer.isFsdCustomer) loadFeatureSections()
                else emptyList()

                collectInto {
                    listOf(createQuickNavigationItems(customer.hasActiveBusiness()), features, sections)
                }
                refreshCustomerState(customer)
                markLoggedOut()
            }

        // Runs after either branch, so the features are published only after the items are set. A
        // StateFlow drops a value equal to the current one, so collectors are not notified again.
        resultFlow.emit(countryManager.getFeatures())
    }

    private fun hideCipFeatures() {
        trackingClient.logViewActionEventWithName("home-main-accounts")
    }

    private fun logShoppingAllowanceActivate() {
        trackingClient.logViewActionEventWithName("home-main-shoppingAllowance-activate")
    }

    private fun logHomeViewAppear() {
        // The view start handling runs before the appear event is logged.
        onViewStarted()
        trackingClient.logViewAppearEventWithName("home-main")
    }

    private suspend fun checkShoppingAllowance(): Boolean {
        val config = configRepository.getConfiguration()

        val consent = config.shoppingAllowance != null
        val shoppingAllowance = config.home?.shoppingAllowance != null

        // The configuration is read before the allowance lookup. All three must hold, so a missing
        // config entry gives false even with an active allowance.
        return allowanceRepo.getActiveAllowance() != null && consent && shoppingAllowance
    }

    private fun logBannerClick(banner: Media.Banner) {
        // A null image or URL is replaced so every parameter carries a string.
        trackingClient.logEvent(
            "Home.Main.Media",
            EventParams("type", "banner"),
            EventParams("imageUrl", banner.image ?: ""),
            EventParams("detailsURL", banner.url ?: "")
        )
        // One click logs both the detailed media event and the view action.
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
        // Mirrors the open logging below: the feature event first, then the view event.
        trackingClient.logViewDisappearEventWithName("couponWebPortal")
    }

    private suspend fun hasActiveBusiness(): Boolean {
        // The lambdas return from the function itself, so a failed lookup yields false.
        customerProvider.getSelectedCustomer()
            .onSuccess { return it.hasActiveBusiness() }
            .onFailure { return false }
        // Reached only if neither lambda returned.
        return false
    }

    private fun logCouponWebPortalOpen() {
        trackingClient.logEvent("Feature.Open", EventParams("name", "couponWebPortal"))
        trackingClient.logViewAppearEventWithName("couponWebPortal")
    }
}
