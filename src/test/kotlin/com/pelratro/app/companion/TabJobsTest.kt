package com.pelratro.app.companion

import app.auth.api.AuthApi
import com.pelratro.app.companion.data.services.configuration.ConfigurationService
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
        val services = arrayOf(UserSteps.served<ConfigurationService>(server, mockAndAuth = false), UserSteps.served<AuthApi>(server))
        UserSteps.restartKoin(*services)
        AppRunner.launch()
        UserSteps.restartKoin(*services)
        val app = AppRunner.launch()
        UserSteps.tab(app, R.id.main_menu_promotion)
        assertEquals(R.id.promotionFragment, UserSteps.navController(app).currentDestination?.id)
    }

    /** Without promotions in the configuration the tab shows the e-catalogues, here none. */
    @Test
    fun promotionsTabShowsTheECataloguesWithoutPromotions() {
        val app = AppRunner.launch()
        UserSteps.tab(app, R.id.main_menu_promotion)
        assertEquals(R.id.navigationCatalogueFragment, UserSteps.navController(app).currentDestination?.id)
        assertTrue(app.findViewById<android.view.View>(R.id.catalogueEmptyState).isShown)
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
