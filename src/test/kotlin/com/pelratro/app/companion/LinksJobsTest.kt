package com.pelratro.app.companion

import android.content.Intent
import android.net.Uri
import app.auth.api.AuthApi
import com.pelratro.app.companion.data.services.stores.StoresService
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

/** Catalogue links the system hands to the app, and the forgot-password refusal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class LinksJobsTest {

    @After
    fun stop() = stopKoin()

    /** What the IDAM and store servers got: each request's path and body. */
    private val received = mutableListOf<String>()

    /** The visitor's token and store; reset-password refuses with IDAM's code for a malformed email. */
    private fun startServed() = UserSteps.server().let { server ->
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                received += "$path ${request.body.readUtf8()}"
                return when {
                    "reset-password" in path -> MockResponse().setResponseCode(400).setBody("""{"results":[[{"errorCode":"101106"}]]}""")
                    "access_token" in path -> MockResponse().setBody(UserSteps.tokenAndStore[0].second)
                    "/stores/" in path -> MockResponse().setBody(UserSteps.tokenAndStore[1].second)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        UserSteps.launchServed(UserSteps.served<AuthApi>(server), UserSteps.served<StoresService>(server))
    }

    /** What the system does with a VIEW link: the activity whose filter takes it, started with it. */
    private fun deliver(url: String): Intent? {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)?.activityInfo ?: return null
        return link.setClassName(handler.packageName, handler.name)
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
