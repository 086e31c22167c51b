package app.companion.home

import allowance.AllowanceRepository
import app.companion.homeitems.HomeFragmentItemsAdapter.HomeItem.HomeFeatureItem
import app.companion.orderlists.OrderListsFetcher
import app.companion.orderlists.OrderListsRefresher
import app.companion.util.CustomerFeatureChecker
import app.companion.util.HighContrastProvider
import app.companion.util.MenuItemMapper
import app.tallevik.CountryRepository2
import app.coupon.ShownInteractionUseCase
import app.lordatix.usecase.AccountRepository
import app.kickback.CustomerSource
import app.leads.api.LeadService
import app.logging2.BuildInfo
import app.pushregistration.PushRegistrationManager
import app.settings.SettingsStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.m_2
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.data.storages.models.HomeFeature
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.MutableSharedFlow
import media.MediaManager
import orderlists.OrderListsManager

class HomeViewModel(
    private val accountSettings: SettingsStore,
    private val configRepository: CountryRepository2,
    private val accountRepository: AllowanceRepository,
    private val countryManager: CustomerFeatureChecker,
    private val badgeRepository: CustomerSource,
    private val accountsRepo: PushRegistrationManager,
    private val mediaManager: MediaManager,
    private val couponPortalShownUseCase: ShownInteractionUseCase,
    private val trackingClient: TrackingClient,
    private val imageLoader: m_2,
    private val accountRepository2: AccountRepository,
    private val couponRepository: LeadService,
    private val accessibility: HighContrastProvider,
    private val orderRepository: OrderListsManager,
    private val buildInfo: BuildInfo,
    private val ordersListFetcher: OrderListsFetcher,
    private val listsRefresher: OrderListsRefresher,
) : StateViewModel() {

    private val homeFeaturesMutable = MutableLiveData<List<HomeFeatureItem>>()

    /**
     * Exposed as read-only LiveData so only this ViewModel can post new lists.
     */
    val homeFeatureItems: LiveData<List<HomeFeatureItem>> = homeFeaturesMutable

    /**
     * With replay = 0, a value emitted while nothing is collecting is dropped, and later
     * collectors never see it.
     */
    private val addBusinessFlow = MutableSharedFlow<Int?>(replay = 0)

    /**
     * With no replay, collectors only receive AccountContext values emitted after they start
     * collecting.
     */
    val mainContext = MutableSharedFlow<AccountContext>(replay = 0)

    private suspend fun buildHomeFeatures(): List<HomeFeatureItem> {
        val homeFeatures = mutableListOf<HomeFeatureItem>()

        val rawHomeScreen: ConfigurationModel.HomeScreen? = configRepository.homeScreen()

        // Only the anonymous menu of the home-screen configuration is read. A missing screen or
        // menu is passed on as null.
        MenuItemMapper.mapItems(rawHomeScreen?.menu?.anonymous)
            // Keep only the menu items whose visibility check passes; items that are not features stay.
            .filter { item ->
                if (item is HomeFeature) {
                    // Only the features listed here are gated. Any other HomeFeature value falls
                    // to else and is always kept.
                    when (item) {
                        HomeFeature.Search -> countryManager.searchVisibleFor()
                        HomeFeature.PlusProgram -> countryManager.plusProgram()
                        HomeFeature.KompaktRabatt -> countryManager.kompaktRabattGermany()
                        HomeFeature.Rv3Certificate -> countryManager.rv3Germany()
                        HomeFeature.FullServiceDelivery -> countryManager.fsdGermany()
                        HomeFeature.CreditLimit -> countryManager.creditLimitGermany()
                        HomeFeature.Cip -> countryManager.cipGermany()
                        HomeFeature.Personalized -> countryManager.personalizedRecommendationsVisibleFor()
                        HomeFeature.Sortiment -> countryManager.personalListsVisibleFor()
                        HomeFeature.KasseWithoutKasse -> countryManager.kwkGermany()
                        HomeFeature.Tobacco -> countryManager.tobaccoGermany()
                        HomeFeature.Invoices -> countryManager.invoicesVisibleFor()
                        HomeFeature.FendeMex -> countryManager.zalmeLiaVisibility()
                        // Kickback needs both the country check and the customer-source check.
                        // Because && short-circuits, isKickbackAllowed() is not called when the
                        // country check is false.
                        HomeFeature.Kickback -> countryManager.kickbackVisibleFor() && badgeRepository.isKickbackAllowed()
                        HomeFeature.KickbackGermany -> countryManager.kickbackGermany()
                        HomeFeature.ClickAndCollect -> countryManager.mShopClickAndCollectVisibleFor()
                        HomeFeature.DallaBex -> countryManager.dallaBex()
                        HomeFeature.MPay -> countryManager.mPay()
                        // BuildInfo is always filtered out here, whatever the configuration or
                        // country checks say.
                        HomeFeature.BuildInfo -> false
                        else -> true
                    }
                } else {
                    true
                }
            }
            .map { HomeFeatureItem(it) }
            .also {
                // Items keep the order of the configured menu; the filter only removes entries and
                // never reorders them.
                homeFeatures.addAll(it)
            }

        return homeFeatures
    }

}
