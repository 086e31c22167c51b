/*
 * Sends coupon tracking calls to a repository after choosing an auth token: when the selected
 * customer can be read, the token comes from saveCustomer on that customer, and otherwise a realm
 * client token is fetched. Each method returns a cold flow that emits at most one Result, either
 * the repository's result or the token failure, and repeats the whole lookup on every collection.
 */
package app.coupons

import app.auth2.CustomerSaver
import app.auth.BettyRealmClientTokenUseCase
import app.tallevik.CountryRepository2
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.models.tracking.coupons.CouponEvent
import com.pelratro.app.companion.data.repositories.CouponTrackingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CouponTrackingUseCase(
    private val couponTrackingRepository: CouponTrackingRepository,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val getCustomerAccessToken: CustomerSaver,
    private val getBettyRealmClientTokenUseCase: BettyRealmClientTokenUseCase,
    private val countryManager: CountryRepository2,
) {

    /**
     * A failure from getSelectedCustomer is never emitted here; it only sends control to the
     * realm-token path below.
     */
    fun checkFinishedEvents(): Flow<Result<*>> = flow {
        var selectedCustomer = getSelectedCustomer()

        if (selectedCustomer.isSuccess) {
            val customerAccessTokenResult = getCustomerAccessToken.saveCustomer(
                customerUi = selectedCustomer.getOrThrow()
            )
            // A failed customer token ends the flow without trying the realm token, so the
            // collector gets that failure rather than a check made without the customer.
            if (!customerAccessTokenResult.isSuccess) {
                customerAccessTokenResult.exceptionOrNull()?.let { exception ->
                    emit(Result.failure<Unit>(exception))
                }
                return@flow
            }

            emit(
                couponTrackingRepository.checkForFinishedEvents(
                    token = customerAccessTokenResult.getOrThrow(),
                )
            )
            // Returning here keeps the realm-token fallback from also running and emitting a
            // second result after the customer token was used.
            return@flow
        }

        // Without a selected customer, fall back to the realm client token
        val realmClientTokenResult = getBettyRealmClientTokenUseCase()
        if (realmClientTokenResult.isSuccess) {
            emit(
                couponTrackingRepository.checkForFinishedEvents(
                    token = realmClientTokenResult.getOrThrow(),
                )
            )
        } else {
            realmClientTokenResult.exceptionOrNull()?.let { exception ->
                emit(Result.failure<Unit>(exception))
            }
        }
    }


    /**
     * Picks the token the same way as checkFinishedEvents, then sends the event together with the
     * customer and the upper-case country code, both read when the flow is collected.
     */
    fun trackEvent(event: CouponEvent): Flow<Result<*>> = flow {


        var selectedCustomer = getSelectedCustomer()

        if (selectedCustomer.isSuccess) {

            val customer = selectedCustomer.getOrThrow()

            val customerAccessTokenResult = getCustomerAccessToken.saveCustomer(
                customerUi = customer
            )

            if (customerAccessTokenResult.isSuccess) {
                emit(
                    couponTrackingRepository.sendEvent(
                        token = customerAccessTokenResult.getOrThrow(),
                        couponEvent = event,
                        customer = customer,
                        countryCode = countryManager.country.codeUpperCase,

                        )
                )
            } else {
                customerAccessTokenResult.exceptionOrNull()?.let { exception ->
                    emit(Result.failure<Unit>(exception))
                }

            }
            return@flow
        }

        // Without a selected customer, send the event with the realm client token
        val realmClientTokenResult = getBettyRealmClientTokenUseCase()
        if (realmClientTokenResult.isSuccess) {
            // On this path the event goes out with customer = null, so the repository gets no
            // customer details.
            emit(
                couponTrackingRepository.sendEvent(
                    token = realmClientTokenResult.getOrThrow(),
                    couponEvent = event,
                    customer = null,
                    countryCode = countryManager.country.codeUpperCase,

                    )
            )
        } else {
            realmClientTokenResult.exceptionOrNull()?.let { exception ->
                emit(Result.failure<Unit>(exception))
            }
        }
    }
}
