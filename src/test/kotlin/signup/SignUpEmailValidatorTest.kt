/*
 * Checks SignUpEmailValidator against a local MockWebServer, with the client token supplied by
 * tokensAnswering so each test chooses whether a token resolves. checkEmailStatus returns a flow,
 * and check takes its single value. That fails if the flow emits no value or more than one.
 */
package signup

import app.auth.BearerToken
import app.auth.GetAlexRealmClientToken
import com.pelratro.app.companion.data.api.ApiClient
import com.pelratro.app.companion.data.services.signup.EmailValidationService
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.tokensAnswering
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SignUpEmailValidatorTest {

    private val server = MockWebServer().apply { start() }

    private val service = ApiClient<EmailValidationService>().createApi(
        coroutineScope = MainScope(),
        host = server.url("/").toString(),
        gson = ApiClient.createDefaultGson(),
        clazz = EmailValidationService::class.java
    )

    private val token = Result.success(BearerToken("client", expiresIn = 60, expiresAt = Date()))

    @After
    fun stop() = server.shutdown()

    private fun check(tokenResult: Result<BearerToken>) = runBlocking {
        SignUpEmailValidator(service, GetAlexRealmClientToken(tokensAnswering(tokenResult))).checkEmailStatus("a@b.c").single()
    }

    @Test
    fun aBadAddressFailsWithItsFirstIssueAndAGoodOneSucceeds() {
        // The answers are consumed in order: the first check gets BAD and the second gets GOOD.
        server.enqueue(MockResponse().setBody("""{"a@b.c":{"result":"BAD","issues":["MAILBOX_DOES_NOT_EXIST","X"]}}"""))
        server.enqueue(MockResponse().setBody("""{"a@b.c":{"result":"GOOD","issues":[]}}"""))

        // Of the two issues, only the first becomes the failure message.
        assertEquals("MAILBOX_DOES_NOT_EXIST", check(token).exceptionOrNull()?.message)
        assertTrue(server.takeRequest().path!!.endsWith("/email-validation-api/v2.3/email-validation"))
        assertTrue(check(token).isSuccess)
    }

    @Test
    fun withoutAClientTokenOrWithAnUnreadableAnswerTheAddressCountsAsValid() {
        // Without a token no request is sent, and the address still passes.
        assertTrue(check(Result.failure(IllegalStateException("no token"))).isSuccess)
        assertEquals(0, server.requestCount)

        server.enqueue(MockResponse().setBody("""{"other@b.c":{"result":"BAD","issues":["X"]}}"""))
        assertTrue(check(token).isSuccess)
    }
}
