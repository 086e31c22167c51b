/*
 * Requests a passwordless sign-in email from the identity service and turns the network outcome
 * into a Kotlin Result. It takes the client credentials from the settings store and the success
 * and expiry deep links from the redirection helper, then sends them in one request. A body status
 * of 200 means success. An error response is logged and, when forbidden, parsed for the server's
 * first error code. Any other outcome becomes a failure.
 */
package app.idam.token

import app.auth.AuthException
import app.auth.PasswordlessRedirection
import app.auth.api.AuthApi
import app.debug.debugIdFor
import app.debug.debugSecretFor
import app.errors.ApiException
import app.logging2.logErrorByName
import app.settings.SettingsStore
import com.google.gson.Gson
import com.pelratro.app.companion.auth.data.services.models.SendMagicLinkErrorResponseData
import com.pelratro.app.companion.auth.data.services.models.SendMagicLinkRequestData
import com.pelratro.app.companion.networking.NetworkResponse

class AuthenticationRepository(
    private val passwordlessRedirection: PasswordlessRedirection,
    private val idamOAuthService: AuthApi,
    private val debugPreference: SettingsStore
) : AuthRepository {

    override suspend fun sendMagicLink(
        email: String,
        deviceContext: String,
        realmId: String,
        countryCode: String,
        localeId: String
    ): Result<Unit> {
        // The client ID and secret come from debugIdFor and debugSecretFor, both given the
        // settings store.
        val clientId = debugIdFor(debugPreference)
        val clientSecret = debugSecretFor(debugPreference)
        val successRedirect = passwordlessRedirection.makeSuccessRedirectionDeepLink()
        val errorRedirect = passwordlessRedirection.makeExpiredRedirectionDeepLink()
        // The user type is always "CUST", and deviceContext is sent in the device_context field.
        val response = idamOAuthService.sendMagicLink(
            SendMagicLinkRequestData(
                userType = "CUST",
                email = email,
                clientId = clientId,
                clientSecret = clientSecret,
                redirectionUrl = successRedirect,
                expirationUrl = errorRedirect,
                localeId = localeId,
                countryCode = countryCode,
                realmId = realmId,
                device_context = deviceContext
            )
        )
        return when (response) {
            is NetworkResponse.Success -> {
                // HTTP success alone is not enough: a missing body or a body status other than 200
                // becomes EmptySendMagicLinkResponse.
                val isSuccess = response.body?.status == 200
                if (isSuccess) {
                    Result.success(Unit)
                } else {
                    Result.failure(AuthException.EmptySendMagicLinkResponse)
                }
            }
            is NetworkResponse.Error -> {
                val error = response.apiError
                error.logErrorByName("AuthenticationRepository", "sendMagicLink()")
                when (error) {
                    is ApiException.ForbiddenException -> {
                        val jsonData = error.errorMessage
                        val errorData =
                            jsonData?.let { Gson().getAdapter(SendMagicLinkErrorResponseData::class.java).fromJson(jsonData) }
                        val message =
                            errorData?.results?.firstOrNull()?.firstOrNull()?.errorCode ?: "unknown code"
                        Result.failure(AuthException.MagicLinkForbidden(message))
                    }
                    else -> Result.failure(AuthException.WrappedApiError(error))
                }
            }
            else -> Result.failure(Throwable())
        }
    }
}
