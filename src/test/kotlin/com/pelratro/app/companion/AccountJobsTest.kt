package com.pelratro.app.companion

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.auth.BearerToken
import app.auth2.CustomerSaver
import app.configuration.CloudConfigurationManager
import app.customer.session.CustomerSessionManager
import app.eligibility2.GetSelectedCustomer
import app.companion.util.VersionProvider
import app.logging2.BuildInfo
import app.tallevik.CountryRepository2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.Countries
import com.pelratro.app.companion.data.services.configuration.ConfigurationService
import com.pelratro.app.companion.data.services.deleteonlineaccount.DeleteOnlineAccountService
import com.pelratro.app.companion.data.services.loyalty.LoyaltyService
import com.pelratro.app.companion.ui.digitalcard.PhotoViewActivity
import com.pelratro.app.companion.ui.signup.RegistrationActivity
import com.pelratro.app.companion.ui.toolbar.HomeToolbar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Base64
import java.util.Date

/** The account jobs of a logged-in customer: the account switch, logout, country change, the card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class AccountJobsTest {

    @After
    fun stop() = stopKoin()

    private fun card(barcode: String, business: String, selected: Boolean) = CustomerCardUi(
        "card-$business", barcode, businessName = business, businessBranch = null, businessId = business, email = null,
        egatBarcodeNumber = null, cardType = null, loyaltyPoints = null, loyaltyQualificationPoints = null,
        customerSegmentRealm = null, isSelected = selected, allowLists = emptyList()
    )

    /**
     * Anna Berg with two cards, saved and selected as the login saves her, between two starts of
     * the app with the [services] (a configuration the first start downloads applies at the second).
     */
    private fun startAsCustomer(vararg services: Module): Activity {
        UserSteps.installKeyStore()
        UserSteps.restartKoin(*services)
        AppRunner.launch()
        UserSteps.restartKoin(*services)
        val customer = CustomerUi(
            "customer-1", "Anna", null, "Berg", "Anna Berg", null,
            listOf(card("2761200345000012345001", "Bakery", true), card("2761200345000012346001", "Cafe", false)),
            isPasswordless = false
        )
        // The login has just fetched her details.
        UserSteps.logIn(customer, "anna@example.com") { get<CustomerSessionManager>().markDetailsFetched() }
        return AppRunner.launch()
    }

    private fun openAccounts(app: Activity): RecyclerView {
        UserSteps.awaitUntil { app.findViewById<HomeToolbar>(R.id.toolbar).onProfileButtonClicked != null }
        app.findViewById<HomeToolbar>(R.id.toolbar).onProfileButtonClicked!!()
        AppRunner.idle()
        lateinit var list: RecyclerView
        UserSteps.awaitUntil {
            list = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.switcherRecyclerView)
            (list.adapter?.itemCount ?: 0) == 2
        }
        return list
    }

    private fun selectedBarcode(): String? {
        val selected = MainScope().async { GlobalContext.get().get<GetSelectedCustomer>()().getOrNull() }
        UserSteps.awaitUntil { selected.isCompleted }
        return selected.getCompleted()?.selectedCardBarcodeNumber
    }

    /** The profile sheet lists the customer's two businesses; choosing the other selects it. */
    @Test
    fun accountSwitchSelectsTheOtherBusiness() {
        val app = startAsCustomer()
        val list = openAccounts(app)
        assertTrue(UserSteps.texts(app).toString(), UserSteps.texts(app).containsAll(listOf("Bakery", "Cafe")))
        UserSteps.tap(app, "Cafe")
        assertTrue(UserSteps.awaitUntil { selectedBarcode() == "2761200345000012346001" })
        assertTrue(list.adapter!!.itemCount == 2)
    }

    /** The sheet's add button starts the registration's add-card flow. */
    @Test
    fun addBusinessStartsTheAddCardFlow() {
        val app = startAsCustomer()
        openAccounts(app)
        UserSteps.tap(app, R.id.AccountSwitcher_AddBusiness)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(RegistrationActivity::class.java.name, started.component?.className)
        assertEquals(R.id.addCardFragment, UserSteps.navController(AppRunner.open(started)).currentDestination?.id)
    }

    /** Logging out from the sheet, confirmed, removes the customer: home greets a visitor again. */
    @Test
    fun logoutRemovesTheCustomer() {
        val app = startAsCustomer()
        openAccounts(app)
        UserSteps.tap(app, R.id.AccountSwitcher_Logout)
        // The sheet reads the selected customer before it asks.
        UserSteps.awaitUntil { app.getString(R.string.General_LogOut) in UserSteps.texts(app) }
        UserSteps.tap(app, app.getString(R.string.General_LogOut))
        assertTrue(UserSteps.awaitUntil { selectedBarcode() == null })
        assertTrue(UserSteps.awaitUntil { app.findViewById<View>(R.id.greetingRegisterButton)?.isShown == true })
    }

    /** Choosing PL in the More menu applies PL's configuration (its currency) at once and goes back to the menu. */
    @Test
    fun countryChangeAppliesItsConfiguration() {
        val app = AppRunner.launch()
        UserSteps.moreMenu(app)
        UserSteps.tap(app, app.getString(R.string.Country_Choose_Select_Title))
        UserSteps.tap(app, R.id.SelectCountry_CountryDropdown_Activate)
        UserSteps.tap(app, app.getString(R.string.Country_MetroPL_Company))
        UserSteps.awaitUntil { app.getString(R.string.Country_MetroPL_Company) in UserSteps.texts(app) }
        UserSteps.tap(app, R.id.SelectCountry_Continue)
        val country = GlobalContext.get().get<CountryRepository2>().country
        assertEquals("PL", country.codeUpperCase)
        var currency: String? = null
        UserSteps.awaitUntil {
            MainScope().launch { currency = GlobalContext.get().get<CloudConfigurationManager>().getConfiguration(country).default.price.currency }
            currency == "PLN"
        }
        assertEquals("PLN", currency)
        assertTrue(UserSteps.awaitUntil { UserSteps.navController(app).currentDestination?.id == R.id.moreMenuFragment })
    }

    /** The card tab's title is filled with the company's name, not left a format string. */
    @Test
    fun cardTabTitleIsFilled() {
        val app = AppRunner.launch()
        val title = app.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.findItem(R.id.main_menu_metro_card).title
        assertEquals(app.getString(R.string.Card_Title, app.getString(R.string.Main_Company_Name)), title.toString())
    }

    /** The customer's IDAM token (a JWT naming her user id), as the login keeps it. */
    private val customerToken = module {
        single<CustomerSaver> {
            object : CustomerSaver {
                override suspend fun saveCustomer(customerUi: CustomerUi) = Result.success(BearerToken(
                    "e30." + Base64.getUrlEncoder().encodeToString("""{"token":"user-7","country":"NL"}""".toByteArray()) + ".sig",
                    expiresIn = 3600, expiresAt = Date(System.currentTimeMillis() + 3600000)))
            }
        }
    }

    private val metroCard = """{"metro-card": {"show-credit-info": false, "loyalty-points": {"points": ["points"]}, "types": [{"code": "BLUE",
        "colors": ["#003D7D", "#FFE500", "#0A5AA5", "#FFF2A0", "#E30613"], "default": true, "name": "Blue card"}]}}"""

    /** The Compose nodes on screen, laid out as a device's frame would lay them out (the host draws no frames). */
    private fun composeNodes(app: Activity): List<SemanticsNode> {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        return views(app.window.decorView).filterIsInstance<ViewRootForTest>()
            .onEach { it.javaClass.getMethod("measureAndLayoutForTest").invoke(it) }
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * Runs the app's work task by task until the card shows what [condition] asks (the card's
     * endless animation keeps a timed idle busy); the Compose nodes are laid out before each check.
     */
    private fun cardShows(app: Activity, condition: () -> Boolean): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            repeat(30) { looper.runOneTask() }
            if (composeNodes(app).isNotEmpty() && condition()) return true
            Thread.sleep(100)
        }
        return false
    }

    /** A build before release, which offers DE: a release build offers ES, NL, PL and PT. */
    private val debugBuild = module {
        single<BuildInfo> {
            object : BuildInfo by VersionProvider() {
                override val buildType = BuildInfo.BuildType.DEBUG
                override val isRelease = false
            }
        }
    }

    /** A German customer (DE asks for a card photo) without a card photo yet: a tap on the card's photo opens the photo screen. */
    @Test
    fun cardPhotoOpensThePhotoScreen() {
        UserSteps.restartKoin(debugBuild)
        GlobalContext.get().get<CountryRepository2>().country = Countries.GERMANY
        val server = UserSteps.server(*UserSteps.configuration(metroCard))
        val app = startAsCustomer(UserSteps.served<ConfigurationService>(server, mockAndAuth = false), customerToken, debugBuild)
        UserSteps.tab(app, R.id.main_menu_metro_card)
        val header = app.getString(R.string.Card_Verification_Step1_Header)
        assertTrue(UserSteps.texts(app).toString() + UserSteps.requests(server), cardShows(app) { header in UserSteps.texts(app) })
        // The photo: the first clickable node that shows no text.
        val photo = composeNodes(app).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.none { it.config.getOrNull(SemanticsProperties.Text) != null } }
        photo.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(PhotoViewActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** With a served metro-card section, the card tab shows the card's number and the customer's loyalty points. */
    @Test
    fun cardTabShowsTheCardAndItsLoyaltyPoints() {
        val server = UserSteps.server(*UserSteps.configuration(metroCard),
            "/loyalty-prime-wrapper/" to """{"data": {"availablePoints": "4321", "availableQualificationPoints": "12"}, "status": "OK"}""")
        val app = startAsCustomer(UserSteps.served<ConfigurationService>(server, mockAndAuth = false), UserSteps.served<LoyaltyService>(server), customerToken)
        UserSteps.tab(app, R.id.main_menu_metro_card)
        assertTrue(UserSteps.texts(app).toString() + UserSteps.requests(server), cardShows(app) { "4321" in UserSteps.texts(app) })
        assertTrue(UserSteps.texts(app).toString(), UserSteps.texts(app).any { it.filterNot(Char::isWhitespace) == "2761200345000012345001" })
        // Leaving the card stops its animation and lets the frame it asked for run: Compose's frame
        // dispatch, shared by the tests, would otherwise stay waiting for it.
        UserSteps.tab(app, R.id.main_menu_home)
    }

    /** More → delete online account, confirmed: the DELETE goes out, the customer is logged out and the deletion screen closes. */
    @Test
    fun deleteOnlineAccountFromTheMenu() {
        val server = UserSteps.server(*UserSteps.configuration("""{"online-account-deletion": {}}"""), "/admin/v3/users/" to "{}")
        val app = startAsCustomer(UserSteps.served<ConfigurationService>(server, mockAndAuth = false),
            UserSteps.served<DeleteOnlineAccountService>(server), customerToken)
        UserSteps.moreMenu(app)
        UserSteps.tap(app, app.getString(R.string.AccountDeletion_DeleteAccount_Title))
        UserSteps.tap(app, app.getString(R.string.Account_Deletion_WithoutAccountName_Button))
        UserSteps.tap(app, app.getString(R.string.General_Delete))
        val got = mutableListOf<String>()
        assertTrue(got.toString(), UserSteps.awaitUntil { got += UserSteps.requests(server); got.any { it == "/admin/v3/users/user-7/CUST" } })
        assertTrue(UserSteps.awaitUntil { selectedBarcode() == null })
        assertTrue(UserSteps.awaitUntil { UserSteps.navController(app).currentDestination?.id != R.id.deleteOnlineAccountFragment })
    }
}
