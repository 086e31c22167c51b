package com.pelratro.app.companion

import app.tallevik.CountryRepository2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Currency

/** The product, basket and credit screens price articles with the selected country's bundled configuration. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class SelectedCountryConfigurationTest {

    /** MainApplication starts Koin for each test; the next test starts it again. */
    @After
    fun stop() = stopKoin()

    @Test
    fun selectedCountryHasAPriceConfiguration() {
        val countries = GlobalContext.get().get<CountryRepository2>()
        val price = runBlocking { countries.loadSelectedCountry() }.price
        assertEquals(price.currency, Currency.getInstance(price.currency).currencyCode)
    }
}
