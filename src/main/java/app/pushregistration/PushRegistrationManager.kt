/*
 * Registers and unregisters this device's Firebase token for push notifications on behalf of each
 * stored customer, using a bearer token fetched for that customer. registerIfAvailable checks a
 * feature flag, a non-blank Firebase token and the re-registration interval from the country
 * config, then subscribes every customer who has at least one card not pending business and
 * records the registration time. unregisterCustomers applies the same card filter and calls
 * unsubscribe for each customer, resetting storage when the selected customer's call succeeds.
 * Both paths get tokens through fetchAccessToken, which reads the selected customer's token
 * directly and requests a new one first for any other customer.
 */
package app.pushregistration

import android.app.Application
import app.auth.BearerToken
import app.auth2.CustomerDeleter
import app.auth2.CustomerSaver
import app.companion.features.FeatureAvailability
import app.tallevik.CountryRepository2
import app.errors2.millisBetween
import app.logging2.logErrorByName
import app.storage.RegistrationStorage
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.services.pushregistration.PushRegistrationBody
import com.pelratro.app.companion.data.services.pushregistration.PushRegistrationService
import com.pelratro.app.companion.networking.NetworkResponse
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.joda.time.DateTime
import java.util.Date
import java.util.Locale

class PushRegistrationManager(
    private val application: Application,
    private val pushRegistrationService: PushRegistrationService,
    private val customerRepository: CustomerRepository,
    private val requestCustomerNewAccessToken: CustomerDeleter,
    private val getCustomerAccessToken: CustomerSaver,
    private val pushRegistrationStorage: RegistrationStorage,
    private val countryManager: CountryRepository2,
    private val featureAvailability: FeatureAvailability,
) {
    companion object {
        private const val TAG = "PushRegistrationManager"
    }

    /**
     * Returns one Result per subscribed customer, or an empty list when any check fails;
     * shouldReregister is evaluated before the when, so it runs even when the feature is disabled.
     */
    suspend fun registerIfAvailable(): List<Result<Unit>> {
        val isFeatureEnabled = featureAvailability.isFeatureEnabled(Feature.PushNotifications)
        val hasFirebaseToken = !pushRegistrationStorage.getFirebaseToken().isBlank()
        // Only register for push notifications if the push notifications reregistration time is set up and elapsed
        val shouldReregister = shouldReregister()
        return when {
            !isFeatureEnabled -> emptyList()
            !hasFirebaseToken -> emptyList()
            !shouldReregister -> emptyList()
            else -> registerAllCustomers()
        }
    }

    /**
     * Customers whose cards are all pending business are not registered for push notifications.
     */

    private suspend fun registerAllCustomers(): List<Result<Unit>> = customerRepository
        .getAllCustomers()
        .filter { it.cards.any { card -> !card.isPendingBusiness } }
        .map { customer ->
            registerCustomer(customer)
        }.also { results ->
            results.forEach {
                // Failures are only logged, and the flag and timestamp below are still written
                // even if every customer failed or none was eligible.
                it.exceptionOrNull()?.logErrorByName(name = TAG, message = "register()")
            }

            // Writing the current time restarts the interval that shouldReregister compares
            // against.
            with(pushRegistrationStorage) {
                setRegistered(true)
                setLastRegistration(DateTime.now().toDate().time)
            }
        }

    suspend fun unregisterCustomers(customers: List<CustomerUi>) {
        // With a blank device token there is nothing to unsubscribe, so the call does nothing.
        if (pushRegistrationStorage.getFirebaseToken().isBlank()) return
        customers
            .filter { it.cards.any { card -> !card.isPendingBusiness } }
            .also { unregisterEach(it) }
    }


    private suspend fun registerCustomer(customer: CustomerUi): Result<Unit> {
        val tokenResult = fetchAccessToken(customer)
        // onSuccess takes an inline lambda, so the returns inside it leave registerCustomer
        // itself.
        tokenResult.onSuccess { token ->
            val response = pushRegistrationService.subscribe(
                authToken = token,
                body = PushRegistrationBody(
                    appIdentifier = application.packageName,
                    deviceUuid = pushRegistrationStorage.getFirebaseToken(),
                    locale = Locale.getDefault().toLanguageTag().lowercase(Locale.ROOT)
                        .replace("_", "-"),
                    osName = "Android",
                ),
            )
            if (response is NetworkResponse.Success) return Result.success(Unit)
            if (response is NetworkResponse.Error) return Result.failure(response.apiError)
        }
        // Reached when the token fetch failed, or when the response was neither Success nor Error;
        // in that second case tokenResult succeeded, exceptionOrNull is null, and a bare Throwable
        // is returned.
        return Result.failure(tokenResult.exceptionOrNull() ?: Throwable())
    }

    /**
     * coroutineScope does not return until the async inside it finishes, so the Deferred handed
     * back is already complete.
     */
    private suspend fun unregisterCustomer(customer: CustomerUi): Deferred<Result<BearerToken>> = coroutineScope {
        async {
            fetchAccessToken(customer).also { result ->
                result.onSuccess { accessToken ->
                    pushRegistrationService.unsubscribe(accessToken, pushRegistrationStorage.getFirebaseToken()).also { response ->
                        if (response is NetworkResponse.Success && customer.isSelected) {
                            // Storage is reset only after the selected customer unsubscribes
                            // successfully; unsubscribe errors are logged, not returned, because
                            // the Result only reflects the token fetch.
                            pushRegistrationStorage.reset()
                        } else if (response is NetworkResponse.Error) {
                            response.apiError.logErrorByName(
                                name = TAG,
                                message = "Error in unregister request for customer: ${customer.fullname ?: "no_name"}",
                            )
                        }
                    }
                }.onFailure {
                    it.logErrorByName(
                        name = TAG,
                        message = "Error in token request for customer: ${customer.fullname ?: "no_name"}",
                    )
                }
            }
        }
    }

    /**
     * This fetches access token for each provided customer.
     * It takes current state of [CustomerUi.isSelected] as a start value,
     * so it's important to get customers from DB before calling this method
     */
    private suspend fun unregisterEach(customers: List<CustomerUi>) {
        // Token and request failures are already logged inside each Deferred, so awaitAll here
        // does not throw for them.
        customers.map { customer ->
            unregisterCustomer(customer)
        }.awaitAll()
    }

    /**
     * A value of 0 makes shouldReregister measure from the epoch date on its next call.
     */
    fun resetLastRegistrationTime() = pushRegistrationStorage.setLastRegistration(0L)

    /**
     * The selected customer's token is read as is; for any other customer a new token is requested
     * first, and a failure in either step becomes a failed Result.
     */
    private suspend fun fetchAccessToken(customer: CustomerUi) =
        if (customer.isSelected) {
            getCustomerAccessToken.saveCustomer(customer)
        } else {
            // The new token is requested without being selected, then read like the selected one.
            requestCustomerNewAccessToken.deleteCustomer(customer)
                .mapCatching { getCustomerAccessToken.saveCustomer(customer).getOrThrow() }
        }


    /**
     * Returns false when no push config is loaded; otherwise returns true when millisBetween for
     * the last registration date is at least config.update.
     */
    suspend fun shouldReregister(): Boolean {
        return countryManager.loadPushNotificationConfig()?.let { config ->
            val lastRegistration = Date(pushRegistrationStorage.getLastRegistration())
            lastRegistration.millisBetween() >= config.update
        } ?: false

    }
}
