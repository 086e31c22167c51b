/*
 * Drives the app under Robolectric the way a visitor uses its bottom tabs: promotions,
 * e-catalogues with their product hotspots, the digital card, an allowance card and the kickback
 * screen. Each scenario builds a MockWebServer from path-to-body routes with UserSteps.server and
 * points the app's service clients at it with served. It then starts the app twice with
 * launchServed, so the configuration downloaded at the first start applies at the second. After
 * that it picks a tab, polls with awaitUntil, taps by text, view id or screen point, and checks
 * started intents, recorded request paths, shown texts or Compose text colours.
 * UserSteps.configuration reads the selected country from the Koin already running, so the server
 * is built before launchServed restarts Koin.
 */
package com.pelratro.app.companion

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import allowance.AllowanceRepository
import app.auth.api.AuthApi
import app.debug2.DebugMenuDialog2
import app.renmebex.pages.RenmeBexPageView
import com.pelratro.app.companion.data.services.catalogues.PublitasService
import com.pelratro.app.companion.data.services.allowance.AllowanceService
import com.pelratro.app.companion.data.services.configuration.ConfigurationService
import com.pelratro.app.companion.data.api.ApiClient
import com.pelratro.app.companion.data.services.media.MediaService
import com.pelratro.app.companion.data.services.stores.StoresService
import com.pelratro.app.companion.data.services.tailoredAssortment.TailoredAssortmentService
import com.pelratro.app.companion.data.services.webshop.WebshopMarsService
import com.pelratro.app.companion.ui.ecatalogs.RenmeBexProductsFragment
import com.pelratro.app.companion.ui.product.ProductActivity
import com.pelratro.app.companion.ui.ecatalogs.RenmeBexActivity
import com.pelratro.app.companion.ui.home.HomeFragmentDirections
import com.pelratro.app.companion.ui.login.LoginActivity
import com.pelratro.app.companion.ui.webview.WebViewActivity
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import app.more.Shortcut
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.services.allowlist.AllowListService
import com.pelratro.app.companion.data.services.companioncard.CompanionCardService
import com.pelratro.app.companion.data.services.kickback.KickbackService
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockWebServer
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** The bottom tabs' jobs for a visitor: promotions, the e-catalogues, the digital card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class TabJobsTest {

    /**
     * Koin's context is global to the JVM; stopping it after each test lets the next test start
     * its own Koin.
     */
    @After
    fun stop() = stopKoin()

    /**
     * A country whose configuration (from the configuration server, applied at the next start)
     * offers promotions gets the promotions screen on the Promotions tab.
     */
    @Test
    fun promotionsTabShowsTheCountrysPromotions() {
        // UserSteps.configuration gives two routes: the metadata and the country file. The file is
        // the bundled default with the promotions section appended, and the metadata carries that
        // file's MD5.
        val server = UserSteps.server(*UserSteps.configuration("""{"promotions": {}}"""))
        // mockAndAuth = false builds the configuration client without the mock and
        // authentication-error interceptors.
        val app = UserSteps.launchServed(UserSteps.served<ConfigurationService>(server, mockAndAuth = false))
        UserSteps.tab(app, R.id.main_menu_promotion)
        // The tab's choice shows as the NavHostFragment's current destination, compared by id.
        assertEquals(R.id.promotionFragment, UserSteps.navController(app).currentDestination?.id)
    }

    /**
     * Without promotions the tab lists the selected store's e-catalogues (media server), and a
     * catalogue opens in the e-catalogue viewer.
     */
    @Test
    fun eCatalogueOpensFromThePromotionsTab() {
        // tokenAndStore adds a visitor token and the single store with id 10. The catalogue's
        // visible window spans the present, so it lists.
        val server = UserSteps.server(*UserSteps.configuration("""{"ecatalogs": {}}"""), *UserSteps.tokenAndStore,
            "/catalogs" to """{"items":[{"id":7,"name":"Winter deals","url":"https://catalogues.example/7","visibleFrom":"01-01-2020","visibleTo":"01-01-2099"}]}""")
        // The media client needs a Gson that parses the catalogue's day-month-year dates.
        val app = UserSteps.launchServed(
            UserSteps.served<ConfigurationService>(server, mockAndAuth = false), UserSteps.served<AuthApi>(server), UserSteps.served<StoresService>(server),
            UserSteps.served<MediaService>(server, ApiClient.createDateParserGson("dd-MM-yyyy"))
        )
        UserSteps.tab(app, R.id.main_menu_promotion)
        // awaitUntil polls at most 50 times, 200 ms apart, running the app before each check.
        UserSteps.awaitUntil { "Winter deals" in UserSteps.texts(app) }
        // The catalogues request must name the store from tokenAndStore, id 10. requests takes
        // every recorded request off the server's queue, so a later call sees only newer ones.
        assertTrue(UserSteps.requests(server).any { it.contains("/catalogs?") && it.contains("store=10") })
        // tap matches the exact text of a shown TextView, scrolling lists if needed, and clicks
        // the nearest clickable ancestor.
        UserSteps.tap(app, "Winter deals")
        // nextStartedActivity removes and returns the intent the tap started.
        val viewer = shadowOf(app).nextStartedActivity
        assertEquals(RenmeBexActivity::class.java.name, viewer.component?.className)
        // The extra carries the catalogue's own id, 7, taken from its JSON.
        assertEquals(7, viewer.getIntExtra("catalog_id", 0))
    }

    /**
     * Catalogue JSON with group slug grp and slug c plus the id. For example, id 7 gives the
     * publication path /grp/c7/publication.json that the introduction test serves.
     */
    private fun catalogue(id: Int, name: String) =
        """{"id":$id,"name":"$name","url":"https://catalogues.example/$id","groupSlug":"grp","slug":"c$id","visibleFrom":"01-01-2020","visibleTo":"01-01-2099"}"""

    /** The promotions tab of a country with promotions and e-catalogues; the store has the [catalogues]. */
    private fun promotionsTab(vararg catalogues: String): Pair<Activity, MockWebServer> {
        // This country has both promotions and e-catalogues. The catalogues arrive as one items
        // array joined from the given JSON strings, and an empty vararg gives an empty array.
        val server = UserSteps.server(*UserSteps.configuration("""{"promotions": {}, "ecatalogs": {}}"""), *UserSteps.tokenAndStore,
            "/catalogs" to """{"items":[${catalogues.joinToString(",")}]}""")
        // The tailored-assortment client is also pointed at the server. No route for it is given
        // here, so its requests get 404.
        val app = UserSteps.launchServed(
            UserSteps.served<ConfigurationService>(server, mockAndAuth = false), UserSteps.served<AuthApi>(server), UserSteps.served<StoresService>(server),
            UserSteps.served<MediaService>(server, ApiClient.createDateParserGson("dd-MM-yyyy")), UserSteps.served<TailoredAssortmentService>(server)
        )
        // The server comes back with the activity so callers can check its recorded requests.
        UserSteps.tab(app, R.id.main_menu_promotion)
        return app to server
    }

    /** The promotions screen's catalogue row shows the store's catalogues; a tap opens one in the viewer. */
    @Test
    fun promotionsScreenRowShowsTheStoresCatalogues() {
        // Catalogues 7 and 8 are shown in the row.
        val (app, server) = promotionsTab(catalogue(7, "Winter deals"), catalogue(8, "Spring deals"))
        // The second catalogue's text showing means both have loaded.
        assertTrue(UserSteps.awaitUntil { "Spring deals" in UserSteps.texts(app) })
        // Two catalogues give three adapter items, so the row holds one item besides the
        // catalogues.
        assertEquals(3, app.findViewById<RecyclerView>(R.id.catalogueRecyclerView).adapter?.itemCount)
        assertTrue(UserSteps.requests(server).any { it.contains("/catalogs?") && it.contains("store=10") })
        UserSteps.tap(app, "Spring deals")
        // The start follows asynchronous work, so the test waits for a recorded intent.
        // peekNextStartedActivity leaves it in place for nextStartedActivity.
        UserSteps.awaitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val viewer = shadowOf(app).nextStartedActivity
        assertEquals(RenmeBexActivity::class.java.name, viewer.component?.className)
        // The extra is the id of the tapped catalogue, 8, not of the first one.
        assertEquals(8, viewer.getIntExtra("catalog_id", 0))
    }

    /** Neither promotions nor catalogues: the screen says so. */
    @Test
    fun promotionsScreenWithNothingShowsTheEmptyState() {
        // No catalogues and no assortment route give an empty screen.
        val (app, _) = promotionsTab()
        // The expected title is read from the app's own string resources, so it matches the shown
        // text exactly.
        assertTrue(UserSteps.awaitUntil { app.getString(R.string.Promotions_Error_Empty_Title) in UserSteps.texts(app) })
    }

    /** Promotions and catalogues both fail to load: after a trip to all catalogues and back, Refresh loads again. */
    @Test
    fun promotionsRefreshWorksAfterReturningToTheScreen() {
        // No catalogues route is given, so catalogue requests get 404 and the screen shows its
        // failure state.
        val server = UserSteps.server(*UserSteps.configuration("""{"promotions": {}, "ecatalogs": {}}"""), *UserSteps.tokenAndStore)
        val app = UserSteps.launchServed(
            UserSteps.served<ConfigurationService>(server, mockAndAuth = false), UserSteps.served<AuthApi>(server), UserSteps.served<StoresService>(server),
            UserSteps.served<MediaService>(server, ApiClient.createDateParserGson("dd-MM-yyyy")), UserSteps.served<TailoredAssortmentService>(server)
        )
        UserSteps.tab(app, R.id.main_menu_promotion)
        // Refresh appearing marks the failed load.
        assertTrue(UserSteps.awaitUntil { "Refresh" in UserSteps.texts(app) })
        // Tapped by view id, searching dialogs on top before the activity's window.
        UserSteps.tap(app, R.id.promotionCataloguesShowMoreButton)
        // Drains the requests made so far, so the wait below counts only requests made after
        // returning.
        UserSteps.requests(server)
        (app as FragmentActivity).onBackPressedDispatcher.onBackPressed()
        // Back on the screen, which loads again on resume and fails again.
        assertTrue(UserSteps.awaitUntil { UserSteps.requests(server).any { it.contains("/catalogs?") } })
        // The load on resume fails again and brings the Refresh button back.
        assertTrue(UserSteps.awaitUntil { "Refresh" in UserSteps.texts(app) })
        UserSteps.tap(app, "Refresh")
        // After the previous waits drained the queue, only a request caused by Refresh can satisfy
        // this.
        assertTrue(UserSteps.awaitUntil { UserSteps.requests(server).any { it.contains("/catalogs?") } })
    }

    /** The debug menu's native e-catalogue switch, turned off, opens a catalogue in the web view. */
    @Test
    fun nativeECatalogueSwitchOffOpensTheWebView() {
        // The catalogue must have loaded before the switch changes how it opens.
        val (app, _) = promotionsTab(catalogue(7, "Winter deals"))
        UserSteps.awaitUntil { "Winter deals" in UserSteps.texts(app) }
        // The debug dialog is shown directly on the activity's fragment manager. Idling lets its
        // content appear.
        DebugMenuDialog2().show((app as FragmentActivity).supportFragmentManager, "debug")
        AppRunner.idle()
        // tap searches the shown dialog before the activity, so it finds the switch's label there.
        UserSteps.tap(app, "Activate native e-catalogs")
        // Exactly one debug dialog must be present. Dismissing it returns taps to the promotions
        // screen.
        app.supportFragmentManager.fragments.filterIsInstance<DebugMenuDialog2>().single().dismiss()
        AppRunner.idle()
        UserSteps.tap(app, "Winter deals")
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        // With the switch off, the web view gets the catalogue's own url as its URL extra.
        assertEquals("https://catalogues.example/7", web.getStringExtra("URL"))
    }

    /**
     * A product hotspot covering half the page width and the full height, starting at left. For
     * example, hotspot(12, 0.5, 502, 503, 504) covers the right half and lists three products,
     * each with id n and stub s plus n.
     */
    private fun hotspot(id: Int, left: Double, vararg products: Int) = """{"id":$id,"type":"product","position":{"left":$left,"top":0,"width":0.5,"height":1,
        "iconLeft":0,"iconTop":0},"products":[${products.joinToString(",") { """{"id":$it,"stub":"s$it"}""" }}]}"""

    /**
     * The route key is contained in the publication's product path, so
     * /grp/winter/product/501/product.json matches /product/501/. The product's id is the hotspot
     * id with a zero appended, and its description carries the variant and the bundle id B plus
     * the variant.
     */
    private fun product(id: Int, variant: String) =
        "/product/$id/" to """{"id":${id}0,"hotspotId":$id,"title":"P$id","description":"type|!PDP!||shopVariantId|$variant||shopBundleId|B$variant"}"""

    /**
     * The article for a variant has one buyable bundle whose id, B plus the variant, matches the
     * one the product names.
     */
    private fun article(variant: String, name: String) =
        "/articles/$variant" to """{"shopVariantId":"$variant","name":"$name","bundles":[{"shopBundleId":"B$variant","description":"$name","buyable":true}]}"""

    /**
     * A catalogue's page with a one-product hotspot (left half) and a several-products hotspot
     * (right half, one product unknown to the server): the products load from the publication
     * and the assortment; one opens the product page, several show in the products list.
     */
    @Test
    fun eCatalogueProductHotspotsLoadTheirProducts() {
        // One spread holding one page image and two hotspots: 11 on the left half with product
        // 501, and 12 on the right half with 502, 503 and 504.
        val publication = """{"config":{"publicationId":1},"spreads":[{"pages":[{"images":{"at600":"/p1.jpg","at200":"/p1s.jpg"}}],
            "hotspots":[${hotspot(11, 0.0, 501)},${hotspot(12, 0.5, 502, 503, 504)}]}]}"""
        // Products 501 to 503 and their articles are routed. Product 504 has no route, so its
        // request gets 404.
        val server = UserSteps.server(*UserSteps.configuration("""{"ecatalogs": {}}"""), *UserSteps.tokenAndStore,
            "/catalogs" to """{"items":[{"id":7,"name":"Winter deals","url":"https://catalogues.example/7","groupSlug":"grp","slug":"winter",
                "visibleFrom":"01-01-2020","visibleTo":"01-01-2099"}]}""", "/grp/winter/publication.json" to publication,
            product(501, "V1"), product(502, "V2"), product(503, "V3"), article("V1", "Tomatoes 1kg"), article("V2", "Cucumbers"), article("V3", "Leeks"))
        // The Publitas client uses its own JSON setup and is built without the mock and
        // authentication-error interceptors.
        val app = UserSteps.launchServed(
            UserSteps.served<ConfigurationService>(server, mockAndAuth = false), UserSteps.served<AuthApi>(server), UserSteps.served<StoresService>(server),
            UserSteps.served<MediaService>(server, ApiClient.createDateParserGson("dd-MM-yyyy")),
            UserSteps.served<PublitasService>(server, ApiClient.createPublitasJson(), mockAndAuth = false),
            UserSteps.served<WebshopMarsService>(server, ApiClient.createCompanionCardGson())
        )
        UserSteps.tab(app, R.id.main_menu_promotion)
        UserSteps.awaitUntil { "Winter deals" in UserSteps.texts(app) }
        UserSteps.tap(app, "Winter deals")
        // The viewer's window is searched below, so the recorded intent is opened as an activity
        // here.
        val viewer = AppRunner.open(shadowOf(app).nextStartedActivity)
        // The page counts as ready once it has a width and its first child holds more than one
        // child view.
        UserSteps.awaitUntil { pageView(viewer.window.decorView)?.let { it.width > 0 && (it.getChildAt(0) as ViewGroup).childCount > 1 } == true }
        val page = pageView(viewer.window.decorView)!!
        // A quarter of the width falls in hotspot 11, whose single product opens the product page.
        tap(page, page.width * 0.25f, page.height * 0.5f)
        UserSteps.awaitUntil { shadowOf(viewer).peekNextStartedActivity() != null }
        assertEquals(ProductActivity::class.java.name, shadowOf(viewer).nextStartedActivity.component?.className)
        // Three quarters of the width falls in hotspot 12, whose several products show as a list.
        tap(page, page.width * 0.75f, page.height * 0.5f)
        // Leeks is variant V3, the last known product of hotspot 12.
        assertTrue(UserSteps.awaitUntil { "Leeks" in UserSteps.texts(viewer) })
        assertTrue("Cucumbers" in UserSteps.texts(viewer))
        // The products list is a child fragment of one of the viewer's fragments.
        assertTrue((viewer as FragmentActivity).supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is RenmeBexProductsFragment })
        // The unknown product 504 is still requested, under the catalogue's grp/winter path.
        assertTrue(UserSteps.requests(server).any { it.endsWith("/grp/winter/product/504/product.json") })
    }

    /** The catalogue viewer's introduction, with no message in the device's language, shows empty text, not the word null. */
    @Test
    fun eCatalogueIntroductionWithoutALocalMessageShowsNoNull() {
        // The server must exist before its URL can be written into the configuration.
        val server = UserSteps.server()
        // The only message is in language xx, so the device's language has no message.
        val intro = """{"features": [{"timestamp": "1", "tag": "new", "visibility_feature": "ecatalogs-single", "presentation_feature": "ecatalogs-single",
            "messages": [{"language": "xx", "title": "Elsewhere", "content": "Elsewhere"}]}]}"""
        // The routes are built on a second server object, and only its dispatcher is moved onto
        // the server whose URL the configuration names.
        server.dispatcher = UserSteps.server(*UserSteps.configuration("""{"ecatalogs": {}, "introduction": {"base-url": "${server.url("/intro/")}"}}"""),
            *UserSteps.tokenAndStore, "/intro/" to intro, "/catalogs" to """{"items":[${catalogue(7, "Winter deals")}]}""",
            "/grp/c7/publication.json" to """{"config":{"publicationId":1},"spreads":[{"pages":[{"images":{"at600":"/p1.jpg","at200":"/p1s.jpg"}}],"hotspots":[]}]}""").dispatcher
        val app = UserSteps.launchServed(
            UserSteps.served<ConfigurationService>(server, mockAndAuth = false), UserSteps.served<AuthApi>(server), UserSteps.served<StoresService>(server),
            UserSteps.served<MediaService>(server, ApiClient.createDateParserGson("dd-MM-yyyy")),
            UserSteps.served<PublitasService>(server, ApiClient.createPublitasJson(), mockAndAuth = false)
        )
        // The More tab's badge shows once the introductions are stored.
        assertTrue(UserSteps.awaitUntil { app.findViewById<BottomNavigationView>(R.id.bottomNavigationView).getBadge(R.id.main_menu_more)?.isVisible == true })
        // Opening the catalogue shows the introduction dialog for the ecatalogs-single feature.
        UserSteps.tab(app, R.id.main_menu_promotion)
        UserSteps.awaitUntil { "Winter deals" in UserSteps.texts(app) }
        UserSteps.tap(app, "Winter deals")
        AppRunner.open(shadowOf(app).nextStartedActivity)
        // Looks for the introduction title in every shown dialog and gives null until one has it.
        val title = { ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.findViewById<TextView>(R.id.introTitle) } }
        assertTrue(UserSteps.awaitUntil { title() != null })
        // The title must be empty. A null title would have failed the wait above first.
        assertEquals("", title()?.text.toString())
    }

    /**
     * Depth-first search of the view tree that returns the first RenmeBexPageView, or null when
     * none exists.
     */
    private fun pageView(view: View): RenmeBexPageView? = view as? RenmeBexPageView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pageView(g.getChildAt(it)) } }

    /**
     * Sends a synthetic tap at view-local coordinates.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        // The down and up events share one down time, with the up 50 ms later and no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Lets the app handle the click before the caller checks its result.
        AppRunner.idle()
    }

    /** The card tab shows a visitor no card but the way to log in. */
    @Test
    fun digitalCardTabSendsAVisitorToTheLogin() {
        // Starts the app without served clients, so it has no logged-in customer.
        val app = AppRunner.launch()
        UserSteps.tab(app, R.id.main_menu_metro_card)
        assertTrue(app.getString(R.string.Business_SignUp_Header) in UserSteps.texts(app))
        // tap compares exact text, so the login label is looked up in capitals, as the button
        // shows it.
        UserSteps.tap(app, app.getString(R.string.General_Login_Action).uppercase(Locale.ROOT))
        // The tap must start the login screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /**
     * An activated allowance opens from the home screen (as its tile does) as its card, with the
     * holder's name and the card's number (the card's look comes from the country's configuration;
     * a type without a text colour writes its name in primary5).
     */
    @Test
    fun allowanceCardShowsItsCode() {
        // One default card type, C, with five colours and no text colour, so its name is expected
        // in primary5.
        val cards = """{"metro-card": {"show-credit-info": false, "types": [{"code": "C", "name": "Classic", "default": true,
            "colors": ["#111111", "#222222", "#333333", "#444444", "#555555"]}]}}"""
        // The activation answer gives the holder's full name and a card of type C.
        val server = UserSteps.server(*UserSteps.configuration(cards), *UserSteps.tokenAndStore, "/companion-inviteme/v1/activate" to """{"personDetails":
            {"fullName":"Ann Lee","cards":[{"customerNumber":"2761200345000012345001","cardType":"C","isCreditCustomer":false,"isLegalRepresentative":false,
            "isBlocked":false,"business":{"businessId":"1","name":"Shop","isHoReCa":false,"isFSD":false}}]}}""")
        val app = UserSteps.launchServed(UserSteps.served<ConfigurationService>(server, mockAndAuth = false), UserSteps.served<AuthApi>(server),
            UserSteps.served<StoresService>(server), UserSteps.served<AllowanceService>(server))
        // The allowance screen works from the allowance id kept in the repository from the running
        // Koin.
        GlobalContext.get().get<AllowanceRepository>().saveAllowanceId("A1")
        // The card's animation loops for ever: frames come as the looper's clock moves, not at once.
        ShadowChoreographer.setPaused(true)
        // Navigates to the allowance just as the home screen's tile action does.
        UserSteps.navController(app).navigate(HomeFragmentDirections.actionToShowAllowance(FirebaseParameters.FirebaseSource.Home))
        // The card number's 22 digits are expected in groups of 3, 2, 5, 9 and 3, separated by two
        // spaces, and the name in capitals.
        val code = listOf("ANN LEE", "276  12  00345  000012345  001")
        // Each poll first lays out the changed Compose content, because its texts appear only once
        // measured.
        assertTrue(UserSteps.awaitUntil { laidOut(app); code.all { it in UserSteps.texts(app) } })
        assertEquals(app.getColor(R.color.primary5), textColor(app, "Classic"))
    }

    /** The colour that the Compose text [text] is drawn in. */
    private fun textColor(app: Activity, text: String): Int {
        // The Compose node whose text equals the given string. It fails when no such node exists.
        val node = UserSteps.composeNode(app.window.decorView, text)!!
        val layouts = mutableListOf<TextLayoutResult>()
        // The layout action fills the list with the node's text layouts.
        node.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        // The colour of the first layout's style, as an ARGB int, comparable to getColor.
        return layouts.first().layoutInput.style.color.toArgb()
    }

    /**
     * Lays out the Compose content that changed, as a device's next frame does: the host draws no
     * frames, and Compose measures new content in its draw.
     */
    private fun laidOut(app: Activity) {
        // Flattens the view tree, root first, depth-first.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // Calls measureAndLayoutForTest by name on each Compose root view's runtime class.
        views(app.window.decorView).filterIsInstance<ViewRootForTest>().forEach { it.javaClass.getMethod("measureAndLayoutForTest").invoke(it) }
    }

    /**
     * A customer's update (the card tab refreshes the logged-in customer) fetches the kickback,
     * and the kickback screen shows its figures.
     */
    @Test
    fun kickbackIsFetchedWithTheCustomersUpdate() {
        // The card's number matches the one in the customer built below, so the fetched details
        // concern the same card.
        val card = """{"customerNumber":"2761200345000012345001","cardType":"C","isCreditCustomer":false,"isLegalRepresentative":false,"isBlocked":false,
            "business":{"businessId":"B1","name":"Bakery","isHoReCa":false,"isFSD":false}}"""
        // An empty allow list, and one kickback period with a current kickback, revenue and one
        // target.
        val server = UserSteps.server(*UserSteps.configuration("""{"kickback": {}}"""), *UserSteps.tokenAndStore,
            "/companion-card/v1/person/details" to """{"firstName":"Ann","lastName":"Baker","fullName":"Ann Baker","cards":[$card]}""", "/allowlist/v1/" to "[]",
            "/companion-loyalty-kickback/v1/" to """{"list":[{"currentKickback":12.5,"currentRevenue":2500,"date":{"start":"2026-Dec-01 00:00:00 AM +0000",
                "end":"2026-Dec-31 00:00:00 AM +0000"},"targets":[{"targetBenefitLabel":"1","targetPercentage":1,"targetValue":5000}]}]}""")
        val app = UserSteps.launchServed(
            UserSteps.served<ConfigurationService>(server, mockAndAuth = false), UserSteps.served<AuthApi>(server), UserSteps.served<StoresService>(server),
            UserSteps.served<CompanionCardService>(server, ApiClient.createCompanionCardGson()), UserSteps.served<AllowListService>(server),
            UserSteps.served<KickbackService>(server, ApiClient.createCompanionCardGson())
        )
        // A selected customer with one selected card whose number and business match the server's
        // card.
        val customer = CustomerUi("customer-1", "Ann", null, "Baker", "Ann Baker", null, listOf(CustomerCardUi("card", "2761200345000012345001",
            businessName = "Bakery", businessBranch = null, businessId = "B1", email = null, egatBarcodeNumber = null, cardType = null, loyaltyPoints = null,
            loyaltyQualificationPoints = null, customerSegmentRealm = null, isSelected = true, allowLists = emptyList())), isPasswordless = false, isSelected = true)
        // Stores the customer's credentials and saves and selects the customer, failing if that
        // does not finish within the wait.
        UserSteps.logIn(customer)
        // The card's animation loops for ever: frames come as the looper's clock moves, not at once.
        ShadowChoreographer.setPaused(true)
        UserSteps.tab(app, R.id.main_menu_metro_card)
        // The kickback path expects country NL and groups from the card number: 00345, the
        // nine-digit group without its leading zeros (12345), and 001.
        assertTrue(UserSteps.awaitUntil { UserSteps.requests(server).any { it.startsWith("/companion-loyalty-kickback/v1/NL/00345/12345/001") } })
        // Opens the More tab, waits for its menu rows and triggers the kickback shortcut as a tap
        // on it would.
        UserSteps.moreMenu(app).onShortcutClicked(Shortcut.KICKBACK)
        // The period shows as a range joined by a dash once the fetched figures are displayed.
        assertTrue(UserSteps.awaitUntil { app.findViewById<TextView>(R.id.textViewCurrentKickbackDate)?.text?.contains(" - ") == true })
    }
}
