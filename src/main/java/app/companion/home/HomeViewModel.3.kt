package app.companion.home

import allowance.AllowanceRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.m_2
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.storages.models.HomeFeature
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient
import app.tallevik.CountryRepository2
import app.coupon.ShownInteractionUseCase
import app.lordatix.usecase.AccountRepository
import homefragment.HomeFragmentItemsAdapter
import app.kickback.CustomerSource
import app.leads.api.LeadService
import app.logging2.BuildInfo
import media.MediaManager
import orderlists.OrderListsManager
import app.companion.orderlists.OrderListsFetcher
import app.companion.orderlists.OrderListsRefresher
import app.pushregistration.PushRegistrationManager
import app.settings.SettingsStore
import app.companion.util.CustomerFeatureChecker
import app.companion.util.HighContrastProvider
import app.companion.util.MenuItemMapper

class HomeViewModel(
    private val customerRepository: SettingsStore,
    private val configRepository: CountryRepository2,
    private val orderRepository: OrderListsManager,
    private val countryManager: CustomerFeatureChecker,
    private val navigator: AllowanceRepository,
    private val couponRepository: LeadService,
    private val accountRepository: MediaManager,
    private val badgeRepository: CustomerSource,
    private val trackingClient: TrackingClient,
    private val imageLoader: m_2,
    private val accountRepository2: BuildInfo,
    private val accountRepository3: AccountRepository,
    private val accessibility: HighContrastProvider,
    private val accountsRepo: PushRegistrationManager,
    private val couponPortalShownUseCase: ShownInteractionUseCase,
    private val consentRepo: OrderListsRefresher,
    private val cipList: OrderListsFetcher,
) : StateViewModel() {

    private val errorEvents: MutableLiveData<Any> = MutableLiveData()
    private val loadingState: LiveData<Boolean> = MutableLiveData()

    private val homeFeaturesMutable: MutableLiveData<ArrayList<HomeFragmentItemsAdapter.HomeItem>> =
        MutableLiveData()
    private val customerLiveData: LiveData<CustomerUi> = MutableLiveData()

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
        // A fresh list is built on every call, so callers may keep or change the returned list.
        val items: ArrayList<HomeFragmentItemsAdapter.HomeItem> = arrayListOf()

        val menuConfig = configRepository.saveSelectedCountry()?.menu
        // The pending-business check comes first, so a pending card gets that menu whatever its
        // FSD flag, falling back to noBusiness and then anonymous when the config lacks it.
        val items2 =
            if (customer.isCardSelected && customer.getBusinessesState(customer.selectedCard!!) == BusinessesState.PENDING_BUSINESS) {
                menuConfig?.pendingBusiness
                    ?: menuConfig?.noBusiness
                    ?: menuConfig?.anonymous
            } else if (customer.isCardSelected && customer.selectedCard!!.isFSD) {
                menuConfig?.fsd
            } else if (customer.isCardSelected && !customer.selectedCard!!.isFSD) {
                menuConfig?.cc
            } else if (customer.isCardSelected && customer.selectedCard!!.isFSD) {
                menuConfig?.anonymous
            } else if (!customer.isCardSelected) {
                // Without a selected card the noBusiness menu is used, or anonymous when
                // noBusiness is not configured.
                menuConfig?.noBusiness ?: menuConfig?.anonymous
            } else {
                null
            }

        // Filtering keeps the order of the configured menu, so the home screen lists entries as
        // the configuration does.
        val navigationItems =
            MenuItemMapper.toNavigationItems(items2).filter { item ->
                // Entries that are not a HomeFeature are always shown.
                if (item !is HomeFeature) {
                    return@filter true
                }
                // Branches are HomeFeature ordinals; features without a check are always shown.
                when (item.ordinal) {
                    // Matching on ordinals ties each check to a position in HomeFeature, so
                    // inserting or reordering enum entries silently moves a visibility check onto
                    // a different feature.
                    2 -> countryManager.isHomeFeature2Visible()
                    // With the default hasAnyAddedCustomerLoyaltyCard of false this entry stays
                    // hidden unless the caller passes true, while entries 14 and 25 are shown by
                    // default.
                    3 -> countryManager.kickbackVisibleFor() && hasAnyAddedCustomerLoyaltyCard
                    5 -> countryManager.isHomeFeature5Visible()
                    6 -> countryManager.isHomeFeature6Visible()
                    8 -> countryManager.isHomeFeature8Visible()
                    9 -> countryManager.isHomeFeature9Visible()
                    12 -> countryManager.isHomeFeature12Visible()
                    13 -> countryManager.isHomeFeature13Visible()
                    14 -> {
                        countryManager.personalizedRecommendationsVisibleFor() && hasCustomerBeenAssignedAtLeastOneBusiness
                    }

                    15 -> countryManager.isHomeFeature15Visible()
                    16 -> countryManager.isHomeFeature16Visible()
                    17 -> countryManager.isHomeFeature17Visible()
                    18 -> countryManager.isHomeFeature18Visible()
                    19 -> countryManager.isHomeFeature19Visible()
                    20 -> countryManager.isHomeFeature20Visible()
                    21 -> countryManager.isHomeFeature21Visible()
                    22 -> countryManager.isHomeFeature22Visible()
                    23 -> countryManager.isHomeFeature23Visible()
                    24 -> countryManager.isHomeFeature24Visible()
                    25 -> hasCustomerFsd
                    else -> true
                }
            }

        items.addAll(navigationItems.map {
            HomeFragmentItemsAdapter.HomeItem.NavigationEntryItem(
                it,
            )
        })

        return items
    }

}
