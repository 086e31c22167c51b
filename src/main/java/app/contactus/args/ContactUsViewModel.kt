/*
 * Loads the customer support configuration for a contact screen and exposes its parts as flows for
 * the UI to observe. loadCustomerSupport logs a feature event, fetches the config from the country
 * repository, then emits each field's string list with a matching supported flag, and finally the
 * phone style and an availability flag. Every flow holds an empty list or false until a load
 * completes. The public track methods send taps and closing to the tracking client under fixed
 * event names.
 */
package app.contactus.args

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.companion.util.FeedbackEmailBuilder
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ContactUsViewModel(
    private val countryManager: CountryRepository2,
    private val trackingClient: TrackingClient,
    private val getSelectedCustomer: GetSelectedCustomer,
    val eMailComposer: FeedbackEmailBuilder,
) : StateViewModel() {

    /**
     * List flows keep their last value when a later load finds the field missing; only the
     * matching supported flag is reset.
     */
    private val _emails = MutableStateFlow<List<String>>(emptyList())
    val emails: StateFlow<List<String>> = _emails

    private val _openingHours = MutableStateFlow<List<String>>(emptyList())
    val openingHours: StateFlow<List<String>> = _openingHours

    private val _phoneNumbers = MutableStateFlow<List<String>>(emptyList())
    val phoneNumbers: StateFlow<List<String>> = _phoneNumbers

    private val _emailEnabled = MutableStateFlow<List<String>>(emptyList())
    val emailEnabled: StateFlow<List<String>> = _emailEnabled

    private val _emailSupported = MutableStateFlow(false)
    val emailSupported: StateFlow<Boolean> = _emailSupported

    private val _phoneSupported = MutableStateFlow(false)
    val phoneSupported: StateFlow<Boolean> = _phoneSupported

    private val _phoneCostsSupported = MutableStateFlow(false)
    val phoneCostsSupported: StateFlow<Boolean> = _phoneCostsSupported

    private val _openingHoursSupported = MutableStateFlow(false)
    val openingHoursSupported: StateFlow<Boolean> = _openingHoursSupported

    /**
     * Built with no replay, so a phone style emitted while nothing is collecting is dropped;
     * collectors must subscribe before loadCustomerSupport runs.
     */
    private val _phoneStyle = MutableSharedFlow<ConfigurationModel.CustomerSupport.PhoneStyle>()
    val phoneStyle: SharedFlow<ConfigurationModel.CustomerSupport.PhoneStyle> = _phoneStyle

    private val _availability = MutableStateFlow(false)
    val availability: StateFlow<Boolean> = _availability

    fun trackPhoneTap() {
        logPhoneClick()
    }

    fun trackCloseTap() {
        logCloseFeature()
    }

    fun trackEmailTap() {
        logEmailClick()
    }

    private fun logPhoneClick() {
        trackingClient.logViewActionEventWithName("contactUs-main-phone")
    }

    private fun logCloseFeature() {
        // Logs the view disappearing and then a separate Feature.Close event tagged with the
        // feature name.
        trackingClient.logViewDisappearEventWithName("contactUs-main")
        trackingClient.logEvent("Feature.Close", EventParams("name", "contactUs"))
    }

    private fun logEmailClick() {
        trackingClient.logViewActionEventWithName("contactUs-main-email")
    }

    /**
     * Starts its own coroutine in viewModelScope, so the customer lookup and event logging do not
     * delay the config load that follows; a failed lookup logs with a null customer.
     */
    private fun sendFeatureEvent(source: FirebaseParameters.FirebaseSource) {
        viewModelScope.launch {
            val customer = getSelectedCustomer().getOrNull()
            trackingClient.logFeatureEvent(
                customer,
                feature = "contactUs",
                pageTitle = "contactUs",
                event = "contactUs_feature",
                paramsBundle = Bundle().apply { putString("source", source.trackingName) },
            )
        }
    }

    fun loadCustomerSupport(trackingSource: FirebaseParameters.FirebaseSource) {
        launch {
            sendFeatureEvent(trackingSource)
            val customerSupport = countryManager.loadCustomerSupportConfig()
            // Uses let without a safe call so the block also runs when data is null, which emits
            // false for the flag instead of leaving an earlier true.
            customerSupport?.fields?.email?.data.let {
                _emailSupported.emit(it != null)
                if (it != null) {
                    _emails.emit(it)
                }
            }
            customerSupport?.fields?.phone?.data.let {
                // Phone and phone-costs flags are true only when no phone style is set. For
                // example, with phone data present and phoneStyle null, phoneSupported becomes
                // true; with a style set, it stays false.
                _phoneSupported.emit(it != null && customerSupport?.phoneStyle == null)
                if (it != null) {
                    _openingHours.emit(it)
                }
            }
            customerSupport?.fields?.phoneCosts?.data.let {
                _phoneCostsSupported.emit(it != null && customerSupport?.phoneStyle == null)
                if (it != null) {
                    _phoneNumbers.emit(it)
                }
            }
            customerSupport?.fields?.openingHours?.data.let {
                _openingHoursSupported.emit(it != null)
                if (it != null) {
                    _emailEnabled.emit(it)
                }
            }
            // Emitted only when the config defines a phone style; otherwise collectors receive
            // nothing.
            customerSupport?.phoneStyle?.let { _phoneStyle.emit(it) }
            // True only when a style is set and both phone and phone-costs fields exist, so it can
            // be true only when phoneSupported and phoneCostsSupported were just set to false.
            _availability.emit(
                customerSupport != null &&
                    customerSupport.phoneStyle != null &&
                    customerSupport.fields?.phone != null && customerSupport.fields?.phoneCosts != null
            )
        }
    }

    fun reloadCustomer() {
        launch { handleReloadCustomer() }
    }

    // Intentionally does nothing.
    private suspend fun handleReloadCustomer() {
    }
}
