/*
 * Checks a PIN for one card number, asks the repository to mark that card to be added, and reports
 * the outcome through one-shot event flows. ResultCollector turns each repository result into
 * emissions on the internal flows, which is why those flows are internal rather than private.
 */
package app.addcard.cardholder

import app.signup.SignUpRepository2
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.signup.CardToBeAdded
import com.pelratro.app.companion.utils.base.StateViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CardSignUpViewModel(
    private val cardNumber: String,
    private val selfSignUpManager: SignUpRepository2
) : StateViewModel() {

    internal val loadingEvents = MutableSharedFlow<Boolean>()
    val loading: Flow<Boolean> = loadingEvents

    private val errorCodeEvents = MutableSharedFlow<Int>()
    val errorCodes: SharedFlow<Int> = errorCodeEvents.asSharedFlow()

    internal val resultEvents = MutableSharedFlow<Boolean>()
    val results: SharedFlow<Boolean> = resultEvents.asSharedFlow()

    internal val pinErrorEvents = MutableSharedFlow<Boolean>()
    val pinErrors: SharedFlow<Boolean> = pinErrorEvents.asSharedFlow()

    internal val cardAddedEvents = MutableSharedFlow<Pair<CardToBeAdded, String>>()
    val cardAdded: SharedFlow<Pair<CardToBeAdded, String>> = cardAddedEvents.asSharedFlow()

    /**
     * Ends loading, then publishes the message resource id, then emits true on results. Each emit
     * on these unbuffered shared flows suspends until the current collectors take the value, so
     * collectors see the events in this order.
     */
    internal suspend fun showErrorMessage(messageId: Int) {
        loadingEvents.emit(false)
        errorCodeEvents.emit(messageId)
        resultEvents.emit(true)
    }

    private fun isValidPin(pin: String): Boolean {
        // Needs exactly six characters, all of them digits: "123456" passes, while "12345a" and
        // "1234567" fail.
        return pin.length == 6 && "^[0-9]*$".toRegex().matches(pin)
    }

    fun submitPin(pin: String) {
        launch {
            if (!isValidPin(pin)) {
                showErrorMessage(R.string.AddCard_Cardholder_Error)
                return@launch
            }

            loadingEvents.emit(true)
            val result = selfSignUpManager.setCardToBeAdded(cardNumber = cardNumber, detail = pin)
            // The collector gets this launched coroutine as its scope and turns each emitted
            // result into events on this view model.
            result.collect(ResultCollector(this@CardSignUpViewModel, pin, this))
        }
    }

    fun clearLoading() {
        launch {
            // Only resets results to false and leaves loading as it is.
            resultEvents.emit(false)
        }
    }
}
