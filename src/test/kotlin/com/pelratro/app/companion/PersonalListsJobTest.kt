package com.pelratro.app.companion

import android.Manifest
import android.app.Activity
import android.graphics.ImageFormat
import android.view.ViewRootImpl
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.preview.ui.BarcodeResult
import app.preview.ui.ImageData
import com.pelratro.app.companion.data.services.fendemex.FendeMexService
import com.pelratro.app.companion.ui.scan.ScanFragment
import com.quasavex.CardDialogs
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth.api.AuthApi
import com.pelratro.app.companion.data.api.ApiClient
import com.pelratro.app.companion.data.models.address.Address
import com.pelratro.app.companion.data.repositories.BusinessAddressRepository
import com.pelratro.app.companion.data.services.configuration.ConfigurationService
import com.pelratro.app.companion.data.services.webshop.WebshopMarsService
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.services.stores.StoresService
import com.pelratro.app.companion.data.services.tailoredAssortment.TailoredAssortmentService
import com.pelratro.app.companion.ui.personallists.view.PersonalListsOverviewFragmentDirections
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The personal lists' job for a logged-in customer: a list opens and shows its articles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PersonalListsJobTest {

    @After
    fun stop() = stopKoin()

    private lateinit var server: MockWebServer
    private val seen = mutableListOf<String>()

    /**
     * A list opened from the personal lists tab (as the overview's row click navigates) asks the
     * server for the list with the customer's card holder and store, and shows the list.
     */
    @Test
    fun aCustomersListOpensAndShowsItsArticles() {
        val server = UserSteps.server(
            "/personal-lists/list-7" to """{"articleCount":1,"articles":[{"articleDetails":{"name":"Espresso beans 1 kg","shopVariantId":"v1",
                "bundles":[]},"shopBundleId":"b1","shopVariantId":"v1"}],"editableByCustomer":true,"globallyVisible":false,
                "lastEditTime":"2026-01-01T00:00:00Z","listId":"list-7","name":"Bar supplies","readOnlyForEmployees":false,"store":10}""",
            "access_token" to """{"access_token":"customer-token","token_type":"Bearer","expires_in":3600}""",
            UserSteps.tokenAndStore[1],
        )
        val app = UserSteps.launchServed(
            UserSteps.served<AuthApi>(server), UserSteps.served<StoresService>(server), UserSteps.served<TailoredAssortmentService>(server)
        )
        UserSteps.tab(app, R.id.main_menu_personal_list)
        logIn()
        openList(app, "list-7", "Bar supplies")
        val got = mutableListOf<String>()
        UserSteps.awaitUntil { got += UserSteps.requests(server); got.any { it.contains("/personal-lists/list-7?") } }
        // The list is asked for with the selected customer's card holder and the store.
        assertTrue(got.toString(), got.any { it.contains("/personal-lists/list-7?cardholderId=DE_345_12345_1&selectedStore=10") })
        assertTrue(UserSteps.texts(app).toString(), "Bar supplies" in UserSteps.texts(app))
        assertEquals(R.id.personalListFragment, UserSteps.navController(app).currentDestination?.id)
    }

    /**
     * For a customer with an approved business the overview's lists load and its edit icon (rename
     * and delete) shows: the availability fence reads only a pending business as inactive.
     */
    @Test
    fun theOverviewOffersEditingToAnApprovedCustomer() {
        val app = overviewWithLists()
        val edit = app.getString(R.string.Voiceover_TopBar_Edit)
        assertTrue(UserSteps.awaitUntil { edit in descriptions(app) })
    }

    /** The overview shows the customer's lists; a tap on a row opens that list. */
    @Test
    fun theOverviewShowsTheListsAndARowOpensIt() {
        val app = overviewWithLists()
        val shown = UserSteps.awaitUntil { laidOut(app); listOf("Bar supplies", "Kitchen").all { it in UserSteps.texts(app) } }
        assertTrue(UserSteps.texts(app).toString(), shown)
        UserSteps.tap(app, "Kitchen")
        assertEquals(R.id.personalListFragment, UserSteps.navController(app).currentDestination?.id)
    }

    /**
     * A list opened from its overview row shows its two articles; one removed in edit mode is sent
     * as removed from the list, and one added from the list's search is sent as added to it.
     */
    @Test
    fun aListsArticlesShowAndAreRemovedAndAdded() {
        val app = openKitchen()
        clickNode(app) { n -> n.config.getOrNull(SemanticsProperties.Role) == Role.Button && subtree(n).none { it.config.contains(SemanticsProperties.Text) || it.config.contains(SemanticsProperties.ContentDescription) } }
        clickNode(app) { app.getString(R.string.General_Delete) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertTrue(UserSteps.awaitUntil { changes().any { "\"removeFromLists\":[\"l2\"]" in it && "\"bundleIds\":[\"v1-b\"]" in it } })
        UserSteps.type(app, "cola")
        val found = UserSteps.awaitUntil { laidOut(app); "Cola Zero 1l" in UserSteps.texts(app) }
        assertTrue("${changes()} ${UserSteps.texts(app)}", found)
        UserSteps.tap(app, "Cola Zero 1l")
        assertTrue(UserSteps.awaitUntil { changes().any { "\"addToLists\":[\"l2\"]" in it && "\"bundleIds\":[\"v3-b\"]" in it } })
    }

    /** The list's scan button opens the scanner for the list; the scanned article is added to the list and the scanner closes. */
    @Test
    fun aScanFromTheListAddsTheScannedArticle() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // The country offers the basket, which the list's scan button follows.
        val app = openKitchen(*UserSteps.configuration("""{"personal-lists": {}, "basket": {}}"""), "article-by-barcode" to """{"articleInfo":{"id":"v3-s","description":"Cola Zero 1l","quantity":1.0,"netTotalPrice":1.5,
            "grossTotalPrice":1.79,"vatPercent":19.0,"status":"OK","weight":0.0,"isQuantityChangeAllowed":true},"articleDetails":${details("v3", "Cola Zero 1l")}}""")
        UserSteps.tap(app, app.getString(R.string.Camera_TileButton_Active))
        assertTrue(UserSteps.awaitUntil { UserSteps.navController(app).currentDestination?.id == R.id.scanFragment })
        // The window shows, as on a device, so the scanner's checkmark animation plays to its end.
        (app.window.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
        val scanner = (app as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<ScanFragment>().single()
        scanner.addListener(BarcodeResult.Barcode("4006381333931", CardDialogs.SymbologyType.ean13, ImageData(ImageFormat.NV21, ByteArray(36), 6, 4)))
        assertTrue(UserSteps.awaitUntil { changes().any { "\"addToLists\":[\"l2\"]" in it && "\"bundleIds\":[\"v3-b\"]" in it } })
        // The window is hidden again: the host can't draw the list's Compose icons the scanner returns to.
        (app.window.decorView.parent as ViewRootImpl).dispatchAppVisibility(false)
        assertTrue(UserSteps.awaitUntil { UserSteps.navController(app).currentDestination?.id == R.id.personalListFragment })
    }

    /** A list opened from the overview shows the count of the customer's cart on its basket badge, without a refresh. */
    @Test
    fun aListsBasketBadgeShowsTheCartsCount() {
        val app = openKitchen(*UserSteps.configuration("""{"personal-lists": {}, "basket": {"available": ["fsd", "cc"], "visible": ["fsd", "cc"]}}"""),
            "/carts/cart1" to """{"cartId":"cart1","articleCount":4,"articles":[]}""", "/carts" to """{"active":{"cartId":"cart1"}}""",
            addresses = listOf(Address("ad1", "DE", "Main St 1", "1000 Town", null, null, "Shop", "10")))
        val count = app.getString(R.string.Voiceover_Basket_TotalArticles, "4")
        assertTrue(descriptions(app).toString(), UserSteps.awaitUntil { laidOut(app); descriptions(app).any { count in it } })
    }

    /** The overview's "Kitchen" row tapped: the list shows its two articles. */
    private fun openKitchen(vararg routes: Pair<String, String>, addresses: List<Address> = emptyList()): Activity {
        val app = overviewWithLists(*routes, addresses = addresses)
        assertTrue(changes().toString(), UserSteps.awaitUntil { laidOut(app); "Kitchen" in UserSteps.texts(app) })
        UserSteps.tap(app, "Kitchen")
        val shown = UserSteps.awaitUntil { laidOut(app); listOf("Espresso beans 1 kg", "Milk 1 l").all { it in UserSteps.texts(app) } }
        assertTrue(UserSteps.texts(app).toString(), shown)
        return app
    }

    /** The server's requests so far: method, path and body. */
    private fun changes(): List<String> {
        seen += generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.map { "${it.method} ${it.path} ${it.body.readUtf8()}" }
        return seen
    }

    /** Clicks the first Compose node on screen that matches (or its nearest clickable parent). */
    private fun clickNode(app: Activity, match: (SemanticsNode) -> Boolean) {
        assertTrue(UserSteps.awaitUntil { laidOut(app); semantics(app).any(match) })
        var node: SemanticsNode? = semantics(app).first(match)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        AppRunner.idle()
    }

    private fun subtree(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { subtree(it) }

    /**
     * The personal lists tab of a logged-in customer (with [addresses]) with two lists of the
     * selected store and one of another.
     */
    private fun overviewWithLists(vararg routes: Pair<String, String>, addresses: List<Address> = emptyList()): Activity {
        server = UserSteps.server(*routes, *UserSteps.configuration("""{"personal-lists": {}}"""),
            "/personal-lists/articles" to "{}",
            "/personal-lists/l2" to """{"articleCount":2,"articles":[${article("v1", "Espresso beans 1 kg")},${article("v2", "Milk 1 l")}],"editableByCustomer":true,
                "globallyVisible":false,"lastEditTime":"2026-01-01T00:00:00Z","listId":"l2","name":"Kitchen","readOnlyForEmployees":false,"store":10}""",
            "/search" to """{"links":{"next":null},"results":[{"name":"Cola Zero 1l","shopVariantId":"v3","availability":"AVAILABLE","imageUrl":null,
                "categoryIds":["1"],"bundles":[{"shopBundleId":"v3-b","displayId":"1","buyable":true,"availability":"AVAILABLE","bundleSize":"1",
                "bundleDescriptor":"1 x 1l","description":"Cola Zero 1l","price":null,"images":[{"urlLarge":"$pixel","urlSmall":null}],
                "fulfillment":[{"fulfillmentType":"STORE","deliveryMode":"STORE","availability":"AVAILABLE"}]}]}],"totalCount":1}""",
            "/personal-lists?" to """{"listCount":3,"lists":[${list("l1", "Bar supplies")},${list("l2", "Kitchen")},${list("l3", "Other store", 11)}]}""",
            "access_token" to """{"access_token":"customer-token","token_type":"Bearer","expires_in":3600}""",
            UserSteps.tokenAndStore[1],
        )
        val app = UserSteps.launchServed(UserSteps.served<ConfigurationService>(server, mockAndAuth = false),
            UserSteps.served<AuthApi>(server), UserSteps.served<StoresService>(server), UserSteps.served<TailoredAssortmentService>(server),
            UserSteps.served<FendeMexService>(server), UserSteps.served<WebshopMarsService>(server, ApiClient.createCompanionCardGson())
        )
        logIn(addresses)
        UserSteps.tab(app, R.id.main_menu_personal_list)
        return app
    }

    /**
     * Lays out the Compose content that changed, as a device's next frame does: the host draws no
     * frames, and Compose measures new content in its draw.
     */
    private fun laidOut(app: Activity) {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        views(app.window.decorView).filterIsInstance<ViewRootForTest>().forEach { it.javaClass.getMethod("measureAndLayoutForTest").invoke(it) }
    }

    /** The content descriptions of the Compose nodes on screen (icons). */
    private fun descriptions(app: Activity): List<String> = semantics(app).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /** The Compose nodes on screen. */
    private fun semantics(app: Activity): List<SemanticsNode> {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        return views(app.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { subtree(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** An article of a list, in one bundle ("<id>-b", referenced by the scanner's id "<id>-s"). */
    private fun article(id: String, name: String) = """{"articleDetails":${details(id, name)},"shopBundleId":"$id-b","shopVariantId":"$id"}"""

    private fun details(id: String, name: String) = """{"name":"$name","shopVariantId":"$id","bundles":[{"shopBundleId":"$id-b","description":"$name",
        "buyable":true,"images":[{"urlLarge":"$pixel","urlSmall":null}],"referencedBundleIds":[{"mgbId":null,"subsysId":"$id-s"}]}]}"""

    /** A one-pixel image, as the media server links it. */
    private val pixel = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="

    private fun list(id: String, name: String, store: Int = 10) = """{"articleCount":0,"articles":[],"editableByCustomer":true,"globallyVisible":false,
        "lastEditTime":"2026-01-01T00:00:00Z","listId":"$id","name":"$name","readOnlyForEmployees":false,"store":$store}"""

    /** A customer with an approved business card, saved and selected as the login saves one, with the credentials the login keeps (and its [addresses]). */
    private fun logIn(addresses: List<Address> = emptyList()) {
        val customer = CustomerUi(
            "customer-1", "Ann", null, "Baker", "Ann Baker", null,
            listOf(
                CustomerCardUi(
                    "card", "2761200345000012345001", businessName = "Bakery", businessBranch = null, businessId = "B1", email = null,
                    egatBarcodeNumber = null, cardType = null, loyaltyPoints = null, loyaltyQualificationPoints = null,
                    customerSegmentRealm = null, isSelected = true, allowLists = emptyList()
                )
            ),
            isPasswordless = false
        )
        UserSteps.logIn(customer) {
            if (addresses.isNotEmpty()) get<BusinessAddressRepository>().saveCustomerCardAddressWithMerge(customer.customerId, addresses)
        }
    }

    /** What the overview's row click does: navigates to the list with its id and name. */
    private fun openList(app: Activity, listId: String, name: String) {
        UserSteps.navController(app).navigate(
            PersonalListsOverviewFragmentDirections.actionPersonalListsOverviewFragmentToPersonalListFragment(listId, name, FirebaseParameters.FirebaseSource.Main)
        )
        AppRunner.idle()
    }
}
