/*
 * Holds the address-confirmation state behind the selector sheet and logs its tracking events.
 * loadStoreAddress chooses the first state from the passed store name and the selected store.
 * confirmAddress marks an address as selected after the store selector returns OK. The state is
 * published as LiveData for addressState, warningText and confirmEnabled.
 */
package addressselector

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.errors2.ConsumableValue
import app.store.GetSelectedStore
import com.pelratro.app.companion.R
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.customviews.SelectedAddressView
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.launch

class AddressSelectorViewModel(
    private val source: FirebaseParameters.FirebaseSource?,
    private val trackingClient: TrackingClient,
    private val selectedStoreProvider: GetSelectedStore
) : StateViewModel() {

    private val pendingEvents = MutableLiveData<ConsumableValue<Pair<Int, Array<Any>>>>()

    /**
     * Confirmation starts disabled with no address, so the start button stays off until
     * showAddressSelected runs.
     */
    val addressState = MutableLiveData(SelectedAddressView.AddressState.NO_ADDRESS)
    val warningText = MutableLiveData<Int>()
    val confirmEnabled = MutableLiveData(false)
    val events: LiveData<ConsumableValue<Pair<Int, Array<Any>>>>
        get() = pendingEvents

    /**
     * Same as showNoAddress, except that no warning text is set.
     */
    private fun resetAddress() {
        confirmEnabled.value = false
        addressState.value = SelectedAddressView.AddressState.NO_ADDRESS
    }

    private fun showNoAddress() {
        confirmEnabled.value = false
        addressState.value = SelectedAddressView.AddressState.NO_ADDRESS
        warningText.value = R.string.Delivery_AddressConfirmation_AddressSelection_NoAddress
    }

    private fun showAddressSelected() {
        confirmEnabled.value = true
        addressState.value = SelectedAddressView.AddressState.ADDRESS_SELECTED
    }

    /**
     * listOfNotNull drops the source parameter when source is null, so only the name parameter is
     * sent; otherwise both are spread into the varargs.
     */
    private fun logAlertView() {
        trackingClient.logEvent(
            "View.Appear", *listOfNotNull(EventParams("name", "alert-addressConfirmation"),
            source?.let { EventParams("source", it.trackingName) }).toTypedArray()
        )
    }

    //
    //Actions
    //

    fun loadStoreAddress(storeName: String?) {
        logAlertView()
        // A given store name wins. Without one, a non-depot selected store shows the no-address
        // warning, and a depot store only resets without a warning.
        launch {
            when {
                storeName != null -> showAddressSelected()
                !selectedStoreProvider().isDepot ->  showNoAddress()
                else -> resetAddress()
            }
        }
    }

    //
    //Pretty simple address confirmation
    //

    fun confirmAddress() {
        // Called by the fragment when the store selector returns RESULT_OK.
        launch {
            showAddressSelected()
        }
    }

    //
    //Tracking
    //
    fun logCancel() {
        // Each action uses a suffix on the same alert-addressConfirmation base name that
        // logAlertView and logDisappear use.
        trackingClient.logViewActionEventWithName("alert-addressConfirmation-cancel")
    }

    fun logChange() {
        trackingClient.logViewActionEventWithName("alert-addressConfirmation-change")
    }

    fun logChoose() {
        trackingClient.logViewActionEventWithName("alert-addressConfirmation-choose")
    }

    fun logDisappear() {
        trackingClient.logViewDisappearEventWithName("alert-addressConfirmation")
    }

    fun logContinue() {
        trackingClient.logViewActionEventWithName("alert-addressConfirmation-continue")
    }
}
