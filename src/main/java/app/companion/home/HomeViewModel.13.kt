package app.companion.home

import com.pelratro.app.companion.utils.base.StateViewModel
import app.auth2.CustomerCreator
import tracking.banner.BannerTracker
import app.credit2.StoreProvider
import app.coupon.TapInteractionUseCase
import couponportal.CouponWebPortalTracker
import couponsession.CouponSessionTracker
import app.customer.session.CustomerSessionManager
import app.eligibility2.GetSelectedCustomer
import app.kickback.CustomerSource
import app.leads.api.LeadService
import personallists.GetPersonalListsContract
import app.pushnotification.PushNotificationTracker
import app.pushregistration.PushRegistrationManager
import app.recommendations.AreThereRecommendedArticlesUseCase
import signup.SignUpRepository
import app.store.GetSelectedStore
import app.companion.util.CustomerFeatureChecker
import app.companion.util.UtmUrlBuilder
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.signup.AccountStatus
import com.pelratro.app.companion.data.models.tracking.coupons.CouponSessionEventType
import com.pelratro.app.companion.data.services.media.models.Media
import com.pelratro.app.companion.data.storages.models.HomeUrl
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.LiveData
import logging.AppLogger
import logging.logErrorByName
import logging.logTaggedError

class HomeViewModel : StateViewModel() {

    private var cardsLoaded = false

    private val bannerController = BannerTracker
    private val couponSessionTracker = CouponSessionTracker

    private val accountRepository4: CustomerSessionManager
    private val customerProvider: GetSelectedCustomer
    private val countryManager: CustomerFeatureChecker
    private val bannerRepository: PushNotificationTracker
    private val accountsRepo: PushRegistrationManager
    private val trackingClient: TrackingClient
    private val badgeRepository: CustomerSource
    private val logger: AppLogger
    private val accountStore: CustomerCreator
    private val couponTracker: CouponWebPortalTracker
    private val bannerCouponUseCase: GetSelectedStore
    private val couponRepository: LeadService
    private val cartRepository2: AreThereRecommendedArticlesUseCase
    private val businessSettings: SignUpRepository
    private val creditVisibleUseCase: StoreProvider
    private val allowanceRepo: TapInteractionUseCase
    private val accountRepository2: GetPersonalListsContract

    val accountsLiveData: LiveData<Any?>

    val couponsLiveData: LiveData<Any?>

    val couponsFlow: Flow<Any?>

    val banners: SharedFlow<Any?>

    private val mediaFlow: MutableSharedFlow<Any?>

    private val deliveryDelegate: LiveData<Any?>

    val bannerEvents: SharedFlow<Any?>

    val cipFeatureEvents: Flow<Any?>

    private val consentFlow: Flow<Any?>

    private val accountStatus by LiveRxState()

    private val couponStatus by LiveRxState()


    fun loadAccountStatus(){
        showLoading()
        // Every emission from the business state is handled here, whether it succeeded or failed.
        businessSettings.getBusinessState().onEach {

            // Loading is hidden on the first result, success or failure, before the result is
            // inspected.
            hideLoading()

            val resultData = it.getOrNull()

            // Results that are not an AccountStatus are ignored; only an up-to-date status
            // triggers the refresh, the data load and the banner signal.
            when(resultData){

                is AccountStatus -> {
                    if(resultData.upToDate){
                        businessSettings.refresh()
                        loadOrdersAndCoupons()
                        bannerFlow.emit(true)

                    }

                }
            }

            // A failed result is only logged, and the loading indicator is already hidden by then.
            it.exceptionOrNull()?.let {
                logErrorByName(it,"Failed to fetch account status!")
            }

        }.launchIn(this)

    }

    override fun trackCouponSessionEvent(eventType: CouponSessionEventType, coupon: Media.PersonalizedCoupons, position: Int) {
        couponSessionTracker.track(eventType, coupon, position)
    }

    fun onCouponWebPortalBannerVisible() {
        launch {
            couponBannerTracker.trackBannerVisible().onFailure {
                logTaggedError(it, "HomeFragmentViewModel", "Error in onCouponWebPortalBannerVisible()")
            }
        }
    }

    override fun logCouponWebPortalClose(){
        bannerController.trackClose()

    }

    // The repository expects the two values in reverse order
    suspend fun fetchLead(first: String?, second: String?) =
        couponRepository.fetch(second, first)

    fun onCouponWebPortalClicked() {
        launch {
            // Updates are paused before the portal URL is built and are resumed only after the URL
            // and customer have been emitted.
            pauseUpdates()
            // A failed click track is logged, and the portal still opens.
            couponTracker.trackClick().onFailure {
                logTaggedError(it, "HomeFragmentViewModel", "Error in onCouponWebPortalClicked()")
            }
            val settings = configRepository.getCouponWebPortalDe()
            // Nothing opens if there is no entity for the current language or it has no URL.
            val server = settings?.getEntity(debugPreferences.getLanguage())?: return@launch
            //get Url
            val couponPortalUrl = server.url ?: return@launch
            customerProvider.execute().onSuccess { customer->
                val url = UtmUrlBuilder(couponPortalUrl)
                // The account id is replaced only when the selected card has a business id;
                // otherwise the URL keeps its original value.
                customer.selectedCard?.businessId?.let { businessId->
                    url.replaceAccountId(businessId)
                }
                // The URL is emitted together with the created customer's result, so the portal
                // never opens without it.
                accountStore.createCustomer(customer).onSuccess {
                    mediaFlow.emit(
                        url.getUrl() to it)
                    //Resume updates
                    resumeUpdates()
                }.onFailure {
                    logTaggedError(it, "HomeFragmentViewModel", "onCouponWebPortalClicked")
                    showError(R.string.General_Error_CantConnectToServer_Body)

                }

            }.onFailure {
                logTaggedError(it, "HomeFragmentViewModel", "onCouponWebPortalClicked")
            }



        }
    }

    fun checkExpiredCards() {
        updateExpiredCardsBanner()
    }

    fun onPullToRefresh() {
        launch {
            loadFeatures()
            handleRefresh()
            // Visibility is set to false and then to true, so observers see a change even when it
            // was already true.
            updateVisibility(false)
            updateVisibility(true)
            trackPullToRefresh()
            loadBanners()
            loadDeliveryStatus()
        }
    }

    fun refreshAfterResume() {
        launch {
            loadFeatures()
            loadDeliveryStatus()
            updateVisibility(true)
            loadBanners()
        }
    }

    fun onDeliveryStatusButtonClicked(target: String, buttonType: FirebaseParameters.Value.LordaTix.ButttonType) {
        launch {
            // Tracking happens only when a delivery status with a widget state is present.
            deliveryStatus?.widgetState?.let { widgetState ->
                trackDeliveryWidgetButton(widgetState, buttonType, target)
            }
        }
    }

    fun loadOrdersAndCoupons(){

        // The customer fetch starts before, and outside of, the coroutine below.
        fetchCustomer()

        launch {
            // This call finishes before the customer refresh starts.
            allowanceRepo.execute()
            accountRepository4.refreshCustomers()
                .catch {
                    // tryEmit does not suspend and returns false if the error cannot be delivered.
                    // Loading is cleared either way.
                    _errorFlow.tryEmit(it)
                    _loading.value = false
                }
                .collect()

        }


    }

    fun openHomeFeature(feature: HomeUrl) {
        launch {
            openHomeUrl(feature)
        }
    }

}
