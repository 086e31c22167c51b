package com.pelratro.app.companion

import app.auth.api.AuthApi
import com.pelratro.app.companion.data.services.configuration.ConfigurationService
import com.pelratro.app.companion.data.api.ApiClient
import com.pelratro.app.companion.data.services.media.MediaService
import com.pelratro.app.companion.data.services.stores.StoresService
import com.pelratro.app.companion.ui.ecatalogs.RenmeBexActivity
import com.pelratro.app.companion.ui.login.LoginActivity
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
