package com.pelratro.app.companion

import android.graphics.Point
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.auth.api.AuthApi
import app.more.MoreItem
import app.more.Shortcut
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.internal.maps.zzi
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelratro.app.companion.data.services.configuration.ConfigurationService
import com.pelratro.app.companion.data.services.storelocator.StoreLocatorService
import com.pelratro.app.companion.data.services.stores.StoresService
import com.pelratro.app.companion.ui.login.LoginActivity
import com.pelratro.app.companion.ui.orderlists.OrderListsActivity
import com.pelratro.app.companion.ui.storelocator.StoreLocatorFragment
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
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy
import ui.more.adapters.MoreMenuAdapter

/** The jobs a visitor starts from the More tab: its menu rows, and the shortcuts the menu routes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MoreMenuJobsTest {

    @After
    fun stop() = stopKoin()

    private val app by lazy { AppRunner.launch() }
    private val nav by lazy { UserSteps.navController(app) }

    @Test
    fun contactUsRowOpensTheContactScreen() {
        UserSteps.moreMenu(app)
        UserSteps.tap(app, app.getString(R.string.Feedback_ContactForm_Title))
        assertEquals(R.id.contactUsFragment, nav.currentDestination?.id)
    }

    /** The configured opening hours show, and a tap on the configured number dials it. */
    @Test
    fun contactUsShowsTheOpeningHoursAndDialsTheNumber() {
        val server = UserSteps.server(*UserSteps.configuration("""{"customer-support": {"fields": {"phone": {"value": "+31 20 555 0101"},
            "opening-hours": {"values": ["Mon-Fri 8-18", "Sat 9-12"]}}}}"""))
        val app = UserSteps.launchServed(UserSteps.served<ConfigurationService>(server, mockAndAuth = false))
        UserSteps.moreMenu(app)
        UserSteps.tap(app, app.getString(R.string.Feedback_ContactForm_Title))
        UserSteps.awaitUntil { "Sat 9-12" in UserSteps.texts(app) }
        assertTrue(UserSteps.texts(app).containsAll(listOf("Mon-Fri 8-18", "Sat 9-12")))
        UserSteps.tap(app, "+31 20 555 0101")
        assertEquals("tel:+31 20 555 0101", shadowOf(app).nextStartedActivity.data.toString())
    }

    /** The introductions fetched at start give the More menu its What's New row, which lists them. */
    @Test
    fun whatsNewRowListsTheFetchedIntroductions() {
        val server = UserSteps.server()
        val intro = """{"features": [{"timestamp": "1", "tag": "new", "visibility_feature": "ecatalogs-single", "presentation_feature": "ecatalogs-single",
            "messages": [{"language": "en", "title": "Catalogues offline", "content": "Read them anywhere"}]}]}"""
        server.dispatcher = UserSteps.server(*UserSteps.configuration("""{"introduction": {"base-url": "${server.url("/intro/")}"}}"""),
            "/intro/" to intro).dispatcher
        val app = UserSteps.launchServed(UserSteps.served<ConfigurationService>(server, mockAndAuth = false))
        val more = { app.findViewById<BottomNavigationView>(R.id.bottomNavigationView).getBadge(R.id.main_menu_more)?.isVisible == true }
        assertTrue(UserSteps.awaitUntil(more))
        UserSteps.moreMenu(app)
        UserSteps.tap(app, app.getString(R.string.LatestUpdates_WhatsNew_Title))
        UserSteps.awaitUntil { "Catalogues offline" in UserSteps.texts(app) }
        assertTrue("Catalogues offline" in UserSteps.texts(app))
    }

    @Test
    fun notificationSettingsRowOpensThePushSettings() {
        UserSteps.moreMenu(app)
        UserSteps.tap(app, app.getString(R.string.NotificationSettings_Title))
        assertEquals(R.id.pushPreferenceFragment, nav.currentDestination?.id)
    }

    /** The debug settings row asks for the password first; the right one opens them. */
    @Test
    fun debugSettingsOpenWithThePassword() {
        UserSteps.moreMenu(app).onNavigationClicked(MoreMenuAdapter.MoreItem.Navigation(MoreItem.DebugSettingsItem))
        AppRunner.idle()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.dialogPasswordEditText).setText("4573")
        UserSteps.tap(app, app.getString(R.string.General_OK))
        assertEquals(R.id.debugSettingsFragment, nav.currentDestination?.id)
    }

    @Test
    fun storeLocatorShortcutOpensTheStoreLocator() {
        UserSteps.moreMenu(app).onShortcutClicked(Shortcut.STORE_LOCATOR)
        AppRunner.idle()
        assertEquals(R.id.storeLocatorFragment, nav.currentDestination?.id)
    }

    /**
     * The store locator loads the stores once its map is ready; a tapped store's marker fills the
     * details sheet with that store, whose map the server has, and "Open map" opens it. The host has
     * no Google Play services (its MapView never gets a map), so the test gives the screen their map.
     */
    @Test
    fun aTappedStoresDetailsShowAndOpenItsMap() {
        val server = UserSteps.server(*UserSteps.configuration("""{"store-locator": {"map": "maps/<COUNTRY>_<STORENUMBER>.pdf"}}"""),
            "/stores/" to """{"list":[{"id":10,"name":"Amsterdam","city":"Amsterdam","storeRssName":"ams","address":"Dam 1","latitude":52.3,"longitude":4.9},
                {"id":20,"name":"Rotterdam","city":"Rotterdam","storeRssName":"rtm","address":"Coolsingel 2","latitude":51.9,"longitude":4.5}]}""",
            "/maps/" to "%PDF-1.4", UserSteps.tokenAndStore[0])
        val app = UserSteps.launchServed(UserSteps.served<ConfigurationService>(server, mockAndAuth = false), UserSteps.served<AuthApi>(server),
            UserSteps.served<StoresService>(server), UserSteps.served<StoreLocatorService>(server))
        UserSteps.moreMenu(app).onShortcutClicked(Shortcut.STORE_LOCATOR)
        AppRunner.idle()
        val locator = (app as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<StoreLocatorFragment>().single()
        // What Play services' MapsInitializer gives the map's factories, then the map the MapView would hand on.
        BitmapDescriptorFactory.zza(playServices(zzi::class.java))
        CameraUpdateFactory.zza(playServices(ICameraUpdateFactoryDelegate::class.java))
        locator.onMapReady(GoogleMap(playServices(IGoogleMapDelegate::class.java)))
        // The stores show as markers on the map; a tap on Rotterdam's (the marker tagged with its id):
        assertTrue(UserSteps.awaitUntil { mapCalls.count { it == "addMarker" } >= 2 })
        locator.onMarkerClick(Marker(playServices(zzah::class.java, wrapped = "20")))
        // Binding a store hides "Open map" until its map is found.
        assertTrue(UserSteps.awaitUntil { UserSteps.texts(app).containsAll(listOf("Rotterdam", "Coolsingel 2")) && app.findViewById<View>(R.id.openMap).isShown })
        UserSteps.tap(app, R.id.openMap)
        assertEquals(R.id.storeMapFragment, UserSteps.navController(app).currentDestination?.id)
    }

    /** The names of the calls Google Play services' side of the map got. */
    private val mapCalls = mutableListOf<String>()

    /**
     * Google Play services' side of a map: an object of the interface that answers each call with
     * a default, with another such object where an interface is asked for, and with [wrapped] (a
     * marker's tag, a projection's point) where an object wrapper is.
     */
    private fun <T> playServices(type: Class<T>, wrapped: Any = Point()): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
        mapCalls += method.name
        when (method.returnType) {
            IObjectWrapper::class.java -> ObjectWrapper.wrap(wrapped)
            LatLng::class.java -> LatLng(0.0, 0.0)
            java.lang.Boolean.TYPE -> method.name == "equals" && self === args?.get(0)
            Integer.TYPE -> System.identityHashCode(self)
            java.lang.Float.TYPE -> 0f
            String::class.java -> type.simpleName
            else -> if (method.returnType.isInterface) playServices(method.returnType, wrapped) else null
        }
    })

    /** Click & collect starts with its onboarding, which sends a visitor to the login. */
    @Test
    fun clickAndCollectOnboardingSendsAVisitorToTheLogin() {
        UserSteps.moreMenu(app).onShortcutClicked(Shortcut.MSHOP_CLICK_AND_COLLECT)
        AppRunner.idle()
        assertEquals(R.id.onboardingFragment, nav.currentDestination?.id)
        UserSteps.tap(app, R.id.onboardingLoginButton)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun ordersShortcutOpensTheOrdersOverview() {
        UserSteps.moreMenu(app).onShortcutClicked(Shortcut.ORDERS)
        AppRunner.idle()
        assertEquals(R.id.ordersOverviewFragment, nav.currentDestination?.id)
    }

    @Test
    fun orderListShortcutOpensTheOrderLists() {
        UserSteps.moreMenu(app).onShortcutClicked(Shortcut.ORDER_LIST)
        val lists = AppRunner.open(shadowOf(app).nextStartedActivity)
        assertEquals(OrderListsActivity::class.java, lists.javaClass)
    }
}
