package com.pelratro.app.companion

import android.app.Activity
import app.auth.api.AuthApi
import com.pelratro.app.companion.data.api.ApiClient
import com.pelratro.app.companion.data.services.configuration.ConfigurationService
import com.pelratro.app.companion.data.services.media.MediaService
import com.pelratro.app.companion.data.services.stores.StoresService
import com.pelratro.app.companion.ui.orderlists.OrderListsActivity
import com.pelratro.app.companion.ui.signup.RegistrationActivity
import com.pelratro.app.companion.ui.webview.WebViewActivity
import org.junit.After
import android.view.View
import androidx.viewpager.widget.ViewPager
import android.Manifest
import android.app.NotificationManager
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.tallevik.CountryRepository2
import com.pelratro.app.companion.data.models.login.MagicLinkRedirectData
import com.pelratro.app.companion.data.repositories.Countries
import com.pelratro.app.companion.ui.home.HomeFragment
import com.pelratro.app.companion.data.models.customer.AllowListUi
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.services.danalytics.DanalyticsService
import kotlinx.coroutines.launch
import org.robolectric.shadows.ShadowDialog
import com.pelratro.app.companion.data.services.consent.ConsentService
import app.errors2.ConsumableValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The jobs a visitor starts from the home screen: its tiles, the register button, the search bar. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class HomeJobsTest {

    @After
    fun stop() = stopKoin()

    /**
     * The home of a country whose configuration (from the configuration server, applied at the
     * next start) gives a visitor three tiles: customer support, the order lists and a web page.
     */
    private fun homeWithTiles(): Activity {
        val server = UserSteps.server(*UserSteps.configuration("""{"home-screen": {"menu": {"anonymous": ["customer-support", "order-lists",
            {"icon": "", "title": "Shop online", "url": "https://example.com/shop"}]}}}"""))
        val services = arrayOf(UserSteps.served<ConfigurationService>(server, mockAndAuth = false), UserSteps.served<AuthApi>(server))
        UserSteps.restartKoin(*services)
        AppRunner.launch()
        UserSteps.restartKoin(*services)
        return AppRunner.launch()
    }

    @Test
    fun customerSupportTileOpensTheContactScreen() {
        val app = homeWithTiles()
        UserSteps.tap(app, app.getString(R.string.Feedback_ContactForm_Title))
        assertEquals(R.id.contactUsFragment, UserSteps.navController(app).currentDestination?.id)
    }

    @Test
    fun orderListsTileStartsTheOrderLists() {
        val app = homeWithTiles()
        UserSteps.tap(app, app.getString(R.string.FSDLists_Title))
        assertEquals(OrderListsActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /** A configured web tile's URL goes through the view model's openUrl stream to the web view. */
    @Test
    fun webTileOpensItsPageInTheWebView() {
        val app = homeWithTiles()
        UserSteps.tap(app, "Shop online")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals("https://example.com/shop", started.getStringExtra("URL"))
    }

    @Test
    fun registerButtonOpensTheSignUp() {
        val app = AppRunner.launch()
        UserSteps.tap(app, R.id.greetingRegisterButton)
        assertEquals(RegistrationActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun searchBarOpensTheSearch() {
        val app = AppRunner.launch()
        UserSteps.tap(app, R.id.browseAssortmentEditText)
        assertEquals(R.id.searchFragment, UserSteps.navController(app).currentDestination?.id)
    }

    /** A one-pixel image, as the media server links it. */
    private val pixel = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="

    /** The media feed's pages that show the description (the pager keeps the pages beside the current one). */
    private fun mediaTile(app: Activity, description: String): View? = app.findViewById<ViewPager>(R.id.pager)?.let { pager ->
        (0 until pager.childCount).map { pager.getChildAt(it).findViewById<View>(R.id.image) }.firstOrNull { it.contentDescription == description }
    }

    @Test
    fun mediaFeedShowsABannerAndACouponThatOpenTheirPages() {
        val server = UserSteps.server(*UserSteps.tokenAndStore, "/media" to """{
            "banners": [{"id": "b1", "image": "$pixel", "url": "https://example.com/deal", "priority": 1}],
            "coupons": [{"id": "c1", "image": "$pixel", "barcode-image": "$pixel", "title": "Ten off", "conditions": "Above 50 EUR",
                "start-date": "2020-01-01", "end-date": "2099-01-31", "priority": 2}]}""")
        val app = UserSteps.launchServed(UserSteps.served<AuthApi>(server), UserSteps.served<StoresService>(server),
            UserSteps.served<MediaService>(server, ApiClient.createDateParserGson("dd-MM-yyyy")))
        val banner = app.getString(R.string.Voiceover_CarouselView_Banner)
        assertTrue(UserSteps.awaitUntil { mediaTile(app, banner) != null && mediaTile(app, "Ten off") != null })
        mediaTile(app, banner)!!.performClick()
        assertEquals("https://example.com/deal", shadowOf(app).nextStartedActivity.dataString)
        mediaTile(app, "Ten off")!!.performClick()
        assertEquals(R.id.couponFragment, UserSteps.navController(app).currentDestination?.id)
        assertTrue(UserSteps.awaitUntil { "Above 50 EUR" in UserSteps.texts(app) && "Validity" !in UserSteps.texts(app) })
    }

    private fun home(app: Activity) = (app as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
        .childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /** Without a selected country, a device country the app does not serve is asked about (OK its only button); OK opens the country selection. */
    @Test
    fun wrongCountryAlertOpensTheCountrySelection() {
        val app = AppRunner.launch()
        val header = app.getString(R.string.Country_Choose_Header)
        assertTrue(UserSteps.awaitUntil { header in UserSteps.texts(app) })
        // Title above body, then OK alone: the parts the alert does not set stay gone.
        assertEquals(listOf(header, app.getString(R.string.Country_Choose_Select_Hint), app.getString(R.string.General_OK)),
            AppRunner.texts(ShadowDialog.getLatestDialog().window!!.decorView))
        UserSteps.tap(app, app.getString(R.string.General_OK))
        assertEquals(R.id.countrySelectionFragment, UserSteps.navController(app).currentDestination?.id)
        GlobalContext.get().get<CountryRepository2>().country = Countries.NETHERLANDS
        val again = AppRunner.launch()
        assertFalse(UserSteps.awaitUntil { header in UserSteps.texts(again) })
    }

    /** A push permission not granted yet is asked for once home shows; a magic link that fails shows why. */
    @Test
    fun magicLinkFailureAndPushPermissionReachTheScreen() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val app = AppRunner.launch()
        assertTrue(UserSteps.awaitUntil { shadowOf(app).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.POST_NOTIFICATIONS) == true })
        home(app).getHomeViewModelOf().onMagicLinkRedirectionDataReceived(MagicLinkRedirectData.Expired())
        assertTrue(UserSteps.awaitUntil { app.getString(R.string.Login_MagicLinkConfirmation_InvalidToken_Header) in UserSteps.texts(app) })
    }

    /** A customer with an approved business card on the allow list [allowList], saved and selected as the login does. */
    private fun logIn(allowList: String) {
        val customer = CustomerUi("customer-1", "Ann", null, "Baker", "Ann Baker", null, listOf(CustomerCardUi("card", "2761200345000012345001",
            businessName = "Bakery", businessBranch = null, businessId = "B1", email = null, egatBarcodeNumber = null, cardType = null,
            loyaltyPoints = null, loyaltyQualificationPoints = null, customerSegmentRealm = null, isSelected = true,
            allowLists = listOf(AllowListUi(allowList)))), isPasswordless = false)
        UserSteps.logIn(customer)
    }

    /** An approved customer without an FSD card, where the country offers the FSD lead survey, is asked; the answer is sent. */
    @Test
    fun fsdLeadSurveyAsksAnApprovedCustomerAndSendsTheAnswer() {
        GlobalContext.get().get<CountryRepository2>().country = Countries.NETHERLANDS
        val server = UserSteps.server(*UserSteps.configuration("""{"fsd-leads": {"available": ["allowlist-id:L1"]}}"""),
            *UserSteps.tokenAndStore, "/fsd-survey" to "{}")
        val services = arrayOf(UserSteps.served<ConfigurationService>(server, mockAndAuth = false), UserSteps.served<AuthApi>(server),
            UserSteps.served<StoresService>(server), UserSteps.served<DanalyticsService>(server))
        UserSteps.restartKoin(*services)
        AppRunner.launch()
        logIn("L1")
        UserSteps.restartKoin(*services)
        val app = AppRunner.launch()
        assertTrue(UserSteps.awaitUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.negativeButton) != null } })
        UserSteps.tap(app, R.id.negativeButton)
        val got = mutableListOf<String>()
        assertTrue(UserSteps.awaitUntil { got += UserSteps.requests(server); got.any { it.endsWith("/fsd-survey") } })
    }

    /** A customer without a consent decision is asked; "I agree" sends it, closes the screen and home tells what changed. */
    @Test
    fun consentPromptAsksACustomerWithoutADecision() {
        GlobalContext.get().get<CountryRepository2>().country = Countries.NETHERLANDS
        val server = UserSteps.server(*UserSteps.configuration("""{"personalization-consent": {}}"""), *UserSteps.tokenAndStore,
            "/v1/cardholder/" to "[]", "/v1/cardholder" to "")
        val services = arrayOf(UserSteps.served<ConfigurationService>(server, mockAndAuth = false), UserSteps.served<AuthApi>(server),
            UserSteps.served<StoresService>(server), UserSteps.served<ConsentService>(server))
        UserSteps.restartKoin(*services)
        AppRunner.launch()
        logIn("L1")
        UserSteps.restartKoin(*services)
        val app = AppRunner.launch()
        assertTrue(UserSteps.awaitUntil { UserSteps.navController(app).currentDestination?.id == R.id.consentTrackingFragment })
        UserSteps.tap(app, app.getString(R.string.ConsentTracking_Button_IAgree))
        assertTrue(UserSteps.awaitUntil { UserSteps.navController(app).currentDestination?.id == R.id.homeFragment })
        // The answer reaches home's view model, whose snackbar offers to take it back
        assertTrue(UserSteps.awaitUntil { (home(app).getHomeViewModelOf().consentSnackbar.value as? ConsumableValue<*>)?.getValue() ==
            R.string.ConsentTracking_Snackbar_Disable })
    }
}
