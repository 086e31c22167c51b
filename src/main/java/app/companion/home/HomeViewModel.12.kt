package app.companion.home

import androidx.lifecycle.MutableLiveData
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.services.media.models.Media
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import app.errors2.ConsumableValue
import kotlinx.coroutines.launch
import app.companion.util.UtmUrlBuilder
import logging.logErrorByName
import org.slf4j.LoggerFactory
import tracking.banner.BannerTracker

// Excerpt from HomeViewModel: the handlers for shopping allowance, coupons, cip features,
// promotions and banner taps. Members used here but declared in other parts:
//   val configRepository (suspend getCountryHoliday(): ConfigurationModel.ShoppingAllowanceGermany?)
//   val debugPreferences: SettingsStore
//   val cipList: OrderListsFetcher
//   val accountStore: CustomerCreator
//   val selectedCustomer: GetSelectedCustomer
//   val personalLists: GetPersonalLists
//   val homeSettings: ClearPersonalList
//   val customerFlow: MutableSharedFlow<Pair<String, BearerToken?>>
//   val bannerFlow2: MutableSharedFlow<OrderListUi>
//   val userFlow: MutableSharedFlow<Triple<String, BearerToken, FirebaseParameters.FirebaseSource>>
//   suspend fun loadHomeItemsSuspend()
//   suspend fun loadCouponsSuspend()
//   fun updateFlags(shoppingAllowanceEnabled: Boolean, showBanner: Boolean)
//   fun updateVisibility(visible: Boolean)
//   fun logBannerClick(banner: Media.Banner)
//   fun logCouponClick(coupon: Media.Coupon)
//   fun hideCoupons()
//   fun hideCipFeatures()
//   fun hidePromotions()
//   fun hideBannerSection()
//   fun logAllowanceClick()
//   fun logAddBusinessSnackbar(visible: Boolean)
//   fun loadCards()
//   fun onHomeResumed()
//   fun trackFirebaseSource(source: FirebaseParameters.FirebaseSource)
//   fun setPushEnabled(enabled: Boolean)
class HomeViewModel : StateViewModel() {
    private val bannerController = BannerTracker
    private val _shoppingAllowanceShopUrl = MutableLiveData<ConsumableValue<Unit>>()

    fun openShoppingAllowanceGermany(clickSource: FirebaseParameters.FirebaseSource) {
        launch {
            trackFirebaseSource(clickSource)
            val config =
                configRepository.getCountryHoliday()
            // A missing config or URL only logs and stops; no state or navigation event is
            // produced.
            if (config == null) {
                LoggerFactory.getLogger(javaClass)
                    .error("shopping-allowance-de not configured")
                return@launch
            }
            // The flag from debugPreferences chooses which URL the config returns; null means none
            // is set for that choice.
            val url = config.getUrl(debugPreferences.isDarkMode())
            if (url == null) {
                LoggerFactory.getLogger(javaClass)
                    .error("shopping-allowance-de not configured for this environment")
                return@launch
            }
            val customerResult = selectedCustomer()
            // onFailure is inline, so return@launch ends the whole coroutine; past this point the
            // result is a success and getOrNull() yields the customer.
            customerResult.onFailure {
                LoggerFactory.getLogger(javaClass)
                    .error("Customer is not selected for shopping-allowance-de")
                return@launch
            }
            customerResult.getOrNull()?.let { customer ->
                UtmUrlBuilder(url).apply {
                    // The account id is replaced only when the selected card has a businessId;
                    // otherwise the config URL goes out unchanged.
                    customer.selectedCard?.businessId?.let {
                        replaceAccountId(accountId = it)
                    }
                }.run {
                    // Inside run, this.url is the builder's url, not the local url read from the
                    // config, so any account-id replacement is what gets emitted.
                    accountStore.createCustomer(customer)
                        .onSuccess { bearer ->
                            userFlow.emit(Triple(this.url, bearer, clickSource))
                            // onHomeResumed runs only after a successful token and emit; on
                            // failure the error state is shown instead.
                            onHomeResumed()
                        }
                        .onFailure {
                            logErrorByName(it, "HomeFragmentViewModel", "onShoppingAllowanceGermanyClicked")
                            setState(R.string.General_Error_CantConnectToServer_Body)
                        }
                }
            }
        }
    }

    fun refreshCustomer() {
        loadCards()
    }

    fun setLoading(setLoading: Boolean) {
        logAddBusinessSnackbar(setLoading)
    }

    fun setRefreshing(enabled: Boolean) {
        launch {
            setPushEnabled(enabled)
        }
    }

    fun  showLoader() {
        hideCipFeatures()
    }

    fun loadShoppingAllowanceState() {
        launch {
            loadHomeItemsSuspend()
            updateFlags(
                shoppingAllowanceEnabled = false,
                showBanner = true,
            )
            updateVisibility(visible = true)
        }
    }

    fun clearNavigation() {
        // A new ConsumableValue is set on each call so observers receive a fresh one-shot event.
        _shoppingAllowanceShopUrl.value = ConsumableValue(Unit)
    }

    fun hideBanners() {
        hideBannerSection()
    }

    override fun onBannerShown(banner: Media.Banner, position: Int) {
        bannerController.onBannerTapped(banner, position)
    }

    fun showCoupons() {
        hideCoupons()
    }

    override fun onNativeBannerShown(banner: Media.NativeBanner, position: Int) {
        bannerController.onNativeBannerTapped(banner, position)
    }

    fun showPromotions() {
        hidePromotions()
    }

    override fun onBannerClicked(banner: Media.Banner, position: Int) {
        bannerController.onBannerVisible(banner, position)
    }

    fun onBannerTracked(banner: Media.Banner, position: Int) {
        // The tracker call runs before the click is logged.
        onBannerShown(banner, position)
        logBannerClick(banner)
    }

    override fun onNativeBannerClicked(banner: Media.NativeBanner, position: Int) {
        bannerController.onNativeBannerVisible(banner, position)
    }

    fun onWebBannerClicked(webBanner: Media.Banner, position: Int) {
        onBannerClicked(webBanner, position)
    }

    fun loadCoupons() {
        launch {
            // Flags and visibility are set before any loading here, unlike the other loaders,
            // which load home items first.
            updateFlags(
                shoppingAllowanceEnabled = false,
                showBanner = true,
            )
            updateVisibility(visible = true)
            // If the forced refresh of personal lists fails, they are cleared, and home items and
            // coupons are loaded anyway.
            personalLists(forceRefresh = true).onFailure {
                homeSettings()
            }
            loadHomeItemsSuspend()
            loadCouponsSuspend()
        }
    }

    fun showCipFeatures() {
        logAllowanceClick()
    }

    fun onCipFeatureClick2() {
        launch {
            // The list is emitted only on success; failure logs and shows the server error state.
            cipList().onSuccess {
                bannerFlow2.emit(it)
            }.onFailure {
                logErrorByName(it, "HomeFragmentViewModel", "onCipFeatureClick()")
                setState(R.string.General_Error_CantConnectToServer_Body)
            }
        }
    }

    fun onShoppingAllowanceUrlClicked(url: String) {
        launch {
            selectedCustomer().onSuccess { customer ->
                accountStore.createCustomer(customer)
                    .onSuccess {
                        customerFlow.emit(url to it)
                        onHomeResumed()
                    }
                    .onFailure {
                        // A token failure emits nothing; only the error state is set.
                        logErrorByName(it, "HomeFragmentViewModel", "onShoppingAllowanceGermanyClicked")
                        setState(R.string.General_Error_CantConnectToServer_Body)
                    }
            }.onFailure {
                // Without a selected customer the URL is still emitted, with a null token, so
                // navigation goes ahead without a bearer.
                LoggerFactory.getLogger(javaClass)
                    .error("Customer is not selected for shopping-allowance-de")
                customerFlow.emit(url to null)
            }
        }
    }

    fun enableShoppingAllowance() {
        launch {
            loadHomeItemsSuspend()
            updateFlags(
                shoppingAllowanceEnabled = true,
                showBanner = true)
            updateVisibility(visible = true)
        }
    }

    fun onCouponClicked(coupon: Media.Coupon) {
        logCouponClick(coupon)
    }
}
