/*
 * Backs a web view screen: it reads the selected country's config to pick SSO settings and check
 * hosts, logs feature and catalogue tracking events, and turns the selected customer into either a
 * business id or a bearer token. Both customer flows follow one pattern. They load the customer,
 * log any failure, and then require a selected card with an approved business before using it.
 * Config lookups block the calling thread with runBlocking, while feature-open tracking is
 * launched as a coroutine.
 */
package app.webview

import android.content.Intent
import app.auth.BearerToken
import app.auth2.CustomerSaver
import app.companion.util.CameraIntentFactory
import app.tallevik.CountryRepository2
import app.debug.debugIdFor
import app.eligibility2.GetSelectedCustomer
import app.logging2.Base64Encoder
import app.logging2.logErrorByName
import app.auth.GetAlexRealmClientToken
import app.settings.SettingsStore
import com.pelratro.app.companion.data.models.CompanionUserAgent
import com.pelratro.app.companion.data.models.customer.BusinessesState
import com.pelratro.app.companion.utils.base.BaseViewModel
import com.pelratro.app.companion.utils.tracking.EventParams
import com.pelratro.app.companion.utils.tracking.FirebaseEvents
import com.pelratro.app.companion.utils.tracking.TrackingClient
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.flow
import java.net.MalformedURLException
import java.net.URL

internal class WebViewViewModel(
    private val companionUserAgent: CompanionUserAgent,
    private val debugPreferences: SettingsStore,
    private val countryManager: CountryRepository2,
    private val imageUtils: CameraIntentFactory,
    private val trackingClient: TrackingClient,
    private val getSelectedCustomer: GetSelectedCustomer,
    private val getAlexRealmClientToken: GetAlexRealmClientToken,
    private val getCustomerAccessToken: CustomerSaver,
    private val base64: Base64Encoder,
) : BaseViewModel() {

    /**
     * Logs a disappear event and a "Feature.Close" event under the same name, matching the events
     * trackFeature sends on open.
     */
    private fun logFeatureClose(featureName: String) {
        trackingClient.logViewDisappearEventWithName(name = featureName)
        trackingClient.logEvent(
            eventName = "Feature.Close",
            EventParams("name", featureName)
        )
    }

    /**
     * "Feature.Open" is sent before the suspending customer load, so that event goes out
     * regardless of how long the load takes.
     */
    private suspend fun trackFeature(feature: FirebaseEvents.TrackingEvent) {
        trackingClient.logEvent(
            eventName = "Feature.Open",
            EventParams("name", feature.feature)
        )

        // The feature event is logged even when no customer could be loaded
        val selectedCustomer = getSelectedCustomer.invoke().getOrNull()
        trackingClient.logFeatureEvent(customer = selectedCustomer, event = feature)
        trackingClient.logViewAppearEventWithName(name = feature.feature)
    }

    fun getImageIntent(): Intent {
        return imageUtils.createGalleryChooserIntent()
    }

    fun getDebugInfo(): String {
        return debugIdFor(debugPreferences)
    }

    fun getCompanionUserAgent(): CompanionUserAgent {
        return companionUserAgent
    }

    /**
     * runBlocking holds the caller until the country config loads. useProduction picks the
     * production entry, and otherwise the pp entry is used.
     */
    fun getIdamSsoConfig() = runBlocking {
        val config = countryManager.loadSelectedCountry()
        val configEntity = config.idamNativeAppSSO

        if (debugPreferences.useProduction) configEntity.production else configEntity.pp
    }

    fun isNextCmsHost(url: String): Boolean {
        // if no Next CMS hosts are configured then return always false
        val hosts = runBlocking {
            val config = countryManager.loadSelectedCountry()
            config.nextCmsHosts ?: emptyList()
        }

        return try {
            val host = URL(url).host
            hosts.contains(host)
        } catch (ex: MalformedURLException) {
            logErrorByName(
                ex,
                "WebViewViewModel",
                "Error in next cms host check. Url: $url"
            )

            false
        }
    }

    /**
     * A null event is ignored. The launch means the caller does not wait for the customer load
     * inside trackFeature.
     */
    fun onFeatureOpened(trackingEvent: FirebaseEvents.TrackingEvent?) {
        trackingEvent?.let { feature ->
            launch {
                trackFeature(feature)
            }
        }
    }

    fun onFeatureClosed(featureName: String?) {
        featureName?.let { name ->
            logFeatureClose(name)
        }
    }

    /**
     * A cold flow, so each collection loads the customer again. A load failure emits one failure
     * and nothing else, because isSuccess is then false.
     */
    fun getSelectedCustomerResultFlow() = flow<Result<String?>> {
        getSelectedCustomer.invoke().apply {
            exceptionOrNull()?.let { ex ->
                logErrorByName(
                    ex,
                    "WebViewViewModel",
                    "getSelectedCustomerAsResult(), retrieveIdamToken()"
                )

                emit(Result.failure(ex))
            }

            if (isSuccess) {
                val selectedCustomer = getOrThrow()
                // The short-circuit means the selectedCard!! on the next line only runs after
                // isCardSelected() returns true. It relies on that check implying a non-null card.
                if (!selectedCustomer.isCardSelected() ||
                    selectedCustomer.getBusinessesState(selectedCustomer.selectedCard!!) != BusinessesState.APPROVED_BUSINESS
                ) {
                    emit(Result.failure(Exception("User without approved business")))
                    return@flow
                }

                // The emitted id is the business id of the selected card, and the flow type allows
                // it to be null.
                val customerId = selectedCustomer.selectedCard!!.businessId

                emit(Result.success(customerId))
            }
        }
    }

    /**
     * Uses the same gate as getSelectedCustomerResultFlow. When no customer can be used, this flow
     * emits the token from getAlexRealmClientToken instead of a failure.
     */
    fun getCustomerAccessFlow() = flow<Result<BearerToken>> {
        getSelectedCustomer.invoke().apply {
            exceptionOrNull()?.let { ex ->
                logErrorByName(
                    ex,
                    "WebViewViewModel",
                    "getSelectedCustomerAsResult(), retrieveIdamToken()"
                )

                emit(getAlexRealmClientToken())
            }

            if (isSuccess) {
                val selectedCustomer = getOrThrow()
                if (!selectedCustomer.isCardSelected() ||
                    selectedCustomer.getBusinessesState(selectedCustomer.selectedCard!!) != BusinessesState.APPROVED_BUSINESS
                ) {
                    emit(getAlexRealmClientToken())
                    return@flow
                }

                // For an approved business, the token emitted is whatever saveCustomer returns for
                // that customer.
                val accessToken = getCustomerAccessToken.saveCustomer(selectedCustomer)
                emit(accessToken)
            }
        }
    }

    /**
     * Each catalogue logger acts only when the fragment is exactly "CatalogueFragment". A null or
     * any other name logs nothing.
     */
    fun logCatalogueRequestError(fragment: String?) {
        fragment?.let {
            when (fragment) {
                "CatalogueFragment" -> {
                    trackingClient.logViewActionEventWithName(name = "promotions-eCatalogs-single-request-error")
                }
                else -> {}
            }
        }
    }

    fun logCatalogueRequest(fragment: String?) {
        fragment?.let {
            when (fragment) {
                "CatalogueFragment" -> {
                    trackingClient.logViewActionEventWithName(name = "promotions-eCatalogs-single-request")
                }
                else -> {}
            }
        }
    }

    fun logCatalogueShare(fragment: String?) {
        fragment?.let {
            when (fragment) {
                "CatalogueFragment" -> {
                    trackingClient.logViewActionEventWithName(name = "promotions-eCatalogs-single-share")
                }
                else -> {}
            }
        }
    }

    /**
     * Appear and disappear share the view name "promotions-eCatalogs-single", so the two events
     * can be paired.
     */
    fun logCatalogueAppear(fragment: String?) {
        fragment?.let {
            when (fragment) {
                "CatalogueFragment" -> {
                    trackingClient.logViewAppearEventWithName(name = "promotions-eCatalogs-single")
                }
                else -> {}
            }
        }
    }

    fun logCatalogueDisappear(fragment: String?) {
        fragment?.let {
            when (fragment) {
                "CatalogueFragment" -> {
                    trackingClient.logViewDisappearEventWithName(name = "promotions-eCatalogs-single")
                }
                else -> {}
            }
        }
    }

    /**
     * Delegates to generatePkcePair and returns its pair unchanged.
     */
    fun encodeBase64(): Pair<String, String> {
        return base64.generatePkcePair()
    }

}
