/*
 * Decides whether to suggest login and publishes the result as Boolean signals on loginSignals,
 * where true shows a prompt and false hides it. observeLoginSuggest checks the search config and
 * login state, and closeLoginAndTrack hides the prompt and updates the session manager.
 */
package login

import app.session.SessionManager

import app.tallevik.CountryRepository2

import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

public class LoginFenceViewModel(
    private val manager: SessionManager,
    private val customerRepository: CustomerRepository,
    private val countryManager: CountryRepository2,
    private val trackingClient: TrackingClient
) : StateViewModel() {

    /**
     * With no replay, a signal emitted while nothing collects loginSignals is lost.
     */
    private val mutableLoginSignals = MutableSharedFlow<Boolean>()
    val loginSignals: SharedFlow<Boolean> = mutableLoginSignals

    private suspend fun emitLoginState(suggest: Boolean) {
        if (suggest) {
            // A logged-out session always yields true; a logged-in one defers to needsLoginPrompt.
            when {
                !manager.isLoggedIn() ->
                    mutableLoginSignals.emit(true)

                manager.isLoggedIn() ->
                    mutableLoginSignals.emit(manager.needsLoginPrompt())
            }
        } else {
            mutableLoginSignals.emit(false)
        }
    }

    private suspend fun checkSuggestLogin() {
        val dto = countryManager.loadSearchConfig()
        // Needs a non-null suggestLogin of any value and a customer who is not logged in; a null
        // config gives false.
        val shouldSuggestLogin =
            dto?.suggestLogin != null && !customerRepository.isCustomerLoggedIn()

        emitLoginState(shouldSuggestLogin)
    }

    fun logLoginViewAction(trackingName: String) {
        trackingClient.logViewActionEventWithName(trackingName)
    }

    fun logLoginAction(trackingName: String) {
        trackingClient.logViewActionEventWithName(trackingName)
    }

    fun observeLoginSuggest() {
        launch {
            checkSuggestLogin()
        }
    }

    fun closeLoginAndTrack(trackingName: String) {
        // Because this emit runs in a coroutine, the calls below may run before the false signal
        // goes out.
        launch {
            mutableLoginSignals.emit(false)
        }
        manager.clearSuggestion()
        manager.markLoginSeen()
        trackingClient.logViewActionEventWithName(trackingName)
    }
}
