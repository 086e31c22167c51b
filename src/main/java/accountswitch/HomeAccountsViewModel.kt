/*
 * Builds the list of accounts the user can switch between and handles picking one of them.
 * loadAccounts turns each stored customer into one item per card, or one placeholder item if the
 * customer has no cards. Each item gets a display name, its first address and a business state,
 * and is flagged if it matches the currently selected customer; the list is then published on
 * accounts. Tapping an item either just emits a refresh, if it is already selected, or runs a full
 * switch: loading on, connected data cleared, session customer and store switched, then loading
 * off and a refresh. The remaining public methods only forward screen and gesture events to
 * tracking.
 */
package accountswitch

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient
import app.business.AddressManager
import app.tallevik.CountryRepository2
import app.customer.ClearCustomerConnectedData
import app.customer.session.CustomerSessionManager
import app.eligibility2.GetSelectedCustomer
import app.storage.SecuredStore
import app.store.RemoveStoreSelectionConfirmation
import app.store.SelectAvailableStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Locale

class HomeAccountsViewModel (private val userManager: CustomerSessionManager, private val customerRepository: CustomerRepository, private val getSelectedCustomer: GetSelectedCustomer, private val trackingClient: TrackingClient, private val addressManager: AddressManager, private val secureStore: SecuredStore, private val countryManager: CountryRepository2,private val clearCustomerConnectedData : ClearCustomerConnectedData, private val selectAvailableStore: SelectAvailableStore, private val removeStoreSelectionConfirmation: RemoveStoreSelectionConfirmation): StateViewModel() {
    /**
     * Emitted after a switch finishes, and also when the tapped item was already selected, so the
     * screen can reload without a switch.
     */
    private val _refreshEvents = MutableSharedFlow<Unit>()
    val refreshEvents: SharedFlow<Unit> = _refreshEvents
    /**
     * True just before a switch starts and false from resetLoadingAndNotify. With the default
     * replay of zero, values emitted while nothing collects are dropped.
     */
    private val _loadingState = MutableSharedFlow<Boolean>()
    val loadingState: SharedFlow<Boolean> = _loadingState
    /**
     * A StateFlow that starts empty, so a new collector gets the latest list at once, although it
     * is exposed as a SharedFlow.
     */
    private val _accounts = MutableStateFlow<List<AccountSwitchItem>>(emptyList())
    val accounts: SharedFlow<List<AccountSwitchItem>> = _accounts.asStateFlow()
    private val _titleResId = MutableSharedFlow<Int>()
    val titleResId = _titleResId.asSharedFlow()
    fun loadAccounts(){
        launch {
            val customers = customerRepository.getAllCustomers()
            if (customers.isEmpty()){
                _accounts.emit(emptyList())
                return@launch
            }
            // If the selected customer can't be read, this returns without emitting, so collectors
            // keep the previous list.
            val selectedCustomer: CustomerUi = getSelectedCustomer().getOrNull()
                ?: return@launch
            // A customer with two cards yields two (card, customer) pairs. A cardless customer
            // yields one pair whose placeholder card has an empty barcode.
            val accountsSwitches = customers.flatMap { customer ->
                val cards = customer.cards.map { it to customer }

                // customers without cards still get one placeholder entry
                if (cards.isNotEmpty()) cards
                else listOf(
                    CustomerCardUi(cardId = "", barcodeNumber = "", businessName = null, businessBranch = null, businessId = null, email = null, egatBarcodeNumber = null,
                        cardType = null, loyaltyPoints = null, loyaltyQualificationPoints = null, customerSegmentRealm = null, allowLists = emptyList()) to customer
                )
            }.map { (card, customer) ->

                val fullName: String = when {
                    // A card-backed item shows the card's business name, or its barcode when there
                    // is no name. The later branches are only reached for placeholder items.
                    customer.cards.isNotEmpty() -> {
                        card.businessName
                            ?: card.barcodeNumber
                    }

                    !customer.fullname.isNullOrBlank() -> {
                        customer.fullname
                            ?: secureStore.getUserName(customer.id)
                            ?: ""
                    }

                    else -> {

                        // For a cardless customer with a blank full name, this uses the name
                        // stored under the customer id, or an empty string.
                        secureStore.getUserName(customer.id)
                            ?: ""

                    }
                }

                // The lookup is keyed by barcode, so placeholder items query with an empty code.
                // Only the first address returned is shown.
                val addresses  = addressManager.fetchAddressesForCode(code = card.barcodeNumber)
                val address = if (!addresses.isNullOrEmpty()) {
                    addresses.first().toConstructedString()
                } else {
                    null
                }
                val state = customer.getBusinessesState(card)

                // The abbreviation is the first two characters, uppercased, for example "acme"
                // gives "AC" and an empty name gives "". The final positional argument is the
                // selection match for this card or customer.
                AccountSwitchItem(
                    barcodeNumber = card.barcodeNumber,
                    id = customer.id,
                    relatedCustomer = customer,
                    name = fullName,
                    abbreviatedName = fullName.take(2).uppercase(Locale.getDefault()),
                    address = address,
                    businessesState = state,
                    refreshEnabled = state == BusinessesState.PENDING_BUSINESS,
                    false,
                    matchesSelectedAccount(selectedCustomer, card.barcodeNumber, customer.id)
                )
            }
            // A lone cardless account is always marked selected, even if it did not match the
            // selected customer.
            if (isSingleCardlessAccount(accountsSwitches)) {
                accountsSwitches.first().isSelectedState = true
            }
            // Sorting is descending by address string. Null addresses compare lowest, so they end
            // up last, and ties keep their flatMap order.
            _accounts.emit(accountsSwitches.sortedByDescending { it.address })
        }
    }
    private fun isSingleCardlessAccount(list: List<AccountSwitchItem>): Boolean {
        return list.size == 1 && list.first().relatedCustomer.cards.isEmpty()
    }
    /**
     * If the selected customer has a non-blank selected-card barcode, only the barcode is
     * compared. Otherwise the customer ids are compared, so placeholder items match by id.
     */
    private fun matchesSelectedAccount(selectedCustomer: CustomerUi?, barcodeNumber: String, customerId: String): Boolean {
        return if (!selectedCustomer?.selectedCard?.barcodeNumber.isNullOrBlank()) {
            barcodeNumber == selectedCustomer?.selectedCard?.barcodeNumber
        } else {
            selectedCustomer?.id == customerId
        }
    }

    /**
     * The title depends on whether B2C config is available for the country.
     */
    fun loadAddButtonTitle() {
        launch {
            val isAvailable = countryManager.hasB2cConfig()
            val textId = if(isAvailable) R.string.Home_Account_B2Cavialable_Add else R.string.AddCard_Business_Button
            _titleResId.emit(textId)
        }
    }
    fun onAccountClicked(accountDetailsItem: AccountSwitchItem) {
        // Pending businesses can't be selected, and nothing is logged for them.
        if(accountDetailsItem.businessesState == BusinessesState.PENDING_BUSINESS)  return
        selectCustomerByBarcodeNumberBasedOnCard(accountDetailsItem.barcodeNumber, accountDetailsItem.id)
    }
    fun onInactiveRefreshSuccess() {
        logInactiveRefreshSuccess()
    }

    fun onInactiveRefreshError() {
        logInactiveRefreshError()
    }

    fun onScreenAppear() {
        logScreenAppear()
    }

    fun onScreenDisappear() {
        logScreenDisappear()
    }
    fun onLogoutAll() {
        logLogoutAll()
    }

    fun onLogin() {
        logLogin()
    }
    /**
     * Only a drag that ends hidden is logged; other sheet states are ignored.
     */
    fun onDragStateChanged(state: Int) {
        if (state == BottomSheetBehavior.STATE_HIDDEN) {
            logDismissDrag()
        }
    }
    fun onInactiveRefresh() {
        logInactiveRefresh()
    }
    /**
     * Tracking is logged before any state changes, so it compares against the selection from
     * before the switch.
     */
    private fun selectCustomerByBarcodeNumberBasedOnCard(barcodeNumber: String, customerId: String){
        launch {
            if (matchesSelectedCustomer(barcodeNumber, customerId)) {
                logCustomerSelection(barcodeNumber)
                _refreshEvents.emit(Unit)
                return@launch
            }

            logCustomerSelection(barcodeNumber)
            _loadingState.emit(true)
            // Connected data and the store confirmation are cleared before the new customer is
            // switched in.
            clearCustomerConnectedData()
            removeStoreSelectionConfirmation()
            selectCustomerByBarcode(barcodeNumber, customerId)
        }
    }
    /**
     * Uses the same barcode-then-id rule as matchesSelectedAccount. A failed lookup returns false,
     * which forces a full switch.
     */
    private suspend fun matchesSelectedCustomer(barcodeNumber: String, customerId: String): Boolean {
        val selectedResult = getSelectedCustomer()
        if (!selectedResult.isSuccess) {
            return false
        }

        val selectedCustomer = selectedResult.getOrThrow()
        return if (!selectedCustomer.selectedCard?.barcodeNumber.isNullOrBlank()) {
            selectedCustomer.selectedCard?.barcodeNumber == barcodeNumber
        } else {
            selectedCustomer.id == customerId
        }
    }
    private suspend fun resetLoadingAndNotify() {
        _loadingState.emit(false)
        _refreshEvents.emit(Unit)
    }
    /**
     * The barcode lookup comes first, and placeholder items with an empty barcode fall back to the
     * id. If neither lookup finds a customer, nothing is switched, but loading is still reset and
     * a refresh is emitted.
     */
    private suspend fun selectCustomerByBarcode(barcodeNumber: String, customerId: String){

        (customerRepository.getByBarcodeNumber(barcodeNumber = barcodeNumber) ?:
        customerRepository.getCustomer(customerId))?.apply {
            // The card is selected on the customer before the session switches to it, and store
            // selection runs last with the switched customer.
            selectCardWithBarcode(barcodeNumber)
            userManager.switchCustomer(this)
            selectAvailableStore.invoke(this)
        }
        resetLoadingAndNotify()
    }
    /**
     * Logs nothing if the selected customer can't be read. If the barcode lookup returns no
     * customer, the ids differ, so this counts as another account.
     */
    private suspend fun logCustomerSelection(barcodeNumber: String) {
        val selectedResult = getSelectedCustomer()
        if (!selectedResult.isSuccess) {
            return
        }

        val currentCustomer = selectedResult.getOrThrow()
        val customer = customerRepository.getByBarcodeNumber(barcodeNumber = barcodeNumber)
        // A different customer logs both "another" events. The same customer logs same-account,
        // then same or another business depending on whether the barcode equals its selected card.
        if (currentCustomer.id != customer?.id) {
            logSelectAnotherAccount()
            logSelectAnotherBusiness()
        } else {
            logSelectSameAccount()
            if (currentCustomer.selectedCard?.barcodeNumber == barcodeNumber) {
                logSelectSameBusiness()
            } else {
                logSelectAnotherBusiness()
            }
        }
    }
    private fun logSelectSameAccount(){
        //home-accounts-select-account-same
        trackingClient.logViewActionEventWithName("home-accounts-select-account-same")
    }
    private fun logSelectSameBusiness(){
        //home-accounts-select-business-same
        trackingClient.logViewActionEventWithName("home-accounts-select-business-same")

    }
    private fun logSelectAnotherAccount(){
        //home-accounts-select-account-another
        trackingClient.logViewActionEventWithName("home-accounts-select-account-another")
    }
    private fun logSelectAnotherBusiness(){
        //home-accounts-select-business-another
        trackingClient.logViewActionEventWithName("home-accounts-select-business-another")
    }
    /**
     * Appear and disappear use the screen name through separate tracking calls, while the other
     * events are logged as view actions.
     */
    private fun logScreenDisappear(){
        trackingClient.logViewDisappearEventWithName("home-accounts")
    }
    private fun logDismissDrag(){
        //home-accounts-dismiss-drag
        trackingClient.logViewActionEventWithName("home-accounts-dismiss-drag")
    }
    private fun logScreenAppear(){
        trackingClient.logViewAppearEventWithName("home-accounts")
    }
    private fun logLogin(){
        //home-accounts-login
        trackingClient.logViewActionEventWithName("home-accounts-login")

    }
    private fun logLogoutAll(){
        //home-accounts-logoutAll
        trackingClient.logViewActionEventWithName("home-accounts-logoutAll")

    }
    private fun logInactiveRefresh(){
        //home-accounts-inactiveRefresh
        trackingClient.logViewActionEventWithName("home-accounts-inactiveRefresh")

    }
    private fun logInactiveRefreshError(){
        //home-accounts-inactiveRefresh-error
        trackingClient.logViewActionEventWithName("home-accounts-inactiveRefresh-error")

    }
    /**
     * Logged when an inactive refresh succeeds.
     */
    private fun logInactiveRefreshSuccess(){
        //home-accounts-inactiveRefresh-success
        trackingClient.logViewActionEventWithName("home-accounts-inactiveRefresh-success")

    }
}
