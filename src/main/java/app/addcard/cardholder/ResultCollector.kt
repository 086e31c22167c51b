/*
 * Maps each Result from the card-add request onto the view model's event flows. Success stops
 * loading, sets results to false and sends the added card paired with the submitted PIN. A
 * bad-request failure whose body parses as a validation error carrying the expired-PIN code emits
 * true on pin errors instead of an error message. Every other failure shows the invalid-PIN
 * message through showErrorMessage.
 */
package app.addcard.cardholder

import app.errors.ApiException
import com.google.gson.Gson
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.errors.signup.ValidationErrorBody
import com.pelratro.app.companion.data.models.signup.CardToBeAdded
import com.pelratro.app.companion.data.services.signup.models.CardToBeAddedResponseError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ResultCollector(
    private val viewModel: CardSignUpViewModel,
    private val pin: String,
    private val scope: CoroutineScope
) : FlowCollector<Result<CardToBeAdded>> {
    override suspend fun emit(value: Result<CardToBeAdded>) {
        if (value.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was just checked.
            val cardToBeAddedResulted = value.getOrThrow()
            viewModel.loadingEvents.emit(false)
            viewModel.resultEvents.emit(false)
            viewModel.cardAddedEvents.emit(Pair(cardToBeAddedResulted, pin))
        } else
            value.exceptionOrNull()?.let {
                if (it is ApiException.BadRequestException) {
                    // Null when the exception carries no error body; otherwise Gson reads the body
                    // as JSON into ValidationErrorBody.
                    val cardError: ValidationErrorBody? =
                        it.errorMessage?.let { body ->
                            Gson().getAdapter(ValidationErrorBody::class.java).fromJson(body)
                        }
                    if (cardError != null) {
                        // An expired PIN is reported separately from an invalid one
                        if (cardError.error == CardToBeAddedResponseError.PIN_EXPIRED.rawValue) {
                            viewModel.loadingEvents.emit(false)
                            viewModel.resultEvents.emit(false)
                            // Unlike showErrorMessage, this path emits false on results, so the
                            // expired case does not end with results set to true.
                            viewModel.pinErrorEvents.emit(true)
                        } else viewModel.showErrorMessage(
                            R.string.AddCard_PINRequired_Error_PINInvalid
                        )
                    } else viewModel.showErrorMessage(
                        R.string.AddCard_PINRequired_Error_PINInvalid
                    )
                } else viewModel.showErrorMessage(
                    R.string.AddCard_PINRequired_Error_PINInvalid
                )
            }
    }
}
