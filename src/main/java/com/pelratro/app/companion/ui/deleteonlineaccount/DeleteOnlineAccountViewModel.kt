/*
 * Drives the online-account deletion screen by publishing an AccountDeletionState through
 * stateFlow and one-shot DeleteAccountResult values through liveData, while sending tracking
 * events for each user action. startDeletion looks up the selected customer to fill in the
 * username. deleteOnlineAccount moves the state to Resolved with loading true, then false, before
 * emitting SUCCESS or FAILURE. Every state change goes through updateState, so the cached state
 * field and the flow never differ.
 */
package com.pelratro.app.companion.ui.deleteonlineaccount

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import app.account.deletion.DeleteAccountResult
import app.auth2.CustomerLookup
import app.auth2.CustomerSaver
import app.customer.DeleteAccountAction
import app.customer.session.CustomerSessionManager
import app.eligibility2.GetSelectedCustomer
import app.logging2.logErrorByName

import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.TrackingClient

import kotlinx.coroutines.launch

class DeleteOnlineAccountViewModel(
    private val trackingClient: TrackingClient,
    private val userManager: CustomerSessionManager,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val deleteOnlineAccount: DeleteAccountAction,
    private val getCustomerAccessToken: CustomerSaver,
    private val getPayloadFromAccessToken: CustomerLookup,

    ): StateViewModel() {

    /**
     * Replaced by payload.token once fetchCustomerPayload succeeds; each later state copies
     * whatever value it holds at that moment.
     */
    private var username: String = ""
    private var state: AccountDeletionState = AccountDeletionState.Pending(username)
    private val _stateFlow = MutableStateFlow( state)
    val stateFlow: StateFlow<AccountDeletionState> = _stateFlow
    /**
     * Has no replay, so a result reaches only collectors present when it is emitted; null serves
     * as a reset value.
     */
    private val _eventFlow = MutableSharedFlow<DeleteAccountResult?>()
    val liveData: LiveData<DeleteAccountResult?> = _eventFlow.asLiveData()
    private fun logDeleteRequestError() =
        trackingClient.logViewActionEventWithName("onlineAccountDeletion-deleteRequest-error")

    private fun logDeleteRequestSuccess() =
        trackingClient.logViewActionEventWithName("onlineAccountDeletion-deleteRequest-success")

    private fun logErrorDismissAuto() =
        trackingClient.logViewActionEventWithName("onlineAccountDeletion-error-dismiss-auto")

    private fun logErrorDismissManual() =
        trackingClient.logViewActionEventWithName("onlineAccountDeletion-error-dismiss-manual")


    /**
     * Stops without any state change if no customer is selected or saveCustomer fails; otherwise
     * the payload token becomes the username and a fresh Pending is published.
     */
    private fun fetchCustomerPayload() {
        launch {
            val customer = getSelectedCustomer().getOrNull() ?: return@launch
            val accessToken = getCustomerAccessToken.saveCustomer(customer).getOrElse {
                return@launch
            }
            val payload = getPayloadFromAccessToken.findCustomer(accessToken.accessToken)
            username = payload.token
            updateState(AccountDeletionState.Pending(username))
        }
    }

    private fun updateState(newState: AccountDeletionState) {
        state = newState
        _stateFlow.value = newState
    }


    private fun logCloseFeature() {
        trackingClient.logViewDisappearEventWithName("onlineAccountDeletion")
        trackingClient.logEvent(
            "Feature.Close",
            EventParams("name", "onlineAccountDeletion")
        )
    }

    /**
     * The customer may be null and is passed on as is, with an empty parameter Bundle.
     */
    private fun logDeleteFeatureEvent() {
        launch {
            val customer = getSelectedCustomer().getOrNull()
            val parameters = Bundle()
            trackingClient.logFeatureEvent(
                customer,
                "deleteOnlineAccount", "deleteOnlineAccount",
                "deleteOnlineAccount_feature", parameters
            )
        }
    }

    fun logBackEvent() {
        trackingClient.logViewActionEventWithName("onlineAccountDeletion-back")
    }


    fun logCancelEvent() {
        trackingClient.logViewActionEventWithName("onlineAccountDeletion-cancel")
    }

    /**
     * Starts two separate coroutines, so the feature event and the username lookup do not wait on
     * each other.
     */
    fun startDeletion() {
        logDeleteFeatureEvent()
        fetchCustomerPayload()

    }

    fun logDeleteEvent() {
        trackingClient.logViewActionEventWithName("onlineAccountDeletion-delete")
    }

    fun logClose() {
        logCloseFeature()

    }

    fun logErrorAppear() {
        trackingClient.logViewAppearEventWithName("onlineAccountDeletion-error")
    }

    fun emitErrorReset() {
        launch {  _eventFlow.emit(null) }
    }

    /**
     * Example: 2 logs the auto-dismiss action, any other value such as 0 logs the manual one; both
     * then log the error view disappearing.
     */
    fun logErrorDismiss(dismissReason: Int) {
        // 2 marks a dialog that dismissed itself
        if (dismissReason == 2) {
            logErrorDismissAuto()
        } else {

            logErrorDismissManual()
        }
        trackingClient.logViewDisappearEventWithName("onlineAccountDeletion-error")
    }

    /**
     * If the lookup from startDeletion has not finished, the Resolved states carry the username's
     * earlier value.
     */
    fun deleteOnlineAccount() {
        launch {

            updateState(AccountDeletionState.Resolved(username = username, loading = true))

            deleteOnlineAccount.deleteOnlineAccount().onSuccess {
                // Logout happens before SUCCESS is emitted, so observers get the result only after
                // logoutCurrentUser has returned.
                userManager.logoutCurrentUser()
                updateState(AccountDeletionState.Resolved(username = username, loading = false))
                logDeleteRequestSuccess()
                _eventFlow.emit(DeleteAccountResult.SUCCESS)
            }.onFailure { error ->
                updateState(AccountDeletionState.Resolved(username = username, loading = false))
                logDeleteRequestError()
                _eventFlow.emit(DeleteAccountResult.FAILURE)
                // Runs only after the FAILURE emit returns.
                logErrorByName(error, "DeleteOnlineAccountViewModel", "deleteOnlineAccount()")
            }
        }
    }
}
