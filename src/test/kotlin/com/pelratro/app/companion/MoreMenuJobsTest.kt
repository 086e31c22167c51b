package com.pelratro.app.companion

import android.widget.EditText
import app.more.MoreItem
import app.more.Shortcut
import app.tallevik.CountryRepository2
import com.pelratro.app.companion.ui.login.LoginActivity
import com.pelratro.app.companion.ui.orderlists.OrderListsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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

    @Test
    fun notificationSettingsRowOpensThePushSettings() {
        UserSteps.moreMenu(app)
        UserSteps.tap(app, app.getString(R.string.NotificationSettings_Title))
        assertEquals(R.id.pushPreferenceFragment, nav.currentDestination?.id)
    }

    /** Picking another country in the sheet and going on makes it the app's country. */
    @Test
    fun choosingAnotherCountrySelectsIt() {
        val countries = GlobalContext.get().get<CountryRepository2>()
        val before = countries.country
        UserSteps.moreMenu(app)
        UserSteps.tap(app, app.getString(R.string.Country_Choose_Select_Title))
        UserSteps.tap(app, R.id.SelectCountry_CountryDropdown_Activate)
        UserSteps.tap(app, app.getString(R.string.Country_MetroPL_Company))
        UserSteps.tap(app, R.id.SelectCountry_Continue)
        assertNotEquals(before, countries.country)
        assertEquals("PL", countries.country.codeUpperCase)
        UserSteps.awaitUntil { nav.currentDestination?.id == R.id.moreMenuFragment }
        assertEquals(R.id.moreMenuFragment, nav.currentDestination?.id)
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
