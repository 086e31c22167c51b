/*
 * Checks a sign-up e-mail through a validation service and emits one Result in a flow. A client
 * token is fetched, the service gets the e-mail in an array, and the e-mail's entry in the JSON
 * reply is parsed with Gson. Only a BAD result gives a failure; token errors, network errors,
 * empty bodies and parse errors emit success.
 */
package signup

import app.auth.GetAlexRealmClientToken
import app.errors2.Json
import com.google.gson.reflect.TypeToken
import com.pelratro.app.companion.data.services.signup.EmailValidationService
import com.pelratro.app.companion.data.services.signup.models.EMailResult
import com.pelratro.app.companion.data.services.signup.models.EmailValidationErrorBody
import com.pelratro.app.companion.networking.NetworkResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

class SignUpEmailValidator(
    private val emailValidationService: EmailValidationService,
    private val getAlexRealmClientTokenUseCase: GetAlexRealmClientToken
) {

    /**
     * Subclass of TypeToken so Gson keeps the generic type of the body when parsing.
     */
    private class EmailValidationStatusBodyType : TypeToken<EmailValidationErrorBody>()

    suspend fun checkEmailStatus(email: String): Flow<Result<Unit>> {
        return flow {
            val clientTokenResult = getAlexRealmClientTokenUseCase()
            // A missing token does not block sign-up: it counts as a valid e-mail.
            if (clientTokenResult.isFailure) {
                emit(Result.success(Unit))
            } else {

                val token = clientTokenResult.getOrThrow()
                val clientToken = token

                when (val response = emailValidationService.validateEmail(clientToken, arrayOf(email))) {
                    is NetworkResponse.Success -> {
                        val jsonResponse = response.body
                        if (jsonResponse == null) {
                            emit(Result.success(Unit))
                        } else {

                            // A malformed or empty response is treated as a valid e-mail
                            try {
                                // The reply is an object keyed by each submitted address; get
                                // throws if the key is absent, which the catch turns into success.
                                val emailValidationBody =
                                    JSONObject(jsonResponse.string()).get(email)
                                val emailValidationResponse =
                                    Json.gson.fromJson<EmailValidationErrorBody>(
                                        emailValidationBody.toString(),
                                        EmailValidationStatusBodyType().type
                                    )

                                val emailResult = emailValidationResponse.result
                                when (emailResult) {
                                    EMailResult.GOOD -> {
                                        emit(Result.success(Unit))
                                    }

                                    EMailResult.BAD -> {
                                        // Only the first issue becomes the failure message; an
                                        // empty issues list throws and ends in the catch, so it
                                        // emits success.
                                        val emailInvalidError =
                                            emailValidationResponse.issues.first()
                                        emit(Result.failure(Throwable(emailInvalidError)))
                                    }
                                }
                            } catch (e: Exception) {
                                emit(Result.success(Unit))
                            }
                        }
                    }

                    is NetworkResponse.Error -> {
                        val error = response.apiError
                        // Service errors are ignored and the e-mail is treated as valid.
                        emit(Result.success(Unit))
                    }
                }
            }
        }
    }
}
