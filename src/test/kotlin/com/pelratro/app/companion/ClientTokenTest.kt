/*
 * Checks that the client-token use case fetches a token from a stub server only once and hands the
 * same token back on a second call. Koin is restarted with AuthApi served by that server before
 * the use case is resolved, and ask runs each suspend call in MainScope and waits until it
 * completes.
 */
package com.pelratro.app.companion

import app.auth.BettyRealmClientTokenUseCase
import app.auth.api.AuthApi
import app.auth.BearerToken
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A visitor's server calls (search, catalogues, stores) carry the client token the IDAM server gives once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
@OptIn(ExperimentalCoroutinesApi::class)
class ClientTokenTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun clientTokenIsAskedForOnceAndThenKept() {
        val server = UserSteps.server("access_token" to """{"access_token":"visitor-token","token_type":"Bearer","expires_in":3600}""")
        UserSteps.restartKoin(UserSteps.served<AuthApi>(server))
        val token = GlobalContext.get().get<BettyRealmClientTokenUseCase>()
        val first = ask { token() }
        val second = ask { token() }
        assertEquals("visitor-token", first.accessToken)
        assertEquals(first.accessToken, second.accessToken)
        // A single request to the token path shows that the second call reused the kept token
        // instead of asking again.
        assertEquals(listOf("/authorize/api/oauth2/access_token"), UserSteps.requests(server))
    }

    /** The token repository queues its work on the app's scope, which runs on the main looper. */
    private fun ask(call: suspend () -> Result<BearerToken>): BearerToken {
        val answer = MainScope().async { call() }
        // getCompleted may only be read after completion, hence the wait; it also needs the
        // ExperimentalCoroutinesApi opt-in.
        UserSteps.awaitUntil { answer.isCompleted }
        // getOrThrow rethrows a failed Result, so a failed token request fails the test here.
        return answer.getCompleted().getOrThrow()
    }
}
