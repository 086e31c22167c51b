/*
 * Reports a coupon "tapped" event (TAPED) to the coupon web portal repository. It follows the same
 * two routes as the shown event. With a selected customer, the saver yields a token and the event
 * is sent with that customer. Without one, a client token is used and the customer is null.
 * Repository, token and lookup failures are each passed through as Result.failure, and success is
 * reduced to Unit. The country and the current time in milliseconds are read at send time.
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

internal class SendCouponTapInteraction(
    private val couponWebPortalRepository: CouponWebPortalRepository,
    private val getBettyRealmClientToken: BettyRealmClientTokenUseCase,
    private val getCustomerAccessToken: CustomerSaver,
    private val countryRepository: CountryRepository,
    private val getSelectedCustomer: GetSelectedCustomer,
) : TapInteractionUseCase {

    override suspend fun invoke(): Result<Unit> {
        val customer = getSelectedCustomer.invoke()
        return if (customer.isSuccess) {
            // A failure from the saver short-circuits the send and becomes this method's failure.
            getCustomerAccessToken.saveCustomer(customer.getOrThrow()).fold(
                {
                    couponWebPortalRepository
                        .sendInteractionToDana(
                            it,
                            CouponWebPortalEventType.TAPED,
                            customer.getOrThrow(),
                            countryRepository.getCountry(),
                            Timestamp(Date().time)
                        )
                        .fold(
                            { Result.success(Unit) },
                            { Result.failure(it) })
                },
                { Result.failure(it) }
            )
        } else {
            // The let block always produces a Result. So the elvis fallback below runs only when
            // the failed lookup carries no exception, and then it yields a bare Throwable.
            customer.exceptionOrNull()?.let { exp ->
                getBettyRealmClientToken()
                    .fold(
                        {
                            // Sends without a customer, so a tap is still recorded when no
                            // customer is selected.
                            couponWebPortalRepository.sendInteractionToDana(
                                it,
                                CouponWebPortalEventType.TAPED,
                                null,
                                countryRepository.getCountry(),
                                Timestamp(Date().time)
                            )
                                .fold(
                                    { Result.success(Unit) },
                                    { e -> Result.failure(e) }
                                )
                        },
                        { Result.failure(it) }
                    )
            } ?: Result.failure(
                (
                    customer.exceptionOrNull() ?: Throwable()
                    )
            )
        }
    }
}
