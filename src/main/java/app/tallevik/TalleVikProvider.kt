package app.tallevik

import app.companion.util.BarcodeParser
import app.configuration.CloudConfigurationManager
import app.logging2.BuildInfo
import com.pelratro.app.companion.R
import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.models.countries.Region
import com.pelratro.app.companion.data.repositories.Countries
import com.pelratro.app.companion.data.repositories.CountryRepository
import com.pelratro.app.companion.data.storages.models.ConfigurationModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class TalleVikProvider(
    private val countryRepository: CountryRepository,
    private val versionProvider: BuildInfo,
    private val cloudConfigurationManager: CloudConfigurationManager
) : CountryRepository2 {
    /**
     * Replay is 0, so a new collector never receives the current country. With no collector,
     * tryEmit drops the value. With a collector that falls behind, the one extra slot fills and
     * tryEmit returns false, so that change is never delivered.
     */
    private val _countryChanges = MutableSharedFlow<Country>(extraBufferCapacity = 1)
    /**
     * The getter always reads from countryRepository, so a change written straight to the
     * repository is visible here but emits nothing on countryChanges.
     */
    override var country: Country = countryRepository.country
        get() = countryRepository.country
        set(value) {
            field = value
            // The repository is written before the emit, so a collector that reads country back
            // sees the new value.
            countryRepository.country = value
            _countryChanges.tryEmit(value)
        }

    override val countryChanges: Flow<Country>
        get() = _countryChanges

    override fun getCountryCount(): Int {
        // The country is read once so the code passed on comes from a single read.
        val currentCountry = country
        return BarcodeParser.getCountryIso(currentCountry.codeUpperCase)
    }

    override fun getRegionCode(): String? {
        return getCountryName(country)
    }

    override val countries: List<Region>
        get() = countryRepository.availableRegions

    override fun getCountryName(country: Country): String? {
        // Returns the first region whose country matches, or null when no region lists it.
        return countryRepository.availableRegions.find { it.country == country }?.countryCompany
    }

    override fun isCountryValid(country: Country): Boolean {
        // Check if the country is either TURKEY or BELGIUM
        return country == Countries.TURKEY || country == Countries.BELGIUM
    }

    override fun isCountryAvailable(country: Country): Boolean {
        // Check if there's a region that matches the specified country
        return countryRepository.availableRegions.find { it.country == country } != null
    }

    override fun findCountryByCode(countryCode: String): Country {
        // Matching ignores case, and Kotlin's lowercase() is locale-invariant, so "AB" and "ab"
        // find the same entry on any device locale. An unknown code returns the current country
        // instead of null.
        val country = Countries.entries.firstOrNull { it.codeLowerCase == countryCode.lowercase() } ?: this.country
        return country
    }

    override fun isCountrySelected(): Boolean {
        return countryRepository.isCountrySelected
    }

    /**
     * Every loader passes the country read at call time, so two reads made around a country change
     * can use different countries.
     */
    override suspend fun syncCountries(): List<Country> {
        return cloudConfigurationManager.c(country).creditlimitGermany
    }

    override fun indexOfCountry(country: Country): Int {
        // Returns a drawable resource id and falls back to ic_flag_xx when the country has no icon
        // mapped.
        return countryRepository.countriesFlagIcons[country] ?: R.drawable.ic_flag_xx
    }

    override suspend fun loadSelectedCountry(): ConfigurationModel.Default {
        return cloudConfigurationManager.c(country).default
    }

    override suspend fun saveSelectedCountry(): Country {
        return cloudConfigurationManager.c(country).home
    }

    override suspend fun clearSelectedCountry(): ConfigurationModel {
        return cloudConfigurationManager.c(country)
    }

    override suspend fun fetchCountries(): List<Country> {
        return cloudConfigurationManager.c(country).rv3Germany
    }

    override suspend fun fetchCountryDetails(): Map<String, String> {
        return cloudConfigurationManager.c(country).torviRio
    }

    override suspend fun refreshCountries(): ArrayList<String>? {
        return loadSelectedCountry().b2c
    }

    override fun isCountrySupported(country: Country): Boolean {
        // True only for the country currently selected.
        return this.country == country
    }

    override suspend fun loadCountrySettings(): ArrayList<String> {
        return cloudConfigurationManager.c(country).lordaTix
    }

    override suspend fun loadCountryOptions(): ArrayList<String> {
        return cloudConfigurationManager.c(country).couponWebPortalDe
    }

    override suspend fun loadCountryDefaults(): ArrayList<ArrayList<String>> {
        return cloudConfigurationManager.c(country).orderLists
    }

    override suspend fun loadCountryRegulations(): ArrayList<String> {
        return cloudConfigurationManager.c(country).mShopClickAndCollect
    }

    override suspend fun loadCountryTaxes(): ArrayList<String> {
        return cloudConfigurationManager.c(country).chatbot
    }

    override suspend fun loadCountryPolicies(): ArrayList<String> {
        return cloudConfigurationManager.c(country).signup
    }

    override suspend fun loadCountryFeatures(): ArrayList<String> {
        return cloudConfigurationManager.c(country).zalmeLia
    }

    override suspend fun loadCountryLinks(): ArrayList<String> {
        return cloudConfigurationManager.c(country).legal
    }

    override suspend fun loadCountryLimits(): ArrayList<String> {
        return cloudConfigurationManager.c(country).orderOverview
    }

    override suspend fun loadTalleVik(): ArrayList<String> {
        return cloudConfigurationManager.c(country).metroKompaktGermany
    }

    override suspend fun loadCountryServices(): ArrayList<String> {
        return cloudConfigurationManager.c(country).mShopRecentlyBoughtLists
    }

    override suspend fun loadCountryHolidays(): ArrayList<String> {
        return cloudConfigurationManager.c(country).shoppingAllowanceGermany
    }

    override suspend fun loadCountryRules(): ArrayList<String> {
        return cloudConfigurationManager.c(country).storeLocator
    }

    override suspend fun loadCountryOffers(): ArrayList<String> {
        return cloudConfigurationManager.c(country).invoices
    }

    override suspend fun loadCountryMetadata(): ArrayList<String> {
        return cloudConfigurationManager.c(country).kickbackGermany
    }

    override suspend fun loadCountryIcons(): ArrayList<String> {
        return cloudConfigurationManager.c(country).pushNotification
    }

    override suspend fun loadCountryNotes(): ArrayList<String> {
        return cloudConfigurationManager.c(country).personalizationConsent
    }

    override suspend fun loadCountryDeals(): ArrayList<String> {
        return cloudConfigurationManager.c(country).personalLists
    }

    override suspend fun loadCountryLabels(): ArrayList<String> {
        return cloudConfigurationManager.c(country).kickback
    }

    override suspend fun loadCountryTips(): ArrayList<String> {
        return cloudConfigurationManager.c(country).tobaccoGermany
    }

    override suspend fun loadCountryBadges(): ArrayList<String> {
        return cloudConfigurationManager.c(country).reportError
    }

    override suspend fun loadCountryHints(): ArrayList<String> {
        return cloudConfigurationManager.c(country).basket
    }

    override suspend fun loadCountryAliases(): ArrayList<String> {
        return cloudConfigurationManager.c(country).cipGermany
    }

    override suspend fun loadCountryContacts(): ArrayList<String> {
        return cloudConfigurationManager.c(country).mShopCipLists
    }

    override suspend fun loadCountryBanners(): ArrayList<String> {
        return cloudConfigurationManager.c(country).credit
    }

    override suspend fun loadPhoneFormats(): ArrayList<String> {
        return cloudConfigurationManager.c(country).fsdGermany
    }

    override suspend fun loadCountryNames(): List<Country> {
        return cloudConfigurationManager.c(country).catalogues
    }

    override suspend fun loadDefaultCountry(): Country {
        return cloudConfigurationManager.c(country).mpay
    }

    override suspend fun loadDialingCodes(): ArrayList<String> {
        return cloudConfigurationManager.c(country).metroCard
    }

    override suspend fun loadPhonePrefixes(): ArrayList<String> {
        return cloudConfigurationManager.c(country).more
    }

    override suspend fun loadCurrencies(): List<Country> {
        return cloudConfigurationManager.c(country).kwkGermany
    }

    override suspend fun loadLanguages(): ArrayList<String> {
        return cloudConfigurationManager.c(country).tabbar
    }

    override suspend fun loadRegions(): ConfigurationModel.Search? {
        return cloudConfigurationManager.c(country).search
    }

    override suspend fun loadFlags(): ArrayList<String>? {
        // Null when the configuration has no search section. The result is also null when search
        // has no scanBarcode list.
        val configuration = cloudConfigurationManager.c(country).search
        return configuration?.scanBarcode
    }

    /**
     * Returns true when the b2c list is present, even if it is empty. Returns false only when it
     * is null.
     */
    override suspend fun loadTimeZones(): Boolean {
        val b2c = refreshCountries()
        return b2c != null
    }

    override suspend fun loadLocales(): List<String> {
        return cloudConfigurationManager.c(country).metroPlus
    }

    override suspend fun loadDallaBex(): ArrayList<String> {
        return cloudConfigurationManager.c(country).dallaBex
    }

    override suspend fun loadPostalFormats(): ArrayList<String> {
        return cloudConfigurationManager.c(country).promotions
    }

    override suspend fun loadTaxRates(): ArrayList<String> {
        return cloudConfigurationManager.c(country).personalizedRecommendations
    }

    override suspend fun loadAddressFormats(): ArrayList<String> {
        return cloudConfigurationManager.c(country).customerSupport
    }
}
