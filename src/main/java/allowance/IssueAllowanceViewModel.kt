/*
 * Issues shopping-allowance invitations and sends the sheet's tracking events, each feature event
 * tagged with the source given at construction. issueAllowance asks the repository for an
 * invitation for the current country. It reports on three shared flows: loading true, then the
 * result or an error with an optional parsed description, then loading false. These flows have no
 * replay, so values emitted while nothing collects are dropped. The public on* methods map the
 * fragment's lifecycle and share tap onto tracking calls.
 */
package allowance

import android.os.Bundle
import app.logging2.logErrorByName
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.services.allowance.models.AllowanceErrorResponse
import com.pelratro.app.companion.data.services.allowance.models.InvitationResponse
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import com.pelratro.app.companion.utils.tracking.TrackingClient
import com.google.gson.Gson
import app.errors.ApiException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class IssueAllowanceViewModel(
    private val source: FirebaseParameters.FirebaseSource,
    private val trackingClient: TrackingClient,
    private val shoppingAllowanceManager: AllowanceRepository,
    private val countryManager: CountryRepository2,
    private val getSelectedCustomer: GetSelectedCustomer,
) : StateViewModel() {

    private val _loadingFlow = MutableSharedFlow<Boolean>()
    val loadingFlow: SharedFlow<Boolean>
        get() = _loadingFlow

    private val _resultFlow = MutableSharedFlow<InvitationResponse>()
    val resultFlow: SharedFlow<InvitationResponse>
        get() = _resultFlow

    private val _errorFlow = MutableSharedFlow<Pair<Throwable, String?>>()
    val errorFlow: SharedFlow<Pair<Throwable, String?>>
        get() = _errorFlow

    private fun logObtainSuccess() {
        trackingClient.logViewActionEventWithName("shoppingAllowance-share-obtain-success")
    }

    private fun logShareShare() {
        trackingClient.logViewActionEventWithName("shoppingAllowance-share-share")
    }

    fun issueAllowance() {
        launch {
            _loadingFlow.emit(true)
            shoppingAllowanceManager
                .generateInvitation(countryManager.country)
                .onSuccess {
                    // On success, loading is turned off before the result is emitted. On failure,
                    // the error comes first, so collectors see it while loading is still true.
                    _loadingFlow.emit(false)
                    _resultFlow.emit(it)
                    logObtainSuccess()
                }
                .onFailure {
                    // Only bad-request errors carry a body worth parsing; every other failure is
                    // reported with a null description.
                    val description = if (it is ApiException.BadRequestException) {
                        parseErrorDescription(it.errorMessage)
                    } else {
                        null
                    }
                    _errorFlow.emit(Pair(it, description))
                    _loadingFlow.emit(false)
                    logObtainError()
                    logErrorByName(it, "IssueAllowanceViewModel", "issueAllowance()")
                }
        }
    }

    /**
     * A body like {"description":"Limit reached"} yields "Limit reached". A null body makes Gson
     * return null, so reading description throws and the catch returns null, as it does for
     * malformed JSON.
     */
    private fun parseErrorDescription(message: String?): String? {
        return try {
            val errorResponse = Gson().fromJson(message, AllowanceErrorResponse::class.java)
            errorResponse.description
        } catch (_: Exception) {
            null
        }
    }

    private fun logIssueFeature() {
        launch {
            // A failed customer lookup still logs the event, with a null customer.
            val customer = getSelectedCustomer().getOrNull()
            val bundle = Bundle().apply {
                putString("source", source.trackingName)
            }
            trackingClient.logFeatureEvent(
                customer,
                "shoppingAllowance",
                "shoppingAllowance",
                "shoppingAllowance_feature",
                bundle
            )
        }
    }

    private fun logShareClose() {
        trackingClient.logViewDisappearEventWithName("shoppingAllowance-share")
        // Closing sends two events: a view-disappear and a generic Feature.Close naming the share
        // screen.
        trackingClient.logEvent("Feature.Close", EventParams("name", "shoppingAllowance-share"))
    }

    private fun logObtainError() {
        trackingClient.logViewActionEventWithName("shoppingAllowance-share-obtain-error")
    }

    fun onShareTapped() {
        logShareShare()
    }

    /**
     * Called from the fragment's onCreate; onScreenHidden is its counterpart from onDestroy.
     */
    fun onScreenShown() {
        logIssueFeature()
    }

    fun onScreenHidden() {
        logShareClose()
    }
}
