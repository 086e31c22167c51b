/*
 * Deletes the selected customer's online account. It resolves the selected customer, gets an
 * access token for that customer through saveCustomer, reads a payload from that token, and then
 * calls the delete service with both tokens. Each step that returns a Result exits early with the
 * same failure, so the service is called only when the earlier steps succeed.
 */
package app.customer

import app.auth2.CustomerLookup
import app.auth2.CustomerSaver
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.services.deleteonlineaccount.DeleteOnlineAccountError
import com.pelratro.app.companion.data.services.deleteonlineaccount.DeleteOnlineAccountService
import com.pelratro.app.companion.networking.NetworkResponse.Error as NetworkResponseError
import com.pelratro.app.companion.networking.NetworkResponse.Success as NetworkResponseSuccess
import javax.inject.Inject

class DeleteOnlineAccountUseCase @Inject constructor(
    private val getCustomerAccessToken: CustomerSaver,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val deleteOnlineAccountService: DeleteOnlineAccountService,
    private val getPayloadFromAccessToken:CustomerLookup
) : DeleteAccountAction {

    override suspend fun deleteOnlineAccount(): Result<Unit> {
        val selectedCustomerModel = getSelectedCustomer().getOrElse {
            return Result.failure(it)
        }

        val accessToken = getCustomerAccessToken.saveCustomer(selectedCustomerModel).getOrElse {
            return Result.failure(it)
        }

        // findCustomer returns its value directly rather than a Result, so this step has no early
        // failure exit.
        val customerPayload = getPayloadFromAccessToken.findCustomer(accessToken.accessToken)

        return when (val response = deleteOnlineAccountService.deleteAccount(
            accessToken,customerPayload.token
        )) {

            is NetworkResponseSuccess -> {
                // A success response with a null body still counts as failed, which maps to
                // FailedToDelete.
                if (response.body != null) {
                    Result.success(Unit)
                } else {
                    Result.failure(DeleteOnlineAccountError.FailedToDelete)
                }
            }

            is NetworkResponseError -> {
                // The API error from the response becomes the failure cause unchanged.
                Result.failure(response.apiError)
            }

            else -> Result.failure(Exception("Error while retrieving IDAM Token"))
        }
    }
}
