package app.coupons

import app.auth.BearerToken
import app.auth.BettyRealmClientTokenUseCase
import app.auth.Realm
import app.auth2.CustomerSaver
import app.eligibility2.GetSelectedCustomer
import app.idam.token.TokenRepository
import app.tallevik.CountryRepository2
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.CouponTrackingRepository
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy
import java.util.Date

class CouponTrackingUseCaseTest {

    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        error("not used: ${method.name}")
    } as T

    private val clientToken = BearerToken("client", expiresIn = 60, expiresAt = Date())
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

    private fun useCase(clientTokenResult: Result<BearerToken>) = CouponTrackingUseCase(
        repository, noCustomer, unused<CustomerSaver>(),
        BettyRealmClientTokenUseCase(object : TokenRepository by unused() {
            override suspend fun resolveAccessToken(realm: Realm) = clientTokenResult
        }),
        unused<CountryRepository2>()
    )

    @Test
    fun withoutACustomerFinishedEventsAreCheckedWithTheClientTokenOrNotAtAll() = runBlocking {
        assertEquals(listOf(Result.success(Unit)), useCase(Result.success(clientToken)).checkFinishedEvents().toList())
        assertEquals(listOf(clientToken), tokensChecked)

        val failure = IllegalStateException("no token")
        assertEquals(listOf(Result.failure<Unit>(failure)), useCase(Result.failure(failure)).checkFinishedEvents().toList())
        assertEquals(1, tokensChecked.size)
    }
}
