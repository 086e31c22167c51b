/*
 * Sends login-success analytics events to Firebase Analytics and mirrors each one into an SLF4J
 * logger. Both methods build the same parameter bundle from the customer, the country repository
 * and the store helpers, then hand it first to logEventIntoLogger and then to
 * FirebaseAnalytics.logEvent. Only the event name differs between the passwordless and standard
 * paths.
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
import app.configuration.CloudConfigurationManager
import app.depots.DepotManager
import app.store.FindStoreById
import app.store.GetSelectedStore

/**
 * The store, configuration and depot collaborators are overrides of the implemented interface; of
 * them, only countryRepository is used directly in this class.
 */
internal class LoginFirebaseTrackingImpl(
    private val application: Application,
    override val countryRepository: CountryRepository,
    override val getSelectedStore: GetSelectedStore,
    override val findStoreById: FindStoreById,
    override val cloudConfigurationManager: CloudConfigurationManager,
    override val depotManager: DepotManager
) : LoginFirebaseTracking {

    /**
     * Looked up on every access rather than cached; FirebaseAnalytics.getInstance returns the
     * process-wide instance for the application.
     */
    override val firebaseAnalytics: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(application)

    override val firebaseLogger: Logger
        get() = LoggerFactory.getLogger("FirebaseTrackingClient")

    /**
     * The bundle mixes fixed values (template, page title, solution, login status, user type) with
     * values read at call time, so store and country reflect the state when the login completes.
     */
    override suspend fun logSuccessfulPasswordlessLogin(customer: CustomerUi) {
        val eventName = "pwless_login_success"
        val parameterBundle = Bundle().apply {
            putString("template_type_d5", "login")
            putString("page_title_d2", "login")
            putString("solution_d9", "M.COMPANION")
            // The country is fetched twice: this line sends its upper-case code, and the next
            // wraps the lower-case code in WebshopLocale and sends its string form.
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

        // The same bundle goes to the local log first and then to Firebase, so both records carry
        // identical keys and values.
        logEventIntoLogger(eventName, parameterBundle)
        firebaseAnalytics
            .logEvent(
                eventName,
                parameterBundle
            )
    }

    /**
     * Builds exactly the same bundle as logSuccessfulPasswordlessLogin and differs only in the
     * event name.
     */
    override suspend fun logSuccessfulStandartLogin(customer: CustomerUi) {
        val eventName = "standard_login_success"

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
        firebaseAnalytics
            .logEvent(
                eventName,
                parameterBundle
            )
    }
}
