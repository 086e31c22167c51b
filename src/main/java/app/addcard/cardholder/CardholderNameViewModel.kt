/*
 * Collects a cardholder's first and last name while a card is added during sign-up, checks them on
 * the device, then sends the name and afterwards the card number to the sign-up repository. Typing
 * stores each name and may post a disallowed-characters error. onContinueClicked checks that both
 * names are present, and verifyCardholder calls setPersonName. Its collector calls saveCard on
 * success, and CardSaveCollector then posts the saved card, a PIN request, a card-added event or
 * an error state. The screen receives results through one-shot ConsumableValue LiveData and the
 * pinRequested SharedFlow.
 */
package app.addcard.cardholder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.errors.signup.ValidationErrorBody
import com.pelratro.app.companion.data.models.signup.CardToBeAdded
import com.pelratro.app.companion.data.repositories.Countries
import com.pelratro.app.companion.data.services.signup.models.CardToBeAddedResponseError
import com.pelratro.app.companion.utils.base.StateViewModel
import com.pelratro.app.companion.utils.tracking.TrackingClient
import app.tallevik.CountryRepository2
import app.companion.util.CustomerFeatureChecker
import app.errors.ApiException
import app.errors2.ConsumableValue
import java.util.regex.Pattern
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.signup.SignUpRepository2

/**
 * cardNumber is passed unchanged to setCardToBeAdded, and only after the name has been accepted.
 */
internal class CardholderNameViewModel(
	private val cardNumber: String,
	private val countryManager: CountryRepository2,
	private val selfSignUpManager: SignUpRepository2,
	private val trackingClient: TrackingClient,
	private val userTypeMatcher: CustomerFeatureChecker,
) : StateViewModel() {
	companion object

	/**
	 * These hold the latest text from the change callbacks and stay null until the first callback.
	 * verifyCardholder unwraps them with !!, which is reached only after onContinueClicked has
	 * found both non-empty.
	 */
	private var firstName: String? = null
	private var lastName: String? = null

	/**
	 * This is posted only when setPersonName and setCardToBeAdded both succeed.
	 */
	val cardSaved: LiveData<ConsumableValue<CardToBeAdded>>
		get() = mutableCardSaved
	private val mutableCardSaved = MutableLiveData<ConsumableValue<CardToBeAdded>>()

	val firstNameError: LiveData<ConsumableValue<Int>>
		get() = mutableFirstNameError
	private val mutableFirstNameError = MutableLiveData<ConsumableValue<Int>>()

	/**
	 * This carries the server's length limit from a max-length validation error on the first name.
	 * The limit itself may be null.
	 */
	val firstNameMaxLength: LiveData<ConsumableValue<Int?>>
		get() = mutableFirstNameMaxLength
	private val mutableFirstNameMaxLength = MutableLiveData<ConsumableValue<Int?>>()

	val lastNameError: LiveData<ConsumableValue<Int>>
		get() = mutableLastNameError
	private val mutableLastNameError = MutableLiveData<ConsumableValue<Int>>()

	val lastNameMaxLength: LiveData<ConsumableValue<Int?>>
		get() = mutableLastNameMaxLength
	private val mutableLastNameMaxLength = MutableLiveData<ConsumableValue<Int?>>()

	/**
	 * This is posted when the card request fails with a non-PIN validation code or a
	 * LockedException, so the screen moves on without a saved card.
	 */
	val cardAdded: LiveData<ConsumableValue<Unit>>
		get() = mutableCardAdded

	private val mutableCardAdded = MutableLiveData<ConsumableValue<Unit>>()
	/**
	 * No replay is configured, so a value emitted while nothing is collecting is dropped. The
	 * value is the masked principal name from the error body and may be null.
	 */
	private val mutablePinRequested = MutableSharedFlow<String?>()
	val pinRequested: SharedFlow<String?> = mutablePinRequested.asSharedFlow()

	/**
	 * This is set to false when verification starts and to true after any failed response or a
	 * showHelp call.
	 */
	val helpRequested: LiveData<Boolean> get() = mutableHelpRequested
	private val mutableHelpRequested = MutableLiveData<Boolean>()

	fun isHungarian(): Boolean = countryManager.country == Countries.HUNGARY

	/**
	 * Both checks run before returning, so both fields can show errors at once. For example, first
	 * "Anna" and last "" posts only the last-name error, logs an invalid continue and sends no
	 * request.
	 */
	fun onContinueClicked() {
		var hasError = false

		if (firstName.isNullOrEmpty()) {
			mutableFirstNameError.value = ConsumableValue(R.string.AddCard_Cardholder_Error)
			hasError = true
		}

		if (lastName.isNullOrEmpty()) {
			mutableLastNameError.value = ConsumableValue(R.string.AddCard_Cardholder_Error)
			hasError = true
		}

		if (!hasError) {
			logContinueValid()
			verifyCardholder()
		} else {
			logContinueInvalid()
		}
	}

	fun logViewAppear() {
		trackingClient.logViewAppearEventWithName("registration-addBusiness-enterName")
	}

	fun logViewDisappear() {
		trackingClient.logViewDisappearEventWithName("registration-addBusiness-enterName")
	}

	/**
	 * The text is stored before validation, and launch is needed because isNameValid suspends. A
	 * valid or blank name posts nothing, so an earlier error value stays as last posted. Empty
	 * names are instead caught on Continue.
	 */
	fun onFirstNameChanged(name: CharSequence?) {
		firstName = name?.toString()

		launch {
			when {
				isNameValid(name) -> {}
				name.isNullOrBlank() -> {}
				else -> mutableFirstNameError.value = ConsumableValue(R.string.AddCard_Cardholder_FirstName_DisallowedCharacters)
			}
		}
	}

	/**
	 * This mirrors onFirstNameChanged but posts to the last-name error and uses its own message.
	 */
	fun onLastNameChanged(name: CharSequence?) {
		lastName = name?.toString()

		launch {
			when {
				isNameValid(name) -> {}
				name.isNullOrBlank() -> {}
				else -> mutableLastNameError.value = ConsumableValue(R.string.AddCard_Cardholder_LastName_DisallowedCharacters)
			}
		}
	}

	fun showHelp() {
		mutableHelpRequested.value = true
	}

	// Characters allowed in a cardholder name
	private val namePattern = Pattern.compile(
		"[ !\"#\$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ\\[\\]^_6x`abcdefghijklmno7xpqrstuvwxyz{|}~\u00a0\u0104\u0105\u0141\u20ac\u201e\u0160\u00a7\u0161\u00a9\u0218\u00ab\u0179\u00ad\u017a\u017b\u00b0\u00b1\u010c\u0142\u017d\u201d\u00b6\u00b7\u017e\u010d\u0219\u00bb\u0152\u0153\u0178\u017c\u00c0\u00c1\u00c2\u0102\u00c4\u0106\u00c6\u00c7\u00c8\u00c9\u00ca\u00cb\u00cc\u00cd\u00ce\u00cf\u0110\u0143\u00d2\u00d3\u00d4\u0150\u00d6\u015a\u0170\u00d9\u00da\u00db\u00dc\u0118\u021a\u00df\u00e0\u00e1\u00e2\u0103\u00e4\u0107\u00e6\u00e7\u00e8\u00e9\u00ea\u00eb\u00ec\u00ed\u00ee\u00ef\u0111\u0144\u00f2\u00f3\u00f4\u0151\u00f6\u015b\u0171\u00f9\u00fa\u00fb\u00fc\u0119\u021b\u00ff]+"
	)

	/**
	 * The pattern applies only when hasSignupLimitName is true. Then null fails, and matches()
	 * requires every character to be in the set, so "" also fails because of the +. When the flag
	 * is false, any input passes.
	 */
	private suspend fun isNameValid(name: CharSequence?): Boolean =
		when (userTypeMatcher.hasSignupLimitName()) {
			true -> name?.let { namePattern.matcher(name).matches() } ?: false
			false -> true
		}

	/**
	 * Help is cleared before the request, and the failure branch sets it again.
	 */
	private fun verifyCardholder() {
		launch {
			mutableHelpRequested.value = false

			markLoggedIn()

			selfSignUpManager.setPersonName(
				firstName!!,
				lastName!!
			).collect(VerifyCardholderCollector())
		}
	}

	/**
	 * On success the chain continues into saveCard inside the same collection, so markLoggedOut
	 * runs later in CardSaveCollector. On failure the error is mapped to a field error, a
	 * connection message or the generic error. Help is then shown and markLoggedOut runs.
	 */
	private inner class VerifyCardholderCollector : FlowCollector<Result<Unit>> {
		override suspend fun emit(value: Result<Unit>) {
			value.onSuccess {
				saveCard()
			}.onFailure { exception ->
				when (exception) {
					is ApiException.NetworkException -> {
						setState(R.string.General_Error_CantConnectToServer_Header)
					}
					is ApiException.BadRequestException -> {
						// A null errorMessage gives a null body, which falls through to
						// showUnknownError.
						val body = exception.errorMessage?.let {
							Gson()
								.getAdapter(ValidationErrorBody::class.java)
								.fromJson(it)
						}

						if (body != null && body.isValidationError()) {
							handleValidationErrors(body)
						} else {
							showUnknownError()
						}
					}
					else -> {
						showUnknownError()
					}
				}

				mutableHelpRequested.value = true

				markLoggedOut()
			}
		}
	}

	private suspend fun saveCard() {
		markLoggedIn()

		selfSignUpManager.setCardToBeAdded(
			cardNumber,
			null
		).collect(CardSaveCollector())
	}

	/**
	 * markLoggedOut runs first for every result. On a bad request with a null body nothing is
	 * posted except help. Network and unclassified errors set a state, but the other branches post
	 * an event instead.
	 */
	private inner class CardSaveCollector : FlowCollector<Result<CardToBeAdded>> {
		override suspend fun emit(value: Result<CardToBeAdded>) {
			markLoggedOut()

			value.onSuccess { cardToBeAdded ->
				logResponseSuccess()

				mutableCardSaved.value = ConsumableValue(cardToBeAdded)
			}.onFailure { exception ->
				var state: Int? = null

				when (exception) {
					is ApiException.NetworkException -> {
						state = R.string.General_Error_CantConnectToServer_Header
					}
					is ApiException.BadRequestException -> {
						logResponseInvalid()

						val body = exception.errorMessage?.let {
							Gson()
								.getAdapter(ValidationErrorBody::class.java)
								.fromJson(it)
						}

						body?.let {
							val error = body.error

							// Only PIN_REQUIRED and PIN_EXPIRED ask for a PIN; any other error
							// code is treated as card added.
							if (error == CardToBeAddedResponseError.PIN_REQUIRED.rawValue || error == CardToBeAddedResponseError.PIN_EXPIRED.rawValue) {
								mutablePinRequested.emit(body.maskedUserPrincipalName)
							} else {
								mutableCardAdded.value = ConsumableValue(Unit)
							}
						}
					}
					is ApiException.LockedException -> {
						logPersonBlockedResponse()

						mutableCardAdded.value = ConsumableValue(Unit)
					}
					else -> {
						state = R.string.General_Error_Unknown_Body
					}
				}

				mutableHelpRequested.value = true

				if (state != null) {
					setState(state)
				}
			}
		}
	}

	/**
	 * Only the first validation entry is read, and a null or empty list shows nothing. For
	 * example, a max-length entry for the last name with limit 30 posts 30 to lastNameMaxLength.
	 */
	private fun handleValidationErrors(body: ValidationErrorBody) {
		body.validationErrors
			?.firstOrNull()
			?.let { error ->
				if (error.isMaxLengthError()) {
					if (error.isFirstNameError()) {
						mutableFirstNameMaxLength.value = ConsumableValue(error.limit)
					} else if (error.isLastNameError()) {
						mutableLastNameMaxLength.value = ConsumableValue(error.limit)
					} else {
						showUnknownError()
					}
				} else if (error.isDisallowedCharacters()) {
					if (error.isFirstNameError()) {
						mutableFirstNameError.value = ConsumableValue(R.string.AddCard_Cardholder_FirstName_DisallowedCharacters)
					} else if (error.isLastNameError()) {
						mutableLastNameError.value = ConsumableValue(R.string.AddCard_Cardholder_LastName_DisallowedCharacters)
					} else {
						showUnknownError()
					}
				} else {
					showUnknownError()
				}
			}
	}

	/**
	 * This logs the error event before setting the generic error state. CardSaveCollector sets
	 * that state directly without this log.
	 */
	private fun showUnknownError() {
		logResponseError()

		setState(R.string.General_Error_Unknown_Body)
	}

	/**
	 * Each logging helper sends one fixed action-event name to the tracking client.
	 */
	private fun logPersonBlockedResponse() {
		trackingClient.logViewActionEventWithName("registration-addBusiness-enterName-response-personBlocked")
	}

	private fun logContinueValid() {
		trackingClient.logViewActionEventWithName("registration-addBusiness-enterName-continue-valid")
	}

	private fun logContinueInvalid() {
		trackingClient.logViewActionEventWithName("registration-addBusiness-enterName-continue-invalid")
	}

	private fun logResponseSuccess() {
		trackingClient.logViewActionEventWithName("registration-addBusiness-enterName-response-success")
	}

	private fun logResponseError() {
		trackingClient.logViewActionEventWithName("registration-addBusiness-enterName-response-error")
	}

	private fun logResponseInvalid() {
		trackingClient.logViewActionEventWithName("registration-addBusiness-enterName-response-invalid")
	}
}
