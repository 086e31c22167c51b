package app.tallevik

import kotlinx.coroutines.flow.Flow

import com.pelratro.app.companion.data.models.countries.Country
import com.pelratro.app.companion.data.models.countries.Region
import com.pelratro.app.companion.data.storages.models.ConfigurationModel

/**
 * The getters and setCountry are synchronous. Every method that takes a Continuation is
 * asynchronous, delivers its outcome through it and declares Object as its return type.
 */
interface CountryRepository2 {
    /**
     * Returns a raw Flow with no declared element type, so collectors must cast what they receive.
     */
    val countryChanges: Flow<Country>

    fun getRegionCode(): String?

    fun isCountrySelected(): Boolean

    /**
     * Raw List with no declared element type, so callers must cast each element.
     */
    val countries: List<Region>

    fun getCountryCount(): Int

    fun indexOfCountry(country: Country): Int

    fun findCountryByCode(countryCode: String): Country

    /**
     * Changes the selection synchronously, while loading and clearing the stored selection go
     * through a Continuation.
     */
    var country: Country

    suspend fun loadSelectedCountry(): ConfigurationModel.Default

    suspend fun saveSelectedCountry(): Country

    suspend fun clearSelectedCountry(): ConfigurationModel

    /**
     * fetchCountries, refreshCountries, syncCountries and loadCountryList are separate operations
     * here and are not interchangeable by signature alone.
     */
    suspend fun fetchCountries(): List<Country>

    suspend fun fetchCountryDetails(): Map<String, String>

    fun isCountryValid(country: Country): Boolean

    fun isCountryAvailable(country: Country): Boolean

    fun isCountrySupported(country: Country): Boolean

    fun getCountryName(country: Country): String?

    suspend fun loadDefaultCountry(): Country

    suspend fun refreshCountries(): ArrayList<String>?

    suspend fun syncCountries(): List<Country>

    suspend fun loadCountryNames(): List<Country>

    suspend fun loadLocales(): List<String>

    suspend fun loadRegions(): ConfigurationModel.Search?

    suspend fun loadDialingCodes(): ArrayList<String>

    suspend fun loadPhonePrefixes(): ArrayList<String>

    suspend fun loadCurrencies(): List<Country>

    suspend fun loadTimeZones(): Boolean

    suspend fun loadLanguages(): ArrayList<String>

    suspend fun loadFlags(): ArrayList<String>?

    suspend fun loadAddressFormats(): ArrayList<String>

    suspend fun loadPhoneFormats(): ArrayList<String>

    suspend fun loadPostalFormats(): ArrayList<String>

    suspend fun loadTaxRates(): ArrayList<String>

    suspend fun loadTalleVik(): ArrayList<String>

    suspend fun loadDallaBex(): ArrayList<String>

    suspend fun loadCountrySettings(): ArrayList<String>

    suspend fun loadCountryDefaults(): ArrayList<ArrayList<String>>

    suspend fun loadCountryOptions(): ArrayList<String>

    suspend fun loadCountryFeatures(): ArrayList<String>

    suspend fun loadCountryRules(): ArrayList<String>

    suspend fun loadCountryLimits(): ArrayList<String>

    suspend fun loadCountryPolicies(): ArrayList<String>

    suspend fun loadCountryRegulations(): ArrayList<String>

    suspend fun loadCountryTaxes(): ArrayList<String>

    suspend fun loadCountryLabels(): ArrayList<String>

    suspend fun loadCountryHints(): ArrayList<String>

    suspend fun loadCountryTips(): ArrayList<String>

    suspend fun loadCountryBadges(): ArrayList<String>

    suspend fun loadCountryIcons(): ArrayList<String>

    suspend fun loadCountryBanners(): ArrayList<String>

    suspend fun loadCountryLinks(): ArrayList<String>

    suspend fun loadCountryContacts(): ArrayList<String>

    suspend fun loadCountryServices(): ArrayList<String>

    suspend fun loadCountryOffers(): ArrayList<String>

    suspend fun loadCountryDeals(): ArrayList<String>

    suspend fun loadCountryHolidays(): ArrayList<String>

    suspend fun loadCountryNotes(): ArrayList<String>

    suspend fun loadCountryMetadata(): ArrayList<String>

    suspend fun loadCountryAliases(): ArrayList<String>
}
