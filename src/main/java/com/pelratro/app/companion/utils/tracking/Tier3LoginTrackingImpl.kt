/*
 * Reports a single tier3_new_login event, to Firebase Analytics and the SLF4J logger, the first
 * time a customer with an active business logs in. logTier3Login passes through guards on the
 * customer and on a flag stored in AppPreferences. It then sets that flag and sends the same login
 * parameter bundle used by the other login events.
 */
package com.pelratro.app.companion.utils.tracking

import android.app.Application
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.CountryRepository
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale
import app.storage.AppPreferences
import app.configuration.CloudConfigurationManager
import app.depots.DepotManager
import app.store.FindStoreById
import app.store.GetSelectedStore

/**
 * appPreferences is the only extra dependency compared with the other login tracker; it holds the
 * once-only flag.
 */
internal class Tier3LoginTrackingImpl(
    private val application: Application,
    private val appPreferences: AppPreferences,
    override val countryRepository: CountryRepository,
    override val getSelectedStore: GetSelectedStore,
    override val findStoreById: FindStoreById,
    override val cloudConfigurationManager: CloudConfigurationManager,
    override val depotManager: DepotManager
) : Tier3LoginTracking {

    override val firebaseAnalytics: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(application)

    override val firebaseLogger: Logger
        get() = LoggerFactory.getLogger("FirebaseTrackingClient")

    override suspend fun logTier3Login(customer: CustomerUi) {
        // Any guard ends the call silently: B2C customers, customers without a business, and
        // customers whose business is not active never produce the event.
        if (customer.isB2C()) {
            // do nothing
            return
        }
        if (customer.hasNoBusiness()) {
            // do nothing
            return
        }
        if (!customer.hasActiveBusiness()) {
            // do nothing
            return
        }

        // Example: a non-B2C customer with an active business logs in twice; the first call finds
        // the flag false and sends the event, and the second returns here.
        if (appPreferences.wasTier3LoggedIn()) {
            // do nothing, this is not first login
            return
        }
        // The flag is stored before the event is built and sent, so later calls stop at the check
        // above until something clears it.
        appPreferences.setTier3WasLoggedIn(true)

        val eventName = "tier3_new_login"
        val parameterBundle = Bundle().apply {
            putString("template_type_d5", "login")
            putString("page_title_d2", "login")
            putString("solution_d9", "M.COMPANION")
            putString("solution_country_d3", countryRepository.getCountry().codeUpperCase)
            putString(
                "language_selected_d24",
                WebshopLocale(countryRepository.getCountry().codeLowerCase).toString()
            )
            putString("store_id_d4", getStoreId())
            putString("customer_tier_level_d80u", getCustomerTier(customer))
            putString("customer_type_d49u", getCustomerType(customer))
            putString("store_name_d35", getStoreName())
            putString("login_status_d7", "logged-in")
            putString("user_type_d13", "customer")
        }

        logEventIntoLogger(eventName, parameterBundle)
        firebaseAnalytics.logEvent(
            eventName,
            parameterBundle
        )
    }
}
