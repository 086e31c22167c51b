/*
 * Turns allowance service calls into Result values, both for issuing an invitation and for
 * activating a saved allowance. The invitation path runs from the selected customer through an
 * active-business check and a customer token to a request built from the card barcode and the
 * country's language. The two activation paths use a client token from GetAlexRealmClientToken and
 * report through either a Result or a Flow. observeActivation reads the allowance id that
 * saveAllowanceId stores in ShoppingAllowancePreferences, so that id must be saved first. Each
 * path that gets a BadRequestException clears those preferences before reporting the error.
 */
package allowance

import app.auth2.CustomerSaver
import app.eligibility2.GetSelectedCustomer
import app.errors.ApiException
import app.auth.GetAlexRealmClientToken
import app.storage.AppPreferences
import app.storage.ShoppingAllowancePreferences
import com.pelratro.app.companion.data.errors.allowance.ActivateAllowanceError
import com.pelratro.app.companion.data.errors.allowance.IssueAllowanceError
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.services.allowance.AllowanceService
import com.pelratro.app.companion.data.services.allowance.models.ActivationRequest
import com.pelratro.app.companion.data.services.allowance.models.ActivationResponse
import com.pelratro.app.companion.data.services.allowance.models.InvitationRequest
import com.pelratro.app.companion.data.services.allowance.models.InvitationResponse
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import com.pelratro.app.companion.networking.NetworkResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AllowanceRepository constructor(
    private val service: AllowanceService,
    private val shoppingAllowancePreferences: ShoppingAllowancePreferences,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val appPreferences: AppPreferences,
    private val getCustomerAccessToken: CustomerSaver,
    private val getAlexRealmClientToken: GetAlexRealmClientToken
) {
    /**
     * Generates an invitation for the Shopping Allowance of the selected customer.
     */
    suspend fun generateInvitation(country: Country): Result<InvitationResponse> {
        // getOrElse with a bare return leaves generateInvitation at once, passing the lookup
        // failure through unchanged.
        val customer = getSelectedCustomer()
            .getOrElse { return Result.failure(it) }
        if (!customer.hasActiveBusiness()) {
            return Result.failure(IssueAllowanceError.NoActiveBusiness)
        }

        // The customer access token comes back from saveCustomer, and any failure there becomes
        // the method's result.
        val token = getCustomerAccessToken.saveCustomer(customer)
            .getOrElse { return Result.failure(it) }

        // with makes the barcode string the receiver, so this is the first InvitationRequest
        // argument.
        val request = with(customer.selectedCardBarcodeNumber.toString()) {
            InvitationRequest(
                this,
                WebshopLocale(country.codeLowerCase).language
            )
        }

        // A Success with a null body becomes EmptyResponse, and any response that is neither
        // Success nor Error becomes a failure with a bare Throwable.
        return when (val response = service.generateInvite(token, request)) {
            is NetworkResponse.Success -> {
                response.body
                    ?.let { Result.success(it) }
                    ?: Result.failure(IssueAllowanceError.EmptyResponse)
            }

            is NetworkResponse.Error -> {
                if (response.apiError is ApiException.BadRequestException) {
                    // A bad request drops the stored allowance preferences, so later reads of
                    // savedAllowanceId see whatever the cleared store returns.
                    shoppingAllowancePreferences.clearPreferences()
                }
                Result.failure(response.apiError)
            }

            else -> Result.failure(Throwable())
        }
    }

    /**
     * Activates the saved allowance and emits the outcome as a [Result].
     */
    fun observeActivation(country: Country): Flow<Result<Unit>> = flow {
        // A missing id becomes an empty string, so the blank check below treats null and blank ids
        // the same way.
        val allowanceId = savedAllowanceId.orEmpty()

        if (allowanceId.isBlank()) {
            emit(Result.failure(ActivateAllowanceError.EmptyAllowanceId))
        }

        // return@flow ends the flow right after the token failure is emitted, so no activation
        // request is sent.
        val token = getAlexRealmClientToken.invoke()
            .getOrElse {
                emit(Result.failure(it))
                return@flow
            }

        // An absent installation id is sent as an empty string.
        val request = ActivationRequest(
            allowanceId,
            appPreferences.getInstallationId().orEmpty(),
            WebshopLocale(country.codeLowerCase).language
        )

        when (val response = service.activate(token, request)) {
            is NetworkResponse.Success -> {
                // Only the presence of a body is checked, and its content is dropped in favour of
                // Unit.
                if (response.body != null) {
                    emit(Result.success(Unit))
                } else {
                    emit(Result.failure(ActivateAllowanceError.EmptyResponse))
                }
            }

            is NetworkResponse.Error -> {
                if (response.apiError is ApiException.BadRequestException) {
                    shoppingAllowancePreferences.clearPreferences()
                }
                emit(Result.failure(response.apiError))
            }

            else -> Unit
        }
    }

    /**
     * Activates the Shopping Allowance
     *
     * @return The activation response on success, otherwise the error, e.g. [ActivateAllowanceError].
     */
    suspend fun activateAllowance(request: ActivationRequest): Result<ActivationResponse> {
        // The blank id is rejected before a token is fetched, so no network call is made.
        if (request.allowanceId.isBlank()) {
            return Result.failure(ActivateAllowanceError.EmptyAllowanceId)
        }

        val token = getAlexRealmClientToken.invoke()
            .getOrElse { return Result.failure(it) }

        return when (val response = service.activate(token, request)) {
            is NetworkResponse.Success -> {
                response.body
                    ?.let { Result.success(it) }
                    ?: Result.failure(ActivateAllowanceError.EmptyResponse)
            }

            is NetworkResponse.Error -> {
                if (response.apiError is ApiException.BadRequestException) {
                    shoppingAllowancePreferences.clearPreferences()
                }
                Result.failure(response.apiError)
            }

            else -> Result.failure(Throwable())
        }
    }

    // region Allowance ID
    fun saveAllowanceId(allowanceId: String) = shoppingAllowancePreferences.setShoppingAllowanceId(allowanceId)

    /**
     * Each read goes to the preferences store, so it reflects the latest save or clear.
     */
    val savedAllowanceId: String?
        get() = shoppingAllowancePreferences.getShoppingAllowanceId()
    // endregion
}
