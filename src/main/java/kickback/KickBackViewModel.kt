/*
 * Backs the KickBack view. observeCustomer copies each value emitted by manager.get() into result,
 * which gets nothing until that method has been called. trackOpen and trackClose log appear,
 * disappear and feature events. loadCurrency returns the selected country's currency.
 */
package kickback

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.tallevik.CountryRepository2
import app.kickback.CustomerSource
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.models.kickback.Kickback
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class KickBackViewModel(
    private val manager: CustomerSource,
    private val countryManager: CountryRepository2,
    private val selectedCustomer: GetSelectedCustomer,
    private val trackingClient: TrackingClient
) : StateViewModel() {

    private val _result: MutableLiveData<Result<Kickback?>> =
        MutableLiveData()

    /**
     * result is exposed as the same MutableLiveData instance, so callers can also write to it.
     */
    val result: MutableLiveData<Result<Kickback?>> = _result

    fun trackClose() {
        trackingClient.logEvent("View.Disappear", EventParams("name", "kickback"))
        trackingClient.logEvent("Feature.Close", EventParams("name", "kickback"))
    }

    fun trackOpen(source: FirebaseParameters.FirebaseSource) {
        // The feature event is launched in viewModelScope because selectedCustomer is suspending,
        // so the View.Appear event below may be sent first. When no customer is found, null is
        // passed.
        viewModelScope.launch {
            trackingClient.logFeatureEvent(
                selectedCustomer().getOrNull(),
                "loyaltyKickback",
                "loyaltyKickback",
                "loyaltyKickback_feature",
                Bundle().apply {
                    putString("source", source.trackingName)
                }
            )
        }
        trackingClient.logEvent("View.Appear", EventParams("name", "kickback"))
    }

    fun observeCustomer() {
        // launchIn(this) collects in the view model's own scope, and each emission overwrites the
        // previous result.
        manager.get().onEach {
            _result.value = it
        }.launchIn(this)
    }

    /**
     * runBlocking holds the calling thread until loadSelectedCountry finishes.
     */
    fun loadCurrency(): String = runBlocking {
        val country = countryManager.loadSelectedCountry()
        country.price.currency
    }
}
