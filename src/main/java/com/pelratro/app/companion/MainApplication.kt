/*
 * Boots the application process: it configures logging, starts Koin with a fixed module list, then
 * fetches a Firebase push token, ensures an installation id and queries the Play install referrer
 * once. The injected fields are resolved lazily by Koin, so they can be read only after startKoin
 * has run in onCreate. An app-wide coroutine scope is bound into Koin through appModule. On low
 * memory that scope is cancelled, replaced and rebound. On Android Q and above, each created
 * activity is locked to portrait except in staging or debug builds.
 */
package com.pelratro.app.companion

import android.app.Activity
import android.app.Application
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import androidx.compose.runtime.internal.StabilityInferred
import app.payloads.PayloadHandler
import app.companion.util.InstallReferrerParser
import app.debuglogs.LogbackConfigurator
import app.di4.servicesModule
import app.di5.RepositoryModule
import app.logging2.BuildInfo
import app.logging2.PreferencesModule
import app.logging2.logErrorByName
import app.storage.AppPreferences
import app.storage.RegistrationStorage
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.pelratro.app.companion.database.CompanionDatabaseModule
import com.pelratro.app.companion.utils.tracking.TrackingClient
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.dsl.module
import java.util.UUID
import java.util.concurrent.CancellationException

@StabilityInferred(parameters = 0)
class MainApplication : Application() {

    /**
     * Null until onCreate runs startKoin; reloadModule relies on that to skip rebinding before
     * startup.
     */
    private var koinApp: KoinApplication? = null

    private val preferences: AppPreferences by inject()
    private val registrationStorage: RegistrationStorage by inject()
    private val analytics: PayloadHandler by inject()
    private val trackingClient: TrackingClient by inject()
    private val buildInfo: BuildInfo by inject()
    private val logger: Logger by lazy { LoggerFactory.getLogger(this::class.java) }

    /**
     * A var so onLowMemory can swap in a fresh scope; MainScope dispatches on the main thread.
     */
    private var appScope: CoroutineScope = MainScope()
    /**
     * This binding is part of the startKoin list; single caches the first value it resolves, so
     * after a scope swap it would keep handing out the cancelled scope until reloadModule replaces
     * it.
     */
    private var appModule: Module = module {
        single { appScope }
    }

    /**
     * Binds CoroutineScope to the current appScope so later lookups get the live scope. Does nothing
     * if startKoin has not run yet.
     */
    private fun reloadModule() {
        koinApp?.let {
            appModule = module {
                single<CoroutineScope> { appScope }
            }
            it.modules(appModule)
        }
    }

    private fun requestInstallReferrer() {
        // Once a URL has been stored, the referrer is never queried again, so the install event is
        // logged only while no URL is saved.
        if (preferences.getInstallReferrerUrl() != null) return

        val referrerClient = InstallReferrerClient.newBuilder(this).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {

            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // Only OK is handled; any other response code stores nothing, so the query runs
                // again on the next start.
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        // On RemoteException the callback logs the error and returns without
                        // storing a URL, so the next start retries.
                        val response: ReferrerDetails = try {
                            referrerClient.installReferrer
                        } catch (e: RemoteException) {
                            e.logErrorByName("MainApplication", "onInstallReferrerSetupFinished()")
                            return
                        }
                        val installReferrerUrl = response.installReferrer
                        // The URL is saved before the event is logged, and the parsed pairs are
                        // spread as varargs into General.Install.
                        if (installReferrerUrl != null) {
                            preferences.setInstallReferrerUrl(installReferrerUrl)
                            val params = InstallReferrerParser().parseInstallReferrer(installReferrerUrl)
                            trackingClient.logEvent("General.Install", *params)
                            referrerClient.endConnection()
                        }
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
            }
        })
    }

    private fun registerPushToken() { // called in onCreate()
        // Firebase is initialized explicitly before FirebaseMessaging.getInstance is asked for a
        // token.
        FirebaseApp.initializeApp(this)
        // The token arrives asynchronously, after onCreate has returned; a null token is stored as
        // an empty string.
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            registrationStorage.setFirebaseToken(it ?: "")
        }
    }

    private fun ensureInstallId() {
        // A random UUID is generated only when none is stored, so the id stays stable across
        // launches.
        if (preferences.getInstallationId() == null) {
            preferences.setInstallationId(UUID.randomUUID().toString())
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Logging is configured first, so the start message and anything logged during Koin
        // startup go through it.
        LogbackConfigurator(this).configure()
        logger.info("Application start")

        // This must precede the three calls below, because they read injected fields that resolve
        // through Koin.
        koinApp = startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@MainApplication)
            modules(
                listOf(
                    app.di5.appModule,
                    app.di5.module,
                    CompanionDatabaseModule.databaseModule,
                    app.di5.featureModule,
                    RepositoryModule,
                    app.di4.module,
                    servicesModule,
                    appModule,
                    PreferencesModule.module,
                    app.personallist3.module
                )
            )
        }
        registerPushToken()
        ensureInstallId()
        requestInstallReferrer()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Portrait is locked unless this is a staging or debug build
            registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    // buildInfo is first resolved here, when the first activity is created.
                    val orientation = if (buildInfo.isStaging || buildInfo.isDebug) {
                        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    activity.requestedOrientation = orientation
                }

                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // This cancels every coroutine launched in the old scope. Components that resolve
        // CoroutineScope after reloadModule get the new scope; any that kept the old reference
        // still hold the cancelled one.
        appScope.cancel(CancellationException("onLowMemory() called by system"))
        appScope = MainScope()
        reloadModule()
    }
}
