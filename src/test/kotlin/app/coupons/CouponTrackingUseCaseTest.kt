/*
 * Checks which token the coupon tracking use case uses to check finished events when no customer
 * is selected. The repository stub records every token passed to checkForFinishedEvents. The
 * customer lookup always fails. The client token comes from BettyRealmClientTokenUseCase, which is
 * fed a chosen result. The customer saver and the country repository are delegated to unused().
 */
package app.coupons

import app.auth.BearerToken
import app.auth.BettyRealmClientTokenUseCase
import app.auth2.CustomerSaver
import app.eligibility2.GetSelectedCustomer
import app.tallevik.CountryRepository2
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.CouponTrackingRepository
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.tokensAnswering
import testing.unused
import java.util.Date

class CouponTrackingUseCaseTest {

    private val clientToken = BearerToken("client", expiresIn = 60, expiresAt = Date())
    /**
     * One list serves both cases of the single test, so the final size check also counts the call
     * made by the first case.
     */
    private val tokensChecked = mutableListOf<BearerToken>()

    private val repository = object : CouponTrackingRepository by unused() {
        override suspend fun checkForFinishedEvents(token: BearerToken): Result<Unit> {
            tokensChecked += token
            return Result.success(Unit)
        }
    }

    private val noCustomer = object : GetSelectedCustomer {
        override suspend fun invoke(): Result<CustomerUi> = Result.failure(IllegalStateException("no customer"))
    }

    /**
     * Builds a fresh use case on each call; the client token result is the only thing that differs
     * between them.
     */
    private fun useCase(clientTokenResult: Result<BearerToken>) = CouponTrackingUseCase(
        repository, noCustomer, unused<CustomerSaver>(),
        BettyRealmClientTokenUseCase(tokensAnswering(clientTokenResult)),
        unused<CountryRepository2>()
    )

    @Test
    fun withoutACustomerFinishedEventsAreCheckedWithTheClientTokenOrNotAtAll() = runBlocking {
        assertEquals(listOf(Result.success(Unit)), useCase(Result.success(clientToken)).checkFinishedEvents().toList())
        // The failed customer lookup leads to the client token, which reaches the repository
        // unchanged.
        assertEquals(listOf(clientToken), tokensChecked)

        val failure = IllegalStateException("no token")
        // A failed client token becomes the flow's only item, and the repository is not called, so
        // tokensChecked still holds one token.
        assertEquals(listOf(Result.failure<Unit>(failure)), useCase(Result.failure(failure)).checkFinishedEvents().toList())
        assertEquals(1, tokensChecked.size)
    }
}
