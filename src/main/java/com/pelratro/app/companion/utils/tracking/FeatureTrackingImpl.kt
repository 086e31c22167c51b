/*
 * Logs feature events with a shared set of context parameters. The TrackingEvent overload copies
 * the event's additional params into a new Bundle, adds "source", and delegates to the explicit
 * overload. The explicit overload writes page, country, language, store, app-context and customer
 * fields into the given bundle. It then sends the bundle under the event name to
 * logEventIntoLogger and firebaseAnalytics, in that order.
 */
package com.pelratro.app.companion.utils.tracking

import android.app.Application
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.pelratro.app.companion.data.models.customer.CustomerUi
import com.pelratro.app.companion.data.repositories.CountryRepository
import com.pelratro.app.companion.data.services.webshop.models.WebshopLocale

import app.configuration.CloudConfigurationManager
import app.depots.DepotManager
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.store.FindStoreById
import app.store.GetSelectedStore

class FeatureTrackingImpl(
    private val application: Application,
    override val countryRepository: CountryRepository,
    override val getSelectedStore: GetSelectedStore,
    override val findStoreById: FindStoreById,
    override val cloudConfigurationManager: CloudConfigurationManager,
    override val depotManager: DepotManager
): FeatureTracking {
    override val firebaseAnalytics: FirebaseAnalytics get() = FirebaseAnalytics.getInstance(application)
    override val firebaseLogger: Logger get() = LoggerFactory.getLogger("FirebaseTrackingClient")

    override suspend fun logFeatureEvent(
        customer: CustomerUi?,
        feature: String,
        pageTitle: String,
        event: String,
        paramsBundle: Bundle,
    ) {
        // The caller's bundle is changed in place, and these puts replace any entry already set
        // under the same key. For example, a page_title_d2 passed in additionalParams is
        // overwritten by pageTitle.
        paramsBundle.putString("template_type_d5", feature)
        paramsBundle.putString("page_title_d2", pageTitle)
        paramsBundle.putString("solution_d9", "M.COMPANION")
        paramsBundle.putString("solution_country_d3", countryRepository.getCountry().codeUpperCase)
        paramsBundle.putString("language_selected_d24", WebshopLocale(countryRepository.getCountry().codeLowerCase).toString())
        paramsBundle.putString("store_id_d4", getStoreId())
        paramsBundle.putString("store_name_d35", getStoreName())
        paramsBundle.putString("app_context", getAppContext())
        paramsBundle.putString("customer_tier_level_d80u", getCustomerTier(customer))
        paramsBundle.putString("customer_type_d49u", getCustomerType(customer))
        // Only null versus non-null matters: any CustomerUi, whatever its content, yields
        // "logged-in".
        paramsBundle.putString("login_status_d7", customer?.let { "logged-in" } ?: "not-logged-in")
        // A null at any step, including a missing customer, gives "unavailable". Otherwise the
        // analyticsValue is upper-cased, so "abc" becomes "ABC".
        paramsBundle.putString("business_branch", customer?.selectedCard?.getCustomerSegment()?.analyticsValue?.uppercase() ?: "unavailable")
        logEventIntoLogger(event, paramsBundle)
        firebaseAnalytics.logEvent(event, paramsBundle)
    }

    override suspend fun logFeatureEvent(
        customer: CustomerUi?,
        event: FirebaseEvents.TrackingEvent
    ) {
        val feature = event.feature
        val pageTitle = event.pageTitle
        val eventName = event.event
        val eventParams = Bundle().apply {
            event.additionalParams.forEach {
                // If two entries share a key, the later one wins, because putString replaces the
                // earlier value.
                putString(it.key, it.value)
            }
            // This is put after the additional params, so it overrides any additionalParams entry
            // keyed "source".
            putString("source", event.source.trackingName)
        }
        logFeatureEvent(customer, feature, pageTitle, eventName, eventParams )
    }
}
