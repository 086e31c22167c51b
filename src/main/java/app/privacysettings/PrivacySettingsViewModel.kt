/*
 * Backs a privacy settings screen with three boolean state flows: whether personalization may be
 * offered, whether consent is currently active, and the tracking flag exposed as userType.
 * refreshUserType fills the first and third, and only when personalization is allowed does it
 * start observing consent to feed the second. setPersonalizationEnabled maps the switch to ACTIVE
 * or REVOKED and runs updateConsent, which emits the requested value at once and reverts it on
 * failure. Work runs in coroutines started by launch, each bracketed by markLoggedIn and
 * markLoggedOut.
 */
package app.privacysettings

import app.consent.ConsentManager
import app.tallevik.CountryRepository2
import app.errors.ApiException
import app.companion.util.CustomerFeatureChecker
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.consent.ConsentPermissionState
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PrivacySettingsViewModel(
    private val consentManager: ConsentManager,
    private val userTypeMatcher: CustomerFeatureChecker,
    private val countryManager: CountryRepository2,
    private val trackingClient: TrackingClient
) : StateViewModel() {

    private val mutableConsentState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val consentState: StateFlow<Boolean> = mutableConsentState

    private val mutableConsentResult: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val consentResult: StateFlow<Boolean> = mutableConsentResult

    private val mutableUserType : MutableStateFlow<Boolean> = MutableStateFlow(false)
    val userType: StateFlow<Boolean> = mutableUserType

    /**
     * Only ACTIVE counts as on, while DENIED, REVOKED and UNDEFINED all map to false. Because the
     * when is exhaustive, a new enum entry will not compile until it is mapped here.
     */
    private fun ConsentPermissionState.isActive(): Boolean {
        return when (this) {
            ConsentPermissionState.ACTIVE -> true
            ConsentPermissionState.DENIED,
            ConsentPermissionState.REVOKED,
            ConsentPermissionState.UNDEFINED -> false
        }
    }

    private fun observeConsent() {
        launch {
            markLoggedIn()
            consentManager.observeConsent()
                .collect {
                    it.onSuccess { state ->
                        markLoggedOut()
                        mutableConsentResult.emit(state.isActive())
                    }
                    // A failed result is reported as UNDEFINED, which maps to false, so an
                    // observation error shows consent as off.
                    if (it.exceptionOrNull() != null) {
                        markLoggedOut()
                        mutableConsentResult.emit(ConsentPermissionState.UNDEFINED.isActive())
                    }
                }
        }
    }

    private fun updateConsent(state: ConsentPermissionState) {
        launch {
            markLoggedIn()
            // The switch has already moved to the requested state: hold it, so a failure's revert
            // below is a change that reaches the switch.
            mutableConsentResult.emit(state.isActive())
            consentManager.observePermission(state)
                .collect { result ->
                    result.exceptionOrNull()?.let { error ->
                        consentManager.updateConsentState(accepted = false, declined = false)
                        markLoggedOut()
                        setState(if (error is ApiException.NetworkException) {
                            R.string.General_Error_CantConnectToServer_Header
                        } else {
                            R.string.General_Error_Unknown_Body
                        })
                        // On failure, show the opposite of the requested state again
                        val newState = when (state) {
                            ConsentPermissionState.ACTIVE -> ConsentPermissionState.REVOKED
                            ConsentPermissionState.REVOKED -> ConsentPermissionState.ACTIVE
                            else -> state
                        }
                        mutableConsentResult.emit(newState.isActive())
                        trackingClient.logViewDisappearEventWithName("more-privacySettings-personalization-error")
                    } ?: run {
                        // REVOKED sets neither flag, so only ACTIVE records acceptance and only
                        // DENIED records a decline.
                        consentManager.updateConsentState(
                            accepted = state == ConsentPermissionState.ACTIVE,
                            declined = state == ConsentPermissionState.DENIED)
                        markLoggedOut()
                        mutableConsentResult.emit(state.isActive())
                    }
                }
        }
    }

    /**
     * A missing legal name yields an empty string.
     */
    fun getCountryLegalName(): String = countryManager.country.legalName ?: ""

    /**
     * Blocks the calling thread until the privacy policy URL is loaded.
     */
    fun getPrivacyPolicyUrl(): String = runBlocking {consentManager.getPrivacyPolicyUrl()}.toString()

    /**
     * The switch never requests DENIED. The action event is logged as soon as the update is
     * launched, before its outcome is known.
     */
    fun setPersonalizationEnabled(enabled: Boolean) {
        when(enabled) {
            true -> {
                updateConsent(ConsentPermissionState.ACTIVE)
                trackingClient.logViewActionEventWithName("more-privacySettings-personalization-enable")
            }
            false -> {
                updateConsent(ConsentPermissionState.REVOKED)
                trackingClient.logViewActionEventWithName("more-privacySettings-personalization-disable")
            }
        }
    }

    fun refreshUserType() {
        launch {
            // consentState is emitted before consent observation starts, so the UI learns first
            // whether personalization applies. When it is not allowed, consentResult keeps its
            // last value, which is false initially.
            val isPersonalizedAllowed = userTypeMatcher.isPersonalizationAllowed()
            mutableConsentState.emit(isPersonalizedAllowed)
            if (isPersonalizedAllowed) {
                observeConsent()
            }
            // userType is fed from the tracking flag, and setTrackingEnabled writes to the same
            // flow.
            mutableUserType.emit(trackingClient.isTrackingEnabled())
        }
    }

    /**
     * Applies the tracking setting and emits the new state to the UI.
     */
    fun setTrackingEnabled(enabled: Boolean) {
        launch {
            trackingClient.setTrackingEnabled(enabled)
            // The requested value is emitted only after the client call returns, so if that call
            // throws, userType is not updated.
            mutableUserType.emit(enabled)
        }
    }

    fun trackViewAppear() {
        // Pairs with trackViewDisappear, and both tag the same screen name.
        trackingClient.logEvent("View.Appear", EventParams("name", "more-privacySettings"))
    }

    fun trackViewDisappear() {
        trackingClient.logEvent("View.Disappear", EventParams("name", "more-privacySettings"))
    }
}
