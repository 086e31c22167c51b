/*
 * Wraps sign-up requests in cold flows that each resolve the selected customer, turn it into an
 * access token through saveCustomer, and then call NativeSignUpService with that token and the
 * current country's lowercase code. Results come back as Result values: success from a
 * NetworkResponse.Success, and failure from an Error's apiError or from a failed customer or token
 * step. Nothing runs until a flow is collected, and every collection repeats the customer lookup,
 * the token step and the request. The business sync methods only pass through to
 * AddCardStatusPreferences and share no state with the flows.
 */
package app.signup

import app.auth2.CustomerSaver
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import app.errors2.toJson
import app.storage.AddCardStatusPreferences
import com.pelratro.app.companion.data.models.signup.AccountStatus
import com.pelratro.app.companion.data.models.signup.CardToBeAdded
import com.pelratro.app.companion.data.services.signup.NativeSignUpService
import com.pelratro.app.companion.data.services.signup.models.AccountStatusResponseBody
import com.pelratro.app.companion.data.services.signup.models.AddCardBody
import com.pelratro.app.companion.data.services.signup.models.CardToBeAddedResponse
import com.pelratro.app.companion.data.services.signup.models.PersonSignUpNameBody
import com.pelratro.app.companion.networking.NetworkResponse
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

class SignUpRepository2(
    private val nativeSignUpService: NativeSignUpService,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val countryManager: CountryRepository2,
    private val getCustomerAccessToken: CustomerSaver,
    private val newBusinessSyncStatePreference: AddCardStatusPreferences,
) {

    /**
     * Sends the card file and its details as one multipart form. Unlike the other calls, a Success
     * with a null body is still emitted as success, so collectors must handle a null ResponseBody.
     */
    suspend fun addCard(
        body: AddCardBody,
        file: File,
    ): Flow<Result<ResponseBody?>> =
        flow {
            // A failure here skips the token step and the request, and the outer onFailure emits
            // that error instead.
            getSelectedCustomer().onSuccess {
                // The file part is sent as application/octet-stream under the file's own name, and
                // the details go as a JSON string in the "data" part.
                getCustomerAccessToken.saveCustomer(it).onSuccess { token ->
                    val multiPartBody = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart(
                            "cardFile",
                            file.name,
                            file.asRequestBody("application/octet-stream".toMediaType())
                        )
                        .addFormDataPart("data", body.toJson())
                        .build()

                    // The country code is read at request time, so a country change between
                    // collections changes the endpoint region for later calls.
                    val result = nativeSignUpService.addCard(
                        token = token,
                        country = countryManager.country.codeLowerCase,
                        body = multiPartBody,
                    )
                    // Success and Error are checked separately; a response of any other
                    // NetworkResponse type emits nothing, and the flow completes empty.
                    if (result is NetworkResponse.Success) {
                        emit(Result.success(result.body))
                    }
                    if (result is NetworkResponse.Error) {
                        emit(Result.failure(result.apiError))
                    }
                }.onFailure { error ->
                    emit(Result.failure(error))
                }
            }.onFailure { error ->
                emit(Result.failure(error))
            }
        }

    /**
     * A Success with a null body becomes a failure carrying "Empty response" rather than a success
     * with no status.
     */
    fun getAccountStatus(): Flow<Result<AccountStatus>> =
        flow {
            getSelectedCustomer().onSuccess {
                // saveCustomer supplies the token: its success value is passed straight to the
                // service as the token argument.
                val tokenResult = getCustomerAccessToken.saveCustomer(it)
                tokenResult.onSuccess { token ->
                    val result = nativeSignUpService.getAccountStatus(
                        token = token,
                        country = countryManager.country.codeLowerCase,
                    )
                    if (result is NetworkResponse.Success) {
                        result.body?.let { response ->
                            emit(Result.success(AccountStatus(response)))
                        } ?: emit(Result.failure(Throwable("Empty response")))
                    }
                    if (result is NetworkResponse.Error) emit(Result.failure(result.apiError))
                }.onFailure { error ->
                    emit(Result.failure(error))
                }
            }.onFailure { error ->
                emit(Result.failure(error))
            }
        }

    /**
     * The sync flag lives in AddCardStatusPreferences, so it is kept separately from the network
     * calls above.
     */
    fun isNewBusinessSyncEnabled(): Boolean = newBusinessSyncStatePreference.isBusinessSyncEnabled()

    fun clearNewBusinessSync() = newBusinessSyncStatePreference.clearBusinessSync()

    fun setNewBusinessSyncEnabled() = newBusinessSyncStatePreference.setBusinessSyncEnabled()

    /**
     * Unlike addCard, this sends a typed AddCardBody with no file, and detail may be null. A
     * non-null response is wrapped in CardToBeAdded, and a null one fails with "Empty response".
     */
    suspend fun setCardToBeAdded(
        cardNumber: String,
        detail: String?,
    ): Flow<Result<CardToBeAdded>> =
        flow {
            getSelectedCustomer().onSuccess {
                val tokenResult = getCustomerAccessToken.saveCustomer(it)
                tokenResult.onSuccess { token ->
                    val body = AddCardBody(cardNumber, detail)
                    val result = nativeSignUpService.setCardTobeAdded(
                        token = token,
                        country = countryManager.country.codeLowerCase,
                        addCardBody = body,
                    )
                    if (result is NetworkResponse.Success) {
                        result.body?.let {
                            emit(Result.success(CardToBeAdded(it)))
                        } ?: emit(Result.failure(Throwable("Empty response")))
                    }
                    if (result is NetworkResponse.Error) emit(Result.failure(result.apiError))
                }.onFailure { error ->
                    emit(Result.failure(error))
                }
            }.onFailure { error ->
                emit(Result.failure(error))
            }
        }

    /**
     * Emits Unit on success, so collectors learn only whether the name was accepted.
     */
    fun setPersonName(
        firstName: String,
        lastName: String,
    ): Flow<Result<Unit>> =
        flow {
            getSelectedCustomer().onSuccess { customer ->
                getCustomerAccessToken.saveCustomer(customer).onSuccess { token ->
                    val personBody = PersonSignUpNameBody(first = firstName, last = lastName)
                    val result = nativeSignUpService.setPersonName(
                        token = token,
                        country = countryManager.country.codeLowerCase,
                        personSignUpNameBody = personBody,
                    )
                    // The body is not read, unlike getAccountStatus: success carries no value.
                    if (result is NetworkResponse.Success) {
                        emit(Result.success(Unit))
                    }
                    if (result is NetworkResponse.Error) {
                        emit(Result.failure(result.apiError))
                    }
                }.onFailure {
                    // This catches a token failure, after a customer was found.
                    emit(Result.failure(it))
                }
            }.onFailure {
                // This catches a failure to get the selected customer, before any token or
                // request.
                emit(Result.failure(it))
            }
        }
}
