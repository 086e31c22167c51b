/*
 * Drives the click-and-collect intro screen by tracking feature open and close and intro
 * visibility, reporting whether the feature is available, and loading the basket behind a loading
 * signal. startLoading emits true and then loadBasket emits basketLoaded or an error text, each
 * followed by loading false. The true emission and the basket load run in separate coroutines, and
 * nothing here orders them against each other.
 */
package app.clickcollect

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.cart.BasketManager
import app.companion.util.CustomerFeatureChecker
import app.eligibility2.GetSelectedCustomer
import app.logging2.logErrorByName

import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient

import kotlinx.coroutines.launch

class ClickCollectViewModel(
    private val userTypeMatcher: CustomerFeatureChecker,
    private val basketManager: BasketManager,
    private val trackingClient: TrackingClient,
    private val getSelectedCustomer: GetSelectedCustomer
): StateViewModel() {
    /**
     * The shared flows here use the default replay of zero, so a collector that subscribes after
     * an emission never sees it.
     */
    private val loadingSource = MutableSharedFlow<Boolean>()
    val loading = loadingSource.asSharedFlow()

    private val _basketLoaded = MutableSharedFlow<Boolean>()
    val basketLoaded = _basketLoaded.asSharedFlow()

    private val _errors = MutableSharedFlow<String>()
    val errors = _errors.asSharedFlow()

    private val _proceed = MutableSharedFlow<Unit>()
    val proceed = _proceed.asSharedFlow()

    /**
     * Stays unset until loadUserType runs. It is assigned through value, which the viewModelScope
     * main dispatcher allows.
     */
    private val _userType = MutableLiveData<Boolean>()
    val userType: LiveData<Boolean> = _userType

    fun loadUserType() {
        viewModelScope.launch {
            _userType.value = userTypeMatcher.mShopClickAndCollectAvailableFor()
        }
    }

    /**
     * On failure, the error text is emitted before loading goes false. Collectors can
     * therefore show the error before reacting to loading ending.
     */
    private fun loadBasket() {
        launch {
            basketManager.getOrLoadCart(true)
                .onSuccess {
                    _basketLoaded.emit(true)
                    loadingSource.emit(false)
                }.onFailure {
                    logErrorByName(it, "OnBoardingViewModel", "loadBasket()")
                    // Collectors get the throwable's toString(), which is the class name plus
                    // message, not a user-facing text.
                    _errors.emit(it.toString())
                    loadingSource.emit(false)
                }
        }
    }

    private suspend fun logFeatureOpen(firebaseSource: FirebaseParameters.FirebaseSource) {
        // A failed customer lookup becomes null instead of stopping, so the feature event is still
        // logged without a customer.
        val customer = getSelectedCustomer().getOrNull()
        val bundle = Bundle().apply { putString("source", firebaseSource.trackingName) }
        trackingClient.logFeatureEvent(
            customer = customer,
            feature = "clickCollect",
            pageTitle = "clickCollect",
            event = "clickCollect_feature",
            paramsBundle = bundle
        )
        trackingClient.logEvent("Feature.Open", EventParams("name", "clickCollect"), EventParams("source", firebaseSource.trackingName))
    }

    private fun logIntroAppear() {
        trackingClient.logViewAppearEventWithName(EVENT_INTRO)
    }

    private fun logIntroDisappear() {
        trackingClient.logViewDisappearEventWithName(EVENT_INTRO)
    }

    fun logProceedAction() {
        trackingClient.logViewActionEventWithName(EVENT_INTRO_PROCEED_ACTION)
    }

    /**
     * Pairs Feature.Close with the intro disappear event, just as startFeature pairs the open
     * event with intro appear.
     */
    fun closeFeature() {
        trackingClient.logEvent("Feature.Close", EventParams("name", "clickCollect"))
        logIntroDisappear()
    }

    fun startFeature(source: FirebaseParameters.FirebaseSource) {
        // Feature open runs in a coroutine because the customer lookup suspends. Intro appear is
        // logged straight away, so it may reach the tracker before the open event.
        launch {
            logFeatureOpen(source)
        }
        logIntroAppear()
    }

    fun onIntroDisappear() = logIntroDisappear()
    fun onIntroAppear() = logIntroAppear()

    fun startLoading() {
        launch { loadingSource.emit(true) }
        loadBasket()
    }

    private companion object {
        private const val EVENT_INTRO = "clickCollect-introduction"
        private const val EVENT_INTRO_PROCEED_ACTION = "clickCollect-introduction-proceed"
    }
}
