package com.pelratro.app.companion

import android.widget.EditText
import app.more.MoreItem
import app.more.Shortcut
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelratro.app.companion.data.services.configuration.ConfigurationService
import com.pelratro.app.companion.ui.login.LoginActivity
import com.pelratro.app.companion.ui.orderlists.OrderListsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ui.more.adapters.MoreMenuAdapter

/** The jobs a visitor starts from the More tab: its menu rows, and the shortcuts the menu routes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MoreMenuJobsTest {

    @After
    fun stop() = stopKoin()

    private val app by lazy { AppRunner.launch() }
    private val nav by lazy { UserSteps.navController(app) }

    @Test
    fun contactUsRowOpensTheContactScreen() {
        UserSteps.moreMenu(app)
        UserSteps.tap(app, app.getString(R.string.Feedback_ContactForm_Title))
        assertEquals(R.id.contactUsFragment, nav.currentDestination?.id)
    }

    /** The configured opening hours show, and a tap on the configured number dials it. */
    @Test
    fun contactUsShowsTheOpeningHoursAndDialsTheNumber() {
        val server = UserSteps.server(*UserSteps.configuration("""{"customer-support": {"fields": {"phone": {"value": "+31 20 555 0101"},
            "opening-hours": {"values": ["Mon-Fri 8-18", "Sat 9-12"]}}}}"""))
        val app = UserSteps.launchServed(UserSteps.served<ConfigurationService>(server, mockAndAuth = false))
        UserSteps.moreMenu(app)
        UserSteps.tap(app, app.getString(R.string.Feedback_ContactForm_Title))
        UserSteps.awaitUntil { "Sat 9-12" in UserSteps.texts(app) }
        assertTrue(UserSteps.texts(app).containsAll(listOf("Mon-Fri 8-18", "Sat 9-12")))
        UserSteps.tap(app, "+31 20 555 0101")
        assertEquals("tel:+31 20 555 0101", shadowOf(app).nextStartedActivity.data.toString())
    }

    /** The introductions fetched at start give the More menu its What's New row, which lists them. */
    @Test
    fun whatsNewRowListsTheFetchedIntroductions() {
        val server = UserSteps.server()
        val intro = """{"features": [{"timestamp": "1", "tag": "new", "visibility_feature": "ecatalogs-single", "presentation_feature": "ecatalogs-single",
            "messages": [{"language": "en", "title": "Catalogues offline", "content": "Read them anywhere"}]}]}"""
        server.dispatcher = UserSteps.server(*UserSteps.configuration("""{"introduction": {"base-url": "${server.url("/intro/")}"}}"""),
            "/intro/" to intro).dispatcher
        val app = UserSteps.launchServed(UserSteps.served<ConfigurationService>(server, mockAndAuth = false))
        val more = { app.findViewById<BottomNavigationView>(R.id.bottomNavigationView).getBadge(R.id.main_menu_more)?.isVisible == true }
        assertTrue(UserSteps.awaitUntil(more))
        UserSteps.moreMenu(app)
        UserSteps.tap(app, app.getString(R.string.LatestUpdates_WhatsNew_Title))
        UserSteps.awaitUntil { "Catalogues offline" in UserSteps.texts(app) }
        assertTrue("Catalogues offline" in UserSteps.texts(app))
    }

    @Test
    fun notificationSettingsRowOpensThePushSettings() {
        UserSteps.moreMenu(app)
        UserSteps.tap(app, app.getString(R.string.NotificationSettings_Title))
        assertEquals(R.id.pushPreferenceFragment, nav.currentDestination?.id)
    }

    /** The debug settings row asks for the password first; the right one opens them. */
    @Test
    fun debugSettingsOpenWithThePassword() {
        UserSteps.moreMenu(app).onNavigationClicked(MoreMenuAdapter.MoreItem.Navigation(MoreItem.DebugSettingsItem))
        AppRunner.idle()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.dialogPasswordEditText).setText("4573")
        UserSteps.tap(app, app.getString(R.string.General_OK))
        assertEquals(R.id.debugSettingsFragment, nav.currentDestination?.id)
    }

    @Test
    fun storeLocatorShortcutOpensTheStoreLocator() {
        UserSteps.moreMenu(app).onShortcutClicked(Shortcut.STORE_LOCATOR)
        AppRunner.idle()
        assertEquals(R.id.storeLocatorFragment, nav.currentDestination?.id)
    }

    /** Click & collect starts with its onboarding, which sends a visitor to the login. */
    @Test
    fun clickAndCollectOnboardingSendsAVisitorToTheLogin() {
        UserSteps.moreMenu(app).onShortcutClicked(Shortcut.MSHOP_CLICK_AND_COLLECT)
        AppRunner.idle()
        assertEquals(R.id.onboardingFragment, nav.currentDestination?.id)
        UserSteps.tap(app, R.id.onboardingLoginButton)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun kickbackShortcutOpensTheKickback() {
        UserSteps.moreMenu(app).onShortcutClicked(Shortcut.KICKBACK)
        AppRunner.idle()
        assertEquals(R.id.kickBackFragment, nav.currentDestination?.id)
    }

    @Test
    fun ordersShortcutOpensTheOrdersOverview() {
        UserSteps.moreMenu(app).onShortcutClicked(Shortcut.ORDERS)
        AppRunner.idle()
        assertEquals(R.id.ordersOverviewFragment, nav.currentDestination?.id)
    }

    @Test
    fun orderListShortcutOpensTheOrderLists() {
        UserSteps.moreMenu(app).onShortcutClicked(Shortcut.ORDER_LIST)
        val lists = AppRunner.open(shadowOf(app).nextStartedActivity)
        assertEquals(OrderListsActivity::class.java, lists.javaClass)
    }
}
