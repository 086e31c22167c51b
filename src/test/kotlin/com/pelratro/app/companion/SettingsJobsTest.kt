package com.pelratro.app.companion

import android.app.Activity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import android.view.ViewGroup
import android.widget.EditText
import app.auth.api.AuthApi
import app.more.MoreItem
import app.settings.SettingsStore
import app.storage.SecuredStore
import com.pelratro.app.companion.data.models.customer.CustomerCardUi
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.CustomerRepository
import com.pelratro.app.companion.data.services.configuration.ConfigurationService
import com.pelratro.app.companion.data.services.invoicesSettings.InvoicesSettingsService
import com.pelratro.app.companion.data.services.stores.StoresService
import kotlinx.coroutines.MainScope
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ui.more.adapters.MoreMenuAdapter

/** A customer's settings: a printout change the server refuses goes back on screen; the debug menu switch shows what is stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SettingsJobsTest {

    private val server = UserSteps.server()
    private val received = mutableListOf<String>()

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun aRefusedPrintoutChangeGoesBack() {
        val app = startAsCustomer("""{"invoices": {"settings": {"printout": {}, "email-notification": {}}}}""") { path, method ->
            when {
                "/v1/settings/customer" in path && method == "PUT" -> MockResponse().setResponseCode(500)
                "/v1/settings/customer" in path -> MockResponse().setBody("""[{"settings":[{"setting":{"name":"PRINTOUT"},"value":false},
                    {"setting":{"name":"MAIL_NOTIFICATION"},"value":true}]}]""")
                else -> null
            }
        }
        UserSteps.moreMenu(app).onNavigationClicked(MoreMenuAdapter.MoreItem.Navigation(MoreItem.InvoicesItem))
        val printout = { app.findViewById<SwitchCompat>(R.id.printoutSwitch) }
        UserSteps.awaitUntil { received.any { it.startsWith("GET /v1/settings/customer") } && printout()?.isShown == true }
        val before = printout().isChecked
        printout().isPressed = true
        printout().performClick()
        printout().isPressed = false
        UserSteps.awaitUntil { received.any { it.startsWith("PUT /v1/settings/customer") } && printout().isShown && printout().isChecked == before }
        assertEquals(before, printout().isChecked)
    }

    @Test
    fun theDebugMenuSwitchShowsWhatIsStored() {
        val app = AppRunner.launch()
        UserSteps.moreMenu(app).onNavigationClicked(MoreMenuAdapter.MoreItem.Navigation(MoreItem.DebugSettingsItem))
        AppRunner.idle()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.dialogPasswordEditText).setText("4573")
        UserSteps.tap(app, app.getString(R.string.General_OK))
        val stored = GlobalContext.get().get<SettingsStore>()
        val before = stored.isSyncing
        debugMenuSwitch(app).config[SemanticsActions.OnClick].action!!.invoke()
        AppRunner.idle()
        assertEquals(!before, stored.isSyncing)
        assertEquals(ToggleableState(!before), debugMenuSwitch(app).config[SemanticsProperties.ToggleableState])
        debugMenuSwitch(app).config[SemanticsActions.OnClick].action!!.invoke()
        AppRunner.idle()
        assertEquals(before, stored.isSyncing)
    }

    /**
     * Starts the app (twice, so the served configuration with [sections] applies) with its clients on
     * the local server, which answers what [answer] gives, else the tokens and the store; then logs
     * in a customer with an approved business, as the login saves one.
     */
    private fun startAsCustomer(sections: String, answer: (path: String, method: String) -> MockResponse?): Activity {
        val routes = UserSteps.configuration(sections).toList() + UserSteps.tokenAndStore
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                received += "${request.method} $path"
                return answer(path, request.method!!) ?: routes.firstOrNull { it.first in path }?.let { MockResponse().setBody(it.second) }
                    ?: MockResponse().setResponseCode(404)
            }
        }
        val app = UserSteps.launchServed(
            UserSteps.served<ConfigurationService>(server, mockAndAuth = false), UserSteps.served<AuthApi>(server), UserSteps.served<StoresService>(server),
            UserSteps.served<InvoicesSettingsService>(server)
        )
        val card = CustomerCardUi("card", "2761200345000012345001", businessName = "Bakery", businessBranch = null, businessId = "B1", email = null,
            egatBarcodeNumber = null, cardType = null, loyaltyPoints = null, loyaltyQualificationPoints = null, customerSegmentRealm = null,
            isSelected = true, allowLists = emptyList())
        val customer = CustomerUi("customer-1", "Ann", null, "Baker", "Ann Baker", null, listOf(card), isPasswordless = false)
        val koin = GlobalContext.get()
        koin.get<SecuredStore>().saveCredentials(customer.id, "ann@example.com", "secret")
        val saved = MainScope().launch {
            koin.get<CustomerRepository>().saveCustomer(customer)
            koin.get<CustomerRepository>().selectCustomer(customer)
        }
        assertTrue(UserSteps.awaitUntil { saved.isCompleted })
        return app
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(app: Activity): List<SemanticsNode> =
        views(app.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /** The switch beside the "Debug Menu" label. */
    private fun debugMenuSwitch(app: Activity): SemanticsNode =
        nodes(app).last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Debug Menu" } }.parent!!
            .children.first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
}
