/*
 * Runs the personalization consent prompt for the selected customer and reports the user's choice.
 * start() checks the customer and feature gate, then watches the consent state; an undefined state
 * leads to a check of the stored consent metadata, which decides whether a request goes out on
 * consentState. The allow and deny calls send the permission, record the outcome and emit the
 * chosen state on consentPrompts, or set an error string resource as screen state. The recreating
 * flag, set by beRecreated and cleared by beResumed, turns start() into a no-op while set.
 * Tracking calls log only when trackingEnabled is true, except logDisappearEvent.
 */
package app.privacysettings

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.companion.util.CustomerFeatureChecker
import app.consent.ConsentManager
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.errors.ApiException
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.consent.ConsentPermissionState
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class ConsentPersonalizationViewModel(
    private val trackingEnabled: Boolean,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val consentManager: ConsentManager,
    private val countryManager: CountryRepository2,
    private val trackingClient: TrackingClient
): StateViewModel() {

    /**
     * While true, start() launches nothing, so consent is not observed again until beResumed
     * clears it.
     */
    private var recreating = false
    /**
     * Flows created this way keep no replay, so a value emitted while no collector is subscribed
     * is dropped.
     */
    private val consentPrompt = MutableSharedFlow<ConsentPermissionState>()
    val consentPrompts: SharedFlow<ConsentPermissionState>
        get() = consentPrompt

    private val consentRequest = MutableSharedFlow<Unit>()
    val consentState: SharedFlow<Unit>
        get() = consentRequest

    private val requestConsentNextPrompt = MutableSharedFlow<Unit>()
    val consentResult: SharedFlow<Unit>
        get() = requestConsentNextPrompt

    /**
     * Starts at null and keeps the last privacy policy URL; a StateFlow does not notify collectors
     * again when the same URL is emitted twice.
     */
    private val consentDismissal = MutableStateFlow<String?>(null)
    val dismissalState: StateFlow<String?>
        get() = consentDismissal

    /**
     * Empty when the country has no legal name.
     */
    val countryLegalName: String
        get() = countryManager.country.legalName ?: ""

    private fun observeCustomerConsent() {
        if (recreating) return
        launch {
            val customer = getSelectedCustomer().getOrNull()

            // Only customers with an active business are checked for consent
            if (customer == null || !customer.hasActiveBusiness()) return@launch

            if (!userTypeMatcher.isPersonalizationAllowed()) return@launch

            // This collection lasts as long as the flow does, so every UNDEFINED emission runs the
            // prompt check again; other successful states are ignored and failures are only
            // logged.
            consentManager.observeConsent().collect { result ->
                if (result.isSuccess && result.getOrNull() == ConsentPermissionState.UNDEFINED) {
                    runConsentPrompt()
                }

                if (result.exceptionOrNull() != null) {
                    LoggerFactory.getLogger(this@launch.javaClass).error("Error during consent request")
                }
            }
        }
    }

    private suspend fun runConsentPrompt() {
        val customerResult = getSelectedCustomer()
        if (customerResult.exceptionOrNull() != null) {
            LoggerFactory.getLogger(javaClass).error("No customer")
        }
        // A failed lookup is logged and then ends here, the same as a customer or card that is
        // absent.
        val customer = customerResult.getOrNull() ?: return
        val card = customer.selectedCard ?: return
        val business = customer.getBusinessesState(card)

        // Only customers with an approved business are prompted
        if (business != BusinessesState.APPROVED_BUSINESS) return

        val metadata = consentManager.getConsentMetadata()
        when {
            metadata == null -> {
                // No metadata yet: schedule the prompt, then request it after a short wait
                consentManager.updateConsentState(incrementAppearCount = false, hasBeenRequested = true, hasBeenClosed = false)
                // consentRequest fires three seconds after updateConsentState returns, so collectors
                // get it only after the schedule call has finished.
                delay(3000L)
                consentRequest.emit(Unit)
            }

                // Checked before the count branches, so processed consent is never prompted,
                // whatever its counts.
                metadata.hasBeenProcessed -> {
                    return
            }

            // A request was recorded but the prompt has not appeared yet, so it is requested now.
            metadata.appearCount == 0 && metadata.hasBeenRequested -> {
                consentRequest.emit(Unit)
            }

            // Suppresses the prompt when it has appeared twice or more, or once without a recorded
            // request; e.g. appearCount 2 stops here, while appearCount 1 with hasBeenRequested
            // true falls through.
            metadata.appearCount != 0 && (metadata.appearCount != 1 || !metadata.hasBeenRequested) -> {
                // No prompt
            }

            else -> {
                // Reached only for appearCount 0 without a request, or appearCount 1 with a
                // request.
                consentRequest.emit(Unit)
            }
        }
    }

    private fun updateConsentPermission(state: ConsentPermissionState) {
        launch {
            markLoggedIn()
            // markLoggedIn comes before the request, and markLoggedOut is called on both the
            // success path and the failure path.
            consentManager.observePermission(state).collect { result ->
                if (result.isSuccess) {
                    consentManager.updateConsentState(
                        accepted = state == ConsentPermissionState.ACTIVE,
                        declined = state == ConsentPermissionState.DENIED
                    )
                    markLoggedOut()
                    // Emitted after the accepted and declined flags are written, so collectors see
                    // the stored outcome. A DENIED choice stores declined true and accepted false.
                    consentPrompt.emit(state)
                }

                // On failure both flags are reset to false. A NetworkException selects the
                // connection error header, and any other error selects the unknown error body.
                result.exceptionOrNull()?.let { error ->
                    consentManager.updateConsentState(accepted = false, declined = false)
                    markLoggedOut()
                    setState(
                        if (error is ApiException.NetworkException) {
                            R.string.General_Error_CantConnectToServer_Header
                        } else {
                            R.string.General_Error_Unknown_Body
                        }
                    )
                }
            }
        }
    }

    fun requestConsent() {
        launch {
            // Publishes the privacy policy URL to dismissalState rather than emitting on
            // consentRequest.
            consentDismissal.emit(consentManager.getPrivacyPolicyUrl())
        }
    }

    fun allowPersonalization() {
        // The permission update only launches its coroutine, so this tracking event is logged
        // before the result arrives.
        updateConsentPermission(ConsentPermissionState.ACTIVE)
        if (trackingEnabled) {
            trackingClient.logViewActionEventWithName("consent-personalization-allow")
        }
    }

    fun reloadConsent() {
        launch {
            consentManager.updateConsentState(incrementAppearCount = false, hasBeenRequested = true, hasBeenClosed = true)
            // Emitted only after the closed flag is stored.
            requestConsentNextPrompt.emit(Unit)
        }
    }

    fun acceptConsentRequest() {
        launch {
            // Each call adds one appearance. Starting from 0, one call leaves appearCount 1 with a
            // request, which still prompts; a second call reaches 2 and stops further prompts.
            consentManager.updateConsentState(incrementAppearCount = true, hasBeenRequested = true, hasBeenClosed = false)
        }
    }

    fun denyPersonalization() {
        updateConsentPermission(ConsentPermissionState.DENIED)
        if (trackingEnabled) {
            trackingClient.logViewActionEventWithName("consent-personalization-deny")
        }
    }

    fun logScreenAppear() {
        if (trackingEnabled) {
            trackingClient.logViewAppearEventWithName("consent-personalization")
        }
    }

    fun logScreenDisappear() {
        if (trackingEnabled) {
            trackingClient.logViewDisappearEventWithName("consent-personalization")
        }
    }

    fun logPersonalizationFeature() {
        if (trackingEnabled) {
            // Runs in viewModelScope directly. A failed customer lookup is passed on as null.
            viewModelScope.launch {
                val customerResult = getSelectedCustomer()
                val parameters = Bundle()
                parameters.putString("source", FirebaseParameters.FirebaseSource.Home.trackingName)
                trackingClient.logFeatureEvent(customerResult.getOrNull(), "personalizationConsent", "personalizationConsent", "personalizationConsent_feature", parameters)
            }
        }
    }

    fun logPrivacyPolicyClick() {
        if (trackingEnabled) {
            trackingClient.logViewActionEventWithName("consent-personalization-privacyPolicy")
        }
    }

    fun logCloseEvent() {
        if (trackingEnabled) {
            trackingClient.logEvent("Feature.Close", EventParams("name", "consent-personalization"))
        }
    }

    /**
     * Logs whatever name it is given, with no trackingEnabled check.
     */
    fun logDisappearEvent(event: String) {
        trackingClient.logViewDisappearEventWithName(event)
    }

    fun beRecreated() {
        recreating = true
    }

    fun beResumed() {
        recreating = false
    }

    /**
     * Nothing is observed until this is called, and it does nothing while recreating is set.
     */
    fun start() {
        observeCustomerConsent()
    }
}
