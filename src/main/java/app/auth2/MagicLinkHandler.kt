/*
 * Turns the data of a successful magic link redirect into the customer, or into a failed Result.
 */
package app.auth2

import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.login.MagicLinkRedirectData

interface MagicLinkHandler {
    suspend fun handleMagicLinkSuccess(magicLinkSuccess: MagicLinkRedirectData.Success): Result<CustomerUi>
}
