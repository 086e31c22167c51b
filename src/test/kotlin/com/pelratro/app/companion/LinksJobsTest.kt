package com.pelratro.app.companion

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.test.platform.app.InstrumentationRegistry
import app.auth.PasswordlessRedirection
import app.auth.api.AuthApi
import app.eligibility2.GetSelectedCustomer
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.services.companioncard.CompanionCardService
import com.pelratro.app.companion.data.services.configuration.ConfigurationService
import com.pelratro.app.companion.data.services.stores.StoresService
import com.pelratro.app.companion.ui.digitalcard.DigitalCardState
import com.pelratro.app.companion.ui.digitalcard.DigitalCardViewModel
import com.pelratro.app.companion.ui.login.LoginActivity
import com.pelratro.app.companion.ui.navigation.NavigationActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.util.Base64
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/** Links the system hands to the app (the magic link's login, catalogue links), and the forgot-password refusal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class LinksJobsTest {

    @After
    fun stop() = stopKoin()

    /** What the IDAM and store servers got: each request's path and body (added by the server's threads). */
    private val received = CopyOnWriteArrayList<String>()

    /** A customer's IDAM token: a JWT naming her user id and country. */
    private val customerToken = """{"access_token":"e30.${Base64.getUrlEncoder().encodeToString("""{"token":"user-7","country":"NL"}""".toByteArray())}.sig","refresh_token":"r-7","token_type":"Bearer","expires_in":3600}"""

    /** Her name and one card. */
    private val personDetails = """{"firstName":"Mia","lastName":"Link","fullName":"Mia Link","cards":[{"cardType":"BUSINESS","customerNumber":"2761200345000012345001",
        "isCreditCustomer":false,"isLegalRepresentative":true,"isBlocked":false,"business":{"isHoReCa":false,"isFSD":false,"name":"Bakery","businessId":"b-1"}}]}"""

    /**
     * The visitor's token and store, the card's configuration, a customer's token and details;
     * reset-password refuses with IDAM's code for a malformed email. A token exchange without the
     * link's code is refused, as IDAM refuses it: screens ask for the new customer's token while the
     * login runs, and a token given to them would let the login skip its code.
     */
    private fun startServed(sections: String = "") = UserSteps.server().let { server ->
        val configuration = UserSteps.configuration("""{$sections"metro-card": {"show-credit-info": false, "types": [{"code": "BUSINESS", "colors": ["#0f3d8c"], "name": "Business card"}]}}""")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                val body = request.body.readUtf8()
                received += "$path $body"
                return when {
                    "reset-password" in path -> MockResponse().setResponseCode(400).setBody("""{"results":[[{"errorCode":"101106"}]]}""")
                    "access_token" in path && "client_credentials" in body -> MockResponse().setBody(UserSteps.tokenAndStore[0].second)
                    "access_token" in path && ("code=c-42" in body || "refresh_token=r-7" in body) -> MockResponse().setBody(customerToken)
                    "access_token" in path -> MockResponse().setResponseCode(400).setBody("""{"error":"invalid_request"}""")
                    "sendMagicLink" in path -> MockResponse().setBody("""{"status":200,"message":"sent","results":[],"links":[]}""")
                    "/companion-card/v1/users/" in path -> MockResponse().setBody("""{"isPasswordless":true}""")
                    "person/details" in path -> MockResponse().setBody(personDetails)
                    configuration.any { it.first in path } -> MockResponse().setBody(configuration.first { it.first in path }.second)
                    "/stores/" in path -> MockResponse().setBody(UserSteps.tokenAndStore[1].second)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        UserSteps.launchServed(UserSteps.served<AuthApi>(server), UserSteps.served<StoresService>(server), UserSteps.served<CompanionCardService>(server),
            UserSteps.served<ConfigurationService>(server, mockAndAuth = false))
    }

    /** What the system does with a VIEW link: the activity whose filter takes it, started with it. */
    private fun deliver(url: String): Intent? {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)?.activityInfo ?: return null
        return link.setClassName(handler.packageName, handler.name)
    }

    /**
     * The link the app asks IDAM to send (its redirection, with the code and this device) opens the
     * login; with no login waiting for it, the login hands it to home, which exchanges the code and
     * loads the customer's details.
     */
    @Test
    fun aMagicLinkOpensTheLoginAndItsCodeIsExchanged() {
        startServed()
        val redirection = GlobalContext.get().get<PasswordlessRedirection>()
        val link = deliver("${redirection.makeSuccessRedirectionDeepLink()}?code=c-42&device_context=${redirection.deviceUUID}")!!
        assertEquals(LoginActivity::class.java.name, link.component?.className)
        val login = AppRunner.open(link)
        val home = AppRunner.open(shadowOf(login).nextStartedActivity)
        assertEquals(NavigationActivity::class.java, home.javaClass)
        assertTrue(received.toString(), UserSteps.awaitUntil { received.any { "access_token" in it && "code=c-42" in it } })
        // The login loads her details (name, card), and the card tab shows her card.
        assertTrue(UserSteps.awaitUntil { selected()?.fullname == "Mia Link" })
        UserSteps.tab(home, R.id.main_menu_metro_card)
        val card = (home as ComponentActivity).getViewModel<DigitalCardViewModel>().stateFlow
        assertTrue(card.value.toString(), UserSteps.awaitUntil { (card.value as? DigitalCardState.Visible)?.personalData?.second?.businessName == "Bakery" })
        assertEquals("Mia Link", (card.value as DigitalCardState.Visible).personalData.first.fullname)
    }

    private fun selected(): CustomerUi? {
        val customer = MainScope().async { GlobalContext.get().get<GetSelectedCustomer>()().getOrNull() }
        UserSteps.awaitUntil { customer.isCompleted }
        return customer.getCompleted()
    }

    /** A catalogue link opens the catalogue (or, without promotions, the web view) on it; another host's link is not the app's. */
    @Test
    fun aCatalogueLinkOpensTheCatalogue() {
        AppRunner.launch()
        val url = "https://view.publitas.com/shop/winter-deals"
        val navigation = AppRunner.open(deliver(url)!!)
        var opened: Intent? = null
        UserSteps.awaitUntil { opened = shadowOf(navigation).nextStartedActivity; opened != null }
        assertEquals(url, opened!!.getStringExtra("Open_catalogue_url_extra") ?: opened!!.getStringExtra("URL"))
        assertNull(deliver("https://example.com/shop/winter-deals"))
    }

    /**
     * An email on the magic-link path shows the confirmation's countdown; a link attempt (a code
     * IDAM refuses) redraws the screen some seconds later, and the countdown goes on from there.
     */
    @Test
    fun theResendCountdownCountsDownOnce() {
        ShadowChoreographer.setPaused(true)
        // The country's default section (bundled) with passwordless login; the later "default" of the served file wins.
        val default = JSONObject(RuntimeEnvironment.getApplication().resources.openRawResource(R.raw.nl).reader().readText()).getJSONObject("default")
        val app = startServed(""""default": ${default.put("passwordless-login", JSONObject())}, """)
        UserSteps.tab(app, R.id.main_menu_metro_card)
        UserSteps.tap(app, app.getString(R.string.General_Login_Action).uppercase(Locale.ROOT))
        val login = AppRunner.open(shadowOf(app).nextStartedActivity)
        login.findViewById<TextView>(R.id.loginUsernameEditText).text = "mia@example.com"
        UserSteps.tap(login, R.id.loginLoginButton)
        // The countdown's seconds left (its clock is the real one, which the looper's idling does not move).
        fun left() = UserSteps.texts(login).firstOrNull { it.startsWith(app.getString(R.string.Login_MagicLinkConfirmation_ResendAfter, "")) }
            ?.substringAfterLast(' ')?.split(':')?.let { (minutes, seconds) -> minutes.toInt() * 60 + seconds.toInt() }
        assertTrue("$received ${UserSteps.texts(login)}", UserSteps.awaitUntil { laidOut(login); (left() ?: 180) <= 175 })
        // A link attempt (a code IDAM refuses) shows the spinner over the screen, which redraws it.
        val redirection = GlobalContext.get().get<PasswordlessRedirection>()
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(login, deliver("${redirection.makeSuccessRedirectionDeepLink()}?code=c-0&device_context=${redirection.deviceUUID}"))
        assertTrue(UserSteps.awaitUntil { received.any { "code=c-0" in it } })
        laidOut(login)
        assertTrue(UserSteps.texts(login).toString(), left()!! <= 175)
        // Ends the countdown's composition, else the next test's Compose waits for a frame.
        views(login.window.decorView).filterIsInstance<AbstractComposeView>().forEach { it.disposeComposition() }
        AppRunner.idle()
    }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun laidOut(activity: Activity) {
        views(activity.window.decorView).filterIsInstance<ViewRootForTest>().forEach { it.javaClass.getMethod("measureAndLayoutForTest").invoke(it) }
    }

    /** A reset IDAM refuses with its error code shows that code's message. */
    @Test
    fun forgotPasswordShowsTheServersReason() {
        val app = startServed()
        UserSteps.tab(app, R.id.main_menu_metro_card)
        UserSteps.tap(app, app.getString(R.string.General_Login_Action).uppercase(Locale.ROOT))
        val login = AppRunner.open(shadowOf(app).nextStartedActivity)
        UserSteps.tap(login, R.id.loginForgottenPwButton)
        UserSteps.type(login, "ann@example.com")
        UserSteps.tap(login, app.getString(R.string.General_Send))
        val reason = app.getString(R.string.IDAM_Error_Entity_InvalidEmailFormat)
        assertTrue(UserSteps.texts(login).toString(), UserSteps.awaitUntil { reason in UserSteps.texts(login) })
    }

}
