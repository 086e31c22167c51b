/*
 * Reports a coupon "shown" event to the coupon web portal repository. It first asks for the
 * selected customer; on success it passes that customer to the saver to get an access token and
 * sends the event with the customer attached. If the lookup fails, it gets a client token instead
 * and sends the event with no customer. Every outcome is reduced to a Result<Unit>, so callers
 * learn only whether the send worked. The country and a millisecond timestamp from the current
 * clock are read at the moment of sending.
 */
package app.coupon

import app.auth2.CustomerSaver
import com.pelratro.app.companion.core.Timestamp
import com.pelratro.app.companion.data.models.couponwebportal.CouponWebPortalEventType
import com.pelratro.app.companion.data.repositories.CountryRepository
import com.pelratro.app.companion.data.repositories.CouponWebPortalRepository
import app.eligibility2.GetSelectedCustomer
import app.auth.BettyRealmClientTokenUseCase
import java.util.Date

internal class SendCouponShownInteraction(
    private val couponWebPortalRepository: CouponWebPortalRepository,
    private val getBettyRealmClientToken: BettyRealmClientTokenUseCase,
    private val getCustomerAccessToken: CustomerSaver,
    private val countryRepository: CountryRepository,
    private val getSelectedCustomer: GetSelectedCustomer,
) : ShownInteractionUseCase {

    override suspend fun invoke(): Result<Unit> {
        val customer = getSelectedCustomer.invoke()
        return if (customer.isSuccess) {
            val token = getCustomerAccessToken.saveCustomer(customer.getOrThrow())
            // This inner return leaves invoke directly. If the token Result failed without
            // carrying an exception, a bare Throwable is returned so the failure is still
            // reported.
            return if (token.isSuccess) couponWebPortalRepository
                .sendInteractionToDana(
                    token.getOrThrow(),
                    CouponWebPortalEventType.SHOWN,
                    customer.getOrThrow(),
                    countryRepository.getCountry(),
                    Timestamp(Date().time)
                )
                .fold(
                    { Result.success(Unit) },
                    { Result.failure(it) }
                ) else Result.failure(token.exceptionOrNull() ?: Throwable())
        } else {
            // A failed lookup is not treated as an error to return. It takes the client-token
            // route, so the event is still recorded without a customer.
            val cause = customer.exceptionOrNull()
            return if (cause != null) {
                getBettyRealmClientToken().fold(
                    {
                        // The customer argument is null here because no customer was resolved.
                        couponWebPortalRepository
                            .sendInteractionToDana(
                                it,
                                CouponWebPortalEventType.SHOWN,
                                null,
                                countryRepository.getCountry(),
                                Timestamp(Date().time)
                            ).fold(
                                { Result.success(Unit) },
                                { e -> Result.failure(e) }
                            )
                    },
                    { Result.failure(it) }
                )
            } else {
                Result.failure(Throwable())
            }
        }
    }
}
