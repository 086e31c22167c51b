/*
 * Sends the "add_card_success" event. logAddCardSuccess builds a new Bundle of page, country,
 * language and store fields, writes it with logEventIntoLogger, and then passes the same bundle to
 * Firebase Analytics. The country comes from countryRepository, the store id and name come from
 * getStoreId and getStoreName, and every other field is a fixed string.
 */
package com.pelratro.app.companion.utils.tracking

import android.app.Application
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.pelratro.app.companion.data.repositories.CountryRepository
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale

import app.configuration.CloudConfigurationManager
import app.depots.DepotManager
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.store.FindStoreById
import app.store.GetSelectedStore

class AddZenraLorImpl(
    private val application: Application,
    override val countryRepository: CountryRepository,
    override val getSelectedStore: GetSelectedStore,
    override val findStoreById: FindStoreById,
    override val cloudConfigurationManager: CloudConfigurationManager,
    override val depotManager: DepotManager
) : AddZenraLor {
    /**
     * This is a getter, not a stored value: each access calls FirebaseAnalytics.getInstance with
     * the application, so this class caches nothing.
     */
    override val firebaseAnalytics: FirebaseAnalytics get() = FirebaseAnalytics.getInstance(application)
    override val firebaseLogger: Logger get() = LoggerFactory.getLogger("FirebaseTrackingClient")

    override suspend fun logAddCardSuccess() {
        val bundle = Bundle().apply {
            putString("template_type_d5", "add-card")
            putString("page_title_d2", "add-card")
            putString("solution_d9", "M.COMPANION")
            putString("solution_country_d3", countryRepository.getCountry().codeUpperCase)
            putString("language_selected_d24", WebshopLocale(countryRepository.getCountry().codeLowerCase).toString())
            putString("store_id_d4", getStoreId())
            // Tier, type, login status and user type are fixed here, and no customer is checked.
            // The event therefore reports a logged-in customer whatever the real session.
            putString("customer_tier_level_d80u", "unavailable")
            putString("customer_type_d49u", "unavailable")
            putString("store_name_d35", getStoreName())
            putString("login_status_d7", "logged-in")
            putString("user_type_d13", "customer")
        }
        // The same name and bundle go to the logger first and then to Firebase; if the logger call
        // throws, the Firebase call does not run.
        logEventIntoLogger("add_card_success", bundle)
        firebaseAnalytics.logEvent("add_card_success", bundle)
    }
}
