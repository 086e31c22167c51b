/*
 * Drives the add-business introduction and register screens and sends their analytics. Two shared
 * flows carry results to the screens. loadIntroductionButtons emits a text-and-icon resource pair
 * chosen by the country config. loadRegistrationUrl fetches the selected customer, creates a token
 * for it, then emits the business registration URL with that token. Both flows keep the default
 * MutableSharedFlow settings, so they replay nothing and a value emitted with no active collector
 * is dropped. The other methods pass fixed event names to TrackingClient.
 */
package app.addcard.cardholder

import analytics.screen.TrackedScreen
import android.os.Bundle
import app.auth.BearerToken
import app.auth2.CustomerCreator
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.settings.SettingsStore
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * debugPreferences is read only for useProduction, which picks the registration URL variant, and
 * getCustomerNativeSsoToken supplies the token emitted with that URL.
 */
class AddBusinessViewModel(
    private val debugPreferences: SettingsStore,
    private val countryManager: CountryRepository2,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val trackingClient: TrackingClient,
    private val getCustomerNativeSsoToken: CustomerCreator,
) : StateViewModel() {

    /**
     * Uses the screen's own source only while it is visible; any screen with isVisible false is
     * reported as CreateOnlineAccount, whatever its source holds.
     */
    private fun TrackedScreen.resolveFirebaseSource(): FirebaseParameters.FirebaseSource {
        return if (this.isVisible) this.source
        else FirebaseParameters.FirebaseSource.CreateOnlineAccount
    }


    //// Introduction screen buttons state
    private val introductionButtonState = MutableSharedFlow<Pair<Int, Int>>()
    val introductionButtons = introductionButtonState.asSharedFlow()

    /**
     * Emits one pair: a string resource and a drawable resource. The pair is the add-card variant
     * when hasB2cConfig() is true, otherwise the register-new-business variant.
     */
    fun loadIntroductionButtons() {
        launch {
            introductionButtonState.emit(
                if(countryManager.hasB2cConfig()) {
                    Pair(R.string.AddCard_Introduction_B2Cavailable_AddCard, R.drawable.ic_metro_icon_request_a_card)
                }
                else {
                    Pair(R.string.AddCard_Introduction_RegisterNewBusiness, R.drawable.ic_register_business)
                }
            )

        }
    }
    //// Introduction screen ends

    //// Register screen
    private val registerState = MutableSharedFlow<Pair<String, BearerToken>>()
    /**
     * Each emission pairs the registration URL text with the token; when the configuration has no
     * signup entry, toString() runs on null and the URL is the text "null".
     */
    val registerResults = registerState.asSharedFlow()
    /**
     * The appear event is logged at once, before the coroutine starts, so it is recorded even when
     * the lookup or the token call later fails.
     */
    fun loadRegistrationUrl() {
        trackingClient.logViewAppearEventWithName("registration-addBusiness-introduction-register")
        launch {
            // A failure from either call ends the coroutine with no emission, so collectors of
            // registerResults get neither a value nor an error.
            val customer = getSelectedCustomer().getOrElse { return@launch }
            val result = getCustomerNativeSsoToken.createCustomer(customer).getOrElse { return@launch }
            // loadConfiguration() is reached only after both the customer lookup and the token
            // call succeed.
            registerState.emit(
                Pair(
                    countryManager.loadConfiguration().signup?.getBusinessRegistrationUrl(
                        debugPreferences.useProduction
                    ).toString(),
                    result
                )
            )
        }
    }
    //// Register screen ends

    fun logCameraPermissionUndefinedCancelClick() {
        // Camera permission events extend the introduction prefix with undefined or denied, then
        // the button name.
        trackingClient.logViewActionEventWithName("registration-addBusiness-introduction-cameraPermission-undefined-cancel")
    }
    fun logCameraPermissionUndefinedNextClick() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-introduction-cameraPermission-undefined-next")
    }

    //// Introduction screen analytics

    fun logIntroductionAppear(registrationSource: TrackedScreen) {
        trackingClient.logViewAppearEventWithName("registration-addBusiness-introduction")
        // The feature event is sent inside a coroutine because the customer lookup suspends; a
        // failed lookup gives a null customer through getOrNull, and the event is still sent.
        launch {
            trackingClient.logFeatureEvent(
                customer = getSelectedCustomer.invoke().getOrNull(),
                feature = "addBusiness",
                pageTitle="addBusiness",
                event="addBusiness_feature",
                paramsBundle = Bundle().apply {
                    // A hidden registration screen is reported here as CreateOnlineAccount.
                    putString("source", registrationSource.resolveFirebaseSource().trackingName)
                }
            )
        }
    }

    fun logCameraPermissionAppear() {
        trackingClient.logViewAppearEventWithName("registration-addBusiness-introduction-cameraPermission")
    }

    fun logCameraPermissionDisappear() {
        trackingClient.logViewDisappearEventWithName("registration-addBusiness-introduction-cameraPermission")
    }

    fun logCameraPermissionDeniedCancelClick() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-introduction-cameraPermission-denied-cancel")
    }

    fun logCameraPermissionDeniedSettingsClick() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-introduction-cameraPermission-denied-settings")
    }

    fun logIntroductionDisappear() {
        trackingClient.logViewDisappearEventWithName("registration-addBusiness-introduction")
    }

    fun logIntroductionCancelClick() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-introduction-cancel")
    }

    fun logIntroductionHelpClick() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-introduction-help")
    }

    fun logIntroductionScanClick() {
        trackingClient.logViewActionEventWithName("registration-addBusiness-introduction-scan")
    }

    //// Introduction screen ends

}
