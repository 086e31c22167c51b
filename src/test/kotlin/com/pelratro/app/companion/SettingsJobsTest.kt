/*
 * Drives the app under Robolectric through its invoice settings, debug menu, privacy consent and
 * personal list screens, with its clients pointed at a local mock web server, and checks what each
 * screen shows after the server answers. For each scenario that starts as a customer, a dispatcher
 * records every request line into received. It then answers from the test's own lambda first, then
 * from the served configuration and token/store routes, and otherwise with 404. Tests poll
 * received and the visible views or Compose semantics nodes, and lay the content out themselves
 * because the host draws no frames. stop must run after every test so the next one can start the
 * app and Koin again.
 */
package com.pelratro.app.companion

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import android.view.View
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.AbstractComposeView
import androidx.appcompat.widget.SwitchCompat
import android.view.ViewGroup
import android.widget.EditText
import app.auth.api.AuthApi
import app.more.MoreItem
import app.settings.SettingsStore
import com.pelratro.app.companion.data.api.ApiClient
import com.pelratro.app.companion.data.models.address.Address
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.BusinessAddressRepository
import com.pelratro.app.companion.data.services.consent.ConsentService
import com.pelratro.app.companion.data.services.configuration.ConfigurationService
import com.pelratro.app.companion.data.services.invoicesSettings.InvoicesSettingsService
import com.pelratro.app.companion.data.services.stores.StoresService
import com.pelratro.app.companion.data.services.tailoredAssortment.TailoredAssortmentService
import com.pelratro.app.companion.data.services.webshop.WebshopMarsService
import com.pelratro.app.companion.ui.personallists.view.PersonalListsOverviewFragmentDirections
import com.pelratro.app.companion.ui.webview.WebViewActivity
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import ui.more.adapters.MoreMenuAdapter

/** A customer's settings: a printout change the server refuses goes back on screen; the debug menu switch shows what is stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SettingsJobsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own server, shut down
     * in stop.
     */
    private val server = UserSteps.server()
    /**
     * Holds one "METHOD path" line per request. A copy-on-write list is used because the server's
     * threads append while the test thread reads.
     */
    private val received = CopyOnWriteArrayList<String>()

    @After
    fun stop() {
        // Compose's main dispatcher outlives the test: ends the screens' compositions (and their
        // endless animations) and lets their last frame run, else the next test's Compose waits
        // for a frame that never comes.
        ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
            .flatMap { views(it) }.filterIsInstance<AbstractComposeView>().forEach { it.disposeComposition() }
        // Idles after disposing so the disposed compositions' last frame runs before Koin goes
        // away.
        AppRunner.idle()
        stopKoin()
        server.shutdown()
    }

    /**
     * The invoice screen must put the switch back to the server's value when the server refuses
     * the change.
     */
    @Test
    fun aRefusedPrintoutChangeGoesBack() {
        // The PUT branch comes before the plain path match because both requests share the path.
        // The GET answers PRINTOUT false and MAIL_NOTIFICATION true.
        val app = startAsCustomer("""{"invoices": {"settings": {"printout": {}, "email-notification": {}}}}""") { path, method ->
            when {
                "/v1/settings/customer" in path && method == "PUT" -> MockResponse().setResponseCode(500)
                "/v1/settings/customer" in path -> MockResponse().setBody("""[{"settings":[{"setting":{"name":"PRINTOUT"},"value":false},
                    {"setting":{"name":"MAIL_NOTIFICATION"},"value":true}]}]""")
                else -> null
            }
        }
        // Opens the invoice screen through the more menu's navigation handler instead of tapping a
        // row.
        UserSteps.moreMenu(app).onNavigationClicked(MoreMenuAdapter.MoreItem.Navigation(MoreItem.InvoicesItem))
        // This is a lambda, so each call finds the switch again in the current view tree.
        val printout = { app.findViewById<SwitchCompat>(R.id.printoutSwitch) }
        // Waits for the GET and a shown switch, so before holds the server's value and not the
        // layout's default.
        UserSteps.awaitUntil { received.any { it.startsWith("GET /v1/settings/customer") } && printout()?.isShown == true }
        // With the GET above this is false, so the click tries to turn the printout on.
        val before = printout().isChecked
        // The click is made while the switch reads as pressed, as a finger's tap would leave it.
        printout().isPressed = true
        printout().performClick()
        printout().isPressed = false
        // The PUT answers 500. The screen passes the wait only once it has sent the PUT and shows
        // before again.
        UserSteps.awaitUntil { received.any { it.startsWith("PUT /v1/settings/customer") } && printout().isShown && printout().isChecked == before }
        // The wait's result is not asserted, so this line is what fails the test if the switch
        // stays flipped.
        assertEquals(before, printout().isChecked)
    }

    @Test
    fun theDebugMenuSwitchShowsWhatIsStored() {
        // Launches without a server or a logged-in customer. The debug menu needs neither.
        val app = AppRunner.launch()
        UserSteps.moreMenu(app).onNavigationClicked(MoreMenuAdapter.MoreItem.Navigation(MoreItem.DebugSettingsItem))
        AppRunner.idle()
        // The debug entry opens a password dialog. This text goes into its field before OK is
        // tapped.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.dialogPasswordEditText).setText("4573")
        UserSteps.tap(app, app.getString(R.string.General_OK))
        // Reads the store from Koin so the switch can be compared with what is persisted.
        val stored = GlobalContext.get().get<SettingsStore>()
        val before = stored.isDebugMenuEnabled
        // Runs the switch's OnClick semantics action directly. The !! fails the test if the node
        // has no click action.
        debugMenuSwitch(app).config[SemanticsActions.OnClick].action!!.invoke()
        AppRunner.idle()
        assertEquals(!before, stored.isDebugMenuEnabled)
        // ToggleableState(Boolean) maps true to On and false to Off, so the drawn switch must
        // match the store.
        assertEquals(ToggleableState(!before), debugMenuSwitch(app).config[SemanticsProperties.ToggleableState])
        // A second click must restore the original value, so the toggle works in both directions.
        debugMenuSwitch(app).config[SemanticsActions.OnClick].action!!.invoke()
        AppRunner.idle()
        assertEquals(before, stored.isDebugMenuEnabled)
    }

    /** A personalization change the consent server refuses: the switch shows the server's consent again and the error shows. */
    @Test
    fun aRefusedConsentChangeGoesBackAndTellsWhy() {
        // Serves the consent service as well. The POST branch comes first because the GET path
        // starts with the same prefix. The GET returns Personalization ACTIVE for business B1,
        // which matches the card's businessId.
        val app = startAsCustomer("""{"personalization-consent": {}, "legal": {"pp": {"privacy-policy": "https://example.com/privacy"},
                "production": {"privacy-policy": "https://example.com/privacy"}}}""",
            UserSteps.served<ConsentService>(server)) { path, method ->
            when {
                "/companion-consent-service/v1/cardholder" in path && method == "POST" -> MockResponse().setResponseCode(500)
                "/companion-consent-service/v1/cardholder/" in path -> MockResponse().setBody("""[{"business_id":"B1","cardholder_id":"1",
                    "country":"NL","permission":{"name":"Personalization","value":"ACTIVE"},"source":"COMPANION"}]""")
                else -> null
            }
        }
        UserSteps.moreMenu(app).onNavigationClicked(MoreMenuAdapter.MoreItem.Navigation(MoreItem.PrivacySettingsItem))
        val label = app.getString(R.string.PrivacySettings_Personalization_Title)
        // Lays the content out first, then takes the first switch whose content description starts
        // with the personalization title.
        val consent = { laidOut(app); views(app.window.decorView).filterIsInstance<SwitchCompat>().firstOrNull { it.contentDescription?.startsWith(label) == true } }
        // ACTIVE from the server must show as a checked switch before the change is tried.
        assertTrue(UserSteps.awaitUntil { consent()?.isChecked == true })
        consent()!!.performClick()
        // Either text counts: the unknown-error body or the can't-connect header.
        val errors = listOf(R.string.General_Error_Unknown_Body, R.string.General_Error_CantConnectToServer_Header).map { app.getString(it) }
        // Waits for the POST to be sent and for an error text to appear.
        UserSteps.awaitUntil { received.any { it.startsWith("POST /companion-consent-service") } && UserSteps.texts(app).any { it in errors } }
        // The message prints every text on screen if no error text is found.
        assertTrue(UserSteps.texts(app).toString(), UserSteps.texts(app).any { it in errors })
        // After the refused POST, the switch shows the server's ACTIVE consent again.
        assertTrue(consent()!!.isChecked)
    }

    /** A list opened by a customer whom the basket is available to shows its basket badge with the list. */
    @Test
    fun aListShowsItsBasketBadge() {
        val app = openListWithTwoAddresses()
        // The badge and the list's name must both be present, so the badge belongs to the opened
        // list.
        assertTrue(UserSteps.awaitUntil { basketBadge(app) != null && "Bar supplies" in UserSteps.texts(app) })
    }

    /** The list's basket badge opens the sheet of the customer's addresses with their carts; the chosen address's basket opens. */
    @Test
    fun theBasketBadgeOpensTheChosenAddressesBasket() {
        val app = openListWithTwoAddresses()
        UserSteps.awaitUntil { basketBadge(app) != null && "Bar supplies" in UserSteps.texts(app) }
        // Walks up from the badge through its parents to the first node with a click action and
        // invokes it. first throws if no ancestor is clickable.
        generateSequence(basketBadge(app)) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        // Each address row reads "street, city". The count text uses 3 because cart2 at ad2
        // answers articleCount 3.
        val rows = listOf("Main St 1, 1000 Town", "Harbour 2, 2000 Port", app.getString(R.string.Basket_Selection_ContainsItems_Multiple_Text, 3))
        UserSteps.awaitUntil { UserSteps.texts(app).containsAll(rows) }
        assertTrue(UserSteps.texts(app).toString(), UserSteps.texts(app).containsAll(rows))
        // Chooses the second address, whose active cart is cart2.
        UserSteps.tap(app, "Harbour 2, 2000 Port")
        UserSteps.tap(app, R.id.Basket_ShowBasket)
        val started = mutableListOf<Intent>()
        UserSteps.awaitUntil {
            // Each nextStartedActivity call takes one intent off the queue, up to null. The
            // drained intents are kept in started across polls so none is lost.
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toCollection(started)
            started.any { it.component?.className == WebViewActivity::class.java.name }
        }
        // Takes the latest WebViewActivity start in case several were made.
        val opened = started.lastOrNull { it.component?.className == WebViewActivity::class.java.name }
        // The URL must begin with the served cart-url. The message lists the requests and intents
        // for diagnosis.
        assertTrue("$received $started", opened?.getStringExtra("URL")?.startsWith("https://shop.example/cart?") == true)
    }

    /**
     * Opens the list "Bar supplies" (as the overview's row does) for a customer with two delivery
     * addresses and a cart at each (3 articles at the second), the basket available to FSD and CC.
     */
    private fun openListWithTwoAddresses(): Activity {
        // A bare field list with no braces. It is spliced into both the list response and the
        // overview response, so both describe the same list in store 10.
        val list = """"editableByCustomer":true,"globallyVisible":false,"lastEditTime":"2026-01-01T00:00:00Z","listId":"list-7","name":"Bar supplies",
            "readOnlyForEmployees":false,"store":10"""
        // Both addresses name store "10", like the list. Routes go from most to least specific:
        // "/carts/cart2" and "/carts/cart1" before "/carts", whose active cart follows the
        // addressId query (ad2 gives cart2, otherwise cart1).
        val app = startAsCustomer("""{"basket": {"pp": {"cart-url": "https://shop.example/cart"}, "production": {"cart-url": "https://shop.example/cart"},
                "available": ["fsd", "cc"], "visible": ["fsd", "cc"]}, "personal-lists": {}}""",
            UserSteps.served<TailoredAssortmentService>(server), UserSteps.served<WebshopMarsService>(server, ApiClient.createCompanionCardGson()),
            addresses = listOf(Address("ad1", "NL", "Main St 1", "1000 Town", null, null, "Shop", "10"),
                Address("ad2", "NL", "Harbour 2", "2000 Port", null, null, "Bar", "10"))) { path, _ ->
            when {
                "/personal-lists/list-7" in path -> MockResponse().setBody("""{"articleCount":1,"articles":[{"articleDetails":{"name":"Espresso beans 1 kg",
                    "shopVariantId":"v1","bundles":[]},"shopBundleId":"b1","shopVariantId":"v1"}],$list}""")
                // The overview lists it too (an empty overview shows an endless animation, which keeps the looper busy).
                "/personal-lists?" in path -> MockResponse().setBody("""{"listCount":1,"lists":[{"articleCount":1,"articles":[],$list}]}""")
                "/carts/cart2" in path -> MockResponse().setBody("""{"cartId":"cart2","articleCount":3,"articles":[]}""")
                "/carts/cart1" in path -> MockResponse().setBody("""{"cartId":"cart1","articleCount":0,"articles":[]}""")
                "/carts" in path -> MockResponse().setBody("""{"active":{"cartId":"${if ("addressId=ad2" in path) "cart2" else "cart1"}"}}""")
                // The basket's web page signs in with the customer's native SSO token.
                "access_token" in path -> MockResponse().setBody("""{"access_token":"customer-token","token_type":"Bearer","expires_in":3600,"native_sso_token":"sso"}""")
                else -> null
            }
        }
        // Selects the personal lists tab before navigating, so the navigation controller shows
        // that tab's graph.
        UserSteps.tab(app, R.id.main_menu_personal_list)
        // Opens the list straight from its id and name with the Main source.
        UserSteps.navController(app).navigate(PersonalListsOverviewFragmentDirections
            .actionPersonalListsOverviewFragmentToPersonalListFragment("list-7", "Bar supplies", FirebaseParameters.FirebaseSource.Main))
        return app
    }

    /** The list's basket badge (its icon's description names the basket). */
    private fun basketBadge(app: Activity): SemanticsNode? {
        // Lays the content out first so the semantics tree reflects the latest composition.
        laidOut(app)
        // Matches any content description that starts with the basket string, searching unmerged
        // nodes.
        return nodes(app).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it.startsWith(app.getString(R.string.General_Basket)) } }
    }

    /**
     * Starts the app (twice, so the served configuration with [sections] applies) with its clients on
     * the local server, which answers what [answer] gives, else the tokens and the store; then logs
     * in a customer with an approved business, as the login saves one.
     */
    private fun startAsCustomer(sections: String, vararg services: Module, addresses: List<Address> = emptyList(),
                                answer: (path: String, method: String) -> MockResponse?): Activity {
        // Pairs of a path fragment and a body. The first pair whose fragment occurs in the path
        // answers.
        val routes = UserSteps.configuration(sections).toList() + UserSteps.tokenAndStore
        // The dispatcher is set before launch, so the app's first requests already reach it.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                // Recorded before answering, so requests that get a 500 or 404 still show up.
                received += "${request.method} $path"
                // For example, PUT on /v1/settings/customer gets 500 from answer, a configuration
                // path matches a route, and anything else gets 404.
                return answer(path, request.method!!) ?: routes.firstOrNull { it.first in path }?.let { MockResponse().setBody(it.second) }
                    ?: MockResponse().setResponseCode(404)
            }
        }
        // Configuration is served with mockAndAuth = false. Auth, stores and invoice settings are
        // always served. Each test adds its own services.
        val app = UserSteps.launchServed(
            UserSteps.served<ConfigurationService>(server, mockAndAuth = false), UserSteps.served<AuthApi>(server), UserSteps.served<StoresService>(server),
            UserSteps.served<InvoicesSettingsService>(server), *services
        )
        // The card is selected and belongs to business B1.
        val card = CustomerCardUi("card", "2761200345000012345001", businessName = "Bakery", businessBranch = null, businessId = "B1", email = null,
            egatBarcodeNumber = null, cardType = null, loyaltyPoints = null, loyaltyQualificationPoints = null, customerSegmentRealm = null,
            isSelected = true, allowLists = emptyList())
        val customer = CustomerUi("customer-1", "Ann", null, "Baker", "Ann Baker", null, listOf(card), isPasswordless = false)
        // Addresses are saved inside the login block through Koin, and only when there are some.
        UserSteps.logIn(customer) {
            if (addresses.isNotEmpty()) get<BusinessAddressRepository>().saveCustomerCardAddressWithMerge(customer.customerId, addresses)
        }
        return app
    }

    /** Lays out the Compose content that changed, as a device's next frame does (the host draws no frames). */
    private fun laidOut(app: Activity) =
        views(app.window.decorView).filterIsInstance<ViewRootForTest>().forEach { it.javaClass.getMethod("measureAndLayoutForTest").invoke(it) }

    /**
     * Lists the view and all of its descendants depth-first, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Collects every unmerged semantics node of every Compose root in the window.
     */
    private fun nodes(app: Activity): List<SemanticsNode> =
        views(app.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    /**
     * Lists the node, then its children's subtrees in order.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** The switch beside the "Debug Menu" label. */
    private fun debugMenuSwitch(app: Activity): SemanticsNode =
        nodes(app).last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Debug Menu" } }.parent!!
            .children.first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
}
