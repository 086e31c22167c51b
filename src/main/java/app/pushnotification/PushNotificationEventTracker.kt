/*
 * Sends a push notification event to the tracking repository along with the current country's
 * upper-case code, choosing the token by whether a customer is selected. With a selected customer,
 * saveCustomer supplies an access token and the customer is passed along. Otherwise the realm
 * client token is used and the customer is null. A failure to get either token ends tracking with
 * that failure.
 */
package app.pushnotification

import app.auth2.CustomerSaver
import app.auth.BettyRealmClientTokenUseCase
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.tracking.pushnotification.PushNotificationEvent
import com.pelratro.app.companion.data.repositories.PushNotificationTrackingRepository

class PushNotificationEventTracker(
    private val pushNotificationTrackingRepository: PushNotificationTrackingRepository,
    private val getCustomerAccessToken: CustomerSaver,
    private val getBettyRealmClientToken: BettyRealmClientTokenUseCase,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val countryManager: CountryRepository2,
) : PushNotificationTracker {

    override suspend fun trackEvent(event: PushNotificationEvent): Result<Unit> {
        // A failed customer lookup is not treated as an error here; it becomes null, so tracking
        // falls back to the realm client token.
        val customer: CustomerUi? = getSelectedCustomer().fold(
            { it },
            { null },
        )

        return if (customer != null) {
            val token = getCustomerAccessToken
                .saveCustomer(customer)
                .getOrElse { return Result.failure(it) }

            pushNotificationTrackingRepository.trackEvent(token, event, customer, countryManager.country.codeUpperCase)
        } else {
            // Without a selected customer the event is tracked with the realm client token.
            val token = getBettyRealmClientToken
                .invoke()
                .getOrElse { return Result.failure(it) }

            pushNotificationTrackingRepository.trackEvent(token, event, customer = null, countryManager.country.codeUpperCase)
        }
    }
}
