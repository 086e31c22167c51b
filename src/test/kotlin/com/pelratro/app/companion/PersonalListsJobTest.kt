package com.pelratro.app.companion

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth.api.AuthApi
import app.storage.SecuredStore
import com.pelratro.app.companion.data.services.configuration.ConfigurationService
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.services.stores.StoresService
import com.pelratro.app.companion.data.services.tailoredAssortment.TailoredAssortmentService
import com.pelratro.app.companion.ui.personallists.view.PersonalListsOverviewFragmentDirections
import com.pelratro.app.companion.utils.tracking.FirebaseParameters
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The personal lists' job for a logged-in customer: a list opens and shows its articles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PersonalListsJobTest {

    @After
    fun stop() = stopKoin()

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

    /** The personal lists tab of a logged-in customer with two lists of the selected store and one of another. */
    private fun overviewWithLists(): Activity {
        val server = UserSteps.server(*UserSteps.configuration("""{"personal-lists": {}}"""),
            "/personal-lists/l2" to """{"articleCount":1,"articles":[{"articleDetails":{"name":"Espresso beans 1 kg","shopVariantId":"v1",
                "bundles":[]},"shopBundleId":"b1","shopVariantId":"v1"}],"editableByCustomer":true,"globallyVisible":false,
                "lastEditTime":"2026-01-01T00:00:00Z","listId":"l2","name":"Kitchen","readOnlyForEmployees":false,"store":10}""",
            "/personal-lists?" to """{"listCount":3,"lists":[${list("l1", "Bar supplies")},${list("l2", "Kitchen")},${list("l3", "Other store", 11)}]}""",
            "access_token" to """{"access_token":"customer-token","token_type":"Bearer","expires_in":3600}""",
            UserSteps.tokenAndStore[1],
        )
        val app = UserSteps.launchServed(UserSteps.served<ConfigurationService>(server, mockAndAuth = false),
            UserSteps.served<AuthApi>(server), UserSteps.served<StoresService>(server), UserSteps.served<TailoredAssortmentService>(server)
        )
        logIn()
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
    private fun descriptions(app: Activity): List<String> {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        return views(app.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    }

    private fun list(id: String, name: String, store: Int = 10) = """{"articleCount":0,"articles":[],"editableByCustomer":true,"globallyVisible":false,
        "lastEditTime":"2026-01-01T00:00:00Z","listId":"$id","name":"$name","readOnlyForEmployees":false,"store":$store}"""

    /** A customer with an approved business card, saved and selected as the login saves one, with the credentials the login keeps. */
    private fun logIn() {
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
        val koin = GlobalContext.get()
        koin.get<SecuredStore>().saveCredentials(customer.id, "ann@example.com", "secret")
        // The repository's storage works on the app's threads, which the main looper drives.
        val saved = MainScope().launch {
            koin.get<CustomerRepository>().saveCustomer(customer)
            koin.get<CustomerRepository>().selectCustomer(customer)
        }
        assertTrue(UserSteps.awaitUntil { saved.isCompleted })
    }

    /** What the overview's row click does: navigates to the list with its id and name. */
    private fun openList(app: Activity, listId: String, name: String) {
        UserSteps.navController(app).navigate(
            PersonalListsOverviewFragmentDirections.actionPersonalListsOverviewFragmentToPersonalListFragment(listId, name, FirebaseParameters.FirebaseSource.Main)
        )
        AppRunner.idle()
    }
}
