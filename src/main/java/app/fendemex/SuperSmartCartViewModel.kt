/*
 * Drives a cart-verification screen by turning basket validation results into LiveData for the
 * card title, banner, animation resource, progress indicator and one-shot refresh and navigation
 * events. startVerification shows a processing state and calls verifyCart, which collects
 * validateOrder results into validationResultCollector; onCartInvalidRefresh instead collects
 * validateSession results into cartCollector. Both collectors set the same UI fields and assign
 * currentStateName, whose observer logs a disappear/appear pair for each assignment. Only
 * validationResultCollector writes fendeMexResult and retries failures, sharing retryCount with
 * the tracking events.
 */
package app.fendemex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.tallevik.CountryRepository2
import app.errors2.ConsumableValue
import app.brivevik.FendeMexBaseViewModel
import app.store.GetSelectedStore
import app.stores.StoreManager
import Q2.FendeMexSuperSmartManager
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.qualtrics.QualtricsZalmeLiaResult
import com.pelratro.app.companion.data.models.fendemex.FendeMexResult
import com.pelratro.app.companion.data.models.fendemex.supersmart.ValidationResult
import com.pelratro.app.companion.data.services.webshop.models.CompanionCurrency
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.properties.Delegates

class SuperSmartCartViewModel(
    private val countryManager: CountryRepository2,
    val superSmartManager: FendeMexSuperSmartManager,
    private val trackingClient: TrackingClient,
    private val storeManager: StoreManager,
    getSelectedStore: GetSelectedStore
) : FendeMexBaseViewModel(trackingClient, countryManager, getSelectedStore) {

    internal companion object {
        /**
         * The check in validationResultCollector increments before comparing with <=, so failures
         * one to three each trigger a retry and the fourth gives up, making at most four
         * validateOrder calls per round.
         */
        private const val MAX_RETRY_COUNT = 3
    }

    /**
     * Counts validateOrder failures and is sent as the retry parameter of verification events; it
     * is set back to 0 only after giving up, not on success.
     */
    private var retryCount = 0

    /**
     * A new ConsumableValue is posted for each retry in validationResultCollector.
     */
    private val mutableRefreshEvent = MutableLiveData<ConsumableValue<Unit>>()
    val refreshEvent: LiveData<ConsumableValue<Unit>>
        get() = mutableRefreshEvent

    private val mutableCardState = MutableLiveData<ScanTitle>()
    val card: LiveData<ScanTitle>
        get() = mutableCardState

    private val mutableAnimationRes = MutableLiveData<Int>()
    val animation: LiveData<Int>
        get() = mutableAnimationRes

    private val mutableBannerState = MutableLiveData<ScanFeedback>()
    val banner: LiveData<ScanFeedback> get() = mutableBannerState

    private val mutableProgressVisible = MutableLiveData<Boolean>()
    val progressVisible: LiveData<Boolean>
        get() = mutableProgressVisible

    /**
     * Set by reloadCart only after clearBasket has returned.
     */
    private val mutableNavigation = MutableLiveData<ConsumableValue<Unit>>()
    val navigation: LiveData<ConsumableValue<Unit>>
        get() = mutableNavigation

    // Every change of the screen state is tracked as disappear of the old and appear of the new one
    private var currentStateName by Delegates.observable("zalmeLia-supersmart-cartVerification") { _, oldString, newString ->
        trackScreenChange(oldString, newString)
    }

    /**
     * Starts as CANCEL and keeps that value unless validationResultCollector changes it;
     * cartCollector never writes it.
     */
    val fendeMexResult = FendeMexResult(
        result = QualtricsZalmeLiaResult.CANCEL,
        isVanilla = false
    )

    // Blocks until the selected country's configuration is loaded
    private val price by lazy {
        // Read only when a Success result carries a price, so the country load is deferred until
        // then; lazy keeps that value for later results.
        runBlocking {
            countryManager.loadSelectedCountry().price
        }
    }


    /**
     * Clears the basket without touching any LiveData; the success paths and the final failure
     * paths call it, while the invalid-cart path keeps the basket.
     */
    private fun resetCart() {
        launch {
            superSmartManager.clearBasket()
        }
    }

    /**
     * Both steps run in one coroutine, so the navigation event is set only after clearBasket has
     * returned.
     */
    fun reloadCart() {
        viewModelScope.launch {
            superSmartManager.clearBasket()
            mutableNavigation.value = ConsumableValue(Unit)
        }
    }

    private fun verifyCart() {
        launch {
            // With no current session the coroutine ends silently, leaving the processing state
            // set by startVerification on screen.
            val session = superSmartManager.getCurrentSuperSmartSession() ?: return@launch
            superSmartManager.validateOrder(session)
                .collect(validationResultCollector)
        }
    }

    /**
     * Unlike verifyCart this calls validateSession and feeds cartCollector, which has no retry
     * path.
     */
    private fun collectValidation() {
        launch {
            superSmartManager.getCurrentSuperSmartSession()?.let { session ->
                superSmartManager.validateSession(session).collect(cartCollector)
            }
        }
    }


    /**
     * Both branches log the same two events and differ only in the name and result values;
     * retryCount is reported as it stands at that moment.
     */
    private fun trackVerificationResult(success: Boolean) {
        if (success) {
            logEventWithParams("View.Action", EventParams("name", "zalmeLia-supersmart-cartVerification-success"))
            logEventWithParams(
                "ZalmeLia.Supersmart.CartVerification",
                EventParams("result", "success"),
                EventParams("retry", retryCount)
            )
        } else {
            logEventWithParams("View.Action", EventParams("name", "zalmeLia-supersmart-cartVerification-failure"))
            logEventWithParams(
                "ZalmeLia.Supersmart.CartVerification",
                EventParams("result", "failure"),
                EventParams("retry", retryCount)
            )
        }
    }

    /**
     * The observable delegate calls this on every assignment, even when the new name equals the
     * old one.
     */
    private fun trackScreenChange(oldString: String, newString: String) {
        logEventWithParams("View.Disappear", EventParams("name", oldString))
        logEventWithParams("View.Appear", EventParams("name", newString))
    }

    fun onCartInvalidRefresh() {
        logEventWithParams("View.Action", EventParams("name", "zalmeLia-supersmart-cartInvalid-refresh"))
        collectValidation()
    }

    fun trackScreenDisappear() {
        // Logs the disappear of whichever state name was assigned last.
        logEventWithParams("View.Disappear", EventParams("name", currentStateName))
    }

    fun trackViewAction(eventParameter: String) {
        logEventWithParams("View.Action", EventParams("name", eventParameter))
    }

    /**
     * The UI fields are set before verifyCart starts, so the processing state shows while the
     * result is pending.
     */
    fun startVerification() {
        mutableCardState.value = ScanTitle.Processing()
        mutableBannerState.value = ScanFeedback.Hidden()
        mutableProgressVisible.value = true
        verifyCart()
        // Logged directly because the observer fires only on assignment, and this name is
        // currentStateName's initial value.
        logEventWithParams("View.Appear", EventParams("name", "zalmeLia-supersmart-cartVerification"))
    }


    /**
     * Handles results from the refresh path; besides its state names, it differs from
     * validationResultCollector in not writing fendeMexResult and in showing the failure state on
     * the first failure.
     */
    private val cartCollector = FlowCollector<Result<ValidationResult>> { cartResult ->
        cartResult.onSuccess { result ->
            when (result) {
                is ValidationResult.Success -> {
                    resetCart()
                    val priceValue = result.price
                        ?.let { CompanionCurrency.format(it.toFloat(), price.currency) }
                    // The title follows whether a price exists: a price of 12.5 is formatted with
                    // CompanionCurrency.format(12.5f, currency) and paired with the placeholder
                    // title, while a null price yields an empty string and the title without
                    // placeholder.
                    val titleId = if (result.price != null) {
                        R.string.ZalmeLia_Supersmart_Validation_Success_Title
                    } else {
                        R.string.ZalmeLia_Supersmart_Validation_Success_Title_WithoutPlaceholder
                    }
                    mutableCardState.value = ScanTitle.Text(priceValue.orEmpty(), titleId)
                    mutableBannerState.value = ScanFeedback.ShowMyCard("zalmeLia-supersmart-cartValid-showCard")
                    mutableAnimationRes.value = R.raw.lottie_scan_and_go_validation_success
                    mutableProgressVisible.value = true
                    currentStateName = "zalmeLia-supersmart-cartVerification-success"
                    trackVerificationResult(success = true)
                }

                else -> {
                    // Any non-Success result keeps the basket, hides progress and shows the
                    // Refresh banner.
                    mutableCardState.value = ScanTitle.Assistance()
                    mutableBannerState.value = ScanFeedback.Refresh()
                    mutableAnimationRes.value = R.raw.lottie_scan_and_go_validation_exception
                    mutableProgressVisible.value = false
                    currentStateName = "zalmeLia-supersmart-cartVerification-failure"
                    trackVerificationResult(success = false)
                }
            }
        }.onFailure {
            // A failed result clears the basket and points to the regular-till animation.
            resetCart()
            mutableCardState.value = ScanTitle.Failure()
            mutableBannerState.value = ScanFeedback.ShowMyCard("zalmeLia-supersmart-cartVerificationFailure-showCard")
            mutableAnimationRes.value = R.raw.lottie_scan_and_use_regular_till
            mutableProgressVisible.value = true
            currentStateName = "zalmeLia-supersmart-cartVerification-failure"
            trackVerificationResult(success = false)
        }
    }

    /**
     * Handles results from verifyCart and records the outcome in fendeMexResult on every branch.
     */
    private val validationResultCollector = FlowCollector<Result<ValidationResult>> { validationResult ->
        validationResult.onSuccess { result ->
            when (result) {
                is ValidationResult.Success -> {
                    // Recorded before the UI is updated, and as the first step of this branch.
                    fendeMexResult.result = QualtricsZalmeLiaResult.SUCCESS
                    resetCart()
                    val priceValue = result.price
                        ?.let { CompanionCurrency.format(it.toFloat(), price.currency) }
                    val titleId = if (result.price != null) {
                        R.string.ZalmeLia_Supersmart_Validation_Success_Title
                    } else {
                        R.string.ZalmeLia_Supersmart_Validation_Success_Title_WithoutPlaceholder
                    }
                    mutableCardState.value = ScanTitle.Text(priceValue.orEmpty(), titleId)
                    mutableProgressVisible.value = true
                    currentStateName = "zalmeLia-supersmart-cartValid"
                    mutableBannerState.value = ScanFeedback.ShowMyCard("zalmeLia-supersmart-cartValid-showCard")
                    mutableAnimationRes.value = R.raw.lottie_scan_and_go_validation_success
                    trackVerificationResult(success = true)
                }

                else -> {
                    // VALIDATION_ERROR is distinct from LOOKUP_FAILED, which is set only once the
                    // retries are used up.
                    fendeMexResult.result = QualtricsZalmeLiaResult.VALIDATION_ERROR
                    mutableCardState.value = ScanTitle.Assistance()
                    mutableBannerState.value = ScanFeedback.Refresh()
                    mutableAnimationRes.value = R.raw.lottie_scan_and_go_validation_exception
                    mutableProgressVisible.value = false
                    currentStateName = "zalmeLia-supersmart-cartInvalid"
                    trackVerificationResult(success = false)
                }
            }
        }.onFailure {
            // Failed lookups are retried a few times before giving up
            retryCount++
            if (retryCount <= MAX_RETRY_COUNT) {
                // During a retry the card, banner and animation keep their current values; only
                // the refresh event is posted before verifyCart runs again.
                mutableRefreshEvent.postValue(ConsumableValue(Unit))
                verifyCart()
            } else {
                // Reached on the fourth failure in a row; retryCount is reset here so a later
                // startVerification gets all three retries again.
                fendeMexResult.result = QualtricsZalmeLiaResult.LOOKUP_FAILED
                resetCart()
                retryCount = 0
                mutableCardState.value = ScanTitle.Failure()
                mutableBannerState.value = ScanFeedback.ShowMyCard("zalmeLia-supersmart-cartVerificationFailure-showCard")
                mutableAnimationRes.value = R.raw.lottie_scan_and_use_regular_till
                mutableProgressVisible.value = true
                currentStateName = "zalmeLia-supersmart-cartVerification-failure"
                trackVerificationResult(success = false)
            }
        }
    }
}
