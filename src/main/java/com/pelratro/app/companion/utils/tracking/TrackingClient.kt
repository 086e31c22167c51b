/*
 * Combines four tracking interfaces into one client through Kotlin delegation and adds an on/off
 * switch for analytics collection, persisted in shared preferences. Each delegate is built from
 * the same constructor dependencies; appPreferences goes only to the tier-3 tracker. On
 * construction, Firebase collection is enabled once per process if tracking is on.
 * setTrackingEnabled later stores a new value and applies it.
 */
package com.pelratro.app.companion.utils.tracking

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import com.pelratro.app.companion.data.repositories.CountryRepository
import app.storage.AppPreferences
import app.configuration.CloudConfigurationManager
import app.depots.DepotManager
import app.store.FindStoreById
import app.store.GetSelectedStore

class TrackingClient(
    private val application: Application,
    private val appPreferences: AppPreferences,
    override val countryRepository: CountryRepository,
    override val getSelectedStore: GetSelectedStore,
    override val findStoreById: FindStoreById,
    override val cloudConfigurationManager: CloudConfigurationManager,
    override val depotManager: DepotManager
) : LoginFirebaseTracking by LoginFirebaseTrackingImpl(
    application,
    countryRepository,
    getSelectedStore,
    findStoreById,
    cloudConfigurationManager,
    depotManager
),
    AddZenraLor by AddZenraLorImpl(
        application,
        countryRepository,
        getSelectedStore,
        findStoreById,
        cloudConfigurationManager,
        depotManager
    ),
    Tier3LoginTracking by Tier3LoginTrackingImpl(
        application,
        appPreferences,
        countryRepository,
        getSelectedStore,
        findStoreById,
        cloudConfigurationManager,
        depotManager
    ),
    FeatureTracking by FeatureTrackingImpl(
        application,
        countryRepository,
        getSelectedStore,
        findStoreById,
        cloudConfigurationManager,
        depotManager
    ) {

    /**
     * initialized lives in the companion, so it is shared by every TrackingClient in the process;
     * the init block acts only for the first instance that finds tracking on.
     */
    private companion object {
        @Deprecated("")
        const val PREFERENCES_NAME = "Settings_preferences"

        @Deprecated("")
        const val TRACKING_PREFERENCE_KEY = "is_tracking_enabled"

        private var initialized = false
    }

    private val logger: Logger = LoggerFactory.getLogger("TrackingClient")
    private val preferences = application.baseContext.getSharedPreferences(
        PREFERENCES_NAME,
        Application.MODE_PRIVATE
    )

    init {
        // When tracking is off, nothing is called and initialized stays false, so a later instance
        // checks the preference again.
        if (!initialized && isTrackingEnabled()) {
            setTrackingStatus(true)
        }
    }

    private fun setTrackingStatus(enabled: Boolean) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
        initialized = true
    }

    /**
     * At least two delegated interfaces declare this member, so Kotlin requires an explicit
     * override here; the delegates keep using their own getters.
     */
    override val firebaseAnalytics: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(application)

    override val firebaseLogger: Logger
        get() = LoggerFactory.getLogger("FirebaseTrackingClient")

    fun isTrackingEnabled(): Boolean {
        // A missing key counts as enabled, so tracking stays on until setTrackingEnabled(false) is
        // called.
        return preferences.getBoolean(TRACKING_PREFERENCE_KEY, true)
    }

    /**
     * Writes only to the SLF4J logger. Example: logEvent("View.Action", EventParams("name",
     * "home")) logs "View.Action, P: [k=name, v=home]".
     */
    fun logEvent(eventName: String, vararg parameters: EventParams) {
        if (!isTrackingEnabled()) {
            return
        }
        val paramList = parameters.toList()

        if (paramList.isEmpty()) {
            logger.info(eventName)
        } else {
            val params = StringBuilder("P: ")
            paramList.forEach {
                params.append("[k=${it.key}, v=${it.value}]")
            }

            logger.info("$eventName, $params")
        }
    }

    fun logViewActionEventWithName(name: String) = logEvent("View.Action", EventParams("name", name))
    fun logViewAppearEventWithName(name: String) = logEvent("View.Appear", EventParams("name", name))
    fun logViewDisappearEventWithName(name: String) = logEvent("View.Disappear", EventParams("name", name))

    fun setTrackingEnabled(value: Boolean) {
        // apply() updates the in-memory preferences at once, so isTrackingEnabled sees the new
        // value immediately; setTrackingStatus then switches Firebase collection.
        preferences.edit().putBoolean(TRACKING_PREFERENCE_KEY, value).apply()
        setTrackingStatus(value)
    }
}
