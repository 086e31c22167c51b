package com.pelratro.app.companion

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.tallevik.CountryRepository2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.pelratro.app.companion.data.api.ApiClient
import com.pelratro.app.companion.data.api.ConnectivityInterceptor
import com.pelratro.app.companion.data.api.CustomHeaderInterceptor
import com.pelratro.app.companion.data.api.MockInterceptor
import com.pelratro.app.companion.data.api.auth.AuthenticationErrorInterceptor
import com.pelratro.app.companion.data.api.datadog.DataDogInterceptor
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.koin.core.context.GlobalContext
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import app.di4.servicesModule
import app.di5.RepositoryModule
import app.logging2.PreferencesModule
import com.pelratro.app.companion.database.CompanionDatabaseModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.Koin
import app.storage.SecuredStore
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.CustomerRepository
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import android.security.keystore.KeyGenParameterSpec
import org.bouncycastle.jce.provider.BouncyCastleProvider
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.MessageDigest
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import java.util.concurrent.TimeUnit
import com.pelratro.app.companion.ui.more.fragments.MoreMenuFragment

/** What a user does on the started app: picks a bottom tab, taps what shows a text. */
object UserSteps {

    fun navController(activity: Activity): NavController =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController

    /** Taps the bottom bar's tab. */
    fun tab(activity: Activity, id: Int) {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = id
        AppRunner.idle()
    }

    /** Lets the app work (main looper and its background threads) until the condition holds, up to ten seconds. */
    /**
     * Saves and selects [customer] with the credentials the login keeps, as the login leaves them;
     * [alsoStored] stores what else the login stores (addresses, fetched details). The repository's
     * storage works on the app's threads, which the main looper drives.
     */
    fun logIn(customer: CustomerUi, email: String = "ann@example.com", alsoStored: suspend Koin.() -> Unit = {}) {
        val koin = GlobalContext.get()
        koin.get<SecuredStore>().saveCredentials(customer.id, email, "secret")
        val saved = MainScope().launch {
            koin.get<CustomerRepository>().saveCustomer(customer)
            koin.get<CustomerRepository>().selectCustomer(customer)
            koin.alsoStored()
        }
        check(awaitUntil { saved.isCompleted }) { "the customer was not saved" }
    }

    fun awaitUntil(condition: () -> Boolean): Boolean {
        repeat(50) {
            AppRunner.idle()
            if (condition()) return true
            Thread.sleep(200)
        }
        return condition()
    }

    /**
     * The app's client of the service T pointed at the server: built as app/di4/ServicesModule.kt
     * builds it (ApiClient, the same interceptors; [mockAndAuth] false for the clients built
     * without the mock and authentication-error interceptors), only the host differs.
     */
    inline fun <reified T : Any> served(server: MockWebServer, gson: Gson = ApiClient.createDefaultGson(), mockAndAuth: Boolean = true) =
        module {
            single {
                val chain = listOf(get<ConnectivityInterceptor>(), get<CustomHeaderInterceptor>(), get<DataDogInterceptor>())
                ApiClient<T>().createApi(
                    get(), server.url("/").toString(), gson, T::class.java, mockInterceptor = if (mockAndAuth) get<MockInterceptor>() else null,
                    interceptors = (if (mockAndAuth) chain + get<AuthenticationErrorInterceptor>() else chain).toTypedArray()
                )
            }
        }

    /**
     * Starts the app's Koin again, with MainApplication.onCreate's modules and then [overrides]:
     * MainApplication's start already builds some services (the configuration's client among
     * them), so a definition loaded over the running Koin would not reach them. Call before launch().
     */
    fun restartKoin(vararg overrides: Module) {
        val context = RuntimeEnvironment.getApplication()
        stopKoin()
        startKoin {
            androidContext(context)
            modules(
                listOf(
                    app.di5.appModule, app.di5.module, CompanionDatabaseModule.databaseModule, app.di5.featureModule,
                    RepositoryModule, app.di4.module, servicesModule, module { single<CoroutineScope> { MainScope() } },
                    PreferencesModule.module, app.personallist3.module
                ) + overrides
            )
        }
    }

    /**
     * Starts the app twice with the [services] (as restartKoin): a configuration the first start
     * downloads applies from the next start on, as on a device.
     */
    fun launchServed(vararg services: Module): Activity {
        restartKoin(*services)
        AppRunner.launch()
        restartKoin(*services)
        return AppRunner.launch()
    }

    /** A visitor's client token and one store, Amsterdam (id 10), as the IDAM and store servers give them. */
    val tokenAndStore = arrayOf(
        "access_token" to """{"access_token":"visitor-token","token_type":"Bearer","expires_in":3600}""",
        "/stores/" to """{"list":[{"id":10,"name":"Amsterdam","city":"Amsterdam","storeRssName":"ams","latitude":52.3,"longitude":4.9}]}""",
    )

    /**
     * A server that answers each request with the body of the first route its path contains (404
     * without one). The device gets a Wi-Fi network, which the app's ConnectivityInterceptor asks for.
     */
    fun server(vararg routes: Pair<String, String>) = MockWebServer().apply {
        installKeyStore()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = routes.firstOrNull { request.path!!.contains(it.first) }
                ?.let { MockResponse().setBody(it.second) } ?: MockResponse().setResponseCode(404)
        }
    }

    /**
     * The device's key store, which the app keeps its tokens' AES key in ("AndroidKeyStore"; the
     * JVM has none): keys made by its AES KeyGenerator are kept by alias. Bouncy Castle gives the
     * "AES/CBC/PKCS7Padding" cipher the app encrypts with.
     */
    fun installKeyStore() {
        if (Security.getProvider("AndroidKeyStore") != null) return
        Security.addProvider(BouncyCastleProvider())
        Security.addProvider(object : Provider("AndroidKeyStore", "1", "the device key store") {
            init {
                put("KeyStore.AndroidKeyStore", DeviceKeys::class.java.name)
                put("KeyGenerator.AES", DeviceKeyGenerator::class.java.name)
            }
        })
    }

    class DeviceKeys : KeyStoreSpi() {
        companion object { val keys = mutableMapOf<String, Key>() }
        override fun engineGetKey(alias: String, password: CharArray?) = keys[alias]
        override fun engineGetCertificateChain(alias: String) = null
        override fun engineGetCertificate(alias: String) = null
        override fun engineGetCreationDate(alias: String) = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = alias in keys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate) = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class DeviceKeyGenerator : KeyGeneratorSpi() {
        private var alias = ""
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) { alias = (params as KeyGenParameterSpec).keystoreAlias }
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        override fun engineGenerateKey(): SecretKey =
            SecretKeySpec(ByteArray(32).also { SecureRandom().nextBytes(it) }, "AES").also { DeviceKeys.keys[alias] = it }
    }

    /** The paths of the requests the server got so far. */
    fun requests(server: MockWebServer): List<String> =
        generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.map { it.path!! }.toList()

    /**
     * The configuration server's answers for the selected country (ConfigurationService): the
     * metadata naming the file's hash, and the file, the bundled default plus [sections].
     */
    fun configuration(sections: String): Array<Pair<String, String>> {
        val context = RuntimeEnvironment.getApplication()
        val country = GlobalContext.get().get<CountryRepository2>().country
        val bundled = context.resources.openRawResource(context.resources.getIdentifier(country.codeLowerCase, "raw", context.packageName)).reader().readText()
        val file = bundled.trim().removeSuffix("}") + ", " + sections.trim().removePrefix("{")
        val md5 = MessageDigest.getInstance("MD5").digest(file.toByteArray()).joinToString("") { "%02x".format(it) }
        val metadata = """{"timestamp": "2026-01-01T00:00:00.000+0000", "commit": "${"0".repeat(40)}", "${country.codeUpperCase}": "$md5"}"""
        return arrayOf("/metadata.json" to metadata, "/${country.codeLowerCase}.json" to file)
    }

    /**
     * Starts the app, has [show] put a dialog on a second screen of it, then turns that screen as
     * the system does; gives the fragment manager of the screen built again.
     */
    fun screenTurnedWhileShowing(show: (FragmentManager) -> Unit): FragmentManager {
        val app = AppRunner.launch()
        val screen = Robolectric.buildActivity(app.javaClass, app.intent).setup()
        show((screen.get() as FragmentActivity).supportFragmentManager)
        AppRunner.idle()
        screen.recreate()
        AppRunner.idle()
        return (screen.get() as FragmentActivity).supportFragmentManager
    }

    /** Opens the More tab at its menu and gives the menu's fragment. */
    fun moreMenu(activity: Activity): MoreMenuFragment {
        tab(activity, R.id.main_menu_more)
        // The menu's rows come from its view model's work; wait until they show.
        awaitUntil { (activity.findViewById<RecyclerView>(R.id.menuRecyclerView)?.adapter?.itemCount ?: 0) > 2 }
        return (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<MoreMenuFragment>().single()
    }

    /** Taps the view with the id in the activity's window or a dialog on top. */
    fun tap(activity: Activity, id: Int) {
        val roots = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.reversed() + activity.window.decorView
        roots.firstNotNullOf { it.findViewById<View>(id) }.performClick()
        AppRunner.idle()
    }

    /** Taps the view or Compose node that shows the text (or the nearest clickable around it). */
    fun tap(activity: Activity, text: String) {
        // The dialogs on top first, then the activity's window.
        val root = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.reversed()
            .firstOrNull { shown(it, text) != null || composeNode(it, text) != null } ?: activity.window.decorView
        var view = shown(root, text)
        // A list lays out only the rows on screen: scroll each list down until the row shows.
        for (list in views(root).filterIsInstance<RecyclerView>()) {
            repeat(20) { if (view == null && list.canScrollVertically(1)) { list.scrollBy(0, list.height / 2); AppRunner.idle(); view = shown(root, text) } }
        }
        if (view != null) {
            var target: View = view!!
            while (!target.isClickable && target.parent is View) target = target.parent as View
            target.performClick()
        } else {
            val node = composeNode(root, text) ?: error("nothing shows \"$text\": ${AppRunner.texts(activity)}")
            var target: SemanticsNode? = node
            while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
            (target ?: error("\"$text\" is not clickable")).config[SemanticsActions.OnClick].action!!.invoke()
        }
        AppRunner.idle()
    }

    /** Types the text into the activity's first Compose text field. */
    fun type(activity: Activity, text: String) {
        views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppRunner.idle()
    }

    /** The texts of the dialogs on top, then of the activity's window. */
    fun texts(activity: Activity): List<String> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().flatMap { AppRunner.texts(it.window!!.decorView) } + AppRunner.texts(activity)

    fun composeNode(root: View, text: String) = views(root).filterIsInstance<ViewRootForTest>()
        .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    private fun shown(root: View, text: String) = views(root).firstOrNull { it is TextView && it.isShown && it.text?.toString() == text }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
}
