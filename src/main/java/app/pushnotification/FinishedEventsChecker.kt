/*
 * Checks for finished events on behalf of the selected customer: the customer is looked up first,
 * then passed to saveCustomer to get an access token, and the tracking repository receives that
 * token.
 */
package app.pushnotification

import app.auth2.CustomerSaver
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.repositories.PushNotificationTrackingRepository

class FinishedEventsChecker(
    private val pushNotificationTrackingRepository: PushNotificationTrackingRepository,
    private val getCustomerAccessToken: CustomerSaver,
    private val getSelectedCustomer: GetSelectedCustomer,
) : FinishedEventsCheck {

    override suspend fun checkFinishedEvents(): Result<Unit> {
        // If the customer lookup fails, that failure is returned at once and no token is
        // requested.
        val customer = getSelectedCustomer()
            .getOrElse { return Result.failure(it) }

        val token = getCustomerAccessToken
            .saveCustomer(customer)
            .getOrElse { return Result.failure(it) }

        return pushNotificationTrackingRepository.checkForFinishedEvents(token)
    }
}
