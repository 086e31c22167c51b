package com.pelratro.app.companion

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.auth.api.AuthApi
import com.pelratro.app.companion.data.services.configuration.ConfigurationService
import com.pelratro.app.companion.data.services.tailoredAssortment.TailoredAssortmentService
import com.pelratro.app.companion.data.services.webshop.WebshopMarsService
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A visitor's search: from home's search bar, a submitted query and its result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SearchJobTest {

    @After
    fun stop() = stopKoin()

    private val article = """{"name":"Cola Zero 1l","shopVariantId":"BTY-X1","availability":"AVAILABLE","imageUrl":null,"categoryIds":["1"],
        "bundles":[{"shopBundleId":"BTY-X1-B","displayId":"1","buyable":true,"availability":"AVAILABLE","bundleSize":"1","description":"Cola Zero 1l",
        "price":null,"fulfillment":[{"fulfillmentType":"STORE","deliveryMode":"STORE","availability":"AVAILABLE"}]}]}"""

    /**
     * A country whose configuration has a search; the search service finds the article for the
     * query "cola" alone (nothing for any other query).
     */
    private fun servedSearch(): MockWebServer {
        UserSteps.restartKoin()
        return UserSteps.server(*UserSteps.configuration("""{"search": {}}"""), *UserSteps.tokenAndStore,
            "query=cola&" to """{"links":{"next":null},"results":[$article],"totalCount":1}""",
            "/search" to """{"links":{"next":null},"results":[],"totalCount":0}""",
            "/articles/" to """{"data":$article}""")
    }

    private fun launch(server: MockWebServer): Activity = UserSteps.launchServed(
        UserSteps.served<ConfigurationService>(server, mockAndAuth = false), UserSteps.served<AuthApi>(server),
        UserSteps.served<TailoredAssortmentService>(server), UserSteps.served<WebshopMarsService>(server))

    /** Opens the search from home's search bar, types the query and submits it with the keyboard's search key. */
    private fun search(app: Activity, query: String) {
        UserSteps.tap(app, R.id.browseAssortmentEditText)
        assertEquals(R.id.searchFragment, UserSteps.navController(app).currentDestination?.id)
        val bar = app.findViewById<EditText>(R.id.Assortment_SearchBar)
        bar.requestFocus()
        bar.setText(query)
        AppRunner.idle()
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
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
}
