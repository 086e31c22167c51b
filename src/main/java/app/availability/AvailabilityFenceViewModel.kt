/*
 * Decides what an availability fence screen shows for the selected customer's business, and logs
 * matching tracking events. loadState checks for a selected customer. loadBusinessState then
 * fetches the customer and maps its business state to three Boolean flags plus header, image and
 * button resources, which it pushes into state flows and LiveData. In init, each flag flow gets
 * its own collector, which logs appear, disappear, open and close events when the flag changes.
 * Plain fields mirror the same flags so that onDisappear, onViewAppear and onViewDisappear can log
 * synchronously from the last loaded state.
 */
package app.availability

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.customer.session.CustomerSessionManager
import app.eligibility2.GetSelectedCustomer
import app.errors2.ConsumableValue
import app.logging2.BuildInfo
import com.pelratro.app.companion.R
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.Parameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class AvailabilityFenceViewModel(
    private val feature:Feature,
    private val userManagerCompanion: CustomerSessionManager,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val trackingClient: TrackingClient,
    private val versionProvider: BuildInfo
): StateViewModel() {

    private val businessesStateMutable = MutableLiveData<BusinessesState>()
    /**
     * These mirror the last values given to emitNoBusiness, emitInactive and emitApproved. They
     * are null until loadBusinessState has mapped a state, and the appear and disappear methods
     * log nothing while they are null.
     */
    private var noBusiness: Boolean? = null
    private var inactiveBusiness: Boolean? = null
    private var approvedBusiness: Boolean? = null

    /**
     * It has no replay, so a value emitted while nothing collects is dropped. It carries true when
     * no customer is selected, and false once loading starts or the fence is closed.
     */
    private val approvedBusinessesFlow = MutableSharedFlow<Boolean>()
    private val fenceVisibleLiveData = MutableLiveData<Boolean>()
    private val closeEventLiveData = MutableLiveData<Boolean>()
    /**
     * It fires once per register click, and with no replay a click made while no collector is
     * active is lost.
     */
    private val closeFlow = MutableSharedFlow<Unit>()
    private val noBusinessFlow = MutableStateFlow<Boolean?>(null)
    private val inactiveBusinessFlow = MutableStateFlow<Boolean?>(null)
    private val approvedBusinessFlow = MutableStateFlow<Boolean?>(null)

    private val signUpHeaderFlow = MutableStateFlow<Int?>(null)
    private val headerImageFlow = MutableStateFlow<Int?>(null)
    private val buttonTextFlow = MutableStateFlow<Int?>(null)

    /**
     * Holds View.GONE or View.VISIBLE for the sign-up area. It is VISIBLE only when
     * loadBusinessState found a button text, which happens only for NO_BUSINESS.
     */
    private val pendingHeaderFlow = MutableStateFlow(View.GONE)
    private val showSignUpFlow = MutableStateFlow(true)
    private val inactiveFlow  = MutableStateFlow(false)

    private val connectionFailureData = MutableLiveData<ConsumableValue<Unit>>()
    val connectionFailures: LiveData<ConsumableValue<Unit>> = connectionFailureData
    // (url, authorization token) of a page to open in the web view; the register action now goes
    // to the native sign-up (getNoBusinessFlow), so nothing in this view model posts here yet
    private val webViewRequestData = MutableLiveData<ConsumableValue<Pair<String, String>>>()
    val webViewRequests: LiveData<ConsumableValue<Pair<String, String>>> = webViewRequestData

    fun getFenceVisibleLiveData(): LiveData<Boolean> = fenceVisibleLiveData

    fun getPendingHeaderFlow(): LiveData<Boolean> = closeEventLiveData

    fun getNoBusinessFlow(): SharedFlow<Unit> = closeFlow

    fun getApprovedBusinessesFlow(): Flow<Boolean> = approvedBusinessesFlow

    fun getHeaderImageFlow(): SharedFlow<Int?> = headerImageFlow

    fun getSignUpButtonFlow(): StateFlow<Int> = pendingHeaderFlow

    fun getBusinessesState(): LiveData<BusinessesState> = businessesStateMutable

    /**
     * Exposes the sign-up button text resource. Only the NO_BUSINESS case sets it; otherwise it
     * keeps its previous value or null.
     */
    fun getSignUpHeaderFlow(): SharedFlow<Int?> = buttonTextFlow

    /**
     * Exposes the header text resource picked in loadBusinessState for the current business state.
     */
    fun getInactiveFlow(): SharedFlow<Int?> = signUpHeaderFlow

    fun getShowSignUpFlow(): StateFlow<Boolean> = showSignUpFlow

    fun getInactiveFlowReadOnly(): StateFlow<Boolean> = inactiveFlow

    /** Whether the selected customer's business may use the feature; null until loadState has loaded it. */
    fun getAvailableFlow(): StateFlow<Boolean?> = approvedBusinessFlow


    init {
        // Example: null then false is dropped, so a first load that is not NO_BUSINESS logs no
        // disappear or close event. A later change from true to false still reaches the collector
        // and logs both.
        launch {
            // An initial null followed by false counts as no change
            noBusinessFlow.
                distinctUntilChanged { old, new ->
                if ( old == null && new == false) {
                    true
                } else old == new
            }
            .collect(NoBusinessCollector(this@AvailabilityFenceViewModel))
        }
        launch {
            inactiveBusinessFlow.
                distinctUntilChanged { old, new ->
                    if ( old == null && new == false) {
                        true
                    } else old == new
                }
                .collect(InactiveBusinessCollector(this@AvailabilityFenceViewModel))
        }
        launch {
            approvedBusinessFlow.
                distinctUntilChanged { old, new ->
                    if ( old == null && new == false) {
                        true
                    } else old == new
                }
                .collect(ApprovedBusinessCollector(this@AvailabilityFenceViewModel))
        }
    }

    /**
     * The field is set before the emit is launched, so synchronous readers see the new value even
     * before the collector has logged it. MutableStateFlow skips a value equal to its current one,
     * so a repeat causes no logging; the same holds for emitInactive and emitNoBusiness.
     */
    private fun emitApproved(value: Boolean) {
        approvedBusiness = value
        launch {
            approvedBusinessFlow.emit(value)
        }
    }

    private fun emitInactive(value: Boolean) {
        inactiveBusiness = value
        launch {
            inactiveBusinessFlow.emit(value)
        }
    }

    private fun emitNoBusiness(value: Boolean) {
        noBusiness = value
        launch {
            noBusinessFlow.emit(value)
        }
    }

    internal fun logInactiveBusinessDisappear() {
        trackingClient.logViewDisappearEventWithName("availabilityFence-view-inactiveBusiness")
    }

    internal fun logInactiveBusinessAppear() {
        trackingClient.logViewAppearEventWithName("availabilityFence-view-inactiveBusiness")
    }

    internal fun logNoBusinessDisappear() {
        trackingClient.logViewDisappearEventWithName("availabilityFence-view-noBusiness")
    }

    internal fun logNoBusinessAppear() {
        trackingClient.logViewAppearEventWithName("availabilityFence-view-noBusiness")
    }



    internal fun logFeatureClose()  {

            trackingClient.logEvent(
                "Feature.Close",
                EventParams("name", "availabilityFence")
            )

    }

     /**
      * Sends Feature.Open with a source taken from the feature. Features outside the six mapped
      * ones send the literal text in the else branch.
      */
     internal fun logFeatureOpen() {

           trackingClient.logEvent(
                "Feature.Open",
                EventParams("name", "availabilityFence"),
                EventParams(
                    "source",
                    when(feature) {
                        Feature.Invoices -> Parameters.Values.Source.INVOICES.rawValue
                        Feature.MetroCard -> Parameters.Values.Source.METRO_CARD.rawValue
                        Feature.ZalmeLia -> Parameters.Values.Source.SCAN_GO.rawValue
                        Feature.MShopClickAndCollect -> Parameters.Values.Source.CLICK_AND_COLLECT.rawValue
                        Feature.OrderLists -> Parameters.Values.Source.ORDER_LISTS.rawValue
                        Feature.Search -> Parameters.Values.Source.SEARCH.rawValue
                        else -> "feature is unknown"
                          }
                )
            )
        }

    private fun logRegisterAction() {

            trackingClient.logViewActionEventWithName("availabilityFence-view-noBusiness-register")
        }

    /**
     * Logs the register action first, then emits on closeFlow from a new coroutine.
     */
    fun onRegisterClicked() {
        logRegisterAction()
        launch {
            closeFlow.emit(Unit)
        }
    }

    /**
     * noBusiness is checked before inactiveBusiness, so at most one view-disappear event is
     * logged, followed by Feature.Close. Nothing is logged while both are false or null. Unlike
     * onViewDisappear, this also closes the feature.
     */
    fun onDisappear() {
        if (noBusiness == true) {
            logNoBusinessDisappear()
            logFeatureClose()
        } else {
            if (inactiveBusiness  == true) {
                logInactiveBusinessDisappear()
                logFeatureClose()
            }
        }
    }

    /**
     * Resets the two fence outputs to false. The flag flows are not touched, so no collector
     * logging happens here.
     */
    fun onClose() {
        launch {
            approvedBusinessesFlow.emit(false)
            inactiveFlow.emit(false)
        }
    }

    /**
     * Returns the state that loadState stores. When the customer lookup fails, it reports a
     * connection failure and returns NO_BUSINESS without updating any flag, header or button flow,
     * so those keep their earlier values.
     */
    private suspend fun loadBusinessState(): BusinessesState {
        val customerResult = getSelectedCustomer()

        if (customerResult.isFailure) {
            // Assigning value rather than posting requires this coroutine to run on the main
            // thread.
            connectionFailureData.value = ConsumableValue(Unit)
            return BusinessesState.NO_BUSINESS
        }
        val businessesState = customerResult.getOrThrow().selectedBusinessState

        // -1 means the value is not shown
        val header: Int
        val image: Int
        val background: Int

        // Example: PENDING_BUSINESS sets inactive to true and the others to false, and gives a
        // pending header and image with -1 for the button, so showSignUpFlow becomes false and the
        // sign-up area GONE. BLOCKED_BUSINESS is handled exactly like APPROVED_BUSINESS.
        when (businessesState) {
            BusinessesState.NO_BUSINESS -> {
                emitInactive(false)
                emitNoBusiness(true)
                emitApproved(false)
                header = R.string.Business_SignUp_Header
                // The trolley image depends only on whether the build is a release build.
                image = if (versionProvider.isRelease) R.drawable.bg_trolley_makro else R.drawable.bg_trolley
                background = R.string.Business_SignUp_Button
            }
            BusinessesState.PENDING_BUSINESS -> {
                emitInactive(true)
                emitNoBusiness(false)
                emitApproved(false)
                header = R.string.Business_Pending_Header
                image = R.drawable.bg_business_pending
                background = -1
            }
            BusinessesState.BLOCKED_BUSINESS, BusinessesState.APPROVED_BUSINESS -> {
                emitInactive(false)
                emitNoBusiness(false)
                emitApproved(true)
                header = R.string.General_FeatureNotAvailable_Header
                image = if (versionProvider.isRelease) R.drawable.bg_trolley_makro else R.drawable.bg_trolley
                background = -1
            }
        }

        // True only for PENDING_BUSINESS, the same case that set the inactive flag.
        inactiveFlow.emit(businessesState == BusinessesState.PENDING_BUSINESS)
        if (header != -1) {
            signUpHeaderFlow.emit(header)
        }
        if (image != -1) {
           headerImageFlow.emit(image)
        }

        // background holds the button text resource. When it is present, the button text is
        // published before the show flag and the visibility switch on.
        if (background != -1) {
            buttonTextFlow.emit(background)
            showSignUpFlow.emit(true)
            pendingHeaderFlow.emit(View.VISIBLE)
        } else {
            showSignUpFlow.emit(false)
            pendingHeaderFlow.emit(View.GONE)
        }

        return businessesState
    }

    /**
     * Emits false on approvedBusinessesFlow before the lookup starts. Without a selected customer
     * it emits true, loads nothing, and leaves every other flow and businessesState unchanged.
     */
    fun loadState() {
        launch {
            if (userManagerCompanion.hasSelectedCustomer()) {
                approvedBusinessesFlow.emit(false)
                val newBusinessState = loadBusinessState()
                // This is set only after loadBusinessState has updated the flag fields and the
                // header, image and button flows, so observers see those values already in place.
                businessesStateMutable.value = newBusinessState
            } else {
                approvedBusinessesFlow.emit(true)
            }
        }
    }

    /**
     * Uses the same precedence as onDisappear, but logs only the view disappearing and leaves the
     * feature open.
     */
    fun onViewDisappear() {
        if (noBusiness == true) {
            logNoBusinessDisappear()
        } else {
            if (inactiveBusiness == true) {
                logInactiveBusinessDisappear()
            }
        }
    }

    /**
     * Logs the appear event for whichever fence view the last load selected. The approved state
     * has no appear event here.
     */
    fun onViewAppear() {
        if (noBusiness == true) {
            logNoBusinessAppear()
        } else {
            if (inactiveBusiness == true) {
                logInactiveBusinessAppear()
            }
        }
    }

}
