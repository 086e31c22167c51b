/*
 * Checks how an API built by ApiClient turns HTTP answers from a local MockWebServer into
 * NetworkResponse values, using the magic-link call of AuthApi. The server starts when the test
 * instance is built, and the client's host points at it. Each test enqueues one canned answer
 * before calling, and the server is shut down after each test. JUnit builds a fresh instance per
 * test, so every test has its own server and queue.
 */
package com.pelratro.app.companion.data.api

import app.auth.api.AuthApi
import app.errors.ApiException
import com.pelratro.app.companion.auth.data.services.models.SendMagicLinkRequestData
import com.pelratro.app.companion.networking.NetworkResponse
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    private val server = MockWebServer().apply { start() }

    private val api = ApiClient<AuthApi>().createApi(
        coroutineScope = MainScope(),
        host = server.url("/").toString(),
        gson = ApiClient.createDefaultGson(),
        clazz = AuthApi::class.java
    )

    /**
     * No assertion reads these field values; they only need to serialize into the request.
     */
    private val request = SendMagicLinkRequestData(
        email = "a@b.c", userType = "CUST", expirationUrl = "app://x/expired", redirectionUrl = "app://x/ok",
        clientId = "id", clientSecret = "secret", device_context = "dev", realmId = "realm",
        countryCode = "DE", localeId = "de-DE"
    )

    @After
    fun stop() = server.shutdown()

    @Test
    fun aSuccessfulCallGivesItsBodyAndStatus() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"status":200,"message":"ok","results":[],"links":[]}"""))

        val response = api.sendMagicLink(request)

        assertTrue(response is NetworkResponse.Success)
        assertEquals(200, (response as NetworkResponse.Success).body?.status)
        // takeRequest returns the request the server received, so this confirms the call hit the
        // sendMagicLink path.
        assertEquals("/authenticate/sendMagicLink", server.takeRequest().path)
    }

    @Test
    fun aForbiddenCallGivesAnErrorWithItsBody() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"results":[[{"errorCode":"E7"}]]}"""))

        // The cast throws, and so fails the test, if the answer came back as Success.
        val error = (api.sendMagicLink(request) as NetworkResponse.Error).apiError

        assertTrue(error is ApiException.ForbiddenException)
        // The raw 403 body is kept verbatim as the error message.
        assertEquals("""{"results":[[{"errorCode":"E7"}]]}""", error.errorMessage)
    }

    @Test
    fun aServerFailureIsAServerException() = runBlocking {
        // No body is set, so this checks that a 503 status alone selects ServerException.
        server.enqueue(MockResponse().setResponseCode(503))

        val error = (api.sendMagicLink(request) as NetworkResponse.Error).apiError

        assertTrue(error is ApiException.ServerException)
    }
}
