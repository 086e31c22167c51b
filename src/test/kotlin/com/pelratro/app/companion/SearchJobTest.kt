package com.pelratro.app.companion

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.auth.api.AuthApi
import app.searchhint.SearchHintManager
import app.storage.StoreSelectionPreferences
import com.pelratro.app.companion.data.models.address.Address
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.BusinessAddressRepository
import com.pelratro.app.companion.ui.personallists.view.SelectPersonalListFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog
import com.pelratro.app.companion.data.services.configuration.ConfigurationService
import com.pelratro.app.companion.data.services.stores.StoresService
import com.pelratro.app.companion.data.services.tailoredAssortment.TailoredAssortmentService
import com.pelratro.app.companion.data.services.webshop.WebshopMarsService
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A visitor's search: from home's search bar, a submitted query and its result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SearchJobTest {

    @After
    fun stop() = stopKoin()

    private fun bundle(id: String, size: String, description: String) = """{"shopBundleId":"$id","displayId":"$size","buyable":true,"availability":"AVAILABLE",
        "bundleSize":"$size","bundleDescriptor":"$size x 1l","description":"$description","price":null,
        "fulfillment":[{"fulfillmentType":"STORE","deliveryMode":"STORE","availability":"AVAILABLE"},
        {"fulfillmentType":"FSD","deliveryMode":"METRO_DELIVERY","availability":"AVAILABLE"}]}"""

    /** Cola Zero in two bundles, a bottle and a pack of six, in the stores and delivered from a depot. */
    private val article = """{"name":"Cola Zero 1l","shopVariantId":"BTY-X1","availability":"AVAILABLE","imageUrl":null,"categoryIds":["1"],
        "bundles":[${bundle("BTY-X1-B", "1", "Cola Zero 1l")},${bundle("BTY-X6-B", "6", "Cola Zero 6 x 1l")}]}"""

    /** The category tree of the search's answer: all (4 articles), Drinks (1) and Snacks (3). */
    private val categories = """{"categoryId":"0","name":null,"articleCount":4,"children":[{"categoryId":"1","name":"Drinks","articleCount":1,"children":[]},
        {"categoryId":"2","name":"Snacks","articleCount":3,"children":[]}]}"""

    /**
     * A country whose configuration has a search; the search service finds the article for the
     * query "cola" alone (nothing for any other query); [sections] are further sections of the configuration.
     */
    private fun servedSearch(search: String = "{}", vararg first: Pair<String, String>, sections: String = ""): MockWebServer {
        UserSteps.restartKoin()
        return UserSteps.server(*first, *UserSteps.configuration("""{"search": $search$sections}"""), *UserSteps.tokenAndStore,
            "/suggestions" to """{"suggestions":[{"text":"chips"},{"text":"cherry cola"}]}""",
            "query=cola&" to """{"links":{"next":null},"results":[$article],"totalCount":1,"categories":$categories}""",
            "/search" to """{"links":{"next":null},"results":[],"totalCount":0}""",
            "/articles/" to """{"data":$article}""")
    }

    private fun launch(server: MockWebServer): Activity = UserSteps.launchServed(
        UserSteps.served<ConfigurationService>(server, mockAndAuth = false), UserSteps.served<AuthApi>(server),
        UserSteps.served<TailoredAssortmentService>(server), UserSteps.served<WebshopMarsService>(server), UserSteps.served<StoresService>(server))

    /** Opens the search from home's search bar (unless open), types the query and submits it with the keyboard's search key. */
    private fun search(app: Activity, query: String) {
        if (UserSteps.navController(app).currentDestination?.id != R.id.searchFragment) UserSteps.tap(app, R.id.browseAssortmentEditText)
        assertEquals(R.id.searchFragment, UserSteps.navController(app).currentDestination?.id)
        val bar = app.findViewById<EditText>(R.id.Assortment_SearchBar)
        bar.requestFocus()
        bar.setText(query)
        AppRunner.idle()
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * The Compose node under the view that shows the text with a height (laid out, not 0×0), and
     * its view. The host draws no frames, and Compose measures new content in its draw: each root
     * is laid out first, as a device's next frame would.
     */
    private fun laidOutNode(view: View, text: String): Pair<View, SemanticsNode>? = when (view) {
        is ViewRootForTest -> {
            view.javaClass.getMethod("measureAndLayoutForTest").invoke(view)
            generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap(SemanticsNode::children).ifEmpty { null } }
                .flatten().firstOrNull { n -> n.size.height > 0 && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }?.let { view to it }
        }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { laidOutNode(view.getChildAt(it), text) }
        else -> null
    }

    private fun laidOut(view: View, text: String) = laidOutNode(view, text) != null

    /** A finger's tap (down, then up) on the middle of the node that shows the text. */
    private fun touch(root: View, text: String) {
        val (view, node) = laidOutNode(root, text)!!
        val at = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(time, time + action * 50, action, at.x, at.y, 0))
        AppRunner.idle()
    }

    @Test
    fun submittedQueryIsSearchedAndItsResultShows() {
        val server = servedSearch()
        val app = launch(server)
        search(app, "cola")
        assertTrue(UserSteps.awaitUntil { "Cola Zero 1l" in UserSteps.texts(app) })
        assertTrue(UserSteps.requests(server).any { "/search?" in it && "query=cola&" in it })
    }

    /** A tap on the result's row (its article container) opens the product page. */
    @Test
    fun tappedResultOpensTheProduct() {
        val app = launch(servedSearch())
        search(app, "cola")
        UserSteps.awaitUntil { "Cola Zero 1l" in UserSteps.texts(app) }
        UserSteps.tap(app, "Cola Zero 1l")
        assertTrue(UserSteps.awaitUntil { UserSteps.navController(app).currentDestination?.id == R.id.productFragment })
    }

    /** The search, left for a product, closes with it when both leave the back stack at once. */
    @Test
    fun searchLeftForAProductClosesWithIt() {
        val app = launch(servedSearch())
        search(app, "cola")
        UserSteps.awaitUntil { "Cola Zero 1l" in UserSteps.texts(app) }
        UserSteps.tap(app, "Cola Zero 1l")
        assertTrue(UserSteps.awaitUntil { UserSteps.navController(app).currentDestination?.id == R.id.productFragment })
        UserSteps.navController(app).popBackStack(R.id.searchFragment, true)
        AppRunner.idle()
        assertNotEquals(R.id.searchFragment, UserSteps.navController(app).currentDestination?.id)
    }

    /**
     * Each submitted query is searched: "cola" again (its answer cached) and then "xyzzy", which
     * finds nothing and whose empty state names it.
     */
    @Test
    fun eachSubmittedQueryIsSearchedAndItsEmptyStateShows() {
        val server = servedSearch()
        val app = launch(server)
        search(app, "cola")
        UserSteps.awaitUntil { "Cola Zero 1l" in UserSteps.texts(app) }
        search(app, "cola")
        UserSteps.awaitUntil { "Cola Zero 1l" in UserSteps.texts(app) }
        search(app, "xyzzy")
        assertTrue(UserSteps.awaitUntil { "Search empty state: xyzzy" in UserSteps.texts(app) })
        assertTrue(UserSteps.requests(server).any { "/search?" in it && "query=xyzzy&" in it })
    }

    /**
     * A term searched in an earlier session: typing "ch" lays out the server's suggestions and the
     * stored term under their headers; a tapped stored term is searched.
     */
    @Test
    fun suggestionsAndStoredTermsShowAndATappedTermIsSearched() {
        val server = servedSearch()
        val app = launch(server)
        val stored = MainScope().launch { GlobalContext.get().get<SearchHintManager>().saveSearchHint("lemonade") }
        assertTrue(UserSteps.awaitUntil { stored.isCompleted })
        UserSteps.tap(app, R.id.browseAssortmentEditText)
        val bar = app.findViewById<EditText>(R.id.Assortment_SearchBar)
        bar.requestFocus()
        bar.setText("ch")
        assertTrue(UserSteps.awaitUntil { listOf("chips", "cherry cola", "lemonade").all { laidOut(app.window.decorView, it) } })
        touch(app.window.decorView, "lemonade")
        assertTrue(UserSteps.awaitUntil { UserSteps.requests(server).any { "/search?" in it && "query=lemonade&" in it } })
    }

    /** The category chip lists the search answer's categories; the one chosen filters the search. */
    @Test
    fun chosenCategoryFiltersTheSearch() {
        val server = servedSearch("""{"filters": ["categories"], "reset-filters": 1}""")
        val app = launch(server)
        search(app, "cola")
        UserSteps.awaitUntil { "Cola Zero 1l" in UserSteps.texts(app) }
        UserSteps.tap(app, "Search filter category choose all")
        assertTrue(UserSteps.awaitUntil { "Drinks" in UserSteps.texts(app) && "Snacks" in UserSteps.texts(app) })
        UserSteps.tap(app, "Drinks")
        UserSteps.tap(app, "Apply")
        assertTrue(UserSteps.awaitUntil { UserSteps.requests(server).any { "/search?" in it && "category=1&" in it } })
        assertEquals(R.id.searchFragment, UserSteps.navController(app).currentDestination?.id)
    }

    /** With promotions among the search's filters, a tap on the promotions chip searches with them, a second tap without. */
    @Test
    fun promotionsChipTogglesThePromotionsFilter() {
        val server = servedSearch("""{"filters": ["promotion"]}""")
        val app = launch(server)
        search(app, "cola")
        UserSteps.awaitUntil { "Cola Zero 1l" in UserSteps.texts(app) }
        UserSteps.requests(server)
        UserSteps.tap(app, "Search filter promotions")
        assertTrue(UserSteps.awaitUntil { UserSteps.requests(server).any { "query=cola&" in it && "promotions=true" in it } })
        UserSteps.tap(app, "Search filter promotions")
        assertTrue(UserSteps.awaitUntil { UserSteps.requests(server).any { "query=cola&" in it && "promotions=true" !in it } })
    }

    /** The product page of a result lists each bundle of the article. */
    @Test
    fun productPageListsEachBundle() {
        val app = launch(servedSearch())
        search(app, "cola")
        UserSteps.awaitUntil { "Cola Zero 1l" in UserSteps.texts(app) }
        UserSteps.tap(app, "Cola Zero 1l")
        assertTrue(UserSteps.awaitUntil { "6 x 1l" in UserSteps.texts(app) && "1 x 1l" in UserSteps.texts(app) })
    }

    /**
     * A customer with a business address at a depot: the product page lists each bundle and shows
     * its bottom bar, and add-to-basket's quantity dialog puts the bundle into the customer's cart.
     */
    @Test
    fun customerAddsTheBundleToTheBasket() {
        val server = servedSearch("{}", "/carts/cart1" to """{"cartId":"cart1","articles":[]}""", "/carts" to """{"active":{"cartId":"cart1"}}""",
            sections = """, "personal-lists": {}""")
        val app = launch(server)
        logIn()
        StoreSelectionPreferences(app).apply { setSelectedDepot(10); setDepot(true) }
        search(app, "cola")
        UserSteps.awaitUntil { "Cola Zero 1l" in UserSteps.texts(app) }
        UserSteps.tap(app, "Cola Zero 1l")
        assertTrue(UserSteps.awaitUntil { "6 x 1l" in UserSteps.texts(app) && app.findViewById<View>(R.id.bottomBar).isShown && app.findViewById<View>(R.id.productAddToCartButton).isShown })
        UserSteps.tap(app, R.id.productAddToCartButton)
        assertTrue(UserSteps.awaitUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.productBasketSheetButton) != null } })
        UserSteps.tap(app, R.id.stepperIncrease)
        UserSteps.tap(app, R.id.productBasketSheetButton)
        assertTrue(UserSteps.awaitUntil { UserSteps.requests(server).any { "/carts/cart1/articles/BTY-X" in it } })
    }

    /** At a depot, where the country offers the basket: a result's row shows its add-to-basket button. */
    @Test
    fun resultAtADepotShowsItsBasketButton() {
        val app = launch(servedSearch(sections = """, "basket": {}"""))
        StoreSelectionPreferences(app).apply { setSelectedDepot(10); setDepot(true) }
        search(app, "cola")
        assertTrue(UserSteps.awaitUntil { "Cola Zero 1l" in UserSteps.texts(app) && app.findViewById<View>(R.id.Assortment_Item_AddBasket).isShown })
    }

    /** At a store, no depot, where the country offers the basket: a result's choose-quantity opens the choice of personal lists. */
    @Test
    fun chooseQuantityAtAStoreOpensThePersonalLists() {
        val app = launch(servedSearch(sections = """, "basket": {}, "personal-lists": {}"""))
        search(app, "cola")
        UserSteps.awaitUntil { "Cola Zero 1l" in UserSteps.texts(app) }
        UserSteps.tap(app, R.id.searchChooseQuantity)
        fun opened(fragments: FragmentManager): Boolean = fragments.fragments.any { it is SelectPersonalListFragment || opened(it.childFragmentManager) }
        assertTrue(UserSteps.awaitUntil { opened((app as FragmentActivity).supportFragmentManager) })
    }

    /** A customer with an approved business card and a business address of store 10, logged in and selected as the login leaves them. */
    private fun logIn() {
        val card = CustomerCardUi("card", "2761200345000012345001", businessName = "Bakery", businessBranch = null, businessId = "B1", email = null,
            egatBarcodeNumber = null, cardType = null, loyaltyPoints = null, loyaltyQualificationPoints = null, customerSegmentRealm = null, isSelected = true, allowLists = emptyList())
        val customer = CustomerUi("customer-1", "Ann", null, "Baker", "Ann Baker", null, listOf(card), isPasswordless = false)
        UserSteps.logIn(customer) {
            get<BusinessAddressRepository>().saveCustomerCardAddressWithMerge(customer.customerId,
                listOf(Address("ad1", "NL", "Main St 1", "1000 Town", null, null, "Bakery", "10", isSelected = true)))
            get<BusinessAddressRepository>().setSelected(customer.customerId, "ad1")
        }
    }

    /** A store chosen in the search's store selector: the search screen names it and searches in it. */
    @Test
    fun chosenStoreIsNamedAndSearched() {
        val server = servedSearch("""{"store-selector": {}}""", "/stores/" to """{"list":[{"id":10,"name":"Amsterdam","city":"Amsterdam","storeRssName":"ams",
            "latitude":52.3,"longitude":4.9},{"id":20,"name":"Rotterdam","city":"Rotterdam","storeRssName":"rtm","latitude":51.9,"longitude":4.5}]}""")
        val app = launch(server)
        search(app, "cola")
        assertTrue(UserSteps.awaitUntil { "Cola Zero 1l" in UserSteps.texts(app) && "Amsterdam" in UserSteps.texts(app) })
        UserSteps.tap(app, R.id.storeSelectorComponent)
        val request = shadowOf(app).nextStartedActivityForResult
        val selector = AppRunner.open(request.intent)
        UserSteps.awaitUntil { "Rotterdam" in UserSteps.texts(selector) }
        UserSteps.tap(selector, "Rotterdam")
        UserSteps.tap(selector, R.id.storeSelectorButton)
        assertTrue(UserSteps.awaitUntil { selector.isFinishing })
        shadowOf(app).receiveResult(request.intent, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)
        assertTrue(UserSteps.awaitUntil { "Rotterdam" in UserSteps.texts(app) && "Amsterdam" !in UserSteps.texts(app) })
        assertTrue(UserSteps.awaitUntil { UserSteps.requests(server).any { "/search?" in it && "store=20&" in it } })
    }
}
