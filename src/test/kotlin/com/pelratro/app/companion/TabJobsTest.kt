package com.pelratro.app.companion

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.auth.api.AuthApi
import app.debug2.DebugMenuDialog2
import app.renmebex.pages.RenmeBexPageView
import com.pelratro.app.companion.data.services.catalogues.PublitasService
import com.pelratro.app.companion.data.services.configuration.ConfigurationService
import com.pelratro.app.companion.data.api.ApiClient
import com.pelratro.app.companion.data.services.media.MediaService
import com.pelratro.app.companion.data.services.stores.StoresService
import com.pelratro.app.companion.data.services.tailoredAssortment.TailoredAssortmentService
import com.pelratro.app.companion.data.services.webshop.WebshopMarsService
import com.pelratro.app.companion.ui.ecatalogs.RenmeBexProductsFragment
import com.pelratro.app.companion.ui.product.ProductActivity
import com.pelratro.app.companion.ui.ecatalogs.RenmeBexActivity
import com.pelratro.app.companion.ui.login.LoginActivity
import com.pelratro.app.companion.ui.webview.WebViewActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

/** The bottom tabs' jobs for a visitor: promotions, the e-catalogues, the digital card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class TabJobsTest {

    @After
    fun stop() = stopKoin()

    /**
     * A country whose configuration (from the configuration server, applied at the next start)
     * offers promotions gets the promotions screen on the Promotions tab.
     */
    @Test
    fun promotionsTabShowsTheCountrysPromotions() {
        val server = UserSteps.server(*UserSteps.configuration("""{"promotions": {}}"""))
        val app = UserSteps.launchServed(UserSteps.served<ConfigurationService>(server, mockAndAuth = false))
        UserSteps.tab(app, R.id.main_menu_promotion)
        assertEquals(R.id.promotionFragment, UserSteps.navController(app).currentDestination?.id)
    }

    /**
     * Without promotions the tab lists the selected store's e-catalogues (media server), and a
     * catalogue opens in the e-catalogue viewer.
     */
    @Test
    fun eCatalogueOpensFromThePromotionsTab() {
        val server = UserSteps.server(*UserSteps.configuration("""{"ecatalogs": {}}"""), *UserSteps.tokenAndStore,
            "/catalogs" to """{"items":[{"id":7,"name":"Winter deals","url":"https://catalogues.example/7","visibleFrom":"01-01-2020","visibleTo":"01-01-2099"}]}""")
        val app = UserSteps.launchServed(
            UserSteps.served<ConfigurationService>(server, mockAndAuth = false), UserSteps.served<AuthApi>(server), UserSteps.served<StoresService>(server),
            UserSteps.served<MediaService>(server, ApiClient.createDateParserGson("dd-MM-yyyy"))
        )
        UserSteps.tab(app, R.id.main_menu_promotion)
        UserSteps.awaitUntil { "Winter deals" in UserSteps.texts(app) }
        assertTrue(UserSteps.requests(server).any { it.contains("/catalogs?") && it.contains("store=10") })
        UserSteps.tap(app, "Winter deals")
        val viewer = shadowOf(app).nextStartedActivity
        assertEquals(RenmeBexActivity::class.java.name, viewer.component?.className)
        assertEquals(7, viewer.getIntExtra("catalog_id", 0))
    }

    private fun catalogue(id: Int, name: String) =
        """{"id":$id,"name":"$name","url":"https://catalogues.example/$id","groupSlug":"grp","slug":"c$id","visibleFrom":"01-01-2020","visibleTo":"01-01-2099"}"""

    /** The promotions tab of a country with promotions and e-catalogues; the store has the [catalogues]. */
    private fun promotionsTab(vararg catalogues: String): Pair<Activity, MockWebServer> {
        val server = UserSteps.server(*UserSteps.configuration("""{"promotions": {}, "ecatalogs": {}}"""), *UserSteps.tokenAndStore,
            "/catalogs" to """{"items":[${catalogues.joinToString(",")}]}""")
        val app = UserSteps.launchServed(
            UserSteps.served<ConfigurationService>(server, mockAndAuth = false), UserSteps.served<AuthApi>(server), UserSteps.served<StoresService>(server),
            UserSteps.served<MediaService>(server, ApiClient.createDateParserGson("dd-MM-yyyy")), UserSteps.served<TailoredAssortmentService>(server)
        )
        UserSteps.tab(app, R.id.main_menu_promotion)
        return app to server
    }

    /** The promotions screen's catalogue row shows the store's catalogues; a tap opens one in the viewer. */
    @Test
    fun promotionsScreenRowShowsTheStoresCatalogues() {
        val (app, server) = promotionsTab(catalogue(7, "Winter deals"), catalogue(8, "Spring deals"))
        assertTrue(UserSteps.awaitUntil { "Spring deals" in UserSteps.texts(app) })
        assertEquals(3, app.findViewById<RecyclerView>(R.id.catalogueRecyclerView).adapter?.itemCount)
        assertTrue(UserSteps.requests(server).any { it.contains("/catalogs?") && it.contains("store=10") })
        UserSteps.tap(app, "Spring deals")
        UserSteps.awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val viewer = shadowOf(app).nextStartedActivity
        assertEquals(RenmeBexActivity::class.java.name, viewer.component?.className)
        assertEquals(8, viewer.getIntExtra("catalog_id", 0))
    }

    /** Neither promotions nor catalogues: the screen says so. */
    @Test
    fun promotionsScreenWithNothingShowsTheEmptyState() {
        val (app, _) = promotionsTab()
        assertTrue(UserSteps.awaitUntil { app.getString(R.string.Promotions_Error_Empty_Title) in UserSteps.texts(app) })
    }

    /** The debug menu's native e-catalogue switch, turned off, opens a catalogue in the web view. */
    @Test
    fun nativeECatalogueSwitchOffOpensTheWebView() {
        val (app, _) = promotionsTab(catalogue(7, "Winter deals"))
        UserSteps.awaitUntil { "Winter deals" in UserSteps.texts(app) }
        DebugMenuDialog2().show((app as FragmentActivity).supportFragmentManager, "debug")
        AppRunner.idle()
        UserSteps.tap(app, "Activate native e-catalogs")
        app.supportFragmentManager.fragments.filterIsInstance<DebugMenuDialog2>().single().dismiss()
        AppRunner.idle()
        UserSteps.tap(app, "Winter deals")
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        assertEquals("https://catalogues.example/7", web.getStringExtra("URL"))
    }

    /** The card tab shows a visitor no card but the way to log in. */
    @Test
    fun digitalCardTabSendsAVisitorToTheLogin() {
        val app = AppRunner.launch()
        UserSteps.tab(app, R.id.main_menu_metro_card)
        assertTrue(app.getString(R.string.Business_SignUp_Header) in UserSteps.texts(app))
        UserSteps.tap(app, app.getString(R.string.General_Login_Action).uppercase(Locale.ROOT))
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
