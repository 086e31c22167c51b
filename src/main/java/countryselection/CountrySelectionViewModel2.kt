/*
 * Drives a country picker. It keeps a working selection, which starts from the stored country, the
 * first listed country or the device's detected country, and is corrected to an available entry on
 * each init or selectCountry call. Screens observe storeUnavailable and countryChanged as one-shot
 * LiveData events, and they collect countrySelectionFlow for the outcome of confirming. Confirming
 * stores the country and resets store, configuration, credit and promotion data. It then clears
 * the customer or logs it out, logs a tracking event keyed by the source screen, and emits
 * SAME_COUNTRY or NEW_COUNTRY. Whether a result counts as the same country is judged against a
 * lazily captured snapshot of the stored country.
 */
package countryselection

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.companion.util.TelephonyCountryDetector
import app.tallevik.CountryRepository2
import app.configuration.CloudConfigurationManager
import app.customer.ClearCustomerConnectedData
import app.customer.session.CustomerSessionManager
import app.depots.DepotManager
import app.eligibility2.GetSelectedCustomer
import app.errors2.ConsumableValue
import app.pushregistration.PushRegistrationManager
import app.promotions.ClearRankedPromotions
import app.recommendations.RecommendationsCacheCleaner
import app.store.RemoveStoreSelectionConfirmation
import app.store.SelectAvailableStore
import app.storage.DeprecationNoticeRepository
import app.storage.ShoppingAllowancePreferences
import app.stores.StoreManager
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import credit.preferences.CreditPreferencesHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import media.MediaManager
import stores.StoreInitializer
import stores.StoreRefresher

class CountrySelectionViewModel2(
    private val source: FirebaseParameters.FirebaseSource,
    private val countryManager: CountryRepository2,
    private val storeManager: StoreManager,
    private val creditManager: CreditPreferencesHolder,
    private val mediaManager: MediaManager,
    private val cloudConfigurationManager: CloudConfigurationManager,
    private val deprecationStorage: DeprecationNoticeRepository,
    private val pushRegistrationManager: PushRegistrationManager,
    private val userManager: CustomerSessionManager,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val depotManager: DepotManager,
    private val shoppingAllowancePreferences: ShoppingAllowancePreferences,
    private val deviceSim: TelephonyCountryDetector,
    private val trackingClient: TrackingClient,
    private val applicationScope: CoroutineScope,
    private val clearCustomerConnectedData: ClearCustomerConnectedData,
    private val selectAvailableStore: SelectAvailableStore,
    private val removeStoreSelectionConfirmation: RemoveStoreSelectionConfirmation,
    private val initLocalStoresData: StoreInitializer,
    private val refreshStores: StoreRefresher,
    private val clearAllRankedPromotions: ClearRankedPromotions,
    private val clearAllRecommendedArticles: RecommendationsCacheCleaner,
) : StateViewModel() {

    private val _storeUnavailable = MutableLiveData<ConsumableValue<Unit>>()
    val storeUnavailable: LiveData<ConsumableValue<Unit>>
        get() = _storeUnavailable

    /**
     * Without replay or buffer, emit suspends until every current collector has taken the value,
     * and the value is dropped when nobody collects. A result is therefore only seen by a
     * collector that is already active when confirming finishes.
     */
    private val _countrySelectionFlow =
        MutableSharedFlow<CountrySelectionResult>()
    val countrySelectionFlow: SharedFlow<CountrySelectionResult>
        get() = _countrySelectionFlow

    private val _countryChanged = MutableLiveData<ConsumableValue<Unit>>()
    val countryChanged: LiveData<ConsumableValue<Unit>>
        get() = _countryChanged

    // Country stored in the manager when the view model was first asked for it
    private val countryManagerCountry: Country by lazy { countryManager.country }

    /**
     * Starts from the stored country, or from the first listed country when none is stored, and
     * first() throws if the list is empty. It is not checked for availability until
     * refreshCountryState runs.
     */
    var selectedCountry: Country = if (countryManager.isCountrySelected()) {
        countryManager.country
    } else {
        countryManager.countries.first().country
    }
        private set

    /**
     * Calls getFlagIcon on each access, so it follows the current selection.
     */
    val selectedCountryPosition: Int
        get() = countryManager.getFlagIcon(selectedCountry)

    val selectedCountryName: String?
        get() = countryManager.getCountryCompany(selectedCountry)

    /**
     * These three getters return null for any source other than More and Home, and their callers
     * then skip the tracking call.
     */
    private val countryDoneOtherEvent
        get() =
            when (source) {
                is FirebaseParameters.FirebaseSource.More -> "more-main-chooseCountry-done-other"
                is FirebaseParameters.FirebaseSource.Home -> "onboarding-chooseCountry-ok-other"
                else -> null
            }

    private val countryDoneSameEvent
        get() =
            when (source) {
                is FirebaseParameters.FirebaseSource.More -> "more-main-chooseCountry-done-same"
                is FirebaseParameters.FirebaseSource.Home -> "onboarding-chooseCountry-ok-same"
                else -> null
            }

    private val chooseCountryScreen
        get() =
            when (source) {
                is FirebaseParameters.FirebaseSource.More -> "more-main-chooseCountry"
                is FirebaseParameters.FirebaseSource.Home -> "onboarding-chooseCountry"
                else -> null
            }

    /**
     * The snapshot is taken at first read. If nothing read it before applyCountrySelection writes
     * countryManager.country, it picks up the new value and this reports true.
     */
    private val isSameCountry: Boolean
        get() = countryManagerCountry == selectedCountry

    /**
     * True only when a country is stored and isTurkeyOrBelgium returns false for the current
     * selection.
     */
    val isCountrySelectedAndAvailable: Boolean
        get() = countryManager.isCountrySelected() && !countryManager.isTurkeyOrBelgium(selectedCountry)

    fun isSelectedCountry(country: Country) = countryManagerCountry == country

    /**
     * Detection only changes the selection when nothing is stored and a code is found.
     * refreshCountryState runs in every case, so countryChanged fires on each call, including each
     * onResumeWithContext.
     */
    fun initCountryFromDevice(context: Context) {
        if (!countryManager.isCountrySelected()) {
            val country = deviceSim.detectCountryCode(context)
            if (country != null) {
                // If country selected is not valid, get first valid country
                selectedCountry = resolveValidCountry(countryManager.findCountryByCode(country))
            }
        }

        refreshCountryState()
    }

    fun selectCountry(country: Country) {
        selectedCountry = country
        refreshCountryState()
    }

    /**
     * A flagged selection stops here and nothing is stored. Otherwise markLoggedIn runs first, and
     * both branches end in a helper that calls markLoggedOut and then emits the result.
     */
    fun onContinueClicked() {
        launch {
            // Check if country is valid
            if (countryManager.isTurkeyOrBelgium(selectedCountry)) {
                _storeUnavailable.value = ConsumableValue(Unit)
                return@launch
            }

            markLoggedIn()

            if (countryManager.isCountrySelected()) {
                syncCustomerCountry()
            } else {
                // First app start
                applyCountrySelection(selectedCountry)
                // On first start there is no customer lookup and no push unregistration; connected
                // data is only cleared.
                clearCustomerAndEmitChange()
            }
        }
    }

    fun logCountryClose() {
        // run executes only for the More and Home sources. Feature.Close is logged only for the
        // onboarding screen name, which only the Home source produces.
        chooseCountryScreen?.run {
            trackingClient.logViewDisappearEventWithName(this)
            if (this == "onboarding-chooseCountry") {
                trackingClient.logEvent(
                    "Feature.Close",
                    EventParams("name", "onboarding")
                )
            }
        }
    }

    fun onResumeWithContext(context: Context) {
        initCountryFromDevice(context)
    }

    fun logCountryCancel() {
        if (source is FirebaseParameters.FirebaseSource.More) {
            trackingClient.logViewActionEventWithName("more-main-chooseCountry-cancel")
        }
    }

    fun logOnboardingSelect() {
        if (source is FirebaseParameters.FirebaseSource.Home) {
            trackingClient.logViewActionEventWithName("onboarding-chooseCountry-select")
        }
    }

    fun trackOnboardingFeature() {
        launch {
            if (source is FirebaseParameters.FirebaseSource.Home) {
                // getOrNull yields null on failure, so the feature event is still logged, with a
                // null customer and an empty bundle.
                getSelectedCustomer().getOrNull().run {
                    val parameters = Bundle()
                    trackingClient.logFeatureEvent(
                        customer = this,
                        feature = "onboarding",
                        pageTitle = "onboarding",
                        event = "onboarding_feature",
                        paramsBundle = parameters
                    )
                }
            }
        }
    }
    suspend fun hasSelectedCustomer() = userManager.hasSelectedCustomer()
    /**
     * Used when a customer was fetched. It logs that customer out instead of clearing connected
     * data and the store confirmation, which is what clearCustomerAndEmitChange does. Both then
     * clear depot and allowance data, log the done event and emit.
     */
    private suspend fun removeCurrentCustomerAndEmit() {
        userManager.logoutCurrentUser()
        userManager.logAccountUpdate("remove-current")
        depotManager.clear()
        shoppingAllowancePreferences.clearPreferences()
        logCountryDoneEvent(same = isSameCountry)
        markLoggedOut()
        _countrySelectionFlow.emit(countryChangeType)
    }

    private suspend fun clearCustomerAndEmitChange() {
        clearCustomerConnectedData()
        removeStoreSelectionConfirmation()
        depotManager.clear()
        shoppingAllowancePreferences.clearPreferences()

        logCountryDoneEvent(same = isSameCountry)
        markLoggedOut()

        _countrySelectionFlow.emit(countryChangeType)
    }
    /**
     * Example: a detected code that is not available falls back to the first listed country, and
     * if that one is flagged, the first unflagged entry is used instead. If every entry is
     * flagged, first throws NoSuchElementException.
     */
    private fun resolveValidCountry(country: Country): Country {
        var validCountry = country
        // Check if country is available
        if (!countryManager.isCountryAvailable(validCountry)) {
            validCountry = countryManager.countries.first().country
        }
        // If the country is flagged, take the first country that isn't
        if (countryManager.isTurkeyOrBelgium(validCountry)) {
            validCountry = countryManager.countries.first { country -> !countryManager.isTurkeyOrBelgium(country.country) }.country
        }
        return validCountry
    }
    /**
     * The per-country stores and caches are reset after the new country is written. The store
     * refresh and then selectAvailableStore run in applicationScope, which is not tied to this
     * view model and is not awaited. The caller therefore emits its result before that refresh
     * finishes.
     */
    private suspend fun applyCountrySelection(country: Country) {
        countryManager.country = country
        storeManager.clearStores()
        storeManager.reset()
        initLocalStoresData.initializeStoreData(country.codeLowerCase)
        cloudConfigurationManager.clearAndRefresh(country)
        deprecationStorage.clear()
        creditManager.clearCredits()
        clearAllRankedPromotions()
        clearAllRecommendedArticles.clearForSelectedCustomer()

        applicationScope.launch {
            refreshStores.refreshStores(country.codeLowerCase)
            // Refresh selected store status
            selectAvailableStore(customer = null)
        }
    }

    private val countryChangeType: CountrySelectionResult
        get() = if (isSameCountry) CountrySelectionResult.SAME_COUNTRY else CountrySelectionResult.NEW_COUNTRY
    private fun logCountryDoneEvent(same: Boolean) {
        val event = if (same) countryDoneSameEvent else countryDoneOtherEvent
        event?.run {
            trackingClient.logViewActionEventWithName(this)
        }
    }

    /**
     * An unchanged country only clears customer data. A changed one also clears media and
     * reapplies the country, then unregisters push for the fetched customer and logs it out. A
     * failed lookup with a non-null error clears data instead, while a null error emits nothing.
     */
    private suspend fun syncCustomerCountry() {
        if (countryManagerCountry == selectedCountry) {
            clearCustomerAndEmitChange()
            return
        }

        mediaManager.clear()
        applyCountrySelection(selectedCountry)

        getSelectedCustomer()
            .onSuccess { customer ->
                pushRegistrationManager.unregisterCustomers(listOf(customer))
                removeCurrentCustomerAndEmit()
            }
            .onFailure { error -> if (error != null) clearCustomerAndEmitChange() }
    }

    /**
     * An unavailable selection is replaced by the first listed country, and countryChanged is
     * raised every time. A flagged result also raises storeUnavailable. Assigning LiveData.value
     * must happen on the main thread.
     */
    private fun refreshCountryState() {
        // Check if country is available
        selectedCountry = if (countryManager.isCountryAvailable(selectedCountry)) {
            selectedCountry
        } else {
            countryManager.countries.first().country
        }

        _countryChanged.value = ConsumableValue(Unit)

        // Notify when the selected country is flagged as unavailable
        if (countryManager.isTurkeyOrBelgium(selectedCountry))
            _storeUnavailable.value = ConsumableValue(Unit)
    }

}
