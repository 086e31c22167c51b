/*
 * Robolectric tests that drive the app's scanning screens the way a user would. They feed barcodes
 * straight into the scanner fragments and answer the app's requests from a local mock server with
 * canned JSON. Each test begins with startWithCustomer, which restarts Koin, writes a country
 * configuration with a Scan & Go section, saves a logged-in customer and launches the app.
 * Assertions read the visible texts, the navigation destination, the requests the server recorded,
 * or values read back from Koin-provided interactors.
 */
package com.pelratro.app.companion

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewRootImpl
import android.graphics.ImageFormat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.BearerToken
import app.auth2.CustomerSaver
import app.more.Shortcut
import app.storage.StoreSelectionPreferences
import app.preview.ui.BarcodeResult
import app.preview.ui.ImageData
import app.scanreport.ScanErrorReportInteractor
import com.pelratro.app.companion.data.models.customer.AllowListUi
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.services.fendemex.FendeMexService
import com.pelratro.app.companion.data.services.fendemex.SuperSmartService
import com.pelratro.app.companion.ui.fendemex.fragments.FendeMexBasketFragment
import com.pelratro.app.companion.ui.fendemex.fragments.supersmart.FendeMexScanScaleFragment
import com.pelratro.app.companion.ui.fendemex.fragments.supersmart.FendeMexTrolleyScanFragment
import Q2.FendeMexInteractor
import android.bluetooth.BluetoothManager
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.TimeUnit
import com.pelratro.app.companion.ui.dallabex.DallaBexScanningFragment
import com.pelratro.app.companion.ui.dallabex.StoreSelectorFragment
import com.pelratro.app.companion.ui.fendemex.fragments.FendeMexScanningFragment
import com.pelratro.app.companion.ui.scan.ScanFragment
import com.quasavex.CardDialogs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger

/** The scanning jobs: the price checker, Scan & Go's basket and the scan error report setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class ScanJobsTest {

    /**
     * Each test restarts Koin in startWithCustomer, so stopping it after every test leaves the
     * global context empty for the next restart.
     */
    @After
    fun stop() = stopKoin()

    /**
     * Net 1.5 plus 19% VAT gives 1.785, which shows as €1.79; the screens show both the net and
     * the gross figure.
     */
    private val article = """{"articleInfo":{"id":"123456","description":"Test cola 1l","quantity":1.0,"netTotalPrice":1.5,"grossTotalPrice":1.79,"vatPercent":19.0,"status":"OK","weight":0.0,"isQuantityChangeAllowed":true},"articleDetails":null}"""

    /**
     * Each key names a request path fragment and the JSON body the server answers it with;
     * validate-order's gross total of 2.78 is the figure the validation screen shows.
     */
    private val server = UserSteps.server(
        "article-by-barcode" to article,
        "calculate" to """{"sessionId":"s1","total":{"priceNet":1.5,"priceGross":1.79}}""",
        "adviceNote/create" to """{"adviceNoteId":77,"sessionId":"s1"}""",
        "validate-order" to """{"adviceNoteId":78,"errorCode":null,"orderStatus":"OK","supersmartOrderId":5,"total":{"priceNet":2.5,"priceGross":2.78},"validation":{"success":true,"reason":"","status":"OK"}}""",
    )

    /**
     * Opens the price checker, scans one EAN-13 code and waits until the article's description
     * shows before checking the request log and the sheet's texts.
     */
    @Test
    fun priceCheckerShowsTheScannedArticlesPrice() {
        val app = startWithCustomer()
        val checker = openPriceChecker(app)
        val scanner = scanner<DallaBexScanningFragment>(checker)
        scanner.addListener(barcode("4006381333931"))
        UserSteps.awaitUntil { UserSteps.texts(checker).any { it.contains("Test cola 1l") } }
        // Keeping only lookups and expecting a one-element list shows that the single scan caused
        // exactly one lookup, at the price checker's path.
        assertEquals(listOf("/fendemex/price-checker/article-by-barcode"), UserSteps.requests(server).filter { it.contains("article-by-barcode") })
        // The sheet shows the article with its net and gross price.
        val texts = UserSteps.texts(checker).map { it.trim() }
        assertTrue("$texts", "Test cola 1l" in texts)
        assertTrue("$texts", "€1.50 Pricing excluding vat" in texts)
        assertTrue("$texts", "€1.79" in texts)
    }

    /** The price checker's list, scrolled down, keeps its place through a later layout pass. */
    @Test
    fun priceCheckerListKeepsItsPlaceOnALaterLayout() {
        // The dispatcher is wrapped rather than replaced, so every other request still reaches the
        // default routes.
        val routes = server.dispatcher
        val found = AtomicInteger()
        server.dispatcher = object : Dispatcher() {
            // Each lookup bumps the counter and rewrites the id and description, so scan n returns
            // article "n" named "Cola n" and each of the twelve scans is a distinct article.
            override fun dispatch(request: RecordedRequest) = if ("article-by-barcode" !in request.path!!) routes.dispatch(request)
                else found.incrementAndGet().let { MockResponse().setBody(article.replace("123456", "$it").replace("Test cola 1l", "Cola $it")) }
        }
        val app = startWithCustomer()
        val checker = openPriceChecker(app)
        val scanner = scanner<DallaBexScanningFragment>(checker)
        val list = checker.findViewById<RecyclerView>(R.id.articlesRecyclerView)
        // Twelve rows, enough for a 600 px scroll to move the first visible row.
        for (i in 1..12) {
            // The format pads i to four digits; for example, 1 gives "4006381330001", a 13-digit
            // EAN-13 code.
            scanner.addListener(barcode("400638133%04d".format(i)))
            // Waiting for row i before the next scan keeps the scans from overlapping, so the row
            // count tracks the loop.
            UserSteps.awaitUntil { list.adapter!!.itemCount == i }
        }
        list.scrollBy(0, 600)
        AppRunner.idle()
        val rows = list.layoutManager as LinearLayoutManager
        val first = rows.findFirstVisibleItemPosition()
        // The position must have moved past row 0, or the later check would pass even if nothing
        // had scrolled.
        assertTrue("$first", first > 0)
        // Forces a new layout pass; the first visible position has to come out unchanged.
        list.requestLayout()
        AppRunner.idle()
        assertEquals(first, rows.findFirstVisibleItemPosition())
    }

    @Test
    fun scanAndGoAddsTheScannedArticleToTheBasket() {
        val app = startWithCustomer()
        // Scan & Go starts from the More menu's shortcut; idle lets the navigation settle before
        // the start button is tapped.
        UserSteps.moreMenu(app).onShortcutClicked(Shortcut.SCAN_GO)
        AppRunner.idle()
        UserSteps.tap(app, R.id.startZalmeLiaButton)
        val scanner = scanner<FendeMexScanningFragment>(app)
        scanner.addListener(barcode("4006381333931"))
        UserSteps.awaitUntil { UserSteps.texts(app).any { it.contains("Test cola 1l") } }
        UserSteps.tap(app, R.id.addToBasketButton)
        // The counter text confirms the add before the basket is opened.
        UserSteps.awaitUntil { "Zalme lia basket: 1" in UserSteps.texts(app) }
        UserSteps.tap(app, R.id.basketImageView)
        UserSteps.awaitUntil { "€1.79" in UserSteps.texts(app) }
        // The basket's counter, its one row and its gross total (the article's gross price).
        val texts = UserSteps.texts(app)
        assertTrue("$texts", "Zalme lia basket: 1" in texts)
        assertTrue("$texts", "Test cola 1l" in texts)
        assertTrue("$texts", "€1.79" in texts)
    }

    /** The switch of Scan & Go's error report dialog saves the customer's consent to send failed scans. */
    @Test
    fun errorReportSwitchSavesTheConsent() {
        val app = startWithCustomer()
        UserSteps.moreMenu(app).onShortcutClicked(Shortcut.SCAN_GO)
        AppRunner.idle()
        UserSteps.tap(app, R.id.startZalmeLiaButton)
        // The button is looked up inside the scanner fragment's own view and clicked there.
        scanner<FendeMexScanningFragment>(app).requireView().findViewById<android.view.View>(R.id.errorReportButton).performClick()
        AppRunner.idle()
        UserSteps.tap(app, R.id.errorSwitch)
        // Saving the switch's value may finish after the tap, so the test polls the stored
        // consent; the read runs inside runBlocking.
        UserSteps.awaitUntil { runBlocking { GlobalContext.get().get<ScanErrorReportInteractor>().isReportErrorsAllowed() } == true }
        assertEquals(true, runBlocking { GlobalContext.get().get<ScanErrorReportInteractor>().isReportErrorsAllowed() })
    }

    /**
     * At a depot the price checker's start shows the store sheet first; once the store selector
     * returns a store and the checker resumes, the sheet's start opens the scanner.
     */
    @Test
    fun priceCheckerAtADepotHasTheStoreChosenFirst() {
        val app = startWithCustomer()
        // Depot 10 is selected and the depot flag is set before the checker opens, so its start
        // asks for a store first.
        val stores = StoreSelectionPreferences(app).apply { setSelectedDepot(10); setDepot(true) }
        UserSteps.moreMenu(app).onShortcutClicked(Shortcut.PRICE_CHECKER)
        AppRunner.idle()
        // The started intent may be recorded on the activity's shadow or on the application's
        // shadow; whichever one is not null is used.
        val intent = shadowOf(app).nextStartedActivity ?: shadowOf(app.application).nextStartedActivity
        // The activity class named by the intent is built and set up (created, started and
        // resumed) with that intent.
        val checker = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
        UserSteps.tap(checker.get(), R.id.startButton)
        // Waits only until the store fragment shows; the returned fragment is not used.
        scanner<StoreSelectorFragment>(checker.get())
        UserSteps.tap(checker.get(), R.id.chooseStoreButton)
        // The selector's launch is captured but never run; the test writes the store preferences
        // itself (store 10, no depot) and then delivers RESULT_OK with an empty intent.
        val selector = shadowOf(checker.get()).nextStartedActivityForResult.intent
        stores.setSelectedStore(10)
        stores.setDepot(false)
        shadowOf(checker.get()).receiveResult(selector, Activity.RESULT_OK, Intent())
        // The pause and resume make the checker go through resume again after the result arrives.
        checker.pause().resume()
        // The latest dialog is the store sheet, and its start must now be enabled.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.startButton).isEnabled)
        UserSteps.tap(checker.get(), R.id.startButton)
        scanner<DallaBexScanningFragment>(checker.get())
    }

    /** The search's barcode button opens the scanner; an unknown barcode keeps it open and says so. */
    @Test
    fun searchScanButtonOpensTheScanner() {
        val app = startWithCustomer()
        searchScanner(app).addListener(barcode("4006381333931"))
        // awaitUntil returns whether the condition came true, so a timeout fails the assertion.
        assertTrue(UserSteps.awaitUntil { "Live article information scan not found: 4006381333931" in UserSteps.texts(app) })
        // An unknown code keeps the scanner as the current destination rather than navigating
        // away.
        assertEquals(R.id.scanFragment, UserSteps.navController(app).currentDestination?.id)
    }

    /** A barcode scanned from the search whose article the server knows opens the article's product page. */
    @Test
    fun articleScannedFromSearchOpensItsProduct() {
        val app = startWithCustomer()
        // Non-null articleDetails, with a name, a shop variant and no bundles, is what separates
        // this case from the unknown barcode.
        val found = article.replace("\"articleDetails\":null", "\"articleDetails\":{\"name\":\"Test cola 1l\",\"shopVariantId\":\"V1\",\"bundles\":[]}")
        // The dispatcher is replaced outright, so every request gets the found article.
        server.dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) = MockResponse().setBody(found) }
        searchScanner(app).addListener(barcode("4006381333931"))
        assertTrue(UserSteps.awaitUntil { UserSteps.navController(app).currentDestination?.id == R.id.productFragment })
    }

    /** Raising the quantity of a basket's article raises the basket's count in its title. */
    @Test
    fun raisedQuantityUpdatesTheBasketCount() {
        val app = basketWithCola()
        // One tap raises the row's quantity from 1 to 2.
        UserSteps.tap(app, R.id.stepperIncrease)
        assertTrue(UserSteps.awaitUntil { "Zalme lia basket: 2" in UserSteps.texts(app) })
    }

    /** A basket row's second price (gross, in a net country) carries the gross label, which the country hides, not the net one. */
    @Test
    fun basketRowShowsTheGrossPriceWithoutTheNetLabel() {
        val texts = UserSteps.texts(basketWithCola())
        // The net price of €1.50 carries the label and the gross €1.79 shows on its own.
        assertTrue("$texts", "€1.50 Pricing excluding vat" in texts && "€1.79" in texts)
        assertTrue("$texts", "€1.79 Pricing excluding vat" !in texts)
    }

    /** Home's search bar, then the search's barcode button: the scanner screen. */
    private fun searchScanner(app: Activity): ScanFragment {
        // The window manager shows the activity's window, as on a device (the host leaves it hidden), so its animations play.
        (app.window.decorView.parent as ViewRootImpl).dispatchAppVisibility(true)
        // Home's search bar leads to the search screen, where the barcode button opens the
        // scanner.
        UserSteps.tap(app, R.id.browseAssortmentEditText)
        UserSteps.tap(app, R.id.Assortment_ScanBarcode)
        assertEquals(R.id.scanFragment, UserSteps.navController(app).currentDestination?.id)
        return scanner<ScanFragment>(app)
    }

    /** Scan & Go with the cola scanned and added, on its basket. */
    private fun basketWithCola(): Activity {
        val app = startWithCustomer()
        UserSteps.moreMenu(app).onShortcutClicked(Shortcut.SCAN_GO)
        AppRunner.idle()
        UserSteps.tap(app, R.id.startZalmeLiaButton)
        scanner<FendeMexScanningFragment>(app).addListener(barcode("4006381333931"))
        UserSteps.awaitUntil { UserSteps.texts(app).any { it.contains("Test cola 1l") } }
        UserSteps.tap(app, R.id.addToBasketButton)
        UserSteps.tap(app, R.id.basketImageView)
        UserSteps.awaitUntil { "Zalme lia basket: 1" in UserSteps.texts(app) }
        return app
    }

    /**
     * Starts the app with Scan & Go's services on the local server, Scan & Go on in the country's
     * configuration, a logged-in customer with one card, and the camera allowed.
     */
    private fun startWithCustomer(scanGo: String = """{"valid-time":150,"vanilla":{}}""", vararg services: Module): Activity {
        // Shared setup: scanGo becomes the configuration's scan-go section, and services are extra
        // Koin modules such as the super smart service.
        val context = RuntimeEnvironment.getApplication()
        // FendeMexService is served from the local server; the CustomerSaver answers every save
        // with a token valid for 3600 s, that is 3,600,000 ms from now.
        UserSteps.restartKoin(UserSteps.served<FendeMexService>(server), *services, module {
            single<CustomerSaver> { object : CustomerSaver {
                override suspend fun saveCustomer(customerUi: CustomerUi) =
                    Result.success(BearerToken("token", expiresIn = 3600, expiresAt = Date(System.currentTimeMillis() + 3600_000)))
            } }
        })
        // Reads the bundled nl configuration; trim makes sure the text starts with its opening
        // brace.
        val bundled = context.resources.openRawResource(R.raw.nl).bufferedReader().readText().trim()
        File(context.filesDir, "countryConfigurations").apply { mkdirs() }.resolve("nl.json")
            .writeText(bundled.replaceFirst("{", """{"scan-go":$scanGo,"""))
        // The card's barcode number is the customerNumber that the checkout test expects in the
        // advice note.
        val card = CustomerCardUi(cardId = "c1", barcodeNumber = "5281200010000012345001", isActive = true, businessName = "Shop", businessBranch = "1", businessId = "b1",
            email = "a@b.c", egatBarcodeNumber = null, cardType = "B", loyaltyPoints = null, loyaltyQualificationPoints = null, customerSegmentRealm = null, isSelected = true, allowLists = emptyList<AllowListUi>())
        val customer = CustomerUi(firstName = "Ann", middleName = null, lastname = "Test", fullname = "Ann Test", tier = null, cards = listOf(card), isPasswordless = true, isSelected = true)
        // The customer is saved before launch, so the app starts logged in.
        runBlocking { GlobalContext.get().get<CustomerRepository>().saveCustomer(customer) }
        // Camera and fine location are granted, so the scanners open without a permission prompt.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION)
        return AppRunner.launch()
    }

    /** Opens the price checker from the More menu and taps its start. */
    private fun openPriceChecker(app: Activity): Activity {
        UserSteps.moreMenu(app).onShortcutClicked(Shortcut.PRICE_CHECKER)
        AppRunner.idle()
        // As above, the price checker's intent comes from whichever shadow recorded it.
        val checker = AppRunner.open(shadowOf(app).nextStartedActivity ?: shadowOf(app.application).nextStartedActivity)
        UserSteps.tap(checker, R.id.startButton)
        return checker
    }

    /** A code as the camera's barcode reader hands it to the scanner screen. */
    private fun barcode(code: String) =
        BarcodeResult.Barcode(code, CardDialogs.SymbologyType.ean13, ImageData(ImageFormat.NV21, ByteArray(6 * 4 * 3 / 2), 6, 4))

    /** The scanner screen of type T, once it shows. */
    private inline fun <reified T : Fragment> scanner(activity: Activity): T {
        // Polls until a fragment of type T exists anywhere in the fragment tree, including nested
        // child managers.
        UserSteps.awaitUntil { fragments((activity as FragmentActivity).supportFragmentManager).any { it is T } }
        // Returns the first match in the tree's depth-first order.
        return fragments((activity as FragmentActivity).supportFragmentManager).filterIsInstance<T>().first()
    }

    /**
     * Flattens depth-first: each fragment comes before its children, and a fragment with no
     * children adds only itself.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** A plain store's checkout: the store confirmed, the basket's advice note is made, the till shows it and the basket is closed. */
    @Test
    fun checkoutCreatesTheAdviceNoteForTheTill() {
        val app = startWithCustomer()
        // Store 10 is the storeNumber the advice note must carry.
        GlobalContext.get().get<StoreSelectionPreferences>().setSelectedStore(10)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // Bluetooth permissions and an enabled adapter are set up before checkout starts.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        UserSteps.moreMenu(app).onShortcutClicked(Shortcut.SCAN_GO)
        AppRunner.idle()
        UserSteps.tap(app, R.id.startZalmeLiaButton)
        scanIntoBasket(app)
        UserSteps.tap(app, R.id.doneButton)
        // The device's location settings answer that location is on.
        val basket = scanner<FendeMexBasketFragment>(app)
        // The location callback is private, so it is made accessible and invoked with a response
        // built from a success status.
        FendeMexBasketFragment::class.java.getDeclaredMethod("onLocationSettingsSatisfied", LocationSettingsResponse::class.java)
            .apply { isAccessible = true }.invoke(basket, LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, null)))
        // Waits for a showing dialog that has an OK button.
        UserSteps.awaitUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<android.view.View>(R.id.okButton) != null } }
        UserSteps.tap(app, R.id.okButton)
        UserSteps.awaitUntil { UserSteps.navController(app).currentDestination?.id == R.id.fendeMexTillFragment }
        // takeRequest with a zero timeout returns null once the queue is empty, which ends the
        // sequence; first throws if no advice-note request was recorded.
        val note = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.first { it.path!!.contains("adviceNote/create") }.body.readUtf8()
        assertTrue(note, note.contains("\"storeNumber\":\"10\"") && note.contains("\"customerNumber\":\"5281200010000012345001\""))
        assertTrue("${UserSteps.texts(app)}", "Zalme lia advice note success" in UserSteps.texts(app))
        // takeIf turns an empty basket into null, so the assertion holds whether the basket was
        // cleared or removed.
        assertEquals(null, runBlocking { GlobalContext.get().get<FendeMexInteractor>().getBasket() }?.takeIf { !it.isEmpty() })
    }

    /** Ten of an article ask first: Cancel goes back to the article, OK adds the ten. */
    @Test
    fun quantityAlertConfirmsTenArticles() {
        val app = startWithCustomer()
        UserSteps.moreMenu(app).onShortcutClicked(Shortcut.SCAN_GO)
        AppRunner.idle()
        UserSteps.tap(app, R.id.startZalmeLiaButton)
        scanner<FendeMexScanningFragment>(app).addListener(barcode("4006381333931"))
        UserSteps.awaitUntil { UserSteps.texts(app).any { it.contains("Test cola 1l") } }
        // Nine taps raise the quantity from 1 to 10, which triggers the quantity alert.
        repeat(9) { UserSteps.tap(app, R.id.stepperIncrease) }
        UserSteps.tap(app, R.id.addToBasketButton)
        UserSteps.awaitUntil { "Zalmelia quantity" in UserSteps.texts(app) }
        // Cancel must leave the alert closed with the article still shown; the second add reopens
        // it.
        UserSteps.tap(app, "Cancel")
        UserSteps.awaitUntil { UserSteps.texts(app).any { it.contains("Test cola 1l") } }
        assertTrue("${UserSteps.texts(app)}", "Zalmelia quantity" !in UserSteps.texts(app) && "Test cola 1l" in UserSteps.texts(app))
        UserSteps.tap(app, R.id.addToBasketButton)
        UserSteps.awaitUntil { "Zalmelia quantity" in UserSteps.texts(app) }
        UserSteps.tap(app, "OK")
        // The counter shows 1 here, one row, while the basket title later counts 10.
        UserSteps.awaitUntil { "Zalme lia basket: 1" in UserSteps.texts(app) }
        // The basket's title counts the articles: the ten of the row.
        UserSteps.tap(app, R.id.basketImageView)
        UserSteps.awaitUntil { "Zalme lia basket: 10" in UserSteps.texts(app) }
        assertTrue("${UserSteps.texts(app)}", "Zalme lia basket: 10" in UserSteps.texts(app))
    }

    /** A valid super smart order shows the server's gross total. */
    @Test
    fun validationShowsTheOrdersPrice() {
        val app = toValidation()
        // €2.78 is the priceGross of validate-order's total in the server's routes.
        UserSteps.awaitUntil { "Zalme lia supersmart validation success: €2.78" in UserSteps.texts(app) }
        assertTrue("${UserSteps.texts(app)}", "Zalme lia supersmart validation success: €2.78" in UserSteps.texts(app))
    }

    /** validate-order failing: tried again three times, then the failure shows. */
    @Test
    fun validationServerErrorShowsTheFailure() {
        val routes = server.dispatcher
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("validate-order")) MockResponse().setResponseCode(500) else routes.dispatch(request)
        }
        val app = toValidation()
        UserSteps.awaitUntil { "Zalme lia supersmart validation failure" in UserSteps.texts(app) }
        assertTrue("${UserSteps.texts(app)}", "Zalme lia supersmart validation failure" in UserSteps.texts(app))
        // Four requests: the first try plus three retries.
        assertEquals(4, UserSteps.requests(server).count { it.contains("validate-order") })
    }

    /** Scans an article into the basket and opens the basket. */
    private fun scanIntoBasket(app: Activity) {
        // Expects the Scan & Go scanner to be showing already.
        scanner<FendeMexScanningFragment>(app).addListener(barcode("4006381333931"))
        UserSteps.awaitUntil { UserSteps.texts(app).any { it.contains("Test cola 1l") } }
        UserSteps.tap(app, R.id.addToBasketButton)
        UserSteps.awaitUntil { "Zalme lia basket: 1" in UserSteps.texts(app) }
        UserSteps.tap(app, R.id.basketImageView)
        // €1.79, the cola's gross price, shows once the basket is open.
        UserSteps.awaitUntil { "€1.79" in UserSteps.texts(app) }
    }

    /** Super smart store 10: the trolley, an article, checkout and the scale's code, up to the validation screen. */
    private fun toValidation(): Activity {
        // Store 10 is listed as a super smart store, and SuperSmartService is served from the
        // local server too.
        val app = startWithCustomer("""{"valid-time":150,"supersmart":{"stores":[10]}}""", UserSteps.served<SuperSmartService>(server))
        // The selected store matches the configured super smart store.
        GlobalContext.get().get<StoreSelectionPreferences>().setSelectedStore(10)
        UserSteps.moreMenu(app).onShortcutClicked(Shortcut.SCAN_GO)
        AppRunner.idle()
        UserSteps.tap(app, R.id.startZalmeLiaButton)
        // The trolley's code is scanned before any article.
        scanner<FendeMexTrolleyScanFragment>(app).addListener(barcode("7430001012345743"))
        scanIntoBasket(app)
        UserSteps.tap(app, R.id.doneButton)
        // After checkout, the scale's code leads to the validation screen.
        scanner<FendeMexScanScaleFragment>(app).addListener(barcode("2110001012345211"))
        UserSteps.awaitUntil { UserSteps.navController(app).currentDestination?.id == R.id.trolleyValidationFragment }
        return app
    }
}
