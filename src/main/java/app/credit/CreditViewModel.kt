/*
 * Loads credit data for the selected customer and exposes it to a screen as streams for loading,
 * credit availability, credit data and load errors. Each public load entry point launches a
 * coroutine that ends in loadCreditIfAvailable, which checks whether credit applies to the
 * customer and, only if so, calls loadCredit. loadCredit updates the data, error and loading
 * streams together. The price used for currency is fetched once, while the object is being built.
 */
package app.credit

import android.os.Bundle
import com.pelratro.app.companion.data.models.credit.Credit
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import app.companion.util.CustomerFeatureChecker
import app.tallevik.CountryRepository2
import app.credit2.CreditDataUseCase
import app.eligibility2.GetSelectedCustomer
import app.logging2.BuildInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class CreditViewModel(
    private val trackingSource: FirebaseParameters.FirebaseSource,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val trackingClient: TrackingClient,
    private val countryManager: CountryRepository2,
    private val versionProvider: BuildInfo,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val getCreditDataUseCase: CreditDataUseCase,
) : StateViewModel() {

    /**
     * Reads the price cached at construction, so a later country change is not reflected here.
     */
    val currency: String?
    get() = price.currency

    /**
     * Has no replay, so emissions made while nothing collects are lost. Every path through
     * loadCreditIfAvailable ends by emitting false.
     */
    private val loadingFlow = MutableSharedFlow<Boolean>()
    val loadingState: Flow<Boolean> = loadingFlow

    /**
     * Replays the last value, so a collector that subscribes late still learns whether credit is
     * available. True means available.
     */
    private val refreshFlow = MutableSharedFlow<Boolean>(replay = 1)
    val refreshState: Flow<Boolean> = refreshFlow
    // The sign-up view is shown while credit is not available for the customer.
    val showSignUpFlow: Flow<Boolean> = refreshFlow.map { !it }

    /**
     * Null before the first load and after a failed load.
     */
    private val creditState = MutableStateFlow<Credit?>(null)
    val creditData: StateFlow<Credit?> = creditState

    /**
     * Null after a successful load, which clears any earlier error. A Throwable reports a failed
     * load.
     */
    private val creditEventFlow: MutableSharedFlow<Throwable?> = MutableSharedFlow()
    val creditEvents: Flow<Throwable?> = creditEventFlow

    /**
     * Resolved once, blocking the constructing thread. currency always reads this cached value.
     */
    private var price: ConfigurationModel.Default.Price = runBlocking {
        val country = countryManager.loadSelectedCountry()
        country.price
    }


    /**
     * Depends only on the release flag of the build, not on the customer.
     */
    fun isCreditSupported() = versionProvider.isRelease

    fun startTrackingCreditViews() {
        launch { trackCreditViews() }
    }

    /**
     * Differs from loadCreditOnStart only by logging a refresh event and asking the use case to
     * refresh.
     */
    fun refreshCredit() {
        launch {
            loadingFlow.emit(true)
            trackCreditRefresh()
            loadCreditIfAvailable(refresh = true)
        }
    }

    fun loadCreditOnStart() {
        launch {
            loadingFlow.emit(true)
            loadCreditIfAvailable()
        }
    }

    /**
     * Emits no loading true first, but loading false is still emitted at the end.
     */
    fun loadCreditState() {
        launch { loadCreditIfAvailable() }
    }

    private suspend fun loadCreditIfAvailable(refresh: Boolean = false) {
        // Runs in a child coroutine, so callers return before the check finishes. return@launch
        // leaves only this block.
        launch {
            val creditUnavailable = !userTypeMatcher.creditAvailableFor()
            // credit not available for user, return
            if (creditUnavailable) {
                refreshFlow.emit(false)
                loadingFlow.emit(false)
                return@launch
            }
            // credit available for user
            refreshFlow.emit(true)
            loadCredit(refresh)
        }
    }

    /**
     * On success the order is error null, then data, then loading false. On failure the data is
     * set to null before the error is sent, so stale credit is never shown next to an error.
     */
    private suspend fun loadCredit(refresh: Boolean) {
        getCreditDataUseCase
            .loadCredit(refresh)
            .onSuccess {
                creditEventFlow.emit(null)
                creditState.emit(it)
                loadingFlow.emit(false)
            }
            .onFailure {
                // error event
                creditState.emit(null)
                creditEventFlow.emit(it)
                loadingFlow.emit(false)
            }
    }

    private suspend fun trackCreditViews() {
        // The same bundle is sent with both events.
        val args = Bundle().apply { putString("source", trackingSource.trackingName) }
        logCreditEvent("credit_feature", args)
        logCreditEvent("credit_view", args)
    }

    /**
     * If the customer lookup fails, the event is still logged with a null customer.
     */
    private suspend fun logCreditEvent(event: String, args: Bundle) {
        trackingClient.logFeatureEvent(
            getSelectedCustomer().getOrNull(),
            "credit",
            "credit",
            event,
            args,
        )
    }

    private suspend fun trackCreditRefresh() {
        logCreditEvent("credit_refresh", Bundle())
    }
}
