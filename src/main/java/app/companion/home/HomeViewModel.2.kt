package app.companion.home

import allowance.AllowanceRepository
import app.auth2.CustomerCreator
import app.companion.home.adapter.HomeFragmentItemsAdapter
import app.tallevik.CountryRepository2
import app.logging2.BuildInfo
import app.signup.SignUpRepository2
import androidx.lifecycle.MutableLiveData
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient

class HomeViewModel(
    private val accountStore: CustomerCreator,
    private val domainPreferences: DomainPreferences,
    private val trackingClient: TrackingClient,
    private val bridgeRepository: BridgeRepository,
    private val businessSettings: SignUpRepository2,
    private val configRepository: CountryRepository2,
    private val accountRepository2: BuildInfo,
    private val navigator: AllowanceRepository
) : StateViewModel() {

    private val _cardsLiveData = MutableLiveData<Event<ArrayList<HomeFragmentItemsAdapter.HomeItem>>>()
    private var cardsLoaded = false

    /**
     * Builds the home cards for one customer. Checks run in order, so an active business wins over
     * a pending one, and a pending one wins over none. Each branch yields one card, or two in the
     * pending-with-allowance case.
     */
    private suspend fun buildBusinessCards(customer: CustomerUi): ArrayList<HomeFragmentItemsAdapter.HomeItem> {
        val cards = arrayListOf<HomeFragmentItemsAdapter.HomeItem>()
        // Any saved allowance id counts as activated. Only its presence is checked, not its value.
        val allowanceActivated = navigator.getSavedAllowanceId() != null
        when {
            customer.hasActiveBusiness() -> {
                // A missing full name is shown as an empty string.
                cards += HomeFragmentItemsAdapter.HomeItem.LoggedInItem(customer.fullname ?: "", allowanceActivated)
            }
            customer.hasPendingBusiness() -> {
                // A shopping allowance takes priority over the new-business-sync flag. Here it is
                // followed by the inactive-business info card.
                if (checkShoppingAllowance()) {
                    // The first flag is false here but true in the no-business branch.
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
                    cards += HomeFragmentItemsAdapter.HomeItem.ShoppingAllowanceItem(true, false)
                } else {
                    // Read before the sync check, so it is loaded even when the sync branch
                    // ignores it. It switches the button text and body together.
                    val showDocumentCheck = configRepository.loadTimeZones()
                    if (businessSettings.isNewBusinessSyncEnabled()) {
                        cards += HomeFragmentItemsAdapter.HomeItem.PendingCardStatusItem
                    } else {
                        val welcomeItem = HomeFragmentItemsAdapter.HomeItem.WelcomeItem(
                            showLoader = false,
                            showIcMakercard = false,
                            buttonText = if (showDocumentCheck) R.string.AddCard_Business_B2Cavailable_Button else R.string.AddCard_Business_Button,
                            footer = R.string.Main_Company_Name,
                            icon = if (accountRepository2.isRelease) R.drawable.ic_trolley_welcome_makro else R.drawable.ic_trolley_welcome,
                            title = R.string.Business_SignUp_Header,
                            body = if (showDocumentCheck) R.string.AddCard_Business_B2Cavailable_Body else R.string.AddCard_Business_Body
                        )
                        cards += welcomeItem
                    }
                }
            }
            else -> {
                cards += HomeFragmentItemsAdapter.HomeItem.LoggedInItem(customer.fullname ?: "", allowanceActivated)
            }
        }
        return cards
    }

    companion object {
        private fun getHomeFeatureValue(shouldShow: Boolean) = if (shouldShow) Parameters.Values.Home.Feature.DISABLED.rawValue else Parameters.Values.Home.Feature.ENABLED.rawValue
    }
}
