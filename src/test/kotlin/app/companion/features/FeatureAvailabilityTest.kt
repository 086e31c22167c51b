/*
 * Feeds FeatureAvailability a country configuration parsed by Gson from inline JSON, plus a
 * settings store with a chosen environment. It then checks which features are reported enabled.
 */
package app.companion.features

import app.settings.SettingsStore
import app.tallevik.CountryRepository2
import com.google.gson.Gson
import com.pelratro.app.companion.core.Feature
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import testing.unused

class FeatureAvailabilityTest {

    /**
     * Each call parses the JSON afresh; production sets useProduction on the settings store.
     */
    private fun availability(json: String, production: Boolean = false) = FeatureAvailability(
        object : CountryRepository2 by unused() {
            override suspend fun loadConfiguration(): ConfigurationModel = Gson().fromJson(json, ConfigurationModel::class.java)
        },
        object : SettingsStore by unused() {
            override var useProduction = production
        }
    )

    @Test
    fun aFeatureIsOnWhenTheCountryConfiguresItsSection() = runBlocking {
        // With basket and search configured, Basket is on and Invoices is off for lack of a
        // section. SearchScanBarcode is off without its scan-barcode subsection, and
        // ECatalogsSingle is expected on.
        val country = availability("""{"basket":{},"search":{}}""")
        assertEquals(
            listOf(true, false, false, true),
            listOf(Feature.Basket, Feature.Invoices, Feature.SearchScanBarcode, Feature.ECatalogsSingle).map { country.isFeatureEnabled(it) }
        )
        assertEquals(true, availability("""{"search":{"scan-barcode":{}}}""").isFeatureEnabled(Feature.SearchScanBarcode))
    }

    @Test
    fun registrationNeedsTheSignupOfTheChosenEnvironment() = runBlocking {
        val json = """{"signup":{"pp":{}}}"""
        assertEquals(true, availability(json).isFeatureEnabled(Feature.NewCustomerRegistration))
        // The signup section names only pp, so registration is on outside production and off when
        // useProduction is true.
        assertEquals(false, availability(json, production = true).isFeatureEnabled(Feature.NewCustomerRegistration))
    }

    @Test
    fun passwordsAreResetThroughIdamOnlyWhenTheCountrySaysSo() = runBlocking {
        assertEquals(true, availability("""{"forgot-password":{"api":"idam"}}""").isForgotPasswordIdam())
        // Only an api of idam turns it on; a missing api and a missing section both give false.
        assertEquals(false, availability("""{"forgot-password":{}}""").isForgotPasswordIdam())
        assertEquals(false, availability("{}").isForgotPasswordIdam())
    }
}
