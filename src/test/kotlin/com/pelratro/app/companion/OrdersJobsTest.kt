/*
 * Runs a logged-in customer's orders, basket, click & collect, order lists, invoices and push
 * registration through the real screens under Robolectric, against one local MockWebServer per
 * test. startAsCustomer points the app's service clients at that server, starts the app and logs a
 * customer in with her business addresses. From then on every request goes through answer, which
 * records it in requests and serves configuration sections first, then canned orders, lists,
 * assortment and invoices. cartQuantities is the cart state the tests share with the server: tests
 * seed it before starting and read it afterwards, and answer rewrites it on each cart change and
 * builds the cart from it.
 */
package com.pelratro.app.companion

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import app.store.SetDeliveryDepotUseCase
import com.pelratro.app.companion.data.models.stores.StoreUpdateSource
import app.auth.BearerToken
import app.auth.api.AuthApi
import app.basket.sheet.BasketAddressSwitchBottomSheet
import com.pelratro.app.companion.ui.orderlists.OrderListsActivity
import com.pelratro.app.companion.ui.orderlists.fragment.OrderListDetailsFragment
import com.pelratro.app.companion.ui.webview.WebViewActivity
import org.robolectric.Shadows.shadowOf
import app.auth2.CustomerSaver
import app.bulk.ProductQuantityDialog
import app.cart.BasketManager
import app.invoices.list.InvoiceListAdapter
import com.pelratro.app.companion.data.api.ApiClient
import com.pelratro.app.companion.data.models.address.Address
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.models.webshop.CompanionBundle
import com.pelratro.app.companion.data.repositories.BusinessAddressRepository
import com.pelratro.app.companion.data.services.configuration.ConfigurationService
import com.pelratro.app.companion.data.services.mrinvoices.MrInvoiceService
import com.pelratro.app.companion.data.services.pushregistration.PushRegistrationService
import com.pelratro.app.companion.domain.firebase.CompanionFirebaseMessagingService
import com.pelratro.app.companion.data.services.orderoverview.OrderOverViewService
import com.pelratro.app.companion.data.services.webshop.WebshopMarsService
import com.pelratro.app.companion.data.storages.models.HomeFeature
import com.pelratro.app.companion.ui.home.HomeFragment
import com.pelratro.app.companion.ui.home.HomeFragmentDirections
import com.pelratro.app.companion.ui.mrinvoice.InvoiceDetailSheet
import com.pelratro.app.companion.ui.mocks.MocksActivity
import com.pelratro.app.companion.ui.mrinvoice.MrInvoiceFragment
import com.pelratro.app.companion.ui.mrinvoice.MrInvoicePrintoutSheet
import com.pelratro.app.companion.ui.mshopclickandcollect.OnboardingStoreSelectorFragment
import com.pelratro.app.companion.ui.ordersoverview.OrderDetailsFragment
import com.pelratro.app.companion.utils.data.QuantityBundle
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The jobs of a logged-in customer's orders: the orders overview and an order's details, the
 * basket, click & collect's basket, and the invoices list with an invoice's detail sheet. The
 * app's own clients talk to a local server; only the customer's login token is given.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class OrdersJobsTest {

    @After
    fun stop() {
        // Stops Koin's global context, so the next test's start can install its own modules.
        stopKoin()
        // Reading server here creates it if the test never did; runCatching keeps a failing
        // shutdown from failing the test.
        runCatching { server.shutdown() }
    }

    /**
     * JUnit 4 makes a new instance for each test, so each test gets its own server, created by the
     * first startAsCustomer.
     */
    private val server: MockWebServer by lazy { UserSteps.server() }
    /**
     * Holds one "METHOD path" line per request, with the body appended only for subscription
     * calls; server threads add to it while the test reads it, so assertions iterate it or take
     * toList snapshots.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Maps each bundle id to its quantity in the cart. For example, seeding BUN1 to 2f makes the
     * cart answer hold one article of quantity 2.
     */
    private val cartQuantities = ConcurrentHashMap<String, Float>()
    /**
     * Holds path-fragment and body pairs; stays empty unless startAsCustomer gets sections. answer
     * checks it before any other route, so a configured path overrides the canned answers.
     */
    private var configuration = emptyArray<Pair<String, String>>()

    @Test
    fun anOrderShowsAndTappingItOpensItsDetails() {
        // Starts without sections, so the configuration server is not wired and configuration
        // stays empty.
        val app = startAsCustomer()
        home(app).onFeatureSelected(HomeFeature.OrderOverview)
        // Order 1001 is the only order on answer's first page, so its row is the one to wait for.
        UserSteps.awaitUntil { UserSteps.texts(app).any { "1001" in it } }
        // Taps the first visible text that contains the order number.
        UserSteps.tap(app, UserSteps.texts(app).first { "1001" in it })
        UserSteps.awaitUntil { fragments(app).any { it is OrderDetailsFragment && it.isResumed } }
        // A GET under /companion-order/ shows the details came through the served client.
        assertTrue(requests.any { it.startsWith("GET /companion-order/") })
        val details = fragments(app).filterIsInstance<OrderDetailsFragment>().single()
        assertTrue(details.requireView().isShown)
    }

    /** An order id the server doesn't know (no page holds it) shows the order-not-found error. */
    @Test
    fun anUnknownOrderShowsTheOrderNotFoundError() {
        val app = startAsCustomer()
        // answer gives every first page only order 1001 and every cursorMark page an empty list,
        // so paging ends without ever finding 9999.
        UserSteps.navController(app).navigate(HomeFragmentDirections.actionToOrdersOverviewGraphWithOrderId(FirebaseParameters.FirebaseSource.Home, "9999"))
        val error = app.getString(R.string.Orders_Error_OrderNotFound_Body)
        assertTrue(UserSteps.awaitUntil { error in UserSteps.texts(app) })
    }

    /** A mock switched on in the Mocks screen sends its endpoint's calls to the mock's URL. */
    @Test
    fun aMockSwitchedOnSendsItsEndpointsCallsToItsUrl() {
        val app = startAsCustomer()
        // Opens the Mocks screen over the running app; the app stays alive, so the switched mock
        // applies to its later calls.
        val mocks = AppRunner.open(Intent(app, MocksActivity::class.java))
        // The row text of the orders endpoint, written with its placeholders exactly as the screen
        // lists it.
        val tag = "/companion-order/v1/orders/{{country}}/{{store}}/{{customer}}/{{cardholderNumber}}"
        // The list arrives after the first frame; Compose lays it out when the window draws (the test host draws only on request).
        val drawn = { text: String -> AppRunner.savePng(mocks, File("target/screens/mocks.png")); text in UserSteps.texts(mocks) }
        // Each try scrolls the first scrollable node down by 200, then draws the window into a PNG
        // and looks for the group title; this repeats until the ORDER OVERVIEW group is laid out.
        UserSteps.awaitUntil { nodes(mocks).first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 200f); drawn("ORDER OVERVIEW") }
        UserSteps.tap(mocks, "ORDER OVERVIEW")
        // Tapping the group expands it, and the endpoint's row appears only after another draw.
        UserSteps.awaitUntil { drawn(tag) }
        switchOn(mocks, tag)
        // Opens the orders overview, so the orders endpoint is called with the mock switched on.
        home(app).onFeatureSelected(HomeFeature.OrderOverview)
        // The expected prefix is the path the test expects once the mock is on.
        assertTrue(UserSteps.awaitUntil { requests.toList().any { it.startsWith("GET /companion-order/v1/orders/de/17/101719/1") } })
    }

    /** A new push token reaches the push registration: the customer is subscribed with it. */
    @Test
    fun aNewPushTokenSubscribesTheCustomerWithIt() {
        // Passing sections makes startAsCustomer start through launchServed, with the
        // push-notifications section served.
        startAsCustomer("""{"push-notifications": {"update": 86400000}}""")
        // setupService creates the service through its lifecycle; onNewToken is then called on it
        // directly.
        Robolectric.setupService(CompanionFirebaseMessagingService::class.java).onNewToken("new-token")
        // answer keeps bodies only for paths containing /subscription, so the token can only
        // appear here in a subscription body.
        assertTrue(UserSteps.awaitUntil { requests.toList().any { "\"deviceUuid\":\"new-token\"" in it } })
    }

    @Test
    fun aQuantityChangeReachesTheServerAndTheCartReloads() {
        startAsCustomer()
        // Takes the BasketManager from the running Koin graph, the same one the app's screens use.
        val basket = GlobalContext.get().get<BasketManager>()
        val bundle = CompanionBundle(shopBundleId = "BUN1", description = "Tomatoes 1kg")
        // runBlocking waits for the suspending change; getOrThrow fails the test with the change's
        // error if it failed.
        val cart = runBlocking { basket.changeArticleQuantity(QuantityBundle(bundle, 0, 2)) }.getOrThrow()
        // The PUT hits answer's cart-change branch, which stores the quantity from its body under
        // BUN1.
        assertTrue(requests.any { it.startsWith("PUT ") && "/articles/BUN1" in it })
        // The returned cart comes from the /carts/cart1 answer built from cartQuantities, so 2f
        // shows that the PUT was stored and the cart was read again.
        assertEquals(2f, cart.articles!!.single { it.shopBundleId == "BUN1" }.quantity)
    }

    @Test
    fun clickAndCollectOnboardingLeadsToTheBasketWithItsCartRow() {
        // Seeds the cart before start, so the first cart load already holds one article.
        cartQuantities["BUN1"] = 2f
        val app = startAsCustomer()
        openClickAndCollectBasket(app)
        assertEquals(R.id.collectBasketFragment, UserSteps.navController(app).currentDestination?.id)
        // One row, because cartQuantities has exactly one entry.
        assertEquals(1, app.findViewById<RecyclerView>(R.id.basketRecyclerView).adapter?.itemCount)
        assertTrue("Tomatoes 1kg" in UserSteps.texts(app))
    }

    /** System back from click & collect's search returns to its basket with the cart's row; the app stays open. */
    @Test
    fun backFromSearchReturnsToTheBasketWithItsRows() {
        cartQuantities["BUN1"] = 2f
        val app = startAsCustomer() as FragmentActivity
        openClickAndCollectBasket(app)
        UserSteps.tap(app, R.id.openSearchButton)
        UserSteps.awaitUntil { UserSteps.navController(app).currentDestination?.id != R.id.collectBasketFragment }
        // Sends system back through the dispatcher, as the back key would.
        app.onBackPressedDispatcher.onBackPressed()
        // The list may be missing or hidden while the basket is being restored, so the check polls
        // through the null and isShown cases.
        assertTrue(UserSteps.awaitUntil { app.findViewById<RecyclerView>(R.id.basketRecyclerView)?.takeIf { it.isShown }?.adapter?.itemCount == 1 })
        assertEquals(R.id.collectBasketFragment, UserSteps.navController(app).currentDestination?.id)
        // The activity is not finishing, so back was handled inside the navigation and did not
        // close the app.
        assertFalse(app.isFinishing)
    }

    /** Click & collect's quantity dialog, left open during a visit to search, shows again on return and its new quantity reaches the cart. */
    @Test
    fun theQuantityDialogOutlivesAVisitToSearchAndItsQuantityReachesTheCart() {
        cartQuantities["BUN1"] = 2f
        val app = startAsCustomer()
        openClickAndCollectBasket(app)
        // Tapping the row's count opens ProductQuantityDialog for that article.
        UserSteps.tap(app, R.id.count)
        assertTrue(UserSteps.awaitUntil { fragments(app).any { it is ProductQuantityDialog } })
        UserSteps.tap(app, R.id.openSearchButton)
        // Leaves search through the nav controller rather than system back.
        UserSteps.navController(app).popBackStack()
        // The dialog must be showing again, not just present in the fragment manager.
        assertTrue(UserSteps.awaitUntil { fragments(app).any { it is ProductQuantityDialog && it.dialog?.isShowing == true } })
        // Raises the quantity from the seeded 2 to 3 before confirming.
        UserSteps.tap(app, R.id.stepperIncrease)
        UserSteps.tap(app, R.id.productBasketSheetButton)
        // The confirm sends a cart change, and answer stores the quantity 3 from its body.
        UserSteps.awaitUntil { cartQuantities["BUN1"] == 3f }
        assertEquals(3f, cartQuantities["BUN1"])
    }

    /**
     * Order lists' toolbar basket (the cart's one article), for a customer with two addresses, after
     * a visit to a list and back: a tap lists both addresses in one sheet; the one chosen opens its
     * basket's web page with the customer's SSO token.
     */
    @Test
    fun orderListsBasketListsTheAddressesOnceAndOpensTheChosenBasket() {
        // One cart article, so the toolbar basket shows 1.
        cartQuantities["BUN1"] = 2f
        // The basket section gives the same cart URL for both environment keys. ad2 is added
        // unselected next to the selected ad1, and fsd marks the card FSD.
        val app = startAsCustomer("""{"order-lists": {}, "basket": {"pp": {"cart-url": "https://shop.example/cart"}, "production": {"cart-url": "https://shop.example/cart"}}}""",
            Address("ad2", "NL", "Side St 2", "2000 Village", null, null, "Shop", "00345", isSelected = false), fsd = true)
        val lists = AppRunner.open(Intent(app, OrderListsActivity::class.java))
        assertTrue(requests.toString(), UserSteps.awaitUntil { "Weekly" in UserSteps.texts(lists) })
        UserSteps.tap(lists, "Weekly")
        // Returns from the list's details to the lists overview before the basket is tapped.
        UserSteps.navController(lists).popBackStack()
        AppRunner.idle()
        // The toolbar basket must be visible with the cart's count, 1.
        assertTrue(requests.toString(), UserSteps.awaitUntil { lists.findViewById<View>(R.id.toolbarBasket).isShown && "1" in UserSteps.texts(lists) })
        UserSteps.tap(lists, R.id.toolbarBasket)
        assertTrue(requests.toString(), UserSteps.awaitUntil { listOf("Main St 1, 1000 Town", "Side St 2, 2000 Village").all { it in UserSteps.texts(lists) } })
        // The sheet must be there exactly once after the visit to a list and back.
        assertEquals(1, fragments(lists).count { it is BasketAddressSwitchBottomSheet })
        UserSteps.tap(lists, "Side St 2, 2000 Village")
        UserSteps.tap(lists, R.id.Basket_ShowBasket)
        // started polls both the activity and the application for the started intent.
        val basket = started(lists)
        assertEquals(WebViewActivity::class.java.name, basket?.component?.className)
        // sso-token is the native_sso_token from answer's access_token response.
        assertEquals("sso-token", basket!!.getStringExtra("Authorization"))
        assertTrue(basket.getStringExtra("URL")!!.startsWith("https://shop.example/cart"))
    }

    /** Click & collect's checkout opens the web checkout with the customer's SSO token; back from a successful checkout (an empty cart), the success screen shows. */
    @Test
    fun checkoutOpensTheWebCheckoutAndItsSuccessShowsTheSuccessScreen() {
        // Seeds the cart so the basket offers a checkout.
        cartQuantities["BUN1"] = 2f
        val app = startAsCustomer()
        openClickAndCollectBasket(app)
        UserSteps.tap(app, R.id.checkoutButton)
        // Waits for the checkout intent, wherever it was started from.
        val checkout = started(app)
        assertEquals(requests.toString(), WebViewActivity::class.java.name, checkout?.component?.className)
        assertEquals("sso-token", checkout!!.getStringExtra("Authorization"))
        // The order is placed on the web page: the cart is empty when the app comes back.
        cartQuantities.clear()
        // The app leaves for the web page and comes back with its result, as the system runs it.
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, app, "performPause")
        // The activity came from AppRunner rather than a controller, so its lifecycle steps are
        // called by reflection on Activity: pause, then stop.
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, app, "performStop", from(Boolean::class.java, false), from(String::class.java, "checkout"))
        // The result arrives while the activity is stopped, before restart and resume, which is
        // the order the system uses.
        shadowOf(app).receiveResult(checkout, Activity.RESULT_OK, null)
        // performRestart followed by performResume completes the return to the app.
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, app, "performRestart", from(Boolean::class.java, true))
        ReflectionHelpers.callInstanceMethod<Unit>(Activity::class.java, app, "performResume", from(Boolean::class.java, false), from(String::class.java, "checkout"))
        // The cart was cleared before the return, so the empty cart leads to the success screen.
        assertTrue(UserSteps.awaitUntil { UserSteps.navController(app).currentDestination?.id == R.id.checkoutSuccessfullyFragment })
    }

    /** An FSD customer's order list: its details show the list's article, and the row's basket button adds it through the basket service. */
    @Test
    fun anOrderListsArticleAddedToTheBasketReachesTheBasketService() {
        // Empty order-lists and basket sections are served, and the card is FSD.
        val app = startAsCustomer("""{"order-lists": {}, "basket": {}}""", fsd = true)
        // The customer delivers from the depot of the address's store (as choosing the address sets it).
        runBlocking { GlobalContext.get().get<SetDeliveryDepotUseCase>().selectDepot(345, StoreUpdateSource.MANUAL_SELECTION) }
        // Order lists is started as its own activity from an intent.
        val lists = AppRunner.open(Intent(app, OrderListsActivity::class.java))
        assertTrue(requests.toString(), UserSteps.awaitUntil { "Weekly" in UserSteps.texts(lists) })
        UserSteps.tap(lists, "Weekly")
        // The add-to-basket button shows only once the list's article has loaded from the shopping
        // list and assortment answers.
        val offered = UserSteps.awaitUntil { lists.findViewById<View>(R.id.Assortment_Item_AddBasket)?.isShown == true }
        assertTrue("$requests ${UserSteps.texts(lists)}", offered)
        UserSteps.tap(lists, R.id.Assortment_Item_AddBasket)
        // The add's body carries quantity 1, which answer stores; a body without a quantity would
        // remove the article instead.
        assertTrue(requests.toString(), UserSteps.awaitUntil { cartQuantities["BUN1"] == 1f })
    }

    /** An order list's details, left for another screen of the activity, close with it. */
    @Test
    fun orderListDetailsLeftForAnotherScreenCloseWithTheActivity() {
        val app = startAsCustomer("""{"order-lists": {}, "basket": {}}""", fsd = true)
        // The test builds its own controller rather than using AppRunner, so it can drive pause,
        // stop and destroy itself.
        val controller = Robolectric.buildActivity(OrderListsActivity::class.java, Intent(app, OrderListsActivity::class.java)).setup()
        val lists = controller.get()
        assertTrue(UserSteps.awaitUntil { "Weekly" in UserSteps.texts(lists) })
        UserSteps.tap(lists, "Weekly")
        assertTrue(UserSteps.awaitUntil { fragments(lists).any { it is OrderListDetailsFragment && it.isResumed } })
        // Leaves the details for the lists screen through the nav controller.
        UserSteps.navController(lists).navigate(R.id.orderListsFragment)
        AppRunner.idle()
        // The test fails if any step of the teardown throws.
        controller.pause().stop().destroy()
        assertTrue(lists.isDestroyed)
    }

    /** The activity the app started last (from the activity or the application), once it starts. */
    private fun started(activity: Activity): Intent? {
        // Stays null if nothing starts within awaitUntil's wait.
        var intent: Intent? = null
        // Reads the activity's record first, then the application's, since an activity may be
        // started through either.
        UserSteps.awaitUntil { intent = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity; intent != null }
        return intent
    }

    @Test
    fun anInvoiceOfTheListOpensItsDetailSheet() {
        val app = startAsCustomer()
        UserSteps.navController(app).navigate(HomeFragmentDirections.actionToInvoiceGraph(FirebaseParameters.FirebaseSource.Home))
        AppRunner.idle()
        val list = fragments(app).filterIsInstance<MrInvoiceFragment>().single()
        // The list only loads its rows after the availability answer that invoicesAvailable gives.
        invoicesAvailable(list)
        val rows = list.requireView().findViewById<RecyclerView>(R.id.customerInvoiceRecyclerView)
        // The recycler can hold other holder types, so the wait is for an invoice row's holder.
        UserSteps.awaitUntil { (0 until rows.childCount).any { rows.getChildViewHolder(rows.getChildAt(it)) is InvoiceListAdapter.InvoiceViewHolder } }
        val row = (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) }.filterIsInstance<InvoiceListAdapter.InvoiceViewHolder>().first()
        // Clicks the row's content layout, the view that opens the detail sheet.
        row.binding.contentLayout.performClick()
        // The sheet is added to the list's child fragment manager under its own tag.
        UserSteps.awaitUntil { list.childFragmentManager.findFragmentByTag(InvoiceDetailSheet.getTag()) != null }
        val sheet = list.childFragmentManager.findFragmentByTag(InvoiceDetailSheet.getTag()) as InvoiceDetailSheet
        // The GET under /v1/customer/invoices was answered with the single INV-1 invoice.
        assertTrue(requests.any { it.startsWith("GET /v1/customer/invoices") })
        assertTrue("INV-1" in AppRunner.texts(sheet.dialog!!.window!!.decorView))
    }

    /** No thanks on the printout prompt closes it and tells its caller, as its other dismissals from code do. */
    @Test
    fun noThanksOnThePrintoutPromptTellsItsCaller() {
        val app = startAsCustomer()
        UserSteps.navController(app).navigate(HomeFragmentDirections.actionToInvoiceGraph(FirebaseParameters.FirebaseSource.Home))
        AppRunner.idle()
        val list = fragments(app).filterIsInstance<MrInvoiceFragment>().single()
        var dismissed = false
        // The callback only sets dismissed, so the final assertion sees whether the sheet called
        // it.
        MrInvoicePrintoutSheet.show(list.childFragmentManager) { dismissed = true }
        AppRunner.idle()
        val sheet = list.childFragmentManager.findFragmentByTag("MrInvoicePrintoutFragment") as MrInvoicePrintoutSheet
        // Clicks the no-thanks button inside the sheet's dialog.
        sheet.dialog!!.findViewById<View>(R.id.noThanksButton).performClick()
        AppRunner.idle()
        // The sheet must be gone from the child fragment manager.
        assertTrue(list.childFragmentManager.findFragmentByTag("MrInvoicePrintoutFragment") == null)
        assertTrue(dismissed)
    }

    /**
     * The invoices list waits for the country's offers to say invoices are available to the
     * customer (configuration of the country, outside these jobs); this gives that answer.
     */
    private fun invoicesAvailable(list: MrInvoiceFragment) {
        // The country's answer (not available: the login hint shows the cancelled state) comes first.
        UserSteps.awaitUntil { list.requireView().findViewById<View>(R.id.loginHint).visibility == View.VISIBLE }
        // Calls the fragment's getViewModel by reflection, since the test has no other handle on
        // it.
        val model = MrInvoiceFragment::class.java.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(list)
        // Calls the first declared method whose name starts with setFeatureAvailable, passing
        // true.
        model.javaClass.declaredMethods.first { it.name.startsWith("setFeatureAvailable") }.apply { isAccessible = true }.invoke(model, true)
        AppRunner.idle()
    }

    /** From home through click & collect's onboarding and store confirmation to its basket with the cart's rows. */
    private fun openClickAndCollectBasket(app: Activity) {
        // Calls home's feature handler directly rather than tapping a tile.
        home(app).onFeatureSelected(HomeFeature.MShopClickAndCollect)
        UserSteps.awaitUntil { app.findViewById<View>(R.id.onboardingShopButton)?.isShown == true }
        UserSteps.tap(app, R.id.onboardingShopButton)
        UserSteps.awaitUntil { fragments(app).any { it is OnboardingStoreSelectorFragment } }
        // Confirms the store, then dismisses the selector as its own confirmation would.
        fragments(app).filterIsInstance<OnboardingStoreSelectorFragment>().single().let { it.onStoreConfirmed(); it.dismiss() }
        // Waits until the cart's article shows in the basket.
        UserSteps.awaitUntil { "Tomatoes 1kg" in UserSteps.texts(app) }
    }

    /** Turns on the switch of the Mocks screen's row that shows the text. */
    private fun switchOn(activity: Activity, text: String) {
        // Finds the first node whose text list holds exactly the given text.
        var row = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // Climbs to the nearest clickable ancestor, the row; parent!! throws if no ancestor is
        // clickable.
        while (row.config.getOrNull(SemanticsActions.OnClick) == null) row = row.parent!!
        // The row's child that has a toggleable state is the switch; its click action turns it on.
        row.children.first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        AppRunner.idle()
    }

    /** The Compose semantics nodes of the activity's window. */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        // Lists views depth-first, each parent before its children.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        // Compose roots are the views that implement ViewRootForTest. Unmerged trees keep a row's
        // text and switch as separate nodes.
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * single throws unless exactly one HomeFragment exists anywhere in the tree.
     */
    private fun home(app: Activity) = fragments(app).filterIsInstance<HomeFragment>().single()

    /**
     * Includes the fragments of every nested child fragment manager.
     */
    private fun fragments(app: Activity): List<Fragment> = all((app as FragmentActivity).supportFragmentManager.fragments)

    /**
     * Depth-first, each fragment before its children.
     */
    private fun all(f: List<Fragment>): List<Fragment> = f.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /**
     * Builds one sub-order from n. For example, order("1001", "CONFIRMED") gives orderNumber 1001,
     * combiOrderNumber C1001 and one item with article A1001 and bundle B1001.
     */
    private fun order(n: String, status: String) = """{"combiOrderNumber":"C$n","orderNumber":"$n","orderStatus":"$status","submissionTime":"2026-12-10T10:00:00Z",
        "deliveryInformation":{"addressLines":["Main St 1","1000 Town"],"deliveryDate":"2026-12-16T10:00:00Z"},
        "priceSummary":{"gross":12.5,"net":10.0},
        "items":[{"articleId":"A$n","bundleId":"B$n","description":"Article $n","positionNumber":1,"sequenceNumber":1,
          "priceData":{"articleNet":10.0,"articleGross":12.5,"singleNet":5.0,"singleGross":6.25},"quantity":{"actual":2.0,"original":2.0},"weightArticle":false}]}"""

    /**
     * One invoice, INV-1, with numFound 1, so the list has a single row.
     */
    private val invoices = """{"_embedded":{"customerInvoices":[{"_links":{"articles":{"href":"/v1/articles/1"},"download":{"href":"/v1/pdf/1"}},
        "articleIdList":["a"],"currency":"EUR","customerCardholderNumber":1,"customerCountryCode":"NL","customerId":12345,"customerStoreId":345,
        "invoiceDate":"2026-12-01T10:00:00","invoiceNumber":"INV-1","netAmount":10.0,"totalAmount":12.1,"customerInvoiceType":"INVOICE","transactionId":"TX-1"}]},
        "_links":{"self":{"href":"/v1/customer/invoices"}},"limit":30,"numFound":1,"start":0}"""

    /** The orders, cart, assortment and invoices servers' answers; a cart change adds to or removes from the cart. */
    private fun answer(request: RecordedRequest): MockResponse {
        // A request the server has received always has a path.
        val path = request.path!!
        // Reading the body consumes it, so it is read only for subscription calls; the cart-change
        // branch reads its own body later.
        requests += "${request.method} $path" + if ("/subscription" in path) " " + request.body.readUtf8() else ""
        // Configured paths win over every other route; the return inside let leaves answer.
        configuration.firstOrNull { it.first in path }?.let { return MockResponse().setBody(it.second) }
        return when {
            "/categories" in path -> MockResponse().setBody("""{"categoryId":"0","name":null,"articleCount":1,"children":[{"categoryId":"1","name":"Vegetables","articleCount":1,"children":[]}]}""")
            path.startsWith("/mshop/shoppinglists/") -> MockResponse().setBody("""{"listId":"w1","name":"Weekly","articles":[{"shopVariantId":"VBUN1","shopBundleId":"BUN1"}]}""")
            path.endsWith("/shoppinglists") -> MockResponse().setBody("""{"lists":[{"listId":"w1","name":"Weekly","articleCount":1}]}""")
            "/recentlyboughtlist" in path || "/ciplist" in path -> MockResponse().setBody("")
            "access_token" in path -> MockResponse().setBody("""{"access_token":"customer-token","native_sso_token":"sso-token","token_type":"Bearer","expires_in":3600}""")
            // The paged call, with cursorMark, is answered with no orders, so paging stops after
            // the first page.
            path.startsWith("/companion-order/") && "cursorMark=" in path -> MockResponse().setBody("""{"subOrders":[]}""")
            // The first page holds order 1001 only.
            path.startsWith("/companion-order/") -> MockResponse().setBody("""{"nextCursorMark":"*","subOrders":[${order("1001", "CONFIRMED")}]}""")
            path.startsWith("/v1/customer/invoices") -> MockResponse().setBody(invoices)
            // Cart changes are the non-GET calls under /mshop/customers/; GETs fall through to the
            // cart routes below.
            path.startsWith("/mshop/customers/") && request.method != "GET" -> {
                // Takes the id between /articles/ and the query. For example,
                // ".../articles/BUN1?x=1" gives BUN1.
                val id = path.substringAfter("/articles/").substringBefore("?")
                // Takes the first "quantity" number in the body. For example, {"quantity":3} gives
                // 3f; a body without one gives null.
                val quantity = Regex("\"quantity\":([0-9.]+)").find(request.body.readUtf8())?.groupValues?.get(1)?.toFloat()
                // A DELETE or a change without a quantity removes the article; anything else sets
                // its quantity.
                if (request.method == "DELETE" || quantity == null) cartQuantities.remove(id) else cartQuantities[id] = quantity
                MockResponse().setBody("")
            }
            "/carts/cart1" in path -> MockResponse().setBody("""{"cartId":"cart1","articleCount":${cartQuantities.size},"articles":[${
                cartQuantities.entries.joinToString(",") { """{"shopVariantId":"V${it.key}","shopBundleId":"${it.key}","quantity":${it.value}}""" }}]}""")
            // Comes before the bare "/carts" route; every assortment call for articles gets the
            // one Tomatoes bundle, BUN1.
            path.startsWith("/mshop/assortment/") && "/articles" in path ->
                MockResponse().setBody("""[{"shopVariantId":"VBUN1","name":"Tomatoes","bundles":[{"shopBundleId":"BUN1","description":"Tomatoes 1kg","buyable":true}]}]""")
            "/carts" in path -> MockResponse().setBody("""{"active":{"cartId":"cart1"}}""")
            else -> MockResponse().setResponseCode(404)
        }
    }

    /**
     * Starts the app with its orders, webshop, invoices and push registration clients on the local
     * server, and a customer (one card, FSD with [fsd]; one business address and [addresses]) logged in and selected; with
     * [sections], the configuration server gives them too and the app starts twice (as launchServed).
     */
    private fun startAsCustomer(sections: String? = null, vararg addresses: Address, fsd: Boolean = false): Activity {
        // Without sections, configuration keeps its earlier value, empty on a new instance.
        sections?.let { configuration = UserSteps.configuration(it) }
        // Sends every request to answer.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        // listOfNotNull leaves out the configuration client when no sections were given.
        val services = listOfNotNull(
            sections?.let { UserSteps.served<ConfigurationService>(server, mockAndAuth = false) },
            UserSteps.served<PushRegistrationService>(server),
            UserSteps.served<AuthApi>(server),
            UserSteps.served<OrderOverViewService>(server, ApiClient.createOrderOverviewGson()),
            UserSteps.served<WebshopMarsService>(server, ApiClient.createCompanionCardGson()),
            UserSteps.served<MrInvoiceService>(server, ApiClient.createDateParserGson("yyyy-MM-dd'T'HH:mm:ss")),
            module {
                // This CustomerSaver answers with a token that expires in one hour, without any
                // server call.
                single<CustomerSaver> {
                    object : CustomerSaver {
                        override suspend fun saveCustomer(customerUi: CustomerUi) =
                            Result.success(BearerToken("token", expiresIn = 3600, expiresAt = Date(System.currentTimeMillis() + 3600000)))
                    }
                }
            }
        ).toTypedArray()
        // Without sections, Koin is restarted with the modules and the app starts once; with
        // sections, launchServed starts it.
        val app = if (sections == null) UserSteps.restartKoin(*services).let { AppRunner.launch() } else UserSteps.launchServed(*services)
        // The only card is selected, and its FSD flag comes from fsd.
        val card = CustomerCardUi(cardId = "c1", barcodeNumber = "2761200345000012345001", businessName = "Shop", businessBranch = null, businessId = "1",
            email = null, egatBarcodeNumber = null, cardType = null, loyaltyPoints = null, loyaltyQualificationPoints = null, customerSegmentRealm = null,
            isSelected = true, allowLists = emptyList(), isFSD = fsd)
        val customer = CustomerUi(firstName = "Ann", middleName = null, lastname = "Lee", fullname = "Ann Lee", tier = null, cards = listOf(card), isPasswordless = false, isSelected = true)
        // The credentials the login keeps are what the SSO token is asked with.
        UserSteps.logIn(customer) {
            // Saves ad1, selected, followed by any extra addresses, under the customer's id.
            get<BusinessAddressRepository>().saveCustomerCardAddressWithMerge(customer.customerId,
                listOf(Address("ad1", "NL", "Main St 1", "1000 Town", null, null, "Shop", "00345", isSelected = true)) + addresses)
            // Selects ad1 explicitly, since merging alone may not choose which address is
            // selected.
            get<BusinessAddressRepository>().setSelected(customer.customerId, "ad1")
        }
        // Returns the started activity for the test to drive.
        return app
    }
}
